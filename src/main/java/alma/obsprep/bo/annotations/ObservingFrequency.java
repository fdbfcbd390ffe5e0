package alma.obsprep.bo.annotations;

/** An observing frequency is given either at rest or in the sky (Doppler-shifted). */
public interface ObservingFrequency {
	enum FrequencyType { REST_FREQUENCY, SKY_FREQUENCY }
}
