/*
 * Holds a selection value and two ordered lists, calibration target parameters and query sources.
 * Each list has the same set of methods: append, insert at an index, remove by equals match, get
 * by index, copy to an array, count, and replace all from an array. Both lists start empty, and
 * the selection stays null until set.
 */
package alma.entity.xmlbinding.obsproject;


/**
 * Class CalibrationSetupParametersT.
 */
public class CalibrationSetupParametersT implements java.io.Serializable {

    private alma.entity.xmlbinding.obsproject.types.CalibrationSetupParametersTSelectionType _selection;
    private java.util.List<CalibrationTargetParametersT> _calibrationTargetParameters = new java.util.ArrayList<CalibrationTargetParametersT>();
    private java.util.List<QuerySourceT> _querySource = new java.util.ArrayList<QuerySourceT>();

    public CalibrationSetupParametersT() { super(); }

    public alma.entity.xmlbinding.obsproject.types.CalibrationSetupParametersTSelectionType getSelection() { return _selection; }
    public void setSelection(alma.entity.xmlbinding.obsproject.types.CalibrationSetupParametersTSelectionType v) { _selection = v; }

    public void addCalibrationTargetParameters(CalibrationTargetParametersT v) { _calibrationTargetParameters.add(v); }
    /**
     * The index may run from 0 to the current count inclusive; an index equal to the count
     * appends, and any other out-of-range index throws IndexOutOfBoundsException.
     */
    public void addCalibrationTargetParameters(int index, CalibrationTargetParametersT v) throws IndexOutOfBoundsException { _calibrationTargetParameters.add(index, v); }
    public boolean removeCalibrationTargetParameters(CalibrationTargetParametersT v) { return _calibrationTargetParameters.remove(v); }
    public CalibrationTargetParametersT getCalibrationTargetParameters(int index) throws IndexOutOfBoundsException { return _calibrationTargetParameters.get(index); }
    public CalibrationTargetParametersT[] getCalibrationTargetParameters() { return _calibrationTargetParameters.toArray(new CalibrationTargetParametersT[0]); }
    public int getCalibrationTargetParametersCount() { return _calibrationTargetParameters.size(); }
    /**
     * Clears first and then copies in array order, so old entries are dropped even when the array
     * is empty; null elements are stored as they are, and a null array throws NullPointerException
     * after the list is already cleared.
     */
    public void setCalibrationTargetParameters(CalibrationTargetParametersT[] a) { _calibrationTargetParameters.clear(); for (CalibrationTargetParametersT x : a) _calibrationTargetParameters.add(x); }

    public void addQuerySource(QuerySourceT v) { _querySource.add(v); }
    public void addQuerySource(int index, QuerySourceT v) throws IndexOutOfBoundsException { _querySource.add(index, v); }
    public boolean removeQuerySource(QuerySourceT v) { return _querySource.remove(v); }
    public QuerySourceT getQuerySource(int index) throws IndexOutOfBoundsException { return _querySource.get(index); }
    /**
     * Each call builds a fresh array sized to the current count; the QuerySourceT objects in it
     * are the ones the list holds.
     */
    public QuerySourceT[] getQuerySource() { return _querySource.toArray(new QuerySourceT[0]); }
    public int getQuerySourceCount() { return _querySource.size(); }
    public void setQuerySource(QuerySourceT[] a) { _querySource.clear(); for (QuerySourceT x : a) _querySource.add(x); }

}
