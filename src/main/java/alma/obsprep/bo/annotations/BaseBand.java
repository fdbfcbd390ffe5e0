/*
 * Implemented by objects that can hand back their BaseBandSpecification.
 */
package alma.obsprep.bo.annotations;

import alma.obsprep.bo.schedblock.BaseBandSpecification;

public interface BaseBand {
	BaseBandSpecification getBaseBandSpecification();
}
