package alma.obsprep.bo;

import alma.hla.runtime.obsprep.bo.EntityIDFactory;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Local entity ids of the form uid://X0/X&lt;session&gt;/X&lt;serial&gt;: a random number per
 * factory keeps the ids of two sessions apart, a counter those of one session.
 */
public class EntityIdFactoryImpl extends EntityIDFactory {
	private final String prefix = "uid://X0/X" + Long.toHexString(new SecureRandom().nextLong() >>> 1) + "/X";
	private final AtomicLong serial = new AtomicLong();

	@Override
	protected String newEntityID() {
		return prefix + Long.toHexString(serial.incrementAndGet());
	}
}
