/*
 * Wraps the target-parameters binding object. It exposes a solar-system object name taken from a
 * fixed enum list, a non-sidereal motion flag, and five value objects: source coordinates, source
 * velocity, two proper-motion rates and parallax. Each value object is cached in a wrapper field.
 * wrapObjects fills the wrappers from the binding, the setters keep binding and wrapper in step,
 * and the plain getters create and store a default the first time they find none. Deep copy copies
 * only values that are present, and the five wrappers are reported as attribute references.
 */
package alma.obsprep.bo.obsproject.data;

import alma.entity.xmlbinding.obsproject.AbstractTargetParametersT;
import alma.entity.xmlbinding.obsproject.types.AbstractTargetParametersTSolarSystemObjectType;
import alma.entity.xmlbinding.valuetypes.AngleT;
import alma.entity.xmlbinding.valuetypes.AngularVelocityT;
import alma.entity.xmlbinding.valuetypes.SkyCoordinatesT;
import alma.entity.xmlbinding.valuetypes.VelocityT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.bo.Copier;
import alma.hla.runtime.obsprep.bo.CopyException;
import alma.hla.runtime.obsprep.bo.IBusinessObject;
import alma.hla.runtime.obsprep.bo.ReferenceableProxy;
import alma.hla.runtime.obsprep.bo.ReferenceablesMap;
import alma.hla.runtime.obsprep.bo.Referring;
import alma.obsprep.bo.obsproject.AbstractTargetParameters;
import alma.obsprep.bo.schedblock.FieldPattern;
import alma.valuetypes.Angle;
import alma.valuetypes.AngularVelocity;
import alma.valuetypes.SkyCoordinates;
import alma.valuetypes.Velocity;
import java.util.List;

/**
 * Business object over AbstractTargetParametersT.
 */
