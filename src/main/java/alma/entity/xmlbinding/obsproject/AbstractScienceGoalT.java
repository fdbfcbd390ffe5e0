/*
 * Base for the science goal types, holding a name and a description as plain strings that read
 * null until set.
 */
package alma.entity.xmlbinding.obsproject;

public abstract class AbstractScienceGoalT implements java.io.Serializable {
    private String _name;

    public String getName() { return _name; }
    public void setName(String v) { _name = v; }

    private String _description;

    public String getDescription() { return _description; }
    public void setDescription(String v) { _description = v; }
}
