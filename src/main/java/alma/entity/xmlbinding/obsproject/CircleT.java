/*
 * Adds nothing to FieldT; a circle keeps only its name and centre.
 */
package alma.entity.xmlbinding.obsproject;

public class CircleT extends FieldT implements java.io.Serializable {

}