public abstract class AbstractTargetParametersData extends BusinessObject implements IBusinessObject {
    /**
     * Each constant is the string form of one enum value, so setSolarSystemObject can turn it back
     * with valueOf.
     */
    public static final String SOLARSYSTEMOBJECT_UNSPECIFIED = AbstractTargetParametersTSolarSystemObjectType.UNSPECIFIED.toString();
    public static final String SOLARSYSTEMOBJECT_EPHEMERIS = AbstractTargetParametersTSolarSystemObjectType.EPHEMERIS.toString();
    public static final String SOLARSYSTEMOBJECT_SUN = AbstractTargetParametersTSolarSystemObjectType.SUN.toString();
    public static final String SOLARSYSTEMOBJECT_MOON = AbstractTargetParametersTSolarSystemObjectType.MOON.toString();
    public static final String SOLARSYSTEMOBJECT_MERCURY = AbstractTargetParametersTSolarSystemObjectType.MERCURY.toString();
    public static final String SOLARSYSTEMOBJECT_VENUS = AbstractTargetParametersTSolarSystemObjectType.VENUS.toString();
    public static final String SOLARSYSTEMOBJECT_MARS = AbstractTargetParametersTSolarSystemObjectType.MARS.toString();
    public static final String SOLARSYSTEMOBJECT_JUPITER = AbstractTargetParametersTSolarSystemObjectType.JUPITER.toString();
    public static final String SOLARSYSTEMOBJECT_SATURN = AbstractTargetParametersTSolarSystemObjectType.SATURN.toString();
    public static final String SOLARSYSTEMOBJECT_URANUS = AbstractTargetParametersTSolarSystemObjectType.URANUS.toString();
    public static final String SOLARSYSTEMOBJECT_NEPTUNE = AbstractTargetParametersTSolarSystemObjectType.NEPTUNE.toString();
    public static final String SOLARSYSTEMOBJECT_GANYMEDE = AbstractTargetParametersTSolarSystemObjectType.GANYMEDE.toString();
    public static final String SOLARSYSTEMOBJECT_EUROPA = AbstractTargetParametersTSolarSystemObjectType.EUROPA.toString();
    public static final String SOLARSYSTEMOBJECT_CALLISTO = AbstractTargetParametersTSolarSystemObjectType.CALLISTO.toString();
    public static final String SOLARSYSTEMOBJECT_IO = AbstractTargetParametersTSolarSystemObjectType.IO.toString();
    public static final String SOLARSYSTEMOBJECT_TITAN = AbstractTargetParametersTSolarSystemObjectType.TITAN.toString();
    public static final String SOLARSYSTEMOBJECT_CERES = AbstractTargetParametersTSolarSystemObjectType.CERES.toString();
    public static final String SOLARSYSTEMOBJECT_PALLAS = AbstractTargetParametersTSolarSystemObjectType.PALLAS.toString();
    public static final String SOLARSYSTEMOBJECT_JUNO = AbstractTargetParametersTSolarSystemObjectType.JUNO.toString();
    public static final String SOLARSYSTEMOBJECT_VESTA = AbstractTargetParametersTSolarSystemObjectType.VESTA.toString();
    /**
     * Holds every constant above in declaration order, starting with the unspecified and ephemeris
     * entries; the getter returns this same static array, not a copy.
     */
    protected static String[] knownSolarSystemObjectList = { SOLARSYSTEMOBJECT_UNSPECIFIED, SOLARSYSTEMOBJECT_EPHEMERIS, SOLARSYSTEMOBJECT_SUN, SOLARSYSTEMOBJECT_MOON, SOLARSYSTEMOBJECT_MERCURY, SOLARSYSTEMOBJECT_VENUS, SOLARSYSTEMOBJECT_MARS, SOLARSYSTEMOBJECT_JUPITER, SOLARSYSTEMOBJECT_SATURN, SOLARSYSTEMOBJECT_URANUS, SOLARSYSTEMOBJECT_NEPTUNE, SOLARSYSTEMOBJECT_GANYMEDE, SOLARSYSTEMOBJECT_EUROPA, SOLARSYSTEMOBJECT_CALLISTO, SOLARSYSTEMOBJECT_IO, SOLARSYSTEMOBJECT_TITAN, SOLARSYSTEMOBJECT_CERES, SOLARSYSTEMOBJECT_PALLAS, SOLARSYSTEMOBJECT_JUNO, SOLARSYSTEMOBJECT_VESTA };
    public static String[] getKnownSolarSystemObjectList() { return knownSolarSystemObjectList; }

    /**
     * Wrapper caches for the binding's value objects: null until wrapObjects finds a value in the
     * binding, a setter runs, or a getter creates a default.
     */
    private SkyCoordinates boSourceCoordinates = null;
    private Velocity boSourceVelocity = null;
    private AngularVelocity boPmRA = null;
    private AngularVelocity boPmDec = null;
    private Angle boParallax = null;

    protected AbstractTargetParametersData(AbstractTargetParametersT castorObject) {
        super(castorObject);
    }

    protected static final void patchAbstractTargetParametersT(AbstractTargetParametersT castorObject) {
    }

    /** Plain target parameters describe no pattern, like a plain Field. */
    public FieldPattern.FieldPatternType getFieldPatternType() { return null; }

    public void setSolarSystemObject(String newValue) throws IllegalArgumentException {
        // A name outside the enum makes valueOf throw IllegalArgumentException before anything
        // changes; null clears the value. The event fires only after a successful set.
        getCastorObject().setSolarSystemObject(newValue == null ? null : AbstractTargetParametersTSolarSystemObjectType.valueOf(newValue));
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.solarSystemObject", newValue);
    }
    public String getSolarSystemObject() {
        AbstractTargetParametersTSolarSystemObjectType v = getCastorObject().getSolarSystemObject();
        // Null when unset; no default is created.
        return v == null ? null : v.toString();
    }

