package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.CirclePatternT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.schedblock.CirclePattern;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.FieldSource;
import alma.valuetypes.SkyCoordinates;

import java.util.Arrays;
import java.util.List;

/**
 * Business-object wrapper around a Castor CirclePatternT that holds the phase centre as a
 * SkyCoordinates, created on first use. Its only allowed parent is FieldSource, which holds it as
 * its field pattern.
 */
abstract public class CirclePatternData extends FieldPattern implements IBusinessObject, CompositionChild {
    
    
    
    //----------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------
    
    
    /**
     * List of the allowed parent classes.
     */
    static private List<Class> parentTypes = Arrays.asList(new Class[]{FieldSource.class});
    

    
    
    //----------------------------------------------------------------------
    // Attributes
    //----------------------------------------------------------------------
    
    
    
    private SkyCoordinates boPhaseCenterCoordinates = null;
    
    
    
    
    //----------------------------------------------------------------------
    // Constructors and creation
    //----------------------------------------------------------------------
    
    /**
     * Wraps the given Castor object.
     */
    protected CirclePatternData (CirclePatternT castorObject) {
        super(castorObject);
    }
    
    /**
     * Provided for testing only.
     */
    static public CirclePatternT testsupport_createCirclePatternT() {
        return CirclePattern.createCirclePatternT();
    }


    /**
     * See patchCirclePatternT.
     */
    static final protected CirclePatternT createCirclePatternT() {
        CirclePatternT ret = new CirclePatternT();
        
        // 1. attributes with default values and fixed values:
        FieldPattern.patchFieldPatternT(ret);
        // Inherited defaults are patched first and this class's own afterwards, so this class's
        // patch may override them.
        CirclePattern.patchCirclePatternT(ret);
        
        // No required attributes found, nothing to patch.        
        
        // 3. required parts:
        // No required parts found, nothing to patch.        
        
        // 4. required, single references:
        // None found.        
        return ret;
    }



    /**
     * Add all attributes with fixed or default values.
     * 
     * <p>Useful to initialize null-instances properly, so that
     * the subsequent use of this instance in "ordinary" code requires
     * no checks for null-ness. See {@link #createUnitializedCirclePattern() }.
     * 
     * <p>It is also used during the creation of new instances in {@link #createCirclePatternT() }.
     * 
     * @param castorObject
     */
    static final protected void patchCirclePatternT(CirclePatternT castorObject) {
        
    }



    /**
     * Used by {@link alma.hla.runtime.obsprep.bo.BusinessObject#invokeCreateUnitialized()} exclusively.
     * 
     * @see {@link #createCirclePattern}
     * @return CirclePattern
     */

    private final static CirclePattern createUnitializedCirclePattern() {        
        // Same as createCirclePattern but without initAsNew. The copier fills the instance from an
        // original afterwards.
        return new CirclePattern(CirclePattern.createCirclePatternT());
    }



    /**
     * Factory of instances of {@link CirclePattern }. Except during
     * de-serialization, no objects of that class must be created using
     * its constructors; only this method can be used. Otherwise, the new
     * instance will not be initialized as new.
     * 
     * @return a new instance
     */
    static public CirclePattern createCirclePattern() {
        CirclePattern ret = new CirclePattern(CirclePattern.createCirclePatternT());
        ((CirclePatternData)ret).initAsNew();
        return ret;
    }


    
    private void wrapPhaseCenterCoordinates() {
        SkyCoordinatesT subSo = getCastorObject().getPhaseCenterCoordinates();
        // Absent coordinates leave the field null until getPhaseCenterCoordinates or the setter
        // fills it.
        if (subSo != null) {
            this.boPhaseCenterCoordinates = new SkyCoordinates(subSo);
        }
    }
    
    
    
    
    /**
     * Stores the given value directly and fires a property change event.
     * @param newValue
     */
    public void setPhaseCenterCoordinates(SkyCoordinates newValue) {
        // newValue must not be null, because its Castor object is read here. The Castor object and
        // the BO field are set together so that the wrapper and the stored XML node stay paired.
        getCastorObject().setPhaseCenterCoordinates(newValue.getCastorObject());
        this.boPhaseCenterCoordinates = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.CirclePattern.phaseCenterCoordinates", newValue);
    }
    
    /**
     * Warning! This method returns null if phaseCenterCoordinates has not been initialized yet!
     */
    public SkyCoordinates gettruePhaseCenterCoordinates() {
        return boPhaseCenterCoordinates;
    }

    
    

