/*
 * Groups the settings of one spectral setup: a name, a type and polarisation constant, several
 * frequencies and an ordered list of spectral windows. Scalar fields use store-and-return setters.
 * The optional boolean carries a separate has-flag so that an unset value can be told apart from
 * false. The window list belongs to this object and is reached only through the add, remove, get,
 * count and set methods. It can mix ScienceSpectralWindowT and SpectralScanT entries because both
 * extend AbstractScienceSpectralWindowT.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class SpectralSetupParametersT.
 */
public class SpectralSetupParametersT implements java.io.Serializable {

    private String _name;
    private alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTTypeType _type;
    private alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTPolarisationType _polarisation;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _representativeFrequency;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _singleContinuumFrequency;
    private boolean _isSkyFrequency;
    /**
     * Becomes true on the first setIsSkyFrequency call and stays true, since no shown method
     * resets it; without it, getIsSkyFrequency returning false could mean either unset or false.
     */
    private boolean _hasIsSkyFrequency;
    private alma.entity.xmlbinding.valuetypes.FrequencyT _lO1Frequency;
    /**
     * Created once per object and never replaced, so list order is insertion order and null
     * entries are accepted.
     */
    private java.util.List<AbstractScienceSpectralWindowT> _abstractScienceSpectralWindow = new java.util.ArrayList<AbstractScienceSpectralWindowT>();

    public SpectralSetupParametersT() { super(); }

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }

    public alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTTypeType getType() { return _type; }
    public void setType(alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTTypeType v) { _type = v; }

    public alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTPolarisationType getPolarisation() { return _polarisation; }
    public void setPolarisation(alma.entity.xmlbinding.obsproject.types.SpectralSetupParametersTPolarisationType v) { _polarisation = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getRepresentativeFrequency() { return _representativeFrequency; }
    public void setRepresentativeFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _representativeFrequency = v; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getSingleContinuumFrequency() { return _singleContinuumFrequency; }
    public void setSingleContinuumFrequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _singleContinuumFrequency = v; }

    public boolean getIsSkyFrequency() { return _isSkyFrequency; }
    public void setIsSkyFrequency(boolean v) { _isSkyFrequency = v; _hasIsSkyFrequency = true; }
    public boolean hasIsSkyFrequency() { return _hasIsSkyFrequency; }

    public alma.entity.xmlbinding.valuetypes.FrequencyT getLO1Frequency() { return _lO1Frequency; }
    public void setLO1Frequency(alma.entity.xmlbinding.valuetypes.FrequencyT v) { _lO1Frequency = v; }

    public void addAbstractScienceSpectralWindow(AbstractScienceSpectralWindowT v) { _abstractScienceSpectralWindow.add(v); }
    /**
     * Valid indexes run from 0 to the current count inclusive: with two windows, index 2 appends
     * and index 3 throws IndexOutOfBoundsException.
     */
    public void addAbstractScienceSpectralWindow(int index, AbstractScienceSpectralWindowT v) throws IndexOutOfBoundsException { _abstractScienceSpectralWindow.add(index, v); }
    /**
     * Removes only the first entry equal to the argument and returns false if none matched.
     */
    public boolean removeAbstractScienceSpectralWindow(AbstractScienceSpectralWindowT v) { return _abstractScienceSpectralWindow.remove(v); }
    public AbstractScienceSpectralWindowT getAbstractScienceSpectralWindow(int index) throws IndexOutOfBoundsException { return _abstractScienceSpectralWindow.get(index); }
    /**
     * Returns a new array on each call, so changing that array does not change the list.
     */
    public AbstractScienceSpectralWindowT[] getAbstractScienceSpectralWindow() { return _abstractScienceSpectralWindow.toArray(new AbstractScienceSpectralWindowT[0]); }
    public int getAbstractScienceSpectralWindowCount() { return _abstractScienceSpectralWindow.size(); }
    /**
     * Clears before copying, so the list ends up holding exactly the array's elements; a null
     * array throws NullPointerException after the clear, which leaves the list empty.
     */
    public void setAbstractScienceSpectralWindow(AbstractScienceSpectralWindowT[] a) { _abstractScienceSpectralWindow.clear(); for (AbstractScienceSpectralWindowT x : a) _abstractScienceSpectralWindow.add(x); }

}
