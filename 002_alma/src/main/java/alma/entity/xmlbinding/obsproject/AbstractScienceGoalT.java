package alma.entity.xmlbinding.obsproject;

public abstract class AbstractScienceGoalT implements java.io.Serializable {
    private String _name;

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
}
