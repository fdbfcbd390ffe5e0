package alma.obsprep.bo.obsattachment;

import alma.obsprep.bo.obsattachment.data.ObsAttachmentData;
import alma.obsprep.util.GUIUtilities;

import java.io.File;
import java.io.IOException;

public class ObsAttachment extends ObsAttachmentData {
	
	/**
	 * Counter for new hrefs. It starts at 1 and only increases, so a detached link never frees its
	 * number for reuse.
	 */
	private int attachmentIndex = 1;
	public ObsAttachment(alma.entity.xmlbinding.obsattachment.ObsAttachment a) {
		super(a);
	}

	 /**
	  * Reuses the link of this document class or creates one. If the file cannot be set, a warning
	  * is shown and the link is still returned.
	  */
	 public DocumentLink attachDocument(File f, String dc) {
		 DocumentLink dl = getDocumentLink(dc);
		 try {
			 	dl.setFile(f);
			 	dl.setDocumentClass(dc);
		 } catch(IOException e) {
			 GUIUtilities.warning(null, "Could not attach the file " +f + " : " + e.getMessage());
		 }
	
		 return dl;
	 }
	 
	 
	 public void detachDocument(String documentClass) {
		 DocumentLink dl = gettrueDocumentLink(documentClass);
		 if (dl != null) {
			 removeDocumentLink(dl);
		 }
	 }
	 
	 /**
	  * Returns the first link whose document class equals the argument, or null when none matches.
	  * It never creates one.
	  */
	 public DocumentLink gettrueDocumentLink(String documentClass) {
		 for (DocumentLink dl : getDocumentLink()) {
			if(dl.getDocumentClass().equals(documentClass)) {
				return dl;
			}
		 }
		 return null;
	 }
	 
	 /**
	  * Returns the DocumentLink for this class. If not existing will create one and add it,
	  * which also sets its href.
	  */
	 public DocumentLink getDocumentLink(String dc) {
		 DocumentLink dl = gettrueDocumentLink(dc);
		 if (dl == null)   {  
			dl = DocumentLink.createDocumentLink();
		    dl.setDocumentClass(dc);
		    addDocumentLink(dl);
		 }
		 return dl;
	 }
	 
	 /**
	  * Attach the file. If the documentLink does not exist, it will be created using the documentClass. 
	  * If an exception occurs a warning is shown.
	  */
	 public void setDocumentLink(File f, String dc) {
		 DocumentLink dl = getDocumentLink(dc);
		 try {
			 	dl.setFile(f);
			 	dl.setDocumentClass(dc);
		 } catch(IOException e) {
			 GUIUtilities.warning(null, "Could not attach the file " +f + " : " + e.getMessage());
		 }
	 }	 
	 
	 
	 public void addDocumentLink(DocumentLink dl) {
		 addDocumentLink(getDocumentLinkCount(), dl);
	 }
	 
	 /**
	  * Every insertion passes through here, so each added link gets a fresh href and loses any
	  * href it carried before.
	  */
	 @Override
	 public void addDocumentLink(int index, DocumentLink dl) throws IndexOutOfBoundsException {
		 dl.setHref(getNewHref());
		 super.addDocumentLink(index, dl);
	 }
	 
	 private String getNewHref() {
		 // For example, "cid:" + entity ID + "#1", then "#2" for the next link.
		 return "cid:" + this.getEntityID() + "#" + attachmentIndex++;
	 }
	 

}
