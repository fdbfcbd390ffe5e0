package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.TemporalParametersT;
import alma.obsprep.bo.obsproject.data.TemporalParametersData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Time constraints of a science goal: start and end time (UTC), allowed margin, repeats, LST range.
 */
public class TemporalParameters extends TemporalParametersData {

	public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	static {
		dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	public TemporalParameters(TemporalParametersT t) {
		super(t);
	}
}
