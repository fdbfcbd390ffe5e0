/*
 * Abstract base for baseband configurations. It holds a reference string to a baseband
 * specification and an ordered list of SpectralWindowT. Subclasses inherit the add, insert,
 * remove-by-equality, get-by-index, count, array-copy and bulk-replace methods on that list.
 */
package alma.entity.xmlbinding.schedblock;

public abstract class AbstractBaseBandConfigT implements java.io.Serializable {
    private String _baseBandSpecificationRef;
    private java.util.List<SpectralWindowT> _spectralWindowList = new java.util.ArrayList<>();

    public AbstractBaseBandConfigT() { super(); }
    public String getBaseBandSpecificationRef() { return _baseBandSpecificationRef; }
    public void setBaseBandSpecificationRef(String v) { _baseBandSpecificationRef = v; }
    public void addSpectralWindow(SpectralWindowT v) { _spectralWindowList.add(v); }
    public void addSpectralWindow(int i, SpectralWindowT v) { _spectralWindowList.add(i, v); }
    public boolean removeSpectralWindow(SpectralWindowT v) { return _spectralWindowList.remove(v); }
    public SpectralWindowT getSpectralWindow(int i) { return _spectralWindowList.get(i); }
    public SpectralWindowT[] getSpectralWindow() { return _spectralWindowList.toArray(new SpectralWindowT[0]); }
    public int getSpectralWindowCount() { return _spectralWindowList.size(); }
    /**
     * Clears first, then copies the elements of a in array order. A null array throws
     * NullPointerException after the list has already been emptied.
     */
    public void setSpectralWindow(SpectralWindowT[] a) { _spectralWindowList.clear(); java.util.Collections.addAll(_spectralWindowList, a); }
}
