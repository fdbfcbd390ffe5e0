package alma.obsprep.ot.models.valuetypes;

import alma.hla.runtime.obsprep.bo.ValueUnitPair;
import alma.obsprep.guiutil.mvc.FieldID;

/**
 * Model of a value that may be given in a user unit (UserAngle, UserFrequency, UserSensitivity).
 * The content shown is the stored one, in the stored (possibly user) unit.
 */
public class UserUnitValueUnitPairModel extends ValueUnitPairModel {

	public UserUnitValueUnitPairModel(ValueUnitPair document) {
		super(document);
	}

	public UserUnitValueUnitPairModel(ValueUnitPair document, FieldID contentFid, FieldID unitFid) {
		super(document, contentFid, unitFid);
	}
}
