/*
 * Wraps an ArrayDataRatesT XML binding object as a business object holding one array's name plus
 * its estimated average and maximum data rates and data volume. It lives among the ArrayDataRates
 * children of a DataRateBreakdown. The array name is stored as a binding enum but exchanged as a
 * string. The three measures are DataRate and StorageVolume wrappers cached in fields: setters
 * update binding and cache and fire an event, wrapObjects rebuilds the caches after loading, and
 * the plain getters create and store defaults when a value is missing.
 */
package alma.obsprep.bo.obsproposal.data;

import alma.entity.xmlbinding.obsproposal.ArrayDataRatesT;
import alma.entity.xmlbinding.obsproposal.types.ArrayDataRatesTArrayNameType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproposal.ArrayDataRates;
import alma.obsprep.bo.obsproposal.DataRateBreakdown;
import alma.valuetypes.DataRate;
import alma.valuetypes.StorageVolume;

import java.util.Arrays;
import java.util.List;

/**
 * This is the abstract base class for the BO ArrayDataRates*, which contains the functionality of
 * ArrayDataRatesT, and which is made concrete through ArrayDataRates*.
 *
 * @see alma.entity.xmlbinding.obsproposal.ArrayDataRatesT
 * @see alma.obsprep.bo.obsproposal.ArrayDataRates
 */