    /**
     * Lazy default: when no coordinates are set, a new SkyCoordinates is created and stored in
     * both the Castor object and the BO field, and a property change fires. Calling this getter
     * can therefore change the object; gettruePhaseCenterCoordinates reads without side effects.
     */
    public SkyCoordinates getPhaseCenterCoordinates() {
        SkyCoordinates ret = gettruePhaseCenterCoordinates();
        if (ret == null) {
            ret = SkyCoordinates.createSkyCoordinates();
            setPhaseCenterCoordinates(ret);
        }
        return ret;
    }


    
    



    //----------------------------------------------------------------------
    // Methods - castorObject
    //----------------------------------------------------------------------

    @Override
    public CirclePatternT getCastorObject() {
        return (CirclePatternT)this.storageObject;
    }
    
    
    
    
    //----------------------------------------------------------------------
    // Methods - copying etc
    //----------------------------------------------------------------------
    
    /**
     * Declared here just so that we have properly typed access to field BOs defined here.
     * 
     * {@inheritDoc}
     */
    @Override
    public CirclePattern deepCopy () throws CopyException {
        return (CirclePattern)super.deepCopy();
    }

    
    
    /**
     * Calls the static method createUnitializedCirclePattern
     * 
     * {@inheritDoc}
     * @throws CopyException
     */
    @Override
    protected CirclePattern invokeCreateUnitialized() throws CopyException {
        return createUnitializedCirclePattern();
    }

    
    
    /**
     * Copies all attributes and parts from 'original' to 'this'.
     * This includes simple properties and attributes and parts of part-of composition.
     *
     * @param original a BO of this class or a subclass.
     * @param copier a copier.
     */
    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        
        CirclePatternData orig = (CirclePatternData)original;

        // Particular to this class:
        if (orig.gettruePhaseCenterCoordinates() != null) {
            setPhaseCenterCoordinates((SkyCoordinates)copier.cpAttr(orig.gettruePhaseCenterCoordinates()));
        }
    }


        
    
    /**
     * Setup entity references (XML IDREF) from 'original' to 'this'.
     *
     * @param original a BO of this class or a subclass.
     * @param copier a copier.
     */
    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
        
        CirclePatternData orig = (CirclePatternData)original;

    }



    /**
     * Initializes the 'boXxx' fields of this instance from the Castor object.
     *
     * @param referencedObjects 
     * @param referrers 
     */
    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        
        // Initialize this instance, by wrapping attributes and parts:
        wrapPhaseCenterCoordinates();
    }



    




    @Override
    public List<IBusinessObject> referencedBOs(Referring.By ... bys) {
        
        // Start with super's walking:
        List<IBusinessObject> r = super.referencedBOs(bys);
        
        // Walk own attributes and parts:
        for (Referring.By by : bys) {
            switch (by) {
                case UmlAttribution: {
                    // Uses the raw getter so that walking references never creates default
                    // coordinates. The stored value, null included, is what gets passed on.
                    addToCollection(r, gettruePhaseCenterCoordinates());
                    break;
                }
                
                default:
                    continue;
            }
        }
        
        return r;
    
    }



    
    
    
    //----------------------------------------------------------------------
    // Methods - compositions
    //----------------------------------------------------------------------
    
    
    /**
     * @return the hardwired list of parent types for this class.
     */
    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }
        
    



    /**
     * Allowed new parent types are the ones defined in the parentTypes-field.
     * @param newParent
     * @throws ClassCastException if newParent is not one of the allowed parent types.
     */
    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored. The link is made from the parent's side through
        // setFieldPattern, so the parent owns the relationship. Any parent type other than
        // FieldSource is rejected.
        if (newParent == null) return;
        else if  (newParent instanceof FieldSource) {
            FieldSource p = (FieldSource)newParent;
            p.setFieldPattern((CirclePattern)this);
            return;
        }
        // else:
        throw new ClassCastException("not a legal parent type: "+ newParent.getClass());
    }
    
    
    
    
    
    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent == null) return;
        else if  (oldParent instanceof FieldSource) {
            FieldSource p = (FieldSource)oldParent;
            // Unlinks only while the parent still points at this object. If the parent holds
            // another pattern, that pattern is left in place and the mismatch is only logged.
            if(p.gettrueFieldPattern() == this) {
                p.setFieldPattern((CirclePattern)null);
            }
            else {
                Log.logger(this).warning("bo inconsistency: "+ this +" believes to have parent "+p+", but the parent doesn't think so");
            }
            return;
        }
        // else: nothing to be done.
    }
    
    
    
} // CirclePatternData




/// EMACS settings
// Local Variables:
// mode: java-mode
// c-basic-offset: 4
// tab-width:4
// End:
