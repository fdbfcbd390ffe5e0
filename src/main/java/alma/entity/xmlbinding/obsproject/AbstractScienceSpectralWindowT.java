/*
 * Base for spectral window types, holding two ints and a boolean. Each is paired with a has-flag
 * that its setter turns on, so callers can tell an unset value from an explicit zero or false.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class AbstractScienceSpectralWindowT.
 */
public abstract class AbstractScienceSpectralWindowT implements java.io.Serializable {

    private int _index;
    /**
     * Private and set only by setIndex, so once true it stays true; getIndex returns 0 until then.
     */
    private boolean _hasIndex;
    private int _groupIndex;
    private boolean _hasGroupIndex;
    private boolean _representativeWindow;
    private boolean _hasRepresentativeWindow;

    public AbstractScienceSpectralWindowT() { super(); }

    public int getIndex() { return _index; }
    public void setIndex(int v) { _index = v; _hasIndex = true; }
    public boolean hasIndex() { return _hasIndex; }

    public int getGroupIndex() { return _groupIndex; }
    public void setGroupIndex(int v) { _groupIndex = v; _hasGroupIndex = true; }
    public boolean hasGroupIndex() { return _hasGroupIndex; }

    public boolean getRepresentativeWindow() { return _representativeWindow; }
    public void setRepresentativeWindow(boolean v) { _representativeWindow = v; _hasRepresentativeWindow = true; }
    public boolean hasRepresentativeWindow() { return _hasRepresentativeWindow; }

}
