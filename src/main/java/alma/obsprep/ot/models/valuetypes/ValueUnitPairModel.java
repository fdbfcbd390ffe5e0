package alma.obsprep.ot.models.valuetypes;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.guiutil.mvc.Editor;
import alma.obsprep.guiutil.mvc.FieldID;
import alma.obsprep.guiutil.mvc.Model;

/**
 * Model of one value with its unit: publishes the content (a Double) and the unit (a String)
 * under its two FieldIDs. Edits of both arrive as Strings; a new unit converts the value.
 */
public class ValueUnitPairModel extends Model {

	private final FieldID contentFid;
	private final FieldID unitFid;

	public ValueUnitPairModel() {
		this(null);
	}

	public ValueUnitPairModel(ValueUnitPair document) {
		this(document, new FieldID("ValueUnitPair.content"), new FieldID("ValueUnitPair.unit"));
	}

	public ValueUnitPairModel(ValueUnitPair document, FieldID contentFid, FieldID unitFid) {
		super(document);
		this.contentFid = contentFid;
		this.unitFid = unitFid;
	}

	public FieldID getContentFid() {
		return contentFid;
	}

	public FieldID getUnitFid() {
		return unitFid;
	}

	public ValueUnitPair getValueUnitPair() {
		return (ValueUnitPair) getDocument();
	}

	@Override
	public void publish() {
		ValueUnitPair v = getValueUnitPair();
		if (v == null)
			return;
		publish(contentFid, v.getContent());
		publish(unitFid, v.getUnit());
	}

	@Override
	public Object update(Editor source, FieldID fid, Object value) {
		ValueUnitPair v = getValueUnitPair();
		if (v == null)
			return value;
		if (fid == contentFid) {
			try {
				v.setContent(Double.parseDouble(((String) value).trim()));
			} catch (NumberFormatException e) {
				publish(contentFid, v.getContent());
			}
			return v.getContent();
		}
		if (fid == unitFid && value != null && !value.equals(v.getUnit())) {
			v.convertToUnit((String) value);
			publish(contentFid, v.getContent());
		}
		return value;
	}
}
