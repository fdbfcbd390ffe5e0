// Stands in for the source catalogue's CatalogQueryParameters: the parameters of a catalogue query, held by a calibrator search document.
package alma.common.sourcecatalog;

public class CatalogQueryParameters implements java.io.Serializable {
}
