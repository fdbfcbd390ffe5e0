package alma.obsprep.guiutil.mvc.verifiers;

import alma.obsprep.guiutil.mvc.OutOfRangeException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Accepts in a text field only a number within [min, max]; the field keeps the focus until its
 * text is one.
 */
public class DoubleVerifier extends InputVerifier {
	private final double min;
	private final double max;

	public DoubleVerifier(double min, double max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean verify(JComponent input) {
		try {
			parseDouble(((JTextComponent) input).getText(), min, max);
			return true;
		} catch (OutOfRangeException e) {
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * @throws NumberFormatException when the text is no number
	 * @throws OutOfRangeException when the number lies outside [min, max]
	 */
	public static double parseDouble(String text, double min, double max) throws OutOfRangeException {
		double d = Double.parseDouble(String.valueOf(text).trim());
		if (!(d >= min && d <= max))
			throw new OutOfRangeException(d + " is not within [" + min + ", " + max + "]");
		return d;
	}
}