public abstract class ArrayDataRatesData extends BusinessObject
    implements IBusinessObject, CompositionChild
{
	/**
	 * Each constant is the toString form of an ArrayDataRatesTArrayNameType value, the same form
	 * getArrayName returns.
	 */
	public static final String ARRAYNAME_ACA = ArrayDataRatesTArrayNameType.ACA.toString();
	public static final String ARRAYNAME_SEVEN_M = ArrayDataRatesTArrayNameType.SEVEN_M.toString();
	public static final String ARRAYNAME_TP_ARRAY = ArrayDataRatesTArrayNameType.TP_ARRAY.toString();
	public static final String ARRAYNAME_TWELVE_M = ArrayDataRatesTArrayNameType.TWELVE_M.toString();

	/**
	 * Holds the four constants in a fixed order. getKnownArrayNameList hands out this same array
	 * instance.
	 */
	protected static String[] knownArrayNameList = new String[] {ARRAYNAME_ACA, ARRAYNAME_SEVEN_M,
		ARRAYNAME_TP_ARRAY, ARRAYNAME_TWELVE_M};
	
    //valid parent types
    private static List<Class> parentTypes =
		Arrays.asList(new Class[] {
		    DataRateBreakdown.class } );

    ///////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////

    protected ArrayDataRatesData(ArrayDataRatesT castorObject) {
        // Every accessor below reaches the stored fields through getCastorObject, which casts the
        // inherited storageObject back to ArrayDataRatesT.
        super(castorObject);
    }


    ///////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////

    public static ArrayDataRatesT testsupport_createArrayDataRatesT() {
    	// Resolves to createArrayDataRatesT below, since a static final method cannot be hidden by
    	// the subclass. Tests go through this method because that one is protected.
    	return ArrayDataRates.createArrayDataRatesT();
    }
    
    protected static final ArrayDataRatesT createArrayDataRatesT() {
        ArrayDataRatesT ret = new ArrayDataRatesT();
        // The patch hook is empty, so the result is a bare ArrayDataRatesT with no fields set.
        patchArrayDataRatesT(ret);
        return ret;
    }
    
    protected static final void patchArrayDataRatesT(ArrayDataRatesT castorObject) {
    
    }

    private static final ArrayDataRates createUnitializedArrayDataRates() {
        // Builds the blank copy target without initAsNew.
        return new ArrayDataRates(ArrayDataRates.createArrayDataRatesT());
    }

    public static ArrayDataRates createArrayDataRates() {
        // initAsNew runs only on objects created for editing, not on copy targets.
        ArrayDataRates ret = new ArrayDataRates(ArrayDataRates.createArrayDataRatesT());

        ((ArrayDataRatesData)ret).initAsNew();

        return ret;
    }

    // setters

    public void setArrayName(String newValue) throws IllegalArgumentException {
        ArrayDataRatesT castorObject = getCastorObject();        
        // valueOf maps the string to an enum constant, and the throws clause declares
        // IllegalArgumentException for names it rejects. If it throws, neither the binding object
        // nor any listener is touched, because the following lines do not run.
        ArrayDataRatesTArrayNameType castorEnumElement = ArrayDataRatesTArrayNameType.valueOf(newValue);
        castorObject.setArrayName(castorEnumElement);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ArrayDataRates.arrayName", newValue);
    }
    // getters

    public String getArrayName() {
        ArrayDataRatesTArrayNameType value = getCastorObject().getArrayName();
        // No default is stored here, so an unset name comes back as null.
        return value == null  ?  null  :  value.toString();
    }

	public static String[] getKnownArrayNameList() {
		// Returns the shared static array itself rather than a new one.
		return knownArrayNameList;
	}
    
    // bo-bound objects in private fields
    private alma.valuetypes.DataRate boEstimatedAverageDataRate = null;

    private void wrapEstimatedAverageDataRate() {
        // Rebuilds the cache only when the binding holds an average rate. Otherwise the field
        // keeps its current value.
        alma.entity.xmlbinding.valuetypes.DataRateT subSo = getCastorObject().getEstimatedAverageDataRate();
        if (subSo != null) {
            boEstimatedAverageDataRate = new alma.valuetypes.DataRate(subSo);
        }
    }


    public void setEstimatedAverageDataRate(alma.valuetypes.DataRate newValue) {
        // Binding object and cache are set together, so the stored XML and
        // gettrueEstimatedAverageDataRate agree.
        getCastorObject().setEstimatedAverageDataRate(newValue.getCastorObject());
        boEstimatedAverageDataRate = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ArrayDataRates.estimatedAverageDataRate", newValue);
    }

    // true getters

    public alma.valuetypes.DataRate gettrueEstimatedAverageDataRate() {
        // Reads the cache, so it returns null until a setter or wrapObjects has filled it, even
        // when the binding object holds a rate.
        return boEstimatedAverageDataRate;
    }
    // auto getters

    public alma.valuetypes.DataRate getEstimatedAverageDataRate() {
        alma.valuetypes.DataRate ret = gettrueEstimatedAverageDataRate();
        // Worked case: with nothing cached, DataRate.createDataRate builds a rate, and the setter
        // stores it in binding and cache and fires an event. That instance is returned, and a
        // second call finds it in the cache without creating another.
        if (ret == null) { ret = alma.valuetypes.DataRate.createDataRate(); setEstimatedAverageDataRate(ret); }
        return ret;
    }

    
    // bo-bound objects in private fields
    private alma.valuetypes.DataRate boEstimatedMaximumDataRate = null;

    private void wrapEstimatedMaximumDataRate() {
        // Same rebuild rule for the maximum rate: the field changes only when the binding holds
        // one.
        alma.entity.xmlbinding.valuetypes.DataRateT subSo = getCastorObject().getEstimatedMaximumDataRate();
        if (subSo != null) {
            boEstimatedMaximumDataRate = new alma.valuetypes.DataRate(subSo);
        }
    }


    public void setEstimatedMaximumDataRate(alma.valuetypes.DataRate newValue) {
        getCastorObject().setEstimatedMaximumDataRate(newValue.getCastorObject());
        // Keeps binding and cache in step for the maximum rate.
        boEstimatedMaximumDataRate = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ArrayDataRates.estimatedMaximumDataRate", newValue);
    }

    // true getters

    public alma.valuetypes.DataRate gettrueEstimatedMaximumDataRate() {
        return boEstimatedMaximumDataRate;
    }
    // auto getters

    public alma.valuetypes.DataRate getEstimatedMaximumDataRate() {
        alma.valuetypes.DataRate ret = gettrueEstimatedMaximumDataRate();
        // A missing maximum rate is created, stored, announced by an event, and returned.
        if (ret == null) { ret = alma.valuetypes.DataRate.createDataRate(); setEstimatedMaximumDataRate(ret); }
        return ret;
    }

    
    // bo-bound objects in private fields
    private alma.valuetypes.StorageVolume boEstimatedDataVolume = null;

    private void wrapEstimatedDataVolume() {
        // Same rebuild rule for the data volume.
        alma.entity.xmlbinding.valuetypes.StorageVolumeT subSo = getCastorObject().getEstimatedDataVolume();
        if (subSo != null) {
            boEstimatedDataVolume = new alma.valuetypes.StorageVolume(subSo);
        }
    }


    public void setEstimatedDataVolume(alma.valuetypes.StorageVolume newValue) {
        getCastorObject().setEstimatedDataVolume(newValue.getCastorObject());
        // Keeps binding and cache in step for the data volume.
        boEstimatedDataVolume = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproposal.ArrayDataRates.estimatedDataVolume", newValue);
    }

    // true getters

    public alma.valuetypes.StorageVolume gettrueEstimatedDataVolume() {
        return boEstimatedDataVolume;
    }
    // auto getters

    public alma.valuetypes.StorageVolume getEstimatedDataVolume() {
        alma.valuetypes.StorageVolume ret = gettrueEstimatedDataVolume();
        // A missing volume comes from StorageVolume.createStorageVolume and is stored before being
        // returned.
        if (ret == null) { ret = alma.valuetypes.StorageVolume.createStorageVolume(); setEstimatedDataVolume(ret); }
        return ret;
    }


    ///////////////////////////////////////////////////////////////
    // Castor Wrapper API
    ///////////////////////////////////////////////////////////////

    @Override
    public ArrayDataRatesT getCastorObject() {
        // The cast assumes the storage object is the ArrayDataRatesT handed to the constructor.
        return (ArrayDataRatesT)storageObject;
    }



    ///////////////////////////////////////////////////////////////
    // Copy API
    ///////////////////////////////////////////////////////////////

    @Override
    public ArrayDataRates deepCopy() throws CopyException {
        // Narrows the inherited deep copy to ArrayDataRates.
        return (ArrayDataRates)super.deepCopy();
    }



    @Override
    protected ArrayDataRates invokeCreateUnitialized() throws CopyException {
        // Supplies the empty instance for copying, built without initAsNew.
        return createUnitializedArrayDataRates();
    }



    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException
    {
        super.initAttribsAndPartsFrom(original, copier);
        // Fields are copied only when set on the original, read through getters that never write
        // defaults. The array name travels as a string through getArrayName and back through
        // valueOf in setArrayName.
        ArrayDataRatesData orig = (ArrayDataRatesData) original;

        if (orig.getArrayName() != null) {
            setArrayName(orig.getArrayName());
        }
        if (orig.gettrueEstimatedAverageDataRate() != null) {
            // Each wrapper value is passed through copier.cpAttr and cast back to its own type
            // before the setter stores it.
            setEstimatedAverageDataRate((DataRate)copier.cpAttr(orig.gettrueEstimatedAverageDataRate()));
        }
        if (orig.gettrueEstimatedMaximumDataRate() != null) {
            setEstimatedMaximumDataRate((DataRate)copier.cpAttr(orig.gettrueEstimatedMaximumDataRate()));
        }
        if (orig.gettrueEstimatedDataVolume() != null) {
            setEstimatedDataVolume((StorageVolume)copier.cpAttr(orig.gettrueEstimatedDataVolume()));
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
        // The inherited wrapping runs first. Without the three calls that follow, the true getters
        // would return null for measures that the loaded binding object holds.
        super.wrapObjects(referencedObjects, referrers);
		wrapEstimatedAverageDataRate();
		wrapEstimatedMaximumDataRate();
		wrapEstimatedDataVolume();
    
    }



    ///////////////////////////////////////////////////////////////
    // Reference API
    ///////////////////////////////////////////////////////////////

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        
        for (Referring.By by : bys) {
            switch (by) {
                // Only UmlAttribution adds entries, all three cached values in the order average
                // rate, maximum rate, volume. Other kinds leave the inherited list unchanged.
                case UmlAttribution:
                    addToCollection(r, gettrueEstimatedAverageDataRate());

                    addToCollection(r, gettrueEstimatedMaximumDataRate());

                    addToCollection(r, gettrueEstimatedDataVolume());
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
		// Shared static list naming DataRateBreakdown as the only legal parent type.
		return parentTypes;
	}

    @Override
    public void addToParent(IBusinessObject newParent)
    {
		// A null parent is ignored, and a type other than DataRateBreakdown raises
		// ClassCastException.
		if (newParent == null) return;
        if (newParent instanceof alma.obsprep.bo.obsproposal.DataRateBreakdown) {
            alma.obsprep.bo.obsproposal.DataRateBreakdown p =
                        (alma.obsprep.bo.obsproposal.DataRateBreakdown) newParent;

			// The parent keeps a collection, so attaching adds this object to it rather than
			// replacing a single slot.
			p.addArrayDataRates((ArrayDataRates)this);
			return;
        }
		throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

	@Override
    public void removeFromParent()
	{
		IBusinessObject oldParent = getParent();
		
		// With no parent there is nothing to detach.
		if (oldParent == null) return;

        if (oldParent instanceof alma.obsprep.bo.obsproposal.DataRateBreakdown) {
            alma.obsprep.bo.obsproposal.DataRateBreakdown p =
                        (alma.obsprep.bo.obsproposal.DataRateBreakdown) oldParent;

			// Removal is delegated to the parent without first checking that its collection holds
			// this object. A parent of another type is left alone.
			p.removeArrayDataRates((ArrayDataRates)this);
        }
	}

}
