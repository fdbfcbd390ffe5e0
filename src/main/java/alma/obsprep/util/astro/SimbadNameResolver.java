package alma.obsprep.util.astro;

import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.ot.gui.toplevel.InitServices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * resolve object name with using the SIMBAD server.
 */
public class SimbadNameResolver extends Resolver {

    /**
     * Default url of the SIMBAD name server. NOT "http://simbad.ustrasbg.fr/simbad/sim-script"  !
     */
    public static final String SIMBAD_SERVER = "http://simbad.u-strasbg.fr/simbad/sim-script?";
    
    /**
     * number of properties queried from Name Server (Simbad).
     */
	public static final int N_PROPERTIES = 7;


    
    /**
     * constructor
     */
    public SimbadNameResolver(){
	super();
    }

    
    //
    // Class Utility Methods
    //

    /**
     * Query the indicated source coordinates using the Simbad query server
     * using the identifier method in sim-script.
     * 
     * @param object
     *            The object to query
     */
    public void query(String object) throws IOException,MalformedURLException {
    	
    	// Clears values and results from any earlier query, so a failed one leaves none behind.
    	reset();
    	results.clear();
    	setName(object);
	
		try {
		    // query servers.
		    URL url = new URL (getQueryUrl(object)); // throw MalformedURLException
		    InputStream stream = url.openStream(); // throw IOException
		    // The reader, and the stream with it, is closed when the reply is read or fails.
		    try (BufferedReader reader = new BufferedReader (new InputStreamReader (stream))) {
			String line;
			while((line = reader.readLine ()) != null){// throw IOException
			    // The first empty line ends the reply, and anything after it is ignored. Every line
			    // before it is parsed and may add one entry to results.
			    if(line.isEmpty()) break;
			    parse(line);
			}
		    }
		} catch (MalformedURLException e) { // notify to callers and reset.
		    // fail() then rethrow, so callers still see the exception. run() will call fail()
		    // again.
		    fail();
		    throw e;
		} catch (IOException e){
		    fail();
		    throw e;
		}
    }
    
    public String getNameServer(){
    	return "simbad.ustrasbg.fr";
    }

    /**
     * Parse the resulting string and store it.
     * 
     * @param result
     *            the result string returned from the query
     */
    protected void parse(String result){

	if((result == null) || (result.startsWith("::error"))) {
	    fail();
	    return;
	}
	
	/*
	 * Format is IDLIST(1) + "|" + COO(d;A|D) + "|" + PM(A|D) + "|" + PLX(V) + "|" + RV(V)
	 */

	String [] stringResult = result.split("\\x7c", -1);  // be careful escape is needed; -1 keeps trailing empty fields
	
	// check the length.
	if(stringResult.length != N_PROPERTIES ){
		// The format asks for 7 fields: identifier, RA, Dec, pm RA, pm Dec, parallax, radial
		// velocity. Empty fields count, and are stored as NODATA below.
		Log.logger(this).warning("Could not parse the result of resolution.\n" + result ) ;
		fail();
		return;
	}
	
	// Index 0 is left at 0.0, because the identifier is not numeric.
	double[] resultNumeric = new double[stringResult.length];

	// internalize temporary NODATA value.
	for(int i=1; i<stringResult.length; i++){
	    try {
		// Any field that does not parse as a number is stored as NODATA.
		resultNumeric[i] =  Double.parseDouble(stringResult[i]);
	    }
	    catch(NumberFormatException NFE){
		resultNumeric[i] = NODATA;
	    }
	}

	// set query results
	ra = resultNumeric[1];
	dec = resultNumeric[2];
	properMotionRa = resultNumeric[3];
	properMotionDec = resultNumeric[4];
	parallax = resultNumeric[5];
	sourceVelocity = resultNumeric[6];

	// Each parsed line becomes its own result entry, named by its identifier.
	SimbadNameResolver resolver = new SimbadNameResolver(); // container of results of this identifier.
	resolver.setName(new String(stringResult[0]));
	resolver.setRa(ra);
	resolver.setDec(dec);
	resolver.setProperMotionDec(properMotionDec);
	resolver.setProperMotionRa(properMotionRa);
	resolver.setParallax(parallax);
	resolver.setSourceVelocity(sourceVelocity);
	results.add(resolver);
    }

    /**
     * Construct a Simbad query URL. The format of the query is as follows for
     * ID method
     * 
     * script=output console=off script=off format object "%IDLIST(1)|%COO(d;A|D;;;)|%PM(A|D)|%PLX(V)|%RV(V)" query id &lt;object&gt;
     * 
     * @param object
     *            The object name to query
     * @return a string with the query object for the name resolver
     */
    protected String getQueryUrl(String object) {
    	StringBuffer base = new StringBuffer();

    	base.append(SIMBAD_SERVER);
    	// Script lines are separated by newlines, which become %0a after escaping.
    	base.append("script=output console=off script=off\n");

	/*  Format is IDLIST(1) + "|" + COO(d;A|D) + "|" + PM(A|D) + "|" + PLX(V) + "|" + RV(V)
	 */
	base.append("format object \"%IDLIST(1)|%COO(d;A|D;;;)|%PM(A|D)|%PLX(V)|%RV(V)\"\n"); 
	
	// The name is appended as typed and escaped together with the rest of the script.
	base.append("query id "+object);
	
	// Escapes the characters that are not allowed in the URL.
	String postTreatedUrl = base.toString().replaceAll("%","%25").replaceAll("\n","%0a").replaceAll(" ","%20").replaceAll("\\+","%2b").replaceAll("&","%26").replaceAll("#","%23");
	
	Log.logger(this).fine("URL : "+postTreatedUrl);
	
	return postTreatedUrl;
    }

    /**
     * main method to test queries to Name Servers.
     * just a feeling of how this class works.
     */
    public static void main (String [] argv) {

	InitServices.initModelSupportClasses();

	try {
	    
	    String query1 = "hd1";
	    SimbadNameResolver r1 = new SimbadNameResolver();
	    String url1 = r1.getQueryUrl(query1);
	    r1.query(query1);
	    System.out.println(url1);
	    System.out.println(r1+"\n");
	    
	    String query2 = "3C273";
	    SimbadNameResolver r2 = new SimbadNameResolver();
	    String url2 = r2.getQueryUrl(query2);
	    r2.query(query2);
	    System.out.println(url2);
	    System.out.println(r2+"\n");
	    
	    String query3 = "IRAS 05358+3543";
	    SimbadNameResolver r3 = new SimbadNameResolver();
	    String url3 = r3.getQueryUrl(query3);
	    r3.query(query3);
	    System.out.println(url3);
	    System.out.println(r3+"\n");

	    String query4 = "hogehoge";
	    SimbadNameResolver r4 = new SimbadNameResolver();
	    String url4 = r4.getQueryUrl(query4);
	    r4.query(query4);
	    System.out.println(url4);
	    System.out.println(r4+"\n");
	    
	}
	catch(Exception E){
	    E.printStackTrace();
	}
    }
    
    
}