    public void setNonSiderealMotion(boolean newValue) {
        getCastorObject().setNonSiderealMotion(newValue);
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.nonSiderealMotion", Boolean.valueOf(newValue));
    }
    public boolean gettrueNonSiderealMotion() { return getCastorObject().getNonSiderealMotion(); }
    public boolean getNonSiderealMotion() { return gettrueNonSiderealMotion(); }
    /**
     * Tells an unset flag from a false one; the copy step uses it so that an unset flag stays
     * unset.
     */
    public boolean hasNonSiderealMotion() { return getCastorObject().hasNonSiderealMotion(); }

    private void wrapSourceCoordinates() {
        SkyCoordinatesT so = getCastorObject().getSourceCoordinates();
        // Builds a wrapper only when the binding holds coordinates, so a missing value leaves the
        // cache null for getSourceCoordinates to fill.
        if (so != null) boSourceCoordinates = new SkyCoordinates(so);
    }
    public void setSourceCoordinates(SkyCoordinates newValue) {
        // newValue must not be null, because its castor object is read first. The binding then
        // holds the wrapper's own castor object, keeping the two in step.
        getCastorObject().setSourceCoordinates(newValue.getCastorObject());
        boSourceCoordinates = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceCoordinates", newValue);
    }
    public SkyCoordinates gettrueSourceCoordinates() { return boSourceCoordinates; }
    public SkyCoordinates getSourceCoordinates() {
        SkyCoordinates ret = gettrueSourceCoordinates();
        // The first read with no value creates default coordinates and stores them through the
        // setter, which fires a change event as a side effect of reading.
        if (ret == null) { ret = SkyCoordinates.createSkyCoordinates(); setSourceCoordinates(ret); }
        return ret;
    }

    private void wrapSourceVelocity() {
        VelocityT so = getCastorObject().getSourceVelocity();
        // Same pattern as wrapSourceCoordinates: no wrapper unless the binding has a velocity.
        if (so != null) boSourceVelocity = new Velocity(so);
    }
    public void setSourceVelocity(Velocity newValue) {
        // A null velocity fails here before either the binding or the cache is touched.
        getCastorObject().setSourceVelocity(newValue.getCastorObject());
        boSourceVelocity = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.sourceVelocity", newValue);
    }
    public Velocity gettrueSourceVelocity() { return boSourceVelocity; }
    public Velocity getSourceVelocity() {
        Velocity ret = gettrueSourceVelocity();
        // A default velocity is created and stored on first read, so callers never get null from
        // this getter.
        if (ret == null) { ret = Velocity.createVelocity(); setSourceVelocity(ret); }
        return ret;
    }

    private void wrapPmRA() {
        AngularVelocityT so = getCastorObject().getPmRA();
        // Leaves the cache null when the binding has no right-ascension proper motion.
        if (so != null) boPmRA = new AngularVelocity(so);
    }
    public void setPmRA(AngularVelocity newValue) {
        // newValue must not be null; binding and cache are updated in that order, and the event
        // fires last.
        getCastorObject().setPmRA(newValue.getCastorObject());
        boPmRA = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.pmRA", newValue);
    }
    public AngularVelocity gettruePmRA() { return boPmRA; }
    public AngularVelocity getPmRA() {
        AngularVelocity ret = gettruePmRA();
        // Creates and stores a default rate on first read, firing a pmRA change event.
        if (ret == null) { ret = AngularVelocity.createAngularVelocity(); setPmRA(ret); }
        return ret;
    }

    private void wrapPmDec() {
        AngularVelocityT so = getCastorObject().getPmDec();
        // Leaves the cache null when the binding has no declination proper motion.
        if (so != null) boPmDec = new AngularVelocity(so);
    }
    public void setPmDec(AngularVelocity newValue) {
        // newValue must not be null; binding and cache are updated in that order, and the event
        // fires last.
        getCastorObject().setPmDec(newValue.getCastorObject());
        boPmDec = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.pmDec", newValue);
    }
    public AngularVelocity gettruePmDec() { return boPmDec; }
    public AngularVelocity getPmDec() {
        AngularVelocity ret = gettruePmDec();
        // Creates and stores a default rate on first read, firing a pmDec change event.
        if (ret == null) { ret = AngularVelocity.createAngularVelocity(); setPmDec(ret); }
        return ret;
    }

