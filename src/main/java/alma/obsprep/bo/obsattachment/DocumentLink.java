package alma.obsprep.bo.obsattachment;

import alma.entity.xmlbinding.obsattachment.DocumentLinkT;
import alma.obsprep.bo.obsattachment.data.DocumentLinkData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A link from an ObsAttachment to one attached document. The file's content is read when it is set
 * and travels with the project as the part named by the href.
 */
public class DocumentLink extends DocumentLinkData {

	private byte[] content;

	public DocumentLink(DocumentLinkT documentLink) {
		super(documentLink);
	}

	/** Reads the file and records its name; a missing or unreadable file throws and changes nothing. */
	public void setFile(File f) throws IOException {
		content = Files.readAllBytes(f.toPath());
		setFileName(f.getName());
	}

	public byte[] getContent() {
		return content;
	}
}
