package alma.obsprep.util.astro;

import alma.obsprep.util.GUIUtilities;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A Name Resolver return coordinates from Object name.
 * This is an abstract class for Resolvers. Example : alma.obsprep.util.astro.SimbadNameResolver.
 */
public abstract class Resolver implements Runnable {
    
    /**
     * RA (Ascension Coordinates)
     */
    protected double ra;

    /**
     * DEC (Declination)
     */
    protected double dec;

    /**
     * PROPER MOTION_RA (RA axis).
     */
    protected double properMotionRa;

    /**
     * PROPER MOTION_DEC (DEC axis).
     */
    protected double properMotionDec;

    /**
     * Source Velocity.
     */
    protected double sourceVelocity;
    
    /**
     * Parallax.
     */
    protected double parallax;

    /**
     * name of the object.
     */
    protected String name = null;
    
    /**
     * No Data (Initial value)
     */
    public static double NODATA = Double.POSITIVE_INFINITY;
    
    /**
     * Couldnot retrive information from NameServer.
     */
    public static double INVALID = Double.NEGATIVE_INFINITY;
    
    /**
     * sub-classes should query to the servers of the specified object.
     * @throws MalformedURLException, IOException
     */
    public abstract void query(String nameId) throws IOException, MalformedURLException ;

    // result of query.
    protected final List<Resolver> results = new ArrayList<Resolver>();

    /**
     * constructor
     */
    public Resolver(){
	// Every numeric field starts as NODATA, which isQueryReturned treats as "no answer yet".
	reset();
    }
    
   /**
     * Reset effects to Canstructor
     */
    public void reset() {
	// Clears the numeric fields but not name or results.
	ra = NODATA;
	dec = NODATA;
	properMotionRa = NODATA;
	properMotionDec = NODATA;
	sourceVelocity = NODATA;
	parallax = NODATA ;
    }
	
    /**
     * set Resolver being FAILED query.
     */
    public void fail(){
	// Only ra and dec are marked INVALID, and the other fields keep their values. Both status
	// checks look only at ra, dec and results.
	ra = INVALID;
	dec = INVALID;
    }
    
    /**
     * does this object indicate
     * succeeded query ?
     * @return  boolean 
     */
    public boolean isQuerySuccessed() {
	// Any stored result counts as success even when ra/dec are INVALID. A fresh instance also
	// reports true, because NODATA is not INVALID.
	return 
	    ( getResults().size() > 0 ) ||
	    ( (ra != INVALID) &&  (dec != INVALID ) );
    }
    
    /**
     * does this object indicate
     * query returned ?
     * This method is not so strict as isQuerySuccess() method.
     */
    public boolean isQueryReturned() {
	// A fresh instance reports false. After fail() it reports true, since INVALID is not NODATA,
	// so a failed query still counts as returned.
	return 
	    ( getResults().size() > 0 ) ||
	    ( (ra != NODATA ) && ( dec != NODATA ) );
    }

    /**
     * Set the name and OS of the underlying name server in a platform specific
     * way.
     * 
     * @param ns
     *            The new NameServer value
     */
    public void setNameServer(String ns) {
	// do nothing.
    }

    /**
     * Get the name of the name server.
     * 
     * @return The NameServer value (like simbad.ustrasbg.fr ,...)
     */
    public String getNameServer() {
	return null;
    }

    /**
     * Get the resolved results list of this instance,
     * even if there was a single result,
     * as a list of specified Resolver class.
     * 
     * @return any number including zero.
     */
    public List<Resolver> getResults(){
	// A read-only view rather than a copy, so it reflects later changes a subclass makes to
	// results.
	return Collections.unmodifiableList (results); //prevent from adding and deleting & modifying.
    }

    /**
     * convert this object to the information string.
     * 
     * @return the information string of this object.
     */
    public String toString()
    {
	StringBuffer str = new StringBuffer();
	str
	    .append("Server = " + getNameServer() + " : ")
	    .append("name = " + name + ", " )
	    .append("ra = " + doubleToString(ra) + ", " )
	    .append("dec = " + doubleToString(dec) + ", " )
	    .append("pmRA = " + doubleToString(properMotionRa) + ", ")
	    .append("pmDec = " + doubleToString(properMotionDec) + ", ")
	    .append("sourceVelocity = " + doubleToString(sourceVelocity) + ", ")
	    .append("parallax = " + doubleToString(parallax));
	return str.toString();
    }