    private void wrapParallax() {
        AngleT so = getCastorObject().getParallax();
        // Leaves the cache null when the binding has no parallax.
        if (so != null) boParallax = new Angle(so);
    }
    public void setParallax(Angle newValue) {
        // newValue must not be null; binding and cache are updated in that order, and the event
        // fires last.
        getCastorObject().setParallax(newValue.getCastorObject());
        boParallax = newValue;
        firePropertyChangeEvent(this, "alma.obsprep.bo.obsproject.AbstractTargetParameters.parallax", newValue);
    }
    public Angle gettrueParallax() { return boParallax; }
    public Angle getParallax() {
        Angle ret = gettrueParallax();
        // Creates and stores a default angle on first read, firing a parallax change event.
        if (ret == null) { ret = Angle.createAngle(); setParallax(ret); }
        return ret;
    }

    @Override
    public AbstractTargetParametersT getCastorObject() { return (AbstractTargetParametersT)storageObject; }

    @Override
    protected void initAttribsAndPartsFrom(IBusinessObject original, Copier copier) throws CopyException {
        super.initAttribsAndPartsFrom(original, copier);
        AbstractTargetParametersData orig = (AbstractTargetParametersData)original;
        // Uses the plain solar-system getter because it creates nothing; null means unset and is
        // not copied.
        if (orig.getSolarSystemObject() != null) setSolarSystemObject(orig.getSolarSystemObject());
        if (orig.hasNonSiderealMotion()) setNonSiderealMotion(orig.gettrueNonSiderealMotion());
        // The gettrue readers are used so that copying never creates defaults on the original;
        // each present value object is copied through copier.cpAttr and set on this object. Absent
        // values stay absent in the copy.
        if (orig.gettrueSourceCoordinates() != null) setSourceCoordinates((SkyCoordinates)copier.cpAttr(orig.gettrueSourceCoordinates()));
        if (orig.gettrueSourceVelocity() != null) setSourceVelocity((Velocity)copier.cpAttr(orig.gettrueSourceVelocity()));
        if (orig.gettruePmRA() != null) setPmRA((AngularVelocity)copier.cpAttr(orig.gettruePmRA()));
        if (orig.gettruePmDec() != null) setPmDec((AngularVelocity)copier.cpAttr(orig.gettruePmDec()));
        if (orig.gettrueParallax() != null) setParallax((Angle)copier.cpAttr(orig.gettrueParallax()));
    }

    @Override
    public void wrapObjects(ReferenceablesMap referencedObjects, List<ReferenceableProxy<? extends IBusinessObject>> referrers) {
        super.wrapObjects(referencedObjects, referrers);
        // Runs after the base class step and rebuilds each cache from what the binding holds at
        // that point.
        wrapSourceCoordinates();
        wrapSourceVelocity();
        wrapPmRA();
        wrapPmDec();
        wrapParallax();
    }

    @Override
    public List<IBusinessObject> referencedBOs(Referring.By... bys) {
        List<IBusinessObject> r = super.referencedBOs(bys);
        for (Referring.By by : bys) {
            switch (by) {
                // Only the five value wrappers are listed; the solar-system name and the motion
                // flag are plain values and are not reported.
                case UmlAttribution:
                    addToCollection(r, gettrueSourceCoordinates());
                    addToCollection(r, gettrueSourceVelocity());
                    addToCollection(r, gettruePmRA());
                    addToCollection(r, gettruePmDec());
                    addToCollection(r, gettrueParallax());
                    break;
                default:
                    break;
            }
        }
        return r;
    }
}
