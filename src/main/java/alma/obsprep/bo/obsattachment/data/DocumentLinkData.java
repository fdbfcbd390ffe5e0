/*
 * Keeps a DocumentLink BO in step with its DocumentLinkT storage object. Each setter writes the
 * storage object and then fires a property change named by the fully qualified attribute. The
 * gettrue getters return the stored value, where null means unset, while the plain getters turn
 * null into an empty string. The copy hooks build a bare instance and copy over only the
 * attributes that are set. Becoming a part of a parent or leaving it is delegated to
 * ObsAttachment, whose add and remove methods do the list bookkeeping.
 */
package alma.obsprep.bo.obsattachment.data;

import alma.entity.xmlbinding.obsattachment.DocumentLinkT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.CompositionChild;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.obsprep.bo.obsattachment.DocumentLink;
import alma.obsprep.bo.obsattachment.ObsAttachment;

import java.util.Arrays;
import java.util.List;

/**
 * Abstract base of the BO DocumentLink over DocumentLinkT: the href of an attached document, its
 * document class and file name. Only an ObsAttachment may be its parent.
 */
public abstract class DocumentLinkData extends BusinessObject implements IBusinessObject, CompositionChild {

    /**
     * The single allowed parent type; getParentTypes returns this same list.
     */
    private static List<Class> parentTypes = Arrays.asList(new Class[] {ObsAttachment.class});

    protected DocumentLinkData(DocumentLinkT castorObject) {
        super(castorObject);
    }

    protected static final DocumentLinkT createDocumentLinkT() {
        DocumentLinkT ret = new DocumentLinkT();
        patchDocumentLinkT(ret);
        return ret;
    }

    protected static final void patchDocumentLinkT(DocumentLinkT castorObject) {
    }

    /**
     * Skips initAsNew, so the copy machinery gets an object whose fields come from the original
     * rather than from new-object setup.
     */
    private static final DocumentLink createUnitializedDocumentLink() {
        return new DocumentLink(DocumentLink.createDocumentLinkT());
    }

    /**
     * Unlike the uninitialised variant, this runs initAsNew, so an object made for the user is set
     * up as new.
     */
    public static DocumentLink createDocumentLink() {
        DocumentLink ret = new DocumentLink(DocumentLink.createDocumentLinkT());
        ((DocumentLinkData)ret).initAsNew();
        return ret;
    }

    public void setHref(String newValue) {
        getCastorObject().setHref(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsattachment.DocumentLink.href", newValue);
    }

    public String gettrueHref() {
        return getCastorObject().getHref();
    }

    public String getHref() {
        String ret = gettrueHref();
        // Null reads as empty and the empty string is written back, so the first read of an unset
        // href fires a property change and leaves "" stored instead of null; the document class
        // and file name getters below work the same way.
        if (ret == null) { ret = ""; setHref(ret); }
        return ret;
    }

    public void setDocumentClass(String newValue) {
        getCastorObject().setDocumentClass(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsattachment.DocumentLink.documentClass", newValue);
    }

    public String gettrueDocumentClass() {
        return getCastorObject().getDocumentClass();
    }

    public String getDocumentClass() {
        String ret = gettrueDocumentClass();
        if (ret == null) { ret = ""; setDocumentClass(ret); }
        return ret;
    }

    public void setFileName(String newValue) {
        getCastorObject().setFileName(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsattachment.DocumentLink.fileName", newValue);
    }

    public String gettrueFileName() {
        return getCastorObject().getFileName();
    }

    public String getFileName() {
        String ret = gettrueFileName();
        if (ret == null) { ret = ""; setFileName(ret); }
        return ret;
    }

    @Override
    public DocumentLinkT getCastorObject() {
        return (DocumentLinkT)storageObject;
    }

    @Override
    public DocumentLink deepCopy() throws CopyException {
        return (DocumentLink)super.deepCopy();
    }

    @Override
    protected DocumentLink invokeCreateUnitialized() throws CopyException {
        return createUnitializedDocumentLink();
    }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        DocumentLinkData orig = (DocumentLinkData) original;
        // Reads through the gettrue getters so that unset attributes stay unset in the copy; the
        // plain getters would store "" on the original and give the copy empty strings instead.
        if (orig.gettrueHref() != null) setHref(orig.gettrueHref());
        if (orig.gettrueDocumentClass() != null) setDocumentClass(orig.gettrueDocumentClass());
        if (orig.gettrueFileName() != null) setFileName(orig.gettrueFileName());
    }

    @Override
    protected void initEntityReferencesFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initEntityReferencesFrom(original, copier);
    }

    @Override
    public List<Class> getParentTypes() {
        return parentTypes;
    }

    @Override
    public void addToParent(IBusinessObject newParent) {
        // A null parent is ignored rather than rejected.
        if (newParent == null) return;
        // Delegates to the parent so that its wrapper list and storage list are both updated.
        if (newParent instanceof ObsAttachment) {
            ((ObsAttachment) newParent).addDocumentLink((DocumentLink)this);
            return;
        }
        // Any other parent type is refused with a ClassCastException.
        throw new ClassCastException("not a legal parent type: " + newParent.getClass());
    }

    @Override
    public void removeFromParent() {
        IBusinessObject oldParent = getParent();
        // Without an ObsAttachment parent, including when there is no parent at all, this does
        // nothing.
        if (oldParent instanceof ObsAttachment) {
            ((ObsAttachment) oldParent).removeDocumentLink((DocumentLink)this);
        }
    }
}
