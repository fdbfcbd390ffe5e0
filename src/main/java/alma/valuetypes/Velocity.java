/*
 * A business object with one part, the centre Speed, kept linked to the VelocityT storage object.
 * The constructor wraps a speed already in storage. The getter creates a default speed on first
 * use and stores it. The copy hook copies the speed through the Copier and relinks it.
 * dopplerShift passes the rest frequency and this velocity on to Frequency.
 */
package alma.valuetypes;

import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.Referring;

import java.util.List;

/**
 * The line-of-sight velocity of a source; positive away from the observer.
 */
public class Velocity extends BusinessObject {

	private Speed centerVelocity;

	public Velocity(VelocityT castorObject) {
		super(castorObject);
		if (castorObject.getCenterVelocity() != null) centerVelocity = new Speed(castorObject.getCenterVelocity());
	}

	public static Velocity createVelocity() {
		return new Velocity(new VelocityT());
	}

	public Speed getCenterVelocity() {
		// Lazy creation also writes the new speed into the storage object, so the wrapper and
		// storage stay in step. Because toString goes through this getter, printing a fresh
		// Velocity creates the speed too.
		if (centerVelocity == null) {
			centerVelocity = Speed.createSpeed();
			getCastorObject().setCenterVelocity(centerVelocity.getCastorObject());
		}
		return centerVelocity;
	}

	/** The frequency at which a line of the given rest frequency is seen from this source. */
	public Frequency dopplerShift(Frequency restFrequency) {
		return restFrequency.dopplerShifted(this);
	}

	@Override
	public VelocityT getCastorObject() {
		return (VelocityT) storageObject;
	}

	@Override
	public Velocity deepCopy() {
		return (Velocity) super.deepCopy();
	}

	@Override
	protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
		super.initAttribsAndPartsFrom(original, copier);
		Speed s = ((Velocity) original).centerVelocity;
		if (s != null) {
			// The copied speed must be put into the copy's own storage object; otherwise the
			// copy's storage would keep no centre velocity.
			centerVelocity = (Speed) copier.cpAttr(s);
			getCastorObject().setCenterVelocity(centerVelocity.getCastorObject());
		}
	}

	@Override
	public List<IBusinessObject> referencedBOs(Referring.By... bys) {
		List<IBusinessObject> r = super.referencedBOs(bys);
		for (Referring.By by : bys) {
			// Only a UmlAttribution entry in bys offers the centre speed, once per such entry. Any
			// other criterion adds nothing here.
			if (by == Referring.By.UmlAttribution) addToCollection(r, centerVelocity);
		}
		return r;
	}

	@Override
	public String toString() {
		return String.valueOf(getCenterVelocity());
	}
}
