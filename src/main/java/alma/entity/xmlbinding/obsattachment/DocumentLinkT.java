/*
 * Serializable holder for three strings of a document link, each with a plain getter and setter;
 * unset fields read as null and no setter checks its input.
 */
package alma.entity.xmlbinding.obsattachment;

public class DocumentLinkT implements java.io.Serializable {
    private String _href;
    private String _documentClass;
    private String _fileName;

    public String getHref() { return _href; }
    public void setHref(String v) { _href = v; }
    public String getDocumentClass() { return _documentClass; }
    public void setDocumentClass(String v) { _documentClass = v; }
    public String getFileName() { return _fileName; }
    public void setFileName(String v) { _fileName = v; }
}
