/*
 * Shows a two-column form for the transition name and rest frequency and returns the entered line.
 * Unparsable or rejected frequency text shows an error and reopens the same form with the typed
 * text kept; cancelling or closing the dialog gives null.
 */
package alma.obsprep.services.experts.spectralline;

import alma.obsprep.guiutil.mvc.OutOfRangeException;
import alma.obsprep.guiutil.mvc.verifiers.DoubleVerifier;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Asks for a line in a dialog: the transition's name and its rest frequency. */
public class DialogSpectralLineChooser implements SpectralLineChooser {

	private static final DialogSpectralLineChooser INSTANCE = new DialogSpectralLineChooser();

	public static DialogSpectralLineChooser getInstance() {
		return INSTANCE;
	}

	public Line chooseLine(Component parent) {
		JTextField name = new JTextField(20), freq = new JTextField(10);
		JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
		p.add(new JLabel("Transition"));
		p.add(name);
		p.add(new JLabel("Rest frequency (GHz)"));
		p.add(freq);
		// Any result other than OK, whether cancel or close, ends the loop, so the user can always
		// leave without a valid entry.
		while (JOptionPane.showConfirmDialog(parent, p, "Choose a spectral line", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			try {
				// The name is trimmed; the frequency goes to the verifier with bounds 1e-3 and 1e4
				// GHz, and both of its failures land in the catch below.
				return new Line(name.getText().trim(), DoubleVerifier.parseDouble(freq.getText(), 1e-3, 1e4));
			} catch (NumberFormatException | OutOfRangeException e) {
				JOptionPane.showMessageDialog(parent, "The rest frequency must be a number of GHz.");
			}
		}
		return null;
	}
}
