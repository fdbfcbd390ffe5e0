/*
 * Publishes a revision string as a constant; interface fields are implicitly static and final.
 */
package alma.SchedulerModeMod;

public interface revision {
    String value = "1.10";
}
