/*
 * Defines a closed set of nine submission host constants, each pairing an int code with the
 * address string that serves as its lookup key. The constants are built first, then init copies
 * them into a static table. valueOf reads that table, enumerate exposes its values, and
 * readResolve maps deserialized objects back to the shared constants through valueOf.
 */
package alma.obsprep.obstooluserprefs.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents a list of web submission host types.
 *
 */
public class WebSubmissionHostType implements Serializable {
    public static final int HTTPS___OT_SERVER_OSF_ALMA_CL_TYPE = 0;
    public static final WebSubmissionHostType HTTPS___OT_SERVER_OSF_ALMA_CL =
	new WebSubmissionHostType(HTTPS___OT_SERVER_OSF_ALMA_CL_TYPE, "https://ot-server.osf.alma.cl");
    public static final int HTTPS___ASA_ALMA_CL_TYPE = 1;
    public static final WebSubmissionHostType HTTPS___ASA_ALMA_CL =
	new WebSubmissionHostType(HTTPS___ASA_ALMA_CL_TYPE, "https://asa.alma.cl");
    public static final int HTTPS___ASA_TEST_ALMA_CL_TYPE = 2;
    public static final WebSubmissionHostType HTTPS___ASA_TEST_ALMA_CL =
	new WebSubmissionHostType(HTTPS___ASA_TEST_ALMA_CL_TYPE, "https://asa-test.alma.cl");
    public static final int HTTP___ASA_TEST_ALMA_CL_TYPE = 3;
    public static final WebSubmissionHostType HTTP___ASA_TEST_ALMA_CL =
	new WebSubmissionHostType(HTTP___ASA_TEST_ALMA_CL_TYPE, "http://asa-test.alma.cl");
    public static final int HTTP___GAS01_8180_TYPE = 4;
    public static final WebSubmissionHostType HTTP___GAS01_8180 =
	new WebSubmissionHostType(HTTP___GAS01_8180_TYPE, "http://gas01:8180");
    public static final int HTTP___LOCALHOST_8180_TYPE = 5;
    public static final WebSubmissionHostType HTTP___LOCALHOST_8180 =
	new WebSubmissionHostType(HTTP___LOCALHOST_8180_TYPE, "http://localhost:8180");
    public static final int HTTP___ALMA_ROE_AC_UK_8180_TYPE = 6;
    public static final WebSubmissionHostType HTTP___ALMA_ROE_AC_UK_8180 =
	new WebSubmissionHostType(HTTP___ALMA_ROE_AC_UK_8180_TYPE, "http://alma.roe.ac.uk:8180");
    public static final int HTTPS___ALMA_ROE_AC_UK_8543_TYPE = 7;
    public static final WebSubmissionHostType HTTPS___ALMA_ROE_AC_UK_8543 =
	new WebSubmissionHostType(HTTPS___ALMA_ROE_AC_UK_8543_TYPE, "https://alma.roe.ac.uk:8543");
    public static final int HTTP___NGAS02_HQ_ESO_ORG_8180_TYPE = 8;
    public static final WebSubmissionHostType HTTP___NGAS02_HQ_ESO_ORG_8180 =
	new WebSubmissionHostType(HTTP___NGAS02_HQ_ESO_ORG_8180_TYPE, "http://ngas02.hq.eso.org:8180");

    /**
     * Must follow every constant declaration, since statics initialize top to bottom and init
     * would otherwise call toString on a null constant.
     */
    private static Hashtable _memberTable = init();

    /**
     * The private constructor always overwrites these defaults, so every reachable instance has a
     * code from 0 to 8 and a non-null string.
     */
    private int type = -1;
    private String stringValue = null;

    private WebSubmissionHostType(int type, String value) {
	this.type = type;
	stringValue = value;
    }

    /**
     * Yields the table's values in hash order rather than declaration or code order, so callers
     * that need them by code have to sort on getType.
     */
    public static Enumeration enumerate() {
	return _memberTable.elements();
    }

    public int getType() {
	return type;
    }

    /**
     * Keys are the full address strings, so each one must be distinct; a duplicate would overwrite
     * the earlier entry and hide that constant from valueOf and enumerate.
     */
    private static Hashtable init() {
	Hashtable members = new Hashtable();
	members.put (HTTPS___OT_SERVER_OSF_ALMA_CL.toString(), HTTPS___OT_SERVER_OSF_ALMA_CL);
	members.put (HTTPS___ASA_ALMA_CL.toString(), HTTPS___ASA_ALMA_CL);
	members.put (HTTPS___ASA_TEST_ALMA_CL.toString(), HTTPS___ASA_TEST_ALMA_CL);
	members.put (HTTP___ASA_TEST_ALMA_CL.toString(), HTTP___ASA_TEST_ALMA_CL);
	members.put (HTTP___GAS01_8180.toString(), HTTP___GAS01_8180);
	members.put (HTTP___LOCALHOST_8180.toString(), HTTP___LOCALHOST_8180);
	members.put (HTTP___ALMA_ROE_AC_UK_8180.toString(), HTTP___ALMA_ROE_AC_UK_8180);
	members.put (HTTPS___ALMA_ROE_AC_UK_8543.toString(), HTTPS___ALMA_ROE_AC_UK_8543);
	members.put (HTTP___NGAS02_HQ_ESO_ORG_8180.toString(), HTTP___NGAS02_HQ_ESO_ORG_8180);
	return members;
    }
    
    /**
     * Deserialization creates a fresh object; returning the table's constant keeps == comparisons
     * working, and a stream whose string matches no constant fails with valueOf's exception.
     */
    private Object readResolve() {
	return WebSubmissionHostType.valueOf(stringValue);
    }
    
    public String toString() {
	return stringValue;
    }
    
    public static WebSubmissionHostType valueOf(String value) {
	Object member = null;
	// Lookup is exact and case-sensitive, so a trailing slash or a different scheme does not
	// match. A null value skips the lookup and, like any miss, ends in IllegalArgumentException.
	if (value != null) member = _memberTable.get(value);
	if (member == null) throw new IllegalArgumentException(
				 "'" + value + "' is not a valid WebSubmissionHostType");
	return (WebSubmissionHostType)member;
    }

}
