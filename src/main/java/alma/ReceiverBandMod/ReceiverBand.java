/*
 * Defines ten shared band objects, each holding an ordinal from 0 to 9, in the pre-enum CORBA
 * style. Each band has an int constant for its raw ordinal and a shared instance built from it.
 * from_int maps an ordinal back to that shared instance, and toString maps an instance to its
 * constant's name. Java serialization goes through readResolve, which routes through from_int, so
 * a deserialized copy is replaced by the shared instance.
 */
package alma.ReceiverBandMod;

/**
 * The ten receiver bands, ALMA_RB_01=0 to ALMA_RB_10=9. Only these instances exist, so ==
 * comparison is valid; toString gives the band name.
 */
public final class ReceiverBand implements org.omg.CORBA.portable.IDLEntity {
    /**
     * Ordinal of this band; it is set once in the constructor and read by value(), toString and
     * readResolve.
     */
    private        int __value;

    /**
     * Each int constant is the band's ordinal, so _ALMA_RB_nn equals nn minus one; from_int and
     * toString switch on these.
     */
    public static final int _ALMA_RB_01 = 0;
    public static final ReceiverBand ALMA_RB_01 =
        new ReceiverBand(_ALMA_RB_01);
    public static final int _ALMA_RB_02 = 1;
    public static final ReceiverBand ALMA_RB_02 =
        new ReceiverBand(_ALMA_RB_02);
    public static final int _ALMA_RB_03 = 2;
    public static final ReceiverBand ALMA_RB_03 =
        new ReceiverBand(_ALMA_RB_03);
    public static final int _ALMA_RB_04 = 3;
    public static final ReceiverBand ALMA_RB_04 =
        new ReceiverBand(_ALMA_RB_04);
    public static final int _ALMA_RB_05 = 4;
    public static final ReceiverBand ALMA_RB_05 =
        new ReceiverBand(_ALMA_RB_05);
    public static final int _ALMA_RB_06 = 5;
    public static final ReceiverBand ALMA_RB_06 =
        new ReceiverBand(_ALMA_RB_06);
    public static final int _ALMA_RB_07 = 6;
    public static final ReceiverBand ALMA_RB_07 =
        new ReceiverBand(_ALMA_RB_07);
    public static final int _ALMA_RB_08 = 7;
    public static final ReceiverBand ALMA_RB_08 =
        new ReceiverBand(_ALMA_RB_08);
    public static final int _ALMA_RB_09 = 8;
    public static final ReceiverBand ALMA_RB_09 =
        new ReceiverBand(_ALMA_RB_09);
    public static final int _ALMA_RB_10 = 9;
    public static final ReceiverBand ALMA_RB_10 =
        new ReceiverBand(_ALMA_RB_10);

    public int value ()
    {
        return __value;
    }

    /**
     * Returns the shared instance for an ordinal, for example 6 gives ALMA_RB_07; a value outside
     * 0 to 9, such as -1 or 10, throws CORBA BAD_PARAM instead of returning null.
     */
    public static ReceiverBand from_int (int value)
    {
        switch (value) {
            case _ALMA_RB_01:
                return ALMA_RB_01;
            case _ALMA_RB_02:
                return ALMA_RB_02;
            case _ALMA_RB_03:
                return ALMA_RB_03;
            case _ALMA_RB_04:
                return ALMA_RB_04;
            case _ALMA_RB_05:
                return ALMA_RB_05;
            case _ALMA_RB_06:
                return ALMA_RB_06;
            case _ALMA_RB_07:
                return ALMA_RB_07;
            case _ALMA_RB_08:
                return ALMA_RB_08;
            case _ALMA_RB_09:
                return ALMA_RB_09;
            case _ALMA_RB_10:
                return ALMA_RB_10;
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * The default branch is reached only by an instance built through the protected constructor
     * with an ordinal outside 0 to 9.
     */
    public String toString ()
    {
        switch (__value) {
            case _ALMA_RB_01:
                return "ALMA_RB_01";
            case _ALMA_RB_02:
                return "ALMA_RB_02";
            case _ALMA_RB_03:
                return "ALMA_RB_03";
            case _ALMA_RB_04:
                return "ALMA_RB_04";
            case _ALMA_RB_05:
                return "ALMA_RB_05";
            case _ALMA_RB_06:
                return "ALMA_RB_06";
            case _ALMA_RB_07:
                return "ALMA_RB_07";
            case _ALMA_RB_08:
                return "ALMA_RB_08";
            case _ALMA_RB_09:
                return "ALMA_RB_09";
            case _ALMA_RB_10:
                return "ALMA_RB_10";
            default:
                throw new org.omg.CORBA.BAD_PARAM ();
        }
    }

    /**
     * No range check is done here, so the ordinal is stored as given.
     */
    protected ReceiverBand (int i)
    {
        __value = i;
    }

    /**
     * Java serialization calls this after reading an object, and returning the shared constant
     * keeps == comparison valid for read-in values; a stream holding an ordinal outside 0 to 9
     * fails with BAD_PARAM.
     */
    Object readResolve() throws java.io.ObjectStreamException
    {
        return from_int (value ());
    }
}
