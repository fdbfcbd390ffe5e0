package alma.obsprep.bo.schedblock.data;

import alma.entity.xmlbinding.schedblock.ObservingGroupT;
import alma.entity.xmlbinding.schedblock.OrderedTargetT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.schedblock.ObservingGroup;
import alma.obsprep.bo.schedblock.OrderedTarget;
import alma.obsprep.bo.schedblock.SchedBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wrapper around a Castor ObservingGroupT with an index, a name and an ordered list of
 * OrderedTarget children. The children are mirrored in boOrderedTarget alongside the Castor list.
 * Only a SchedBlock may be its parent.
 */
abstract public class ObservingGroupData extends BusinessObject implements IBusinessObject, CompositionChild {
    
    
    
    
    
    
    //----------------------------------------------------------------------
    // Members
    //----------------------------------------------------------------------
    
    
    /**
     * List of the allowed parent classes.
     */
    static private List<Class> parentTypes = Arrays.asList(new Class[]{SchedBlock.class});
    

    
    
    //----------------------------------------------------------------------
    // Attributes
    //----------------------------------------------------------------------
    
    
    
    private ArrayList<OrderedTarget> boOrderedTarget = new ArrayList<>();
    
    
    
    
    //----------------------------------------------------------------------
    // Constructors and creation
    //----------------------------------------------------------------------
    
    /**
     * Wraps the given Castor object.
     */
    protected ObservingGroupData (ObservingGroupT castorObject) {
        super(castorObject);
    }
    
    /**
     * Provided for testing only.
     */
    static public ObservingGroupT testsupport_createObservingGroupT() {
        return ObservingGroup.createObservingGroupT();
    }


