/*
 * Exposes the integer code 17 through the constant field value.
 */
package alma.maciErrType;

public interface LoggerDoesNotExist { 

    final public static int value = 17;
}
