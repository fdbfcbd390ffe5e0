/*
 * Extends the target parameter base with an intended use value and an ordered list of calibration
 * target properties. The list starts empty and supports append, indexed insert, remove, indexed
 * get, array copy, count and whole-list replacement.
 */
package alma.entity.xmlbinding.obsproject;

import alma.entity.xmlbinding.obsproject.types.IntendedUseType;
import java.util.ArrayList;

public class CalibrationTargetParametersT extends AbstractTargetParametersT implements java.io.Serializable {
    private IntendedUseType _intendedUse;
    private ArrayList<CalibrationTargetPropertiesT> _calibrationTargetPropertiesList = new ArrayList<CalibrationTargetPropertiesT>();

    public IntendedUseType getIntendedUse() { return _intendedUse; }
    public void setIntendedUse(IntendedUseType v) { _intendedUse = v; }
    public void addCalibrationTargetProperties(CalibrationTargetPropertiesT v) { _calibrationTargetPropertiesList.add(v); }
    public void addCalibrationTargetProperties(int index, CalibrationTargetPropertiesT v) { _calibrationTargetPropertiesList.add(index, v); }
    /**
     * Removes only the first element equal to v, as judged by its equals, and returns false when
     * none matches.
     */
    public boolean removeCalibrationTargetProperties(CalibrationTargetPropertiesT v) { return _calibrationTargetPropertiesList.remove(v); }
    public CalibrationTargetPropertiesT getCalibrationTargetProperties(int index) { return _calibrationTargetPropertiesList.get(index); }
    public CalibrationTargetPropertiesT[] getCalibrationTargetProperties() { return _calibrationTargetPropertiesList.toArray(new CalibrationTargetPropertiesT[0]); }
    public int getCalibrationTargetPropertiesCount() { return _calibrationTargetPropertiesList.size(); }
    /**
     * Empties the list before copying, so passing an empty array clears it.
     */
    public void setCalibrationTargetProperties(CalibrationTargetPropertiesT[] a) { _calibrationTargetPropertiesList.clear(); for (CalibrationTargetPropertiesT v : a) _calibrationTargetPropertiesList.add(v); }
}
