/*
 * Keeps the ObsAttachment BO's DocumentLink wrappers in a list that runs parallel to the storage
 * object's DocumentLinkT list. Every add and remove changes both lists at the same position and
 * then tells the part that it was added or removed. After loading, wrapObjects fills the wrapper
 * list from the stored links. Counts come from the storage list and elements from the wrapper
 * list, so the two lists must stay the same length. A deep copy takes the original's entity id
 * when it is set and copies each link through the Copier.
 */
package alma.obsprep.bo.obsattachment.data;

import alma.entity.xmlbinding.obsattachment.DocumentLinkT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.EntityIDFactory;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsattachment.DocumentLink;
import alma.obsprep.bo.obsattachment.ObsAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base of the BO ObsAttachment over the entity root
 * alma.entity.xmlbinding.obsattachment.ObsAttachment: an entity id and a list of DocumentLink parts.
 */
public abstract class ObsAttachmentData extends BusinessObject implements IBusinessObject {

    /**
     * Wrappers for the storage object's links, index for index; only wrapDocumentLink and the add
     * methods fill this list.
     */
    private ArrayList<DocumentLink> boDocumentLink = new ArrayList<>();

    protected ObsAttachmentData(alma.entity.xmlbinding.obsattachment.ObsAttachment castorObject) {
        super(castorObject);
    }

    protected static final alma.entity.xmlbinding.obsattachment.ObsAttachment createObsAttachmentT() {
        alma.entity.xmlbinding.obsattachment.ObsAttachment ret = new alma.entity.xmlbinding.obsattachment.ObsAttachment();
        patchObsAttachmentT(ret);
        return ret;
    }

    protected static final void patchObsAttachmentT(alma.entity.xmlbinding.obsattachment.ObsAttachment castorObject) {
    }

    private static final ObsAttachment createUnitializedObsAttachment() {
        return new ObsAttachment(ObsAttachment.createObsAttachmentT());
    }

    public static ObsAttachment createObsAttachment() {
        ObsAttachment ret = new ObsAttachment(ObsAttachment.createObsAttachmentT());
        ((ObsAttachmentData)ret).initAsNew();
        return ret;
    }

    /** A new entity gets a new entity id. */
    @Override
    protected void initAsNew() {
        super.initAsNew();
        // Objects made by createUnitializedObsAttachment skip this step, so a copy has only the id
        // it takes from its original.
        setEntityId(EntityIDFactory.createEntityID());
    }

    public void setEntityId(String newValue) {
        getCastorObject().setEntityId(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsattachment.ObsAttachment.entityId", newValue);
    }

    public String gettrueEntityId() {
        return getCastorObject().getEntityId();
    }

    /** This object is an entity root: its id is its own. */
    @Override
    public String getEntityID() {
        return gettrueEntityId();
    }

    // DocumentLink parts

    public DocumentLink[] gettrueDocumentLink() {
        // Returns the same array as getDocumentLink, since parts have no separate unset state.
        return getDocumentLink();
    }

    public DocumentLink[] getDocumentLink() {
        // The length comes from the storage list and the elements from the wrapper list, so if the
        // two differ in length, get throws IndexOutOfBoundsException.
        int size = getDocumentLinkCount();
        DocumentLink[] ret = new DocumentLink[size];
        for (int i = 0; i < size; i++) {
            ret[i] = getDocumentLink(i);
        }
        return ret;
    }

    public void addDocumentLink(DocumentLink bo) {
        // Appends at the current end; with 2 links, for example, the new one goes to index 2.
        addDocumentLink(getDocumentLinkCount(), bo);
    }

    public void clearDocumentLink() {
        // The count is read once, and index 0 is removed each time because every removal shifts
        // the rest down; with 3 links, the link at index 0 is removed three times.
        int size = getDocumentLinkCount();
        for (int i = 0; i < size; i++) {
            removeDocumentLink(getDocumentLink(0));
        }
    }

    public void addDocumentLink(int index, DocumentLink bo) throws IndexOutOfBoundsException {
        // The storage list is changed first and the wrapper list at the same index second, keeping
        // the two aligned; only then is the link told about its parent.
        getCastorObject().addDocumentLink(index, bo.getCastorObject());
        boDocumentLink.add(index, bo);
        bo.addedTo(this, Referring.By.UmlComposition, index);
    }

    public boolean removeDocumentLink(DocumentLink bo) {
        // The wrapper is dropped either way, but the link is told of its removal only when the
        // storage list actually held it.
        boolean ok = getCastorObject().removeDocumentLink(bo.getCastorObject());
        boDocumentLink.remove(bo);
        if (ok) {
            bo.removedFrom(this, Referring.By.UmlComposition);
        }
        return ok;
    }

    public DocumentLink getDocumentLink(int index) throws IndexOutOfBoundsException {
        // Reads the wrapper list, so it only works once wrapObjects or the add methods have filled
        // it.
        return boDocumentLink.get(index);
    }

    public int getDocumentLinkCount() {
        return getCastorObject().getDocumentLinkCount();
    }

    private void wrapDocumentLink() {
        // Appends one new wrapper per stored link without clearing first, so the wrapper list is
        // expected to start empty.
        for (DocumentLinkT so : getCastorObject().getDocumentLink()) {
            boDocumentLink.add(new DocumentLink(so));
        }
    }

    @Override
    public alma.entity.xmlbinding.obsattachment.ObsAttachment getCastorObject() {
        return (alma.entity.xmlbinding.obsattachment.ObsAttachment)storageObject;
    }

    @Override
    public ObsAttachment deepCopy() throws CopyException {
        return (ObsAttachment)super.deepCopy();
    }

    @Override
    protected ObsAttachment invokeCreateUnitialized() throws CopyException {
        return createUnitializedObsAttachment();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        ObsAttachmentData orig = (ObsAttachmentData) original;
        if (orig.gettrueEntityId() != null) {
            setEntityId(orig.gettrueEntityId());
        }
        try {
            // Clears first so the target keeps none of its own links; each original link is then
            // copied as a part through the Copier and appended in the same order.
            clearDocumentLink();
            for (DocumentLink x : orig.getDocumentLink()) {
                addDocumentLink((DocumentLink)copier.cpPart(x));
            }
        } catch (Exception e) {
            throw new CopyException("Failed to copy DocumentLink", e);
        }
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // Runs after the base class's wrapping and builds the DocumentLink wrappers from the
        // storage list.
        wrapDocumentLink();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            // Links count only as composition parts; other reference kinds add nothing at this
            // level.
            if (by == Referring.By.UmlComposition) {
                addToCollection(r, getDocumentLink());
            }
        }
        return r;
    }
}
