/*
 * The main science goal variant. On top of the inherited name and description, it holds the
 * spectral, performance and calibration setups, an ordered list of target parameters and an
 * estimated total time. The setups are single references. The targets form a list that starts
 * empty and is managed with append, indexed insert, remove, indexed get, array copy, count and
 * replace-all.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.valuetypes.TimeT;
import java.util.ArrayList;

public class ScienceGoalT extends AbstractScienceGoalT implements java.io.Serializable {
    private SpectralSetupParametersT _spectralSetupParameters;
    private PerformanceParametersT _performanceParameters;
    private CalibrationSetupParametersT _calibrationSetupParameters;
    private ArrayList<TargetParametersT> _targetParametersList = new ArrayList<TargetParametersT>();
    private TimeT _estimatedTotalTime;

    public SpectralSetupParametersT getSpectralSetupParameters() { return _spectralSetupParameters; }
    public void setSpectralSetupParameters(SpectralSetupParametersT v) { _spectralSetupParameters = v; }
    public PerformanceParametersT getPerformanceParameters() { return _performanceParameters; }
    public void setPerformanceParameters(PerformanceParametersT v) { _performanceParameters = v; }
    public CalibrationSetupParametersT getCalibrationSetupParameters() { return _calibrationSetupParameters; }
    public void setCalibrationSetupParameters(CalibrationSetupParametersT v) { _calibrationSetupParameters = v; }
    public void addTargetParameters(TargetParametersT v) { _targetParametersList.add(v); }
    /**
     * Accepts indexes from 0 to the current count; with 3 targets, index 0 puts the new one first
     * and index 3 appends.
     */
    public void addTargetParameters(int index, TargetParametersT v) { _targetParametersList.add(index, v); }
    public boolean removeTargetParameters(TargetParametersT v) { return _targetParametersList.remove(v); }
    public TargetParametersT getTargetParameters(int index) { return _targetParametersList.get(index); }
    public TargetParametersT[] getTargetParameters() { return _targetParametersList.toArray(new TargetParametersT[0]); }
    public int getTargetParametersCount() { return _targetParametersList.size(); }
    /**
     * Clears before copying, so the previous targets are dropped even when the new array is empty.
     */
    public void setTargetParameters(TargetParametersT[] a) { _targetParametersList.clear(); for (TargetParametersT v : a) _targetParametersList.add(v); }
    public TimeT getEstimatedTotalTime() { return _estimatedTotalTime; }
    public void setEstimatedTotalTime(TimeT v) { _estimatedTotalTime = v; }
}
