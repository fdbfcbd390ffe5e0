/*
 * Empty serializable type that ObservingGroupT holds as its ordered targets.
 */
package alma.entity.xmlbinding.schedblock;

public class OrderedTargetT implements java.io.Serializable {

    public OrderedTargetT() { super(); }
}
