/*
 * Wraps a TemporalParametersT XML binding object as a business object for temporal fields: start
 * and end time, allowed margin, repeats, LST minimum and maximum, and a note. It can be attached
 * only under a PerformanceParameters parent. Each setter writes into the binding object and then
 * fires a property change event named after the attribute. The "true" getters return the raw
 * value, possibly null, while the plain getters replace a missing value with a default and store
 * it. The allowed margin is cached in a separate Time wrapper that wrapObjects builds after
 * loading, and the copy hooks refill each set field on a blank instance.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.entity.xmlbinding.valuetypes.TimeT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproject.PerformanceParameters;
import alma.obsprep.bo.obsproject.TemporalParameters;
import alma.valuetypes.Time;

import java.util.Arrays;
import java.util.List;

/**
 * This is the abstract base class for the BO TemporalParameters*, which contains the functionality of
 * TemporalParametersT, and which is made concrete through TemporalParameters*.
 *
 * @see alma.entity.xmlbinding.obsproject.TemporalParametersT
 * @see alma.obsprep.bo.obsproject.TemporalParameters
 */
public abstract class TemporalParametersData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
	//valid parent types
    private static List<Class> parentTypes =
		Arrays.asList(new Class[] {
		    PerformanceParameters.class } );

    ///////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////

    protected TemporalParametersData(TemporalParametersT castorObject) {
        // Every accessor below reaches the stored fields through getCastorObject, which casts the
        // inherited storageObject back to TemporalParametersT.
        super(castorObject);
    }


    ///////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////

    public static TemporalParametersT testsupport_createTemporalParametersT() {
    	// Public for tests, as createTemporalParametersT itself is protected.
    	return TemporalParameters.createTemporalParametersT();
    }
    
    protected static final TemporalParametersT createTemporalParametersT() {
        TemporalParametersT ret = new TemporalParametersT();
        // Each new binding object passes through this patch hook. The hook is empty here, so the
        // result is a bare TemporalParametersT with no fields set.
        patchTemporalParametersT(ret);
        return ret;
    }
    
    protected static final void patchTemporalParametersT(TemporalParametersT castorObject) {
    
    }

    private static final TemporalParameters createUnitializedTemporalParameters() {
        // Because createTemporalParametersT is static final, the subclass cannot hide it, so this
        // call resolves to the method above. The instance skips initAsNew and serves as the empty
        // target returned by invokeCreateUnitialized.
        return new TemporalParameters(TemporalParameters.createTemporalParametersT());
    }

    public static TemporalParameters createTemporalParameters() {
        // Calling initAsNew after construction is what separates an object created for editing
        // from the blank copy target built by createUnitializedTemporalParameters.
        TemporalParameters ret = new TemporalParameters(TemporalParameters.createTemporalParametersT());

        ((TemporalParametersData)ret).initAsNew();

        return ret;
    }

    // setters

    public void setStartTime(String newValue) {
        // The binding object is updated before the event fires, so a listener that reads the
        // property back during the event sees newValue.
        getCastorObject().setStartTime(newValue);
        // The event name is the full class name followed by the attribute name. It identifies the
        // property in the event, so changing the string changes what listeners receive.
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.startTime", newValue);
    }

    // true getters

    public String gettrueStartTime() {
        // Returns null when no start time is stored. The copy code relies on this to tell an unset
        // value from an empty one.
        return getCastorObject().getStartTime();
    }
    // auto getters

    public String getStartTime() {
        String ret = gettrueStartTime();
        // Worked case: with no start time stored, ret is null, so "" is written through
        // setStartTime, which also fires a change event. The call returns "", and gettrueStartTime
        // returns "" from then on. A read can therefore modify the object.
        if (ret == null) { ret = ""; setStartTime(ret); }
        return ret;
    }
        												
    // setters

    public void setEndTime(String newValue) {
        getCastorObject().setEndTime(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.endTime", newValue);
    }

    // true getters

    public String gettrueEndTime() {
        return getCastorObject().getEndTime();
    }
    // auto getters

    public String getEndTime() {
        String ret = gettrueEndTime();
        // Same defaulting as getStartTime: a missing end time becomes "", is stored, and fires an
        // event.
        if (ret == null) { ret = ""; setEndTime(ret); }
        return ret;
    }
        												

	// bo-bound objects in private fields
    private Time boAllowedMargin = null;

    private void wrapAllowedMargin() {
        // Rebuilds the cache from the binding object. If the binding has no margin, the field
        // keeps whatever it held and is not cleared.
        TimeT subSo = getCastorObject().getAllowedMargin();
        if (subSo != null) {
            boAllowedMargin = new Time(subSo);
        }
    }


    public void setAllowedMargin(Time newValue) {
        // Both the binding object and the cached field are updated, so the XML data and
        // gettrueAllowedMargin agree.
        getCastorObject().setAllowedMargin(newValue.getCastorObject());

        boAllowedMargin = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.allowedMargin", newValue);
    }

    // true getters

    public Time gettrueAllowedMargin() {
        // Unlike the string getters, this reads the cached field and not the binding object. It
        // stays null until setAllowedMargin or wrapAllowedMargin has filled it.
        return boAllowedMargin;
    }
    // auto getters

    public Time getAllowedMargin() {
        Time ret = gettrueAllowedMargin();
        // Missing margin: a fresh Time from Time.createTime is stored through setAllowedMargin,
        // which updates the binding and the cache and fires an event, and the same instance is
        // returned.
        if (ret == null) { ret = Time.createTime(); setAllowedMargin(ret); }
        return ret;
    }


    // setters

    public void setRepeats(int newValue) {
        getCastorObject().setRepeats(newValue);
        // The int is boxed so the event can carry it alongside the object values the other setters
        // pass.
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.repeats", new Integer(newValue));
    }
    // true getters

    public int gettrueRepeats() {
        return getCastorObject().getRepeats();
    }
    // auto getters

    public int getRepeats() {
        // No default is substituted here. An unset primitive still returns whatever the binding
        // holds, so callers use hasRepeats to tell unset from stored.
        return gettrueRepeats();
    }
    public boolean hasRepeats() {
        return getCastorObject().hasRepeats();
    }
    // setters

    public void setLSTMin(String newValue) {
        getCastorObject().setLSTMin(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.lSTMin", newValue);
    }

    // true getters

    public String gettrueLSTMin() {
        return getCastorObject().getLSTMin();
    }
    // auto getters

    public String getLSTMin() {
        String ret = gettrueLSTMin();
        // A missing LST minimum is stored as "" on first read, firing an event.
        if (ret == null) { ret = ""; setLSTMin(ret); }
        return ret;
    }
        												
    // setters

    public void setLSTMax(String newValue) {
        getCastorObject().setLSTMax(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.lSTMax", newValue);
    }

    // true getters

    public String gettrueLSTMax() {
        return getCastorObject().getLSTMax();
    }
    // auto getters

    public String getLSTMax() {
        String ret = gettrueLSTMax();
        // A missing LST maximum is stored as "" on first read, firing an event.
        if (ret == null) { ret = ""; setLSTMax(ret); }
        return ret;
    }
        												
    // setters

    public void setNote(String newValue) {
        getCastorObject().setNote(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.TemporalParameters.note", newValue);
    }

    // true getters

    public String gettrueNote() {
        return getCastorObject().getNote();
    }
    // auto getters

    public String getNote() {
        String ret = gettrueNote();
        // A missing note is stored as "" on first read, firing an event.
        if (ret == null) { ret = ""; setNote(ret); }
        return ret;
    }
        												

    ///////////////////////////////////////////////////////////////
    // Castor Wrapper API
    ///////////////////////////////////////////////////////////////

    @Override
    public TemporalParametersT getCastorObject() {
        // The cast assumes the storage object is the TemporalParametersT handed to the
        // constructor.
        return (TemporalParametersT)storageObject;
    }



    ///////////////////////////////////////////////////////////////
    // Copy API
    ///////////////////////////////////////////////////////////////

    @Override
    public TemporalParameters deepCopy() throws CopyException {
        // Narrows the inherited deep copy to TemporalParameters.
        return (TemporalParameters)super.deepCopy();
    }



    @Override
    protected TemporalParameters invokeCreateUnitialized() throws CopyException {
        // Supplies the empty instance for copying, built without initAsNew.
        return createUnitializedTemporalParameters();
    }



    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException
    {
        super.initAttribsAndPartsFrom(original, copier);
        // Each field is copied only if the original has it set, so unset values stay unset in the
        // copy. The true getters are used because the plain getters would write defaults into the
        // original.
        TemporalParametersData orig = (TemporalParametersData) original;

        if (orig.gettrueStartTime() != null) {
            setStartTime(orig.gettrueStartTime());
        }
        if (orig.gettrueEndTime() != null) {
            setEndTime(orig.gettrueEndTime());
        }
        // The margin is passed through copier.cpAttr and stored with setAllowedMargin, so the
        // copy's binding object and cache are updated together.
        if (orig.gettrueAllowedMargin() != null) {
            setAllowedMargin((Time)copier.cpAttr(orig.gettrueAllowedMargin()));
        }
        if (orig.hasRepeats()) {
            // Repeats is copied only when hasRepeats reports it set, since the int getter cannot
            // signal absence.
            setRepeats(orig.getRepeats());
        }
        if (orig.gettrueLSTMin() != null) {
            setLSTMin(orig.gettrueLSTMin());
        }
        if (orig.gettrueLSTMax() != null) {
            setLSTMax(orig.gettrueLSTMax());
        }
        if (orig.gettrueNote() != null) {
            setNote(orig.gettrueNote());
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier)
        throws CopyException
    {
        // This class adds nothing to the inherited reference step.
        super.initEntityReferencesFrom(original, copier);
    }


    // wrapper method

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        // The inherited wrapping runs first, then the margin cache is built from the loaded
        // binding object.
        super.wrapObjects(referencedObjects, referrers);
		// Without this call gettrueAllowedMargin stays null even when the Castor object has a
		// margin.
		wrapAllowedMargin();
    
    }



    ///////////////////////////////////////////////////////////////
    // Reference API
    ///////////////////////////////////////////////////////////////

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        
        // Of the requested relation kinds, only UmlAttribution adds anything, namely the cached
        // margin. Every other kind leaves the inherited list unchanged.
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution:
                    addToCollection(r, gettrueAllowedMargin());
                    break;
                default:
                    break;
            }
        }

        return r;
    }

    //////////////////////////////////////////////////////////////////
    // CompositionChild API
    //////////////////////////////////////////////////////////////////

    @Override
    public List<Class> getParentTypes()
    {
		// Shared static list naming PerformanceParameters as the only legal parent type.
		return parentTypes;
	}

    @Override
    public void addToParent(IBusinessObject newParent)
    {
		// A null parent is ignored. A PerformanceParameters parent receives this object through
		// setTemporalParameters, and any other type raises ClassCastException.
		if (newParent == null) return;
        if (newParent instanceof alma.obsprep.bo.obsproject.PerformanceParameters) {
            alma.obsprep.bo.obsproject.PerformanceParameters p =
                        (alma.obsprep.bo.obsproject.PerformanceParameters) newParent;

			p.setTemporalParameters((TemporalParameters)this);
			return;
        }
		throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

	@Override
    public void removeFromParent()
	{
		IBusinessObject oldParent = getParent();
		
		if (oldParent == null) return;

        // A parent of any other type is left alone without a message.
        if (oldParent instanceof alma.obsprep.bo.obsproject.PerformanceParameters) {
            alma.obsprep.bo.obsproject.PerformanceParameters p =
                        (alma.obsprep.bo.obsproject.PerformanceParameters) oldParent;

			// Detaches only when the parent still points to this object. If the parent points
			// elsewhere, the mismatch is logged and the parent keeps its current
			// TemporalParameters instead of being cleared.
			if (p.gettrueTemporalParameters() != this) {
				Log.logger(this).warning("bo inconsistency: " + this + " believes to have parent " + p + ", but the parent doesn't think so");
				return;
			} else {
			    p.setTemporalParameters((TemporalParameters)null);
			}
        }
	}

}
