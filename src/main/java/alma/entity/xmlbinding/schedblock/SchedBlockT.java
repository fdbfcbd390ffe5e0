/*
 * Top-level scheduling block. It holds identity and status scalars, a status reference, scheduling
 * constraints and five ordered lists: observing groups, field sources, spectral specs, targets and
 * observing parameters. Each list has the same seven accessors: append, insert at index, remove by
 * equality, get by index, array copy, count and bulk replace. The lists are independent of each
 * other. The string references held by TargetT and SchedulingConstraintsT are never resolved
 * against the listed elements here, and nothing checks that they match.
 */
package alma.entity.xmlbinding.schedblock;

import alma.entity.xmlbinding.obsproject.types.SchedBlockStatusType;

public class SchedBlockT implements java.io.Serializable {
    private String _entityId;
    private String _name;
    private SchedBlockStatusType _status;
    private String _pIName;
    private SBStatusRefT _sBStatusRef;
    private SchedulingConstraintsT _schedulingConstraints;
    /**
     * Each list is created empty with the object and never reassigned. A fresh block reports count
     * 0 and returns zero-length arrays rather than null.
     */
    private java.util.List<ObservingGroupT> _observingGroupList = new java.util.ArrayList<>();
    private java.util.List<FieldSourceT> _fieldSourceList = new java.util.ArrayList<>();
    private java.util.List<SpectralSpecT> _spectralSpecList = new java.util.ArrayList<>();
    private java.util.List<TargetT> _targetList = new java.util.ArrayList<>();
    /**
     * Typed as the abstract ObservingParametersT, so ScienceParametersT and calibrator subclasses
     * such as PointingCalParametersT can sit side by side in one list.
     */
    private java.util.List<ObservingParametersT> _observingParametersList = new java.util.ArrayList<>();

    public SchedBlockT() { super(); }
    public String getEntityId() { return _entityId; }
    public void setEntityId(String v) { _entityId = v; }
    public String getName() { return _name; }
    public void setName(String v) { _name = v; }
    public SchedBlockStatusType getStatus() { return _status; }
    public void setStatus(SchedBlockStatusType v) { _status = v; }
    public String getPIName() { return _pIName; }
    public void setPIName(String v) { _pIName = v; }
    public SBStatusRefT getSBStatusRef() { return _sBStatusRef; }
    public void setSBStatusRef(SBStatusRefT v) { _sBStatusRef = v; }
    public SchedulingConstraintsT getSchedulingConstraints() { return _schedulingConstraints; }
    public void setSchedulingConstraints(SchedulingConstraintsT v) { _schedulingConstraints = v; }
    public void addObservingGroup(ObservingGroupT v) { _observingGroupList.add(v); }
    /**
     * The insert index must be between 0 and the current count. With two groups, index 2 appends
     * and index 3 throws IndexOutOfBoundsException.
     */
    public void addObservingGroup(int i, ObservingGroupT v) { _observingGroupList.add(i, v); }
    /**
     * Removes the first group equal to v and reports whether one was found. A later duplicate
     * stays.
     */
    public boolean removeObservingGroup(ObservingGroupT v) { return _observingGroupList.remove(v); }
    public ObservingGroupT getObservingGroup(int i) { return _observingGroupList.get(i); }
    /**
     * Builds a new array on each call, so storing into the returned array does not change the
     * block's list.
     */
    public ObservingGroupT[] getObservingGroup() { return _observingGroupList.toArray(new ObservingGroupT[0]); }
    public int getObservingGroupCount() { return _observingGroupList.size(); }
    /**
     * Clears before copying, so a null argument leaves no groups and then throws
     * NullPointerException. Later writes into the passed array's slots do not reach the list.
     */
    public void setObservingGroup(ObservingGroupT[] a) { _observingGroupList.clear(); java.util.Collections.addAll(_observingGroupList, a); }
    public void addFieldSource(FieldSourceT v) { _fieldSourceList.add(v); }
    public void addFieldSource(int i, FieldSourceT v) { _fieldSourceList.add(i, v); }
    public boolean removeFieldSource(FieldSourceT v) { return _fieldSourceList.remove(v); }
    public FieldSourceT getFieldSource(int i) { return _fieldSourceList.get(i); }
    public FieldSourceT[] getFieldSource() { return _fieldSourceList.toArray(new FieldSourceT[0]); }
    public int getFieldSourceCount() { return _fieldSourceList.size(); }
    public void setFieldSource(FieldSourceT[] a) { _fieldSourceList.clear(); java.util.Collections.addAll(_fieldSourceList, a); }
    public void addSpectralSpec(SpectralSpecT v) { _spectralSpecList.add(v); }
    public void addSpectralSpec(int i, SpectralSpecT v) { _spectralSpecList.add(i, v); }
    public boolean removeSpectralSpec(SpectralSpecT v) { return _spectralSpecList.remove(v); }
    public SpectralSpecT getSpectralSpec(int i) { return _spectralSpecList.get(i); }
    public SpectralSpecT[] getSpectralSpec() { return _spectralSpecList.toArray(new SpectralSpecT[0]); }
    public int getSpectralSpecCount() { return _spectralSpecList.size(); }
    public void setSpectralSpec(SpectralSpecT[] a) { _spectralSpecList.clear(); java.util.Collections.addAll(_spectralSpecList, a); }
    /**
     * Targets keep insertion order. getTarget(0) is the first one added, unless an indexed insert
     * placed another ahead of it.
     */
    public void addTarget(TargetT v) { _targetList.add(v); }
    public void addTarget(int i, TargetT v) { _targetList.add(i, v); }
    public boolean removeTarget(TargetT v) { return _targetList.remove(v); }
    public TargetT getTarget(int i) { return _targetList.get(i); }
    public TargetT[] getTarget() { return _targetList.toArray(new TargetT[0]); }
    public int getTargetCount() { return _targetList.size(); }
    public void setTarget(TargetT[] a) { _targetList.clear(); java.util.Collections.addAll(_targetList, a); }
    public void addObservingParameters(ObservingParametersT v) { _observingParametersList.add(v); }
    public void addObservingParameters(int i, ObservingParametersT v) { _observingParametersList.add(i, v); }
    public boolean removeObservingParameters(ObservingParametersT v) { return _observingParametersList.remove(v); }
    public ObservingParametersT getObservingParameters(int i) { return _observingParametersList.get(i); }
    public ObservingParametersT[] getObservingParameters() { return _observingParametersList.toArray(new ObservingParametersT[0]); }
    public int getObservingParametersCount() { return _observingParametersList.size(); }
    public void setObservingParameters(ObservingParametersT[] a) { _observingParametersList.clear(); java.util.Collections.addAll(_observingParametersList, a); }
}
