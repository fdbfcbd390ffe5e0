package alma.WVRMethodMod;

/**
 * The revision file contains the "version number" of its associated IDL file.
 */
public interface revision { public static final java.lang.String value = "1.10"; }
