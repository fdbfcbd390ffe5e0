/*
 * Describes a source query: a centre position, a free-text use string and an intended use value,
 * all plain references that read null until set.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.IntendedUseType;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;

public class QuerySourceT implements java.io.Serializable {
    private SkyCoordinatesT _queryCenter;
    /**
     * Kept beside intendedUse with no link between them; each is set on its own.
     */
    private String _use;
    private IntendedUseType _intendedUse;

    public SkyCoordinatesT getQueryCenter() { return _queryCenter; }
    public void setQueryCenter(SkyCoordinatesT v) { _queryCenter = v; }
    public String getUse() { return _use; }
    public void setUse(String v) { _use = v; }
    public IntendedUseType getIntendedUse() { return _intendedUse; }
    public void setIntendedUse(IntendedUseType v) { _intendedUse = v; }
}
