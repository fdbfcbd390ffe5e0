package alma.maciErrType;

/**
 * The error code that represents a FAILURE to CLEAN UP the component
 * from the container.
 */
public interface ComponentCleanUp
{
    /**
     * The cast from the long literal 18 leaves the value unchanged.
     */
    static final int value = (int)18L;
}
