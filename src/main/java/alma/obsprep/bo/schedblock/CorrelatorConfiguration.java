/*
 * Wraps a CorrelatorConfigurationT. After the base initialisation of a new object, it sets the
 * integration duration to the seconds computed by the baseline correlator's expert, converted with
 * Time.createTimeSec; wrapping existing data does not go through this step.
 */
package alma.obsprep.bo.schedblock;

import alma.entity.xmlbinding.schedblock.CorrelatorConfigurationT;
import alma.obsprep.bo.enumerations.CorrelatorType;
import alma.obsprep.bo.schedblock.data.CorrelatorConfigurationData;
import alma.obsprep.services.experts.CorrelatorExpert;
import alma.valuetypes.Time;

public class CorrelatorConfiguration extends CorrelatorConfigurationData {
    public CorrelatorConfiguration(CorrelatorConfigurationT castorObject) {
        super(castorObject);
    }

    /** A new configuration integrates for the correlator's default duration. */
    @Override
    protected void initAsNew() {
        super.initAsNew();
        setIntegrationDuration(Time.createTimeSec(CorrelatorExpert.getInstance(CorrelatorType.BL).calcIntegrationDurationInsecs()));
    }
}