    /**
     * See patchObservingGroupT.
     */
    static final protected ObservingGroupT createObservingGroupT() {
        ObservingGroupT ret = new ObservingGroupT();
        
        // 1. attributes with default values and fixed values:
        patchObservingGroupT(ret);
        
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
     * no checks for null-ness. See {@link #createUnitializedObservingGroup() }.
     * 
     * <p>It is also used during the creation of new instances in {@link #createObservingGroupT() }.
     * 
     * @param castorObject
     */
    static final protected void patchObservingGroupT(ObservingGroupT castorObject) {
        
    }



    /**
     * Used by {@link alma.hla.runtime.obsprep.bo.BusinessObject#invokeCreateUnitialized()} exclusively.
     * 
     * @see {@link #createObservingGroup}
     * @return ObservingGroup
     */

    private final static ObservingGroup createUnitializedObservingGroup() {        
        return new ObservingGroup(ObservingGroup.createObservingGroupT());
    }



    /**
     * Factory of instances of {@link ObservingGroup }. Except during
     * de-serialization, no objects of that class must be created using
     * its constructors; only this method can be used. Otherwise, the new
     * instance will not be initialized as new.
     * 
     * @return a new instance
     */
    static public ObservingGroup createObservingGroup() {
        ObservingGroup ret = new ObservingGroup(ObservingGroup.createObservingGroupT());
        ((ObservingGroupData)ret).initAsNew();
        return ret;
    }


    
    public void setIndex(int newValue) {
        getCastorObject().setIndex(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingGroup.index", new Integer(newValue));
    }
    
    
    
    /**
     * Returns the stored index; use hasIndex() to check whether one has been set.
     */
    public int gettrueIndex() {
        return getCastorObject().getIndex();
    }

    
    

    public int getIndex() {
        return gettrueIndex();
    }


    


    
    
    /**
     * Needed because the index is a primitive int, whose absence cannot be shown as null.
     */
    public boolean hasIndex () {
        return getCastorObject().hasIndex();
    }
    
    
    
    
    
    

    
    


    
    public void setName(String newValue) {
        getCastorObject().setName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.schedblock.ObservingGroup.name", newValue);
    }
    
    
    
    /**
     * Warning! This method returns null if name has not been initialized yet!
     */
    public String gettrueName() {
        return getCastorObject().getName();
    }

    
    

    /**
     * Lazy default: an unset name is stored as "" and a property change fires, so this getter can
     * modify the object. gettrueName reads without side effects.
     */
    @Override
    public String getName() {
        String ret = gettrueName();
        if (ret == null) {
            ret = "";
            setName(ret);
        }
        return ret;
    }


    


    
    
    
    
    
    
    
    
    

    
    /**
     * Replaces the whole list, with element i landing at position i. An empty array just clears
     * the list.
     */
    public void setOrderedTarget(OrderedTarget[] bos) {
        clearOrderedTarget();
        for(int i=0;i<bos.length;i++) {
            addOrderedTarget(i,bos[i]);
        }
    }
    
    
    public OrderedTarget[] gettrueOrderedTarget() {
        return getOrderedTarget();
    }
    



    
    
    
    /**
     * Sized from the Castor count but filled from boOrderedTarget, so both lists must hold the
     * same targets in the same order.
     */
    public OrderedTarget[] getOrderedTarget() {
        int size = getOrderedTargetCount();
        OrderedTarget[] ret = new OrderedTarget[size];
        for(int i=0;i<size;i++) {
            ret[i] = getOrderedTarget(i);
        }
        return ret;
    }
    
    
    
    
    
    
    /**
     * Appends at the current end of the list.
     */
    public void addOrderedTarget(OrderedTarget bo) {
        addOrderedTarget(getOrderedTargetCount(),bo);
    }
    
    
    
    
    public void clearOrderedTarget() {
        int size =getOrderedTargetCount();
        // The count is taken once because each removal shrinks the list. Always removing index 0
        // empties it from the front.
        for(int i = 0; i < size; i++) {
            OrderedTarget first = getOrderedTarget(0);
            removeOrderedTarget(first);
        }
    }
    
    
    
    
    
    
    public void addOrderedTarget(int index,OrderedTarget bo) throws IndexOutOfBoundsException {
        // The Castor list is changed first: an index outside 0..count throws before
        // boOrderedTarget changes, keeping both lists in step. The child is then told its parent
        // and position.
        getCastorObject().addOrderedTarget(index,bo.getCastorObject());
        boOrderedTarget.add(index,bo);
        bo.addedTo(this,Referring.By.UmlComposition,index);
    }





    
    
    
    /**
     * Returns false when the Castor object did not hold bo's Castor object, and removedFrom is
     * then not called.
     */
    public boolean removeOrderedTarget(OrderedTarget bo) {
        boolean ok = getCastorObject().removeOrderedTarget(bo.getCastorObject());
        boOrderedTarget.remove(bo);
        if(ok) {
           bo.removedFrom(this,Referring.By.UmlComposition);
        }
        return ok;
    }
    
    
    public OrderedTarget getOrderedTarget(int index) throws IndexOutOfBoundsException {
        return boOrderedTarget.get(index);
    }
    
    
    public int getOrderedTargetCount() {
        return getCastorObject().getOrderedTargetCount();
    }
    
    



    
    private void wrapOrderedTarget() {
        OrderedTargetT[] all = getCastorObject().getOrderedTarget();
        // Appends one wrapper per Castor child, in order. Expects boOrderedTarget to be empty, as
        // it is after construction.
        for(OrderedTargetT so: all) {
            OrderedTarget bo = new OrderedTarget(so);
            boOrderedTarget.add(bo);
        }
    }





    //----------------------------------------------------------------------
    // Methods - castorObject
    //----------------------------------------------------------------------

    @Override
    public ObservingGroupT getCastorObject() {
        return (ObservingGroupT)this.storageObject;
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
    public ObservingGroup deepCopy () throws CopyException {
        return (ObservingGroup)super.deepCopy();
    }

    
    
    /**
     * Calls the static method createUnitializedObservingGroup
     * 
     * {@inheritDoc}
     * @throws CopyException
     */
    @Override
    protected ObservingGroup invokeCreateUnitialized() throws CopyException {
        return createUnitializedObservingGroup();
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
        
        ObservingGroupData orig = (ObservingGroupData)original;

        // Particular to this class:
        if (orig.hasIndex()) {
            setIndex(orig.getIndex());
        }
        if (orig.gettrueName() != null) {
            setName(orig.gettrueName());
        }
        try {
            OrderedTarget[] theOrderedTargets = orig.gettrueOrderedTarget();
            if (theOrderedTargets != null) {
                // Existing children are cleared, then each original child is deep-copied with
                // cpPart and appended in the original order. Any exception along the way is
                // rethrown as a CopyException.
                clearOrderedTarget();
                for(int i=0;i<theOrderedTargets.length;i++) {
                    addOrderedTarget((OrderedTarget)copier.cpPart(theOrderedTargets[i]));
                }
            }
        }
        catch(Exception exc) {
            throw new CopyException("Failed to copy OrderedTarget",exc);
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
        
        ObservingGroupData orig = (ObservingGroupData)original;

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
        wrapOrderedTarget();
    }



    




    @Override
    public List<IBusinessObject> referencedBOs(Referring.By ... bys) {
        
        // Start with super's walking:
        List<IBusinessObject> r = super.referencedBOs(bys);
        
        // Walk own attributes and parts:
        for (Referring.By by : bys) {
            switch (by) {
                case UmlComposition: {
                    // Children are reported only for UmlComposition.
                    addToCollection(r, gettrueOrderedTarget());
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
        if (newParent == null) return;
        else if  (newParent instanceof SchedBlock) {
            SchedBlock p = (SchedBlock)newParent;
            // The group is added from the parent's side, so SchedBlock keeps it in its own
            // collection. A null parent is ignored and other types throw ClassCastException.
            p.addObservingGroup((ObservingGroup)this);
            return;
        }
        // else:
        throw new ClassCastException("not a legal parent type: "+ newParent.getClass());
    }
    
    
    
    
    
    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // Removal likewise goes through SchedBlock; for any other parent type nothing happens.
        if (oldParent == null) return;
        else if  (oldParent instanceof SchedBlock) {
            SchedBlock p = (SchedBlock)oldParent;
            p.removeObservingGroup((ObservingGroup)this);
        }
        // else: nothing to be done.
    }
    
    
    
} // ObservingGroupData




/// EMACS settings
// Local Variables:
// mode: java-mode
// c-basic-offset: 4
// tab-width:4
// End:
