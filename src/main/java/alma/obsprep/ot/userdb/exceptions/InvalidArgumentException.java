/*
 * A rejected lookup argument, raised without message or cause.
 */
package alma.obsprep.ot.userdb.exceptions;

public class InvalidArgumentException extends Exception {
}
