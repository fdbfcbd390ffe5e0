package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class SchedBlockStatusType.
 */
public class SchedBlockStatusType implements Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * The SchedBlockStatusType Type
     */
    public static final int APPROVED_TYPE = 0;

    /**
     * The Approved Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType APPROVED 
        = new SchedBlockStatusType(APPROVED_TYPE, "Approved");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int BROKEN_TYPE = 1;

    /**
     * The Broken Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType BROKEN 
        = new SchedBlockStatusType(BROKEN_TYPE, "Broken");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int CANCELED_TYPE = 2;

    /**
     * The Canceled Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType CANCELED 
        = new SchedBlockStatusType(CANCELED_TYPE, "Canceled");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int DELETED_TYPE = 3;

    /**
     * The Deleted Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType DELETED 
        = new SchedBlockStatusType(DELETED_TYPE, "Deleted");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int FULLYOBSERVED_TYPE = 4;

    /**
     * The FullyObserved Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType FULLYOBSERVED 
        = new SchedBlockStatusType(FULLYOBSERVED_TYPE, "FullyObserved");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PARTIALLYOBSERVED_TYPE = 5;

    /**
     * The PartiallyObserved Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PARTIALLYOBSERVED 
        = new SchedBlockStatusType(PARTIALLYOBSERVED_TYPE, "PartiallyObserved");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PHASE2SUBMITTED_TYPE = 6;

    /**
     * The Phase2Submitted Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PHASE2SUBMITTED 
        = new SchedBlockStatusType(PHASE2SUBMITTED_TYPE, "Phase2Submitted");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PIPELINEERROR_TYPE = 7;

    /**
     * The PipelineError Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PIPELINEERROR 
        = new SchedBlockStatusType(PIPELINEERROR_TYPE, "PipelineError");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PROCESSED_TYPE = 8;

    /**
     * The Processed Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PROCESSED 
        = new SchedBlockStatusType(PROCESSED_TYPE, "Processed");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int READY_TYPE = 9;

    /**
     * The Ready Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType READY 
        = new SchedBlockStatusType(READY_TYPE, "Ready");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int REPAIRED_TYPE = 10;

    /**
     * The Repaired Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType REPAIRED 
        = new SchedBlockStatusType(REPAIRED_TYPE, "Repaired");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int RUNNING_TYPE = 11;

    /**
     * The Running Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType RUNNING 
        = new SchedBlockStatusType(RUNNING_TYPE, "Running");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int OBSERVINGTIMEDOUT_TYPE = 12;

    /**
     * The ObservingTimedOut Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType OBSERVINGTIMEDOUT 
        = new SchedBlockStatusType(OBSERVINGTIMEDOUT_TYPE, "ObservingTimedOut");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int TOBEREPAIRED_TYPE = 13;

    /**
     * The ToBeRepaired Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType TOBEREPAIRED 
        = new SchedBlockStatusType(TOBEREPAIRED_TYPE, "ToBeRepaired");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int VERIFIED_TYPE = 14;

    /**
     * The Verified Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType VERIFIED 
        = new SchedBlockStatusType(VERIFIED_TYPE, "Verified");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int ANYSTATE_TYPE = 15;

    /**
     * The AnyState Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType ANYSTATE 
        = new SchedBlockStatusType(ANYSTATE_TYPE, "AnyState");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PHASE1SUBMITTED_TYPE = 16;

    /**
     * The Phase1Submitted Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PHASE1SUBMITTED 
        = new SchedBlockStatusType(PHASE1SUBMITTED_TYPE, "Phase1Submitted");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int NEWPHASE1_TYPE = 17;

    /**
     * The NewPhase1 Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType NEWPHASE1 
        = new SchedBlockStatusType(NEWPHASE1_TYPE, "NewPhase1");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int NEWPHASE2_TYPE = 18;

    /**
     * The NewPhase2 Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType NEWPHASE2 
        = new SchedBlockStatusType(NEWPHASE2_TYPE, "NewPhase2");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int OBSERVINGTERMINATED_TYPE = 19;

    /**
     * The ObservingTerminated Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType OBSERVINGTERMINATED 
        = new SchedBlockStatusType(OBSERVINGTERMINATED_TYPE, "ObservingTerminated");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int OBSERVINGABORTED_TYPE = 20;

    /**
     * The ObservingAborted Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType OBSERVINGABORTED 
        = new SchedBlockStatusType(OBSERVINGABORTED_TYPE, "ObservingAborted");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int OBSERVINGFAILED_TYPE = 21;

    /**
     * The ObservingFailed Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType OBSERVINGFAILED 
        = new SchedBlockStatusType(OBSERVINGFAILED_TYPE, "ObservingFailed");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int VERIFICATIONFAILURE_TYPE = 22;

    /**
     * The VerificationFailure Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType VERIFICATIONFAILURE 
        = new SchedBlockStatusType(VERIFICATIONFAILURE_TYPE, "VerificationFailure");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int SUSPENDED_TYPE = 23;

    /**
     * The Suspended Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType SUSPENDED 
        = new SchedBlockStatusType(SUSPENDED_TYPE, "Suspended");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int REJECTED_TYPE = 24;

    /**
     * The Rejected Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType REJECTED 
        = new SchedBlockStatusType(REJECTED_TYPE, "Rejected");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int CSVREADY_TYPE = 25;

    /**
     * The CSVReady Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType CSVREADY 
        = new SchedBlockStatusType(CSVREADY_TYPE, "CSVReady");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int CSVRUNNING_TYPE = 26;

    /**
     * The CSVRunning Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType CSVRUNNING 
        = new SchedBlockStatusType(CSVRUNNING_TYPE, "CSVRunning");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int CSVSUSPENDED_TYPE = 27;

    /**
     * The CSVSuspended Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType CSVSUSPENDED 
        = new SchedBlockStatusType(CSVSUSPENDED_TYPE, "CSVSuspended");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int COMPLETED_TYPE = 28;

    /**
     * The Completed Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType COMPLETED 
        = new SchedBlockStatusType(COMPLETED_TYPE, "Completed");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int DELIVERED_TYPE = 29;

    /**
     * The Delivered Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType DELIVERED 
        = new SchedBlockStatusType(DELIVERED_TYPE, "Delivered");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int INPROGRESS_TYPE = 30;

    /**
     * The InProgress Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType INPROGRESS 
        = new SchedBlockStatusType(INPROGRESS_TYPE, "InProgress");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int PIPELINEPROCESSING_TYPE = 31;

    /**
     * The PipelineProcessing Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType PIPELINEPROCESSING 
        = new SchedBlockStatusType(PIPELINEPROCESSING_TYPE, "PipelineProcessing");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int READYFORPROCESSING_TYPE = 32;

    /**
     * The ReadyForProcessing Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType READYFORPROCESSING 
        = new SchedBlockStatusType(READYFORPROCESSING_TYPE, "ReadyForProcessing");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int READYTODELIVER_TYPE = 33;

    /**
     * The ReadyToDeliver Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType READYTODELIVER 
        = new SchedBlockStatusType(READYTODELIVER_TYPE, "ReadyToDeliver");

    /**
     * The SchedBlockStatusType Type
     */
    public static final int CALIBRATORCHECK_TYPE = 34;

    /**
     * The CalibratorCheck Instance SchedBlockStatusType
     */
    public static final SchedBlockStatusType CALIBRATORCHECK 
        = new SchedBlockStatusType(CALIBRATORCHECK_TYPE, "CalibratorCheck");

    /**
     * Field _memberTable.
     */
    private static Hashtable _memberTable = init();

    /**
     * Field type.
     */
    private int type = -1;

    /**
     * Field stringValue.
     */
    private String stringValue = null;

    //----------------/
    //- Constructors -/
    //----------------/

    private SchedBlockStatusType(int type, String value)
    {
        // Only this private constructor creates instances, so outside deserialization the 35
        // constants above are the only ones. Codes run from 0 to 34 in declaration order. The
        // string and code pairs are the same as in ObsUnitTStatusType, but the two classes are
        // unrelated types. Convert between them with valueOf(other.toString()), which relies on
        // the strings staying identical in both.
        this.type = type;
        // This string is the key that readResolve looks up, so it must equal the text used for
        // this member in init. If the two differ, every deserialization of that member fails.
        this.stringValue = value;
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method enumerate.Returns an enumeration of all possible instances
     * of SchedBlockStatusType
     * 
     * @return an Enumeration over all possible instances of
     * SchedBlockStatusType
     */
    public static Enumeration enumerate()
    {
        // The enumeration walks the Hashtable's values in hash order, not in declaration or code
        // order. Callers that need a stable order must sort, for example by getType. Only init
        // writes the table, so the enumeration yields exactly the 35 members registered there.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this SchedBlockStatusType
     * 
     * @return the type of this SchedBlockStatusType
     */
    public int getType()
    {
        // Returns the code fixed at construction, 0 for Approved up to 34 for CalibratorCheck. The
        // constructor overwrites the initial -1 for every constant.
        return this.type;
    }

    /**
     * Method init.
     * 
     * @return the initialized Hashtable for the member table
     */
    private static Hashtable init()
    {
        // This runs while the static field _memberTable is initialized. Static initializers run in
        // textual order, so that happens after all the constants above exist. Moving the
        // _memberTable declaration above the constants would hand null to every put. Hashtable
        // rejects null values with NullPointerException, so class initialization would fail.
        Hashtable members = new Hashtable();
        // Keys are the exact strings given to the constructors. A repeated key silently replaces
        // the earlier entry. A member left out here cannot be found by valueOf, cannot be restored
        // by readResolve, and is missing from enumerate.
        members.put("Approved", APPROVED);
        members.put("Broken", BROKEN);
        members.put("Canceled", CANCELED);
        members.put("Deleted", DELETED);
        members.put("FullyObserved", FULLYOBSERVED);
        members.put("PartiallyObserved", PARTIALLYOBSERVED);
        members.put("Phase2Submitted", PHASE2SUBMITTED);
        members.put("PipelineError", PIPELINEERROR);
        members.put("Processed", PROCESSED);
        members.put("Ready", READY);
        members.put("Repaired", REPAIRED);
        members.put("Running", RUNNING);
        members.put("ObservingTimedOut", OBSERVINGTIMEDOUT);
        members.put("ToBeRepaired", TOBEREPAIRED);
        members.put("Verified", VERIFIED);
        members.put("AnyState", ANYSTATE);
        members.put("Phase1Submitted", PHASE1SUBMITTED);
        members.put("NewPhase1", NEWPHASE1);
        members.put("NewPhase2", NEWPHASE2);
        members.put("ObservingTerminated", OBSERVINGTERMINATED);
        members.put("ObservingAborted", OBSERVINGABORTED);
        members.put("ObservingFailed", OBSERVINGFAILED);
        members.put("VerificationFailure", VERIFICATIONFAILURE);
        members.put("Suspended", SUSPENDED);
        members.put("Rejected", REJECTED);
        members.put("CSVReady", CSVREADY);
        members.put("CSVRunning", CSVRUNNING);
        members.put("CSVSuspended", CSVSUSPENDED);
        members.put("Completed", COMPLETED);
        members.put("Delivered", DELIVERED);
        members.put("InProgress", INPROGRESS);
        members.put("PipelineProcessing", PIPELINEPROCESSING);
        members.put("ReadyForProcessing", READYFORPROCESSING);
        members.put("ReadyToDeliver", READYTODELIVER);
        members.put("CalibratorCheck", CALIBRATORCHECK);
        return members;
    }

    /**
     * Replaces a deserialized instance with the shared constant
     * that has the same String value.
     * 
     * @return the shared SchedBlockStatusType instance
     */
    private Object readResolve()
    {
        // Deserialization builds a fresh object, and returning the registered constant keeps
        // identity, so == comparisons against READY and the others still hold after a round trip.
        // The lookup is by string, not by code, so renaming a string breaks reading streams that
        // carry the old text. A null or unknown string makes readObject throw
        // IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * SchedBlockStatusType
     * 
     * @return the String representation of this SchedBlockStatusType
     */
    @Override
    public String toString()
    {
        // Returns the same text that valueOf looks up, so valueOf(x.toString()) returns x for
        // every member.
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns the SchedBlockStatusType matching the
     * given String value.
     * 
     * @param string The String value to look up
     * 
     * @return the SchedBlockStatusType value of parameter 'string'
     * @throws IllegalArgumentException if the value is null or unknown
     */
    public static SchedBlockStatusType valueOf(String string)
    {
        Object obj = null;
        // Hashtable.get throws NullPointerException for a null key, so null is tested here. It is
        // then reported as IllegalArgumentException, like any unknown value.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        // Matching is exact and case-sensitive. "Ready" finds READY, while "ready" or "Ready " end
        // up here.
        if (obj == null) {
            // For a null argument the message reads "'null' is not a valid SchedBlockStatusType".
            String err = "'" + string + "' is not a valid SchedBlockStatusType";
            throw new IllegalArgumentException(err);
        }
        return (SchedBlockStatusType) obj;
    }

}
