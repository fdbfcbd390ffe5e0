package alma.obsprep.bo.obsproject;

/** Target parameters that belong to a goal's setup. */
public interface GoalTargetParameters {
}
