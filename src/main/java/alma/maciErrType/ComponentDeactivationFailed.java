/*
 * Exposes the integer code 20 through the constant field value.
 */
package alma.maciErrType;

public interface ComponentDeactivationFailed { 

    final public static int value = 20;
}
