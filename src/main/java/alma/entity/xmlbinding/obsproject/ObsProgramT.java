/*
 * Holds an observing program: one top-level observing unit set as its plan, and an ordered list of
 * science goals. The list may mix subclasses of the abstract goal type, such as ScienceGoalT and
 * ObservatoryGoalT.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class ObsProgramT.
 */
public class ObsProgramT implements java.io.Serializable {

    private ObsUnitSetT _obsPlan;
    private java.util.List<AbstractScienceGoalT> _abstractScienceGoal = new java.util.ArrayList<AbstractScienceGoalT>();

    public ObsProgramT() { super(); }

    public ObsUnitSetT getObsPlan() { return _obsPlan; }
    public void setObsPlan(ObsUnitSetT v) { _obsPlan = v; }

    public void addAbstractScienceGoal(AbstractScienceGoalT v) { _abstractScienceGoal.add(v); }
    public void addAbstractScienceGoal(int index, AbstractScienceGoalT v) throws IndexOutOfBoundsException { _abstractScienceGoal.add(index, v); }
    public boolean removeAbstractScienceGoal(AbstractScienceGoalT v) { return _abstractScienceGoal.remove(v); }
    public AbstractScienceGoalT getAbstractScienceGoal(int index) throws IndexOutOfBoundsException { return _abstractScienceGoal.get(index); }
    /**
     * Returns a fresh array on each call, but the goal objects in it are the ones the list holds,
     * so edits made to a goal show through.
     */
    public AbstractScienceGoalT[] getAbstractScienceGoal() { return _abstractScienceGoal.toArray(new AbstractScienceGoalT[0]); }
    public int getAbstractScienceGoalCount() { return _abstractScienceGoal.size(); }
    public void setAbstractScienceGoal(AbstractScienceGoalT[] a) { _abstractScienceGoal.clear(); for (AbstractScienceGoalT x : a) _abstractScienceGoal.add(x); }

}