    // convert the specified value to the string.
    // NODATA(POSITIVE_INFTY) and NEGATIVE_INFTY is interpreted as "(No Data)" string,
    // other cases,the string representation of value is returned.
    private String doubleToString(double value){
	// Both sentinels print the same text, so toString cannot tell a failed value from one never
	// set.
	if(value == NODATA || value == INVALID){
    		return "(No Data)";
	}
	else {
    		return (new Double(value)).toString();
	}
    }

    //
    // the following section is accessers.
    //

    /**
     * Get the Dec 
     * 
     * @return  double
     */
    public double getDec() {
	return dec;
    }
    
    /**
     * Set the Dec.
     * 
     * @param Dec
     */
    public void setDec(double Dec) {
	dec = Dec;
    }
    
    /**
     * Get the name of this object.
     * @return String
     */
    public String getName(){
	return name;
    }
    
    /**
     * Set the name property of this object.
     * @param name
     */
    public void setName(String name){
	this.name = name;
    }
    
    /**
     * Get the Parallax.
     * @return  the parallax
     */
    public double getParallax() {
	return parallax;
    }

    /**
     * set the Parallax. 
     * @param parallax the parallax
     */
    public void setParallax(double parallax) {
	this.parallax = parallax;
    }

    /**
     * Get the_PROPERMOTIONDEC.
     * @return Double
     */
    public Double getProperMotionDec() {
	// The field is autoboxed on return. The setters unbox, so passing null throws
	// NullPointerException.
	return properMotionDec;
    }

    /**
     * set the_PROPERMOTIONDEC.
     * @param value the Dec property
     */
    public void setProperMotionDec(Double value) {
	properMotionDec = value;
    }

    /**
     * Get the_PROPERMOTIONRA.
     * @return Double
     */
    public Double getProperMotionRa() {
	return properMotionRa;
    }

    /**
     * Set the_PROPERMOTIONRA.
     * @param value the RA property
     */
    public void setProperMotionRa(Double value) {
	properMotionRa = value;
    }

    /**
     * Get the RA.
     * @return  double
     */
    public double getRa() {
	return ra;
    }

    /**
     * set the RA.
     * @param ra the ra
     */
    public void setRa(double ra) {
	this.ra = ra;
    }

    /**
     * Get the_SOURCEVELOCITY.
     * @return Double
     */
    public Double getSourceVelocity() {
	return sourceVelocity;
    }

    /**
     * set the_SOURCEVELOCITY.
     * @param value the new value.
     */
    public void setSourceVelocity(Double value) {
	sourceVelocity = value;
    }
    
    /**
     * callback through the interface Runnable
     * so that it is possible to call this method asynchronously.
     * 
     * this implementation calls the query(0 method internally,
     * and catches exceptions check whether the network is connected.
     * 
     * if other behavior is specified, override this.
     */
    public void run(){

	// The query uses the name field, so setName must be called before run.
	try {
	    query(this.getName());
	}
	catch(MalformedURLException MUE){
	    // The more specific catches must stay above IOException. All of them are subclasses of it,
	    // and the compiler rejects a subclass catch placed after its superclass. Each branch warns
	    // and then marks ra/dec INVALID.
	    GUIUtilities.warning(null,"MalformedURLException:"+MUE.getMessage());
	    fail();
	}
	catch(UnknownHostException UHE){
	    GUIUtilities.warning(null,"Unknown Host: "+UHE.getMessage()+".\nIs the network online?");
	    fail();
	}
	catch(ConnectException CE){
	    GUIUtilities.warning(null,"Could not connect to the host: "+CE.getMessage()+"\nIs the network online? Server trouble?");
	    fail();
	}
	catch(IOException IOE){
	    GUIUtilities.warning(null,"IO Error : Network trouble?" );
	    fail();
	}
    }

}
