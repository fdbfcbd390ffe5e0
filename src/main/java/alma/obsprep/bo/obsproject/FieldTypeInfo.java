/*
 * Enumerates the field layouts offered for target parameters, pairing each stored type value with
 * a display label and a tooltip. Lookup methods convert between value and label. When the class is
 * initialised, the enum is compared with the known type list of TargetParameters, and the JVM is
 * stopped on any mismatch.
 */
package alma.obsprep.bo.obsproject;

import alma.hla.runtime.obsprep.util.Log;

import java.util.HashSet;
import java.util.Set;

public enum FieldTypeInfo {
	F_MultiplePoints	(TargetParameters.TYPE_F_MULTIPLEPOINTS, 	"Multiple Pointings", "Define one or more individual antenna pointing positions."),
	F_SingleRectangle	(TargetParameters.TYPE_F_SINGLERECTANGLE, 	"1 Rectangular Field", "Define a single rectangle - will be mosaiced for 12m and 7m arrays.");
	
    private String value;
	private String label;
	private String tooltip;
	
    // Checks that this enum and the known type list agree; exits otherwise.
    static {
    	// Comparing sets in both directions ignores order and duplicates. Both checks run before
    	// exiting, so a mismatch in each direction logs two messages.
    	Set<String> enumValues = new HashSet<String>();
    	Set<String> knownTypes = new HashSet<String>();
        for (FieldTypeInfo fti : values()) {
        	enumValues.add(fti.getValue());
        }
        for (String t : TargetParameters.getKnownTypeList()) {
        	knownTypes.add(t);
        }

        boolean wrong = false;

        if (!enumValues.containsAll(knownTypes)) {
            Log.logger(FieldTypeInfo.class).severe("Enumeration mismatch: UML Enumeration SingleFieldTargetParameters has values not in Java equvalent SingleFieldTypeInfo.");
            wrong = true; 
        }

        if (!knownTypes.containsAll(enumValues)) {
            Log.logger(FieldTypeInfo.class).severe("Enumeration mismatch: Java equvalent SingleFieldTypeInfo has values not in UML Enumeration SingleFieldTargetParameters.");
        	wrong = true;
        }

        // Exiting during class initialisation ends the whole application the first time this enum
        // is used.
        if (wrong) System.exit(1);

    }

	private FieldTypeInfo(String value, String label, String tooltip) {
		this.value = value;
		this.label = label;
		this.tooltip = tooltip;
	}
    
	public String getValue() {
		return value;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getTooltip() {
		return tooltip;
	}
	
	public static String getValueFromLabel(String label) {
		// Linear scan with an exact, case-sensitive match. An unknown or null label returns null.
		for (FieldTypeInfo pti : values()) {
			if (pti.getLabel().equals(label)) {
				return pti.getValue();
			}
		}
		return null;
	}

	public static String getLabelFromValue(String value) {
		// Same scan keyed on the stored value. An unknown or null value returns null.
		for (FieldTypeInfo pti : values()) {
			if (pti.getValue().equals(value)) {
				return pti.getLabel();
			}
		}
		return null;
	}

};
