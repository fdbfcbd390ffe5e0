/*
 * Pairs an integration duration with an ordered list of baseband configs. The list is typed as
 * AbstractBaseBandConfigT, so any subclass, such as BLBaseBandConfigT, can be stored in it.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.valuetypes.TimeT;

public class CorrelatorConfigurationT implements java.io.Serializable {
    private TimeT _integrationDuration;
    private java.util.List<AbstractBaseBandConfigT> _baseBandConfigList = new java.util.ArrayList<>();

    public CorrelatorConfigurationT() { super(); }
    public TimeT getIntegrationDuration() { return _integrationDuration; }
    public void setIntegrationDuration(TimeT v) { _integrationDuration = v; }
    public void addBaseBandConfig(AbstractBaseBandConfigT v) { _baseBandConfigList.add(v); }
    public void addBaseBandConfig(int i, AbstractBaseBandConfigT v) { _baseBandConfigList.add(i, v); }
    public boolean removeBaseBandConfig(AbstractBaseBandConfigT v) { return _baseBandConfigList.remove(v); }
    public AbstractBaseBandConfigT getBaseBandConfig(int i) { return _baseBandConfigList.get(i); }
    /**
     * Returns a new AbstractBaseBandConfigT[] on each call, so writing into it does not change the
     * stored list.
     */
    public AbstractBaseBandConfigT[] getBaseBandConfig() { return _baseBandConfigList.toArray(new AbstractBaseBandConfigT[0]); }
    public int getBaseBandConfigCount() { return _baseBandConfigList.size(); }
    /**
     * Clears then copies in array order. A null array leaves the list empty and throws
     * NullPointerException.
     */
    public void setBaseBandConfig(AbstractBaseBandConfigT[] a) { _baseBandConfigList.clear(); java.util.Collections.addAll(_baseBandConfigList, a); }
}
