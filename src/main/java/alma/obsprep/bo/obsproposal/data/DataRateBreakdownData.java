/*
 * Wraps a castor DataRateBreakdownT as a business object holding an ordered list of ArrayDataRates
 * parts. The list is mirrored by a parallel list of wrappers. Adding and removing change the
 * castor list first, then the wrapper list, then the part's parent link. wrapObjects builds the
 * wrappers from an existing castor tree, and initAttribsAndPartsFrom rebuilds the list from an
 * original during a deep copy. A ProposalFeedback is the only legal parent, and it holds this
 * object as a single part.
 */
package alma.obsprep.bo.obsproposal.data;

import alma.entity.xmlbinding.obsproposal.ArrayDataRatesT;
import alma.entity.xmlbinding.obsproposal.DataRateBreakdownT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.obsproposal.ArrayDataRates;
import alma.obsprep.bo.obsproposal.DataRateBreakdown;
import alma.obsprep.bo.obsproposal.ProposalFeedback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO DataRateBreakdown over DataRateBreakdownT: a list of ArrayDataRates
 * parts. Only a ProposalFeedback may be its parent.
 */
public abstract class DataRateBreakdownData extends BusinessObject implements IBusinessObject, CompositionChild {

    private static List<Class> parentTypes = Arrays.asList(new Class[] {ProposalFeedback.class});

    /**
     * Wrappers of the castor elements, at the same positions.
     */
    private ArrayList<ArrayDataRates> boArrayDataRates = new ArrayList<>();

    protected DataRateBreakdownData(DataRateBreakdownT castorObject) {
        super(castorObject);
    }

    protected static final DataRateBreakdownT createDataRateBreakdownT() {
        DataRateBreakdownT ret = new DataRateBreakdownT();
        patchDataRateBreakdownT(ret);
        return ret;
    }

    protected static final void patchDataRateBreakdownT(DataRateBreakdownT castorObject) {
    }

    private static final DataRateBreakdown createUnitializedDataRateBreakdown() {
        return new DataRateBreakdown(DataRateBreakdown.createDataRateBreakdownT());
    }

    /**
     * The castor list starts empty, matching the empty wrapper list, and initAsNew runs before the
     * object is returned.
     */
    public static DataRateBreakdown createDataRateBreakdown() {
        DataRateBreakdown ret = new DataRateBreakdown(DataRateBreakdown.createDataRateBreakdownT());
        ((DataRateBreakdownData)ret).initAsNew();
        return ret;
    }

    // ArrayDataRates parts

    public ArrayDataRates[] getArrayDataRates() {
        // Reads each wrapper by position up to the castor count, so the two lists must be the same
        // length or get throws IndexOutOfBoundsException.
        int size = getArrayDataRatesCount();
        ArrayDataRates[] ret = new ArrayDataRates[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getArrayDataRates(i);
        }
        return ret;
    }

    public void addArrayDataRates(ArrayDataRates bo) {
        addArrayDataRates(getArrayDataRatesCount(), bo);
    }

    public void clearArrayDataRates() {
        // Reads the count once and then removes position 0 that many times. For example, with
        // three parts, position 0 is removed three times, leaving none.
        int size = getArrayDataRatesCount();
        for (int i = 0; i < size; i++) {
            removeArrayDataRates(getArrayDataRates(0));
        }
    }

    public void addArrayDataRates(int index, ArrayDataRates bo) throws IndexOutOfBoundsException {
        // Changing the castor list first means a bad index throws before the wrapper list or the
        // parent link change.
        getCastorObject().addArrayDataRates(index, bo.getCastorObject());
        boArrayDataRates.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeArrayDataRates(ArrayDataRates bo) {
        boolean ok = getCastorObject().removeArrayDataRates(bo.getCastorObject());
        // The wrapper is dropped from boArrayDataRates whatever the castor removal returns, but
        // its parent link is cleared only when the castor list held it.
        boArrayDataRates.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public ArrayDataRates getArrayDataRates(int index) throws IndexOutOfBoundsException {
        return boArrayDataRates.get(index);
    }

    public int getArrayDataRatesCount() {
        return getCastorObject().getArrayDataRatesCount();
    }

    private void wrapArrayDataRates() {
        // Appends one wrapper per castor element, in castor order, without clearing
        // boArrayDataRates first.
        for (ArrayDataRatesT so : getCastorObject().getArrayDataRates()) {
            boArrayDataRates.add(new ArrayDataRates(so));
        }
    }

    @Override
    public DataRateBreakdownT getCastorObject() {
        return (DataRateBreakdownT)storageObject;
    }

    @Override
    public DataRateBreakdown deepCopy() throws CopyException {
        return (DataRateBreakdown)super.deepCopy();
    }

    @Override
    protected DataRateBreakdown invokeCreateUnitialized() throws CopyException {
        return createUnitializedDataRateBreakdown();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        DataRateBreakdownData orig = (DataRateBreakdownData) original;
        try {
            clearArrayDataRates();
            for (ArrayDataRates x : orig.getArrayDataRates()) {
                addArrayDataRates((ArrayDataRates)copier.cpPart(x));
            }
        } catch (Exception e) {
            throw new CopyException("Failed to copy ArrayDataRates", e);
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        wrapArrayDataRates();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, getArrayDataRates());
            }
        }
        return r;
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    @Override
    public void addToParent(IBusinessObject newParent) {
        if (newParent == null) return;
        if (newParent instanceof ProposalFeedback) {
            ((ProposalFeedback) newParent).setDataRateBreakdown((DataRateBreakdown)this);
            return;
        }
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        if (oldParent instanceof ProposalFeedback) {
            ProposalFeedback p = (ProposalFeedback) oldParent;
            if (p.gettrueDataRateBreakdown() != this) {
                Log.logger(this).warning("bo inconsistency: " + this + " is not the DataRateBreakdown of its parent " + p);
            } else {
                p.setDataRateBreakdown((DataRateBreakdown)null);
            }
        }
    }
}
