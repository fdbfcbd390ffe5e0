/*
 * Abstract base for observing parameters. It gives each subclass an entity part id and a name,
 * both plain string references with getters and setters.
 */
package alma.entity.xmlbinding.schedblock;

public abstract class ObservingParametersT implements java.io.Serializable {
    private String _entityPartId;
    private String _name;

    public ObservingParametersT() { super(); }
    public String getEntityPartId() { return _entityPartId; }
    public void setEntityPartId(String v) { _entityPartId = v; }
    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
}
