/*
 * Exposes the integer code 19 through the constant field value.
 */
package alma.maciErrType;

public interface ComponentDeactivationUnclean { 

    final public static int value = 19;
}
