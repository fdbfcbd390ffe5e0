/*
 * Holds one string constant, value, for this module.
 */
package alma.ReceiverBandMod;

public interface revision {
    String value = "1.10";
}
