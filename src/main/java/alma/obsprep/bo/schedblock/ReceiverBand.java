package alma.obsprep.bo.schedblock;

import alma.valuetypes.Frequency;

/** The receiver bands: sky frequency range and IF range in GHz, and the receiver type. */
public enum ReceiverBand {
    BAND1(1, 35, 50, "SSB", 4, 12),
    BAND2(2, 67, 90, "2SB", 4, 12),
    BAND3(3, 84, 116, "2SB", 4, 8),
    BAND4(4, 125, 163, "2SB", 4, 8),
    BAND5(5, 163, 211, "2SB", 4, 8),
    BAND6(6, 211, 275, "2SB", 5, 10),
    BAND7(7, 275, 373, "2SB", 4, 8),
    BAND8(8, 385, 500, "2SB", 4, 8),
    BAND9(9, 602, 720, "DSB", 4, 12),
    BAND10(10, 787, 950, "DSB", 4, 12);

    private final int number;
    private final double rfMin, rfMax, ifMin, ifMax;
    private final String type;

    ReceiverBand(int number, double rfMin, double rfMax, String type, double ifMin, double ifMax) {
        this.number = number;
        this.rfMin = rfMin;
        this.rfMax = rfMax;
        this.type = type;
        this.ifMin = ifMin;
        this.ifMax = ifMax;
    }

    public int getNumber() { return number; }

    /** Lowest sky frequency in GHz. */
    public double getRFMin() { return rfMin; }

    public double getRFMax() { return rfMax; }

    public double getIFMin() { return ifMin; }

    public double getIFMax() { return ifMax; }

    /** "SSB", "2SB" or "DSB". */
    public String getType() { return type; }

    /** The IDL name, e.g. "ALMA_RB_06". */
    public String getName() { return String.format("ALMA_RB_%02d", number); }

    public static ReceiverBand getReceiverBand(int number) {
        for (ReceiverBand b : values()) {
            if (b.number == number) return b;
        }
        throw new IllegalArgumentException("No receiver band " + number);
    }

    /** The band covering the frequency; where two overlap, the higher one. */
    public static ReceiverBand getReceiverBand(Frequency f) {
        double ghz = f.getContentInGHz();
        ReceiverBand[] all = values();
        for (int i = all.length - 1; i >= 0; i--) {
            if (ghz >= all[i].rfMin && ghz <= all[i].rfMax) return all[i];
        }
        throw new IllegalArgumentException("No receiver band covers " + ghz + " GHz");
    }
}
