package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.FieldPatternT;
import alma.entity.xmlbinding.schedblock.types.FieldPatternTTypeType;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.obsprep.bo.schedblock.FieldSource;

import java.util.Arrays;
import java.util.List;

/**
 * Base wrapper for field patterns around a Castor FieldPatternT. Its only attribute here is the
 * type, which is read straight from the Castor object, so there is nothing to wrap. The only
 * allowed parent is FieldSource.
 */
abstract public class FieldPatternData extends BusinessObject implements IBusinessObject {
    
    
    
    
    //----------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------
    
    public static final String TYPE_POINT = FieldPatternTTypeType.POINT.toString();
	
    public static final String TYPE_CIRCLE = FieldPatternTTypeType.CIRCLE.toString();
	
    public static final String TYPE_RECTANGLE = FieldPatternTTypeType.RECTANGLE.toString();
	
    public static final String TYPE_SPIRAL = FieldPatternTTypeType.SPIRAL.toString();
	
    public static final String TYPE_CROSS = FieldPatternTTypeType.CROSS.toString();
    // The known values of the type attribute.
    protected static String [] knownTypeList = 
        new String[]{TYPE_POINT, TYPE_CIRCLE, TYPE_RECTANGLE, TYPE_SPIRAL, TYPE_CROSS};
    
    
    
    //----------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------
    
    
    /**
     * List of the allowed parent classes.
     */
    static private List<Class> parentTypes = Arrays.asList(new Class[]{FieldSource.class});
    

    
    
    
    //----------------------------------------------------------------------
    // Constructors and creation
    //----------------------------------------------------------------------
    
    /**
     * Wraps the given Castor object.
     */
    protected FieldPatternData (FieldPatternT castorObject) {
        super(castorObject);
    }
    
    /**
     * Provided for testing only.
     */
    static public FieldPatternT testsupport_createFieldPatternT() {
        return FieldPattern.createFieldPatternT();
    }


    /**
     * See patchFieldPatternT.
     */
    static final protected FieldPatternT createFieldPatternT() {
        FieldPatternT ret = new FieldPatternT();
        
        // 1. attributes with default values and fixed values:
        patchFieldPatternT(ret);
        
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
     * no checks for null-ness. See {@link #createUnitializedFieldPattern() }.
     * 
     * <p>It is also used during the creation of new instances in {@link #createFieldPatternT() }.
     * 
     * @param castorObject
     */
    static final protected void patchFieldPatternT(FieldPatternT castorObject) {
        
        // Every new or uninitialized FieldPatternT gets the type "point", so a freshly created
        // pattern never reports a null type.
        castorObject.setType(FieldPatternTTypeType.valueOf("point"));
    }



    /**
     * Used by {@link alma.hla.runtime.obsprep.bo.BusinessObject#invokeCreateUnitialized()} exclusively.
     * 
     * @see {@link #createFieldPattern}
     * @return FieldPattern

     */

    private final static FieldPattern createUnitializedFieldPattern() {        
        // Same as createFieldPattern but without initAsNew. The copier fills the instance from an
        // original afterwards.
        return new FieldPattern(FieldPattern.createFieldPatternT());
    }



    /**
     * Factory of instances of {@link FieldPattern }. Except during
     * de-serialization, no objects of that class must be created using
     * its constructors; only this method can be used. Otherwise, the new
     * instance will not be initialized as new.
     * 
     * @return a new instance
     */
    static public FieldPattern createFieldPattern() {
        FieldPattern ret = new FieldPattern(FieldPattern.createFieldPatternT());
        ((FieldPatternData)ret).initAsNew();
        return ret;
    }


    

    
    
    //----------------------------------------------------------------------
    // Attr setters and getters
    //----------------------------------------------------------------------
    
    public void setType(String newValue)
      throws IllegalArgumentException {
        // An unknown string makes valueOf throw before the Castor object is touched. The stored
        // type then stays as it was and no event fires.
        getCastorObject().setType(FieldPatternTTypeType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.FieldPattern.type", newValue);
    }
    
    /**
     * Returns null if no type is set.
     */
    public String getType() {
        FieldPatternTTypeType value = getCastorObject().getType();
        return (value == null)? null: value.toString();
    }

    
    

    
    
    /**
    return an array of Known types
    */
    public static String[] getKnownTypeList() {
        return knownTypeList;
    }
    

    
    



    //----------------------------------------------------------------------
    // Methods - castorObject
    //----------------------------------------------------------------------

    @Override
    public FieldPatternT getCastorObject() {
        return (FieldPatternT)this.storageObject;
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
    public FieldPattern deepCopy () throws CopyException {
        return (FieldPattern)super.deepCopy();
    }

    
    
    /**
     * Calls the static method createUnitializedFieldPattern
     * 
     * {@inheritDoc}
     * @throws CopyException
     */
    @Override
    protected FieldPattern invokeCreateUnitialized() throws CopyException {
        return createUnitializedFieldPattern();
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
        
        FieldPatternData orig = (FieldPatternData)original;

        // Particular to this class:
        if (orig.getType() != null) {
            setType(orig.getType());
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
        
        FieldPatternData orig = (FieldPatternData)original;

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
        
        // No parts to wrap...        
    }



    




    @Override

    public List<IBusinessObject> referencedBOs(Referring.By ... bys) {
        
        // Start with super's walking:
        List<IBusinessObject> r = super.referencedBOs(bys);
        
        // Walk own attributes and parts:
        for (Referring.By by : bys) {
            // No own attributes are walked for any Referring.By, so only the superclass's results
            // are returned.
            switch (by) {
                // Nothing here.
                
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
    public List<Class> getParentTypes() {
        return parentTypes;
    }
        
    



} // FieldPatternData




/// EMACS settings
// Local Variables:
// mode: java-mode
// c-basic-offset: 4
// tab-width:4
// End:
