/*
 * Data processing parameters whose new instances default to a continuum project with angular
 * resolution in arcseconds.
 */
package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.DataProcessingParametersT;
import alma.obsprep.bo.obsproject.data.DataProcessingParametersData;
import alma.valuetypes.Angle;
import alma.valuetypes.UserAngle;

public class DataProcessingParameters extends DataProcessingParametersData {

    public DataProcessingParameters(DataProcessingParametersT dppt) {
        super(dppt);
    }

    public void setAngularResolution(UserAngle a) {
        // Converts through arcseconds: a UserAngle of 500 milliarcsec is stored as an Angle of 0.5
        // in UNIT_ARCSEC.
        setAngularResolution(
            Angle.createAngle(
                a.getContentInUnits(UserAngle.UNIT_ARCSEC), 
                Angle.UNIT_ARCSEC
            )
        );
    }

    @Override
    protected void initAsNew() {
        super.initAsNew();
        setProjectType(PROJECTTYPE_CONTINUUM);
        getAngularResolution().setUnit(Angle.UNIT_ARCSEC);
    }
}
