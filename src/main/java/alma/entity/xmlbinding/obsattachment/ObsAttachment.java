/*
 * Holds an entity id and an ordered list of document links; links are appended or inserted at an
 * index, removed by equals match, and read singly or as an array.
 */
package alma.entity.xmlbinding.obsattachment;

import java.util.ArrayList;

public class ObsAttachment implements java.io.Serializable {
    private String _entityId;
    private ArrayList<DocumentLinkT> _documentLinkList = new ArrayList<DocumentLinkT>();

    public String getEntityId() { return _entityId; }
    public void setEntityId(String v) { _entityId = v; }
    public void addDocumentLink(DocumentLinkT v) { _documentLinkList.add(v); }
    public void addDocumentLink(int index, DocumentLinkT v) { _documentLinkList.add(index, v); }
    public boolean removeDocumentLink(DocumentLinkT v) { return _documentLinkList.remove(v); }
    public DocumentLinkT getDocumentLink(int index) { return _documentLinkList.get(index); }
    /**
     * Returns a new array, so changing it leaves the list untouched, although the link objects
     * themselves are shared.
     */
    public DocumentLinkT[] getDocumentLink() { return _documentLinkList.toArray(new DocumentLinkT[0]); }
    public int getDocumentLinkCount() { return _documentLinkList.size(); }
}
