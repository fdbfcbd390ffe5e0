/*
 * Adds no members to FieldT; it only gives that field a distinct subtype.
 */
package alma.entity.xmlbinding.obsproject;

public class SinglePointT extends FieldT implements java.io.Serializable {

}
