/*
 * Groups ordered targets under a name and an optional int index. A presence flag records whether
 * the index has been set.
 */
package alma.entity.xmlbinding.schedblock;

public class ObservingGroupT implements java.io.Serializable {
    private int _index;
    private boolean _hasIndex;
    private String _name;
    private java.util.List<OrderedTargetT> _orderedTargetList = new java.util.ArrayList<>();

    public ObservingGroupT() { super(); }
    public int getIndex() { return _index; }
    public void setIndex(int v) { _index = v; _hasIndex = true; }
    public boolean hasIndex() { return _hasIndex; }
    /**
     * Clears the flag only. getIndex still returns the old value, or 0 if setIndex was never
     * called, so check hasIndex first.
     */
    public void deleteIndex() { _hasIndex = false; }
    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
    public void addOrderedTarget(OrderedTargetT v) { _orderedTargetList.add(v); }
    public void addOrderedTarget(int i, OrderedTargetT v) { _orderedTargetList.add(i, v); }
    public boolean removeOrderedTarget(OrderedTargetT v) { return _orderedTargetList.remove(v); }
    public OrderedTargetT getOrderedTarget(int i) { return _orderedTargetList.get(i); }
    public OrderedTargetT[] getOrderedTarget() { return _orderedTargetList.toArray(new OrderedTargetT[0]); }
    public int getOrderedTargetCount() { return _orderedTargetList.size(); }
    /**
     * Replaces the targets in array order. A null array empties the list and then throws
     * NullPointerException.
     */
    public void setOrderedTarget(OrderedTargetT[] a) { _orderedTargetList.clear(); java.util.Collections.addAll(_orderedTargetList, a); }
}
