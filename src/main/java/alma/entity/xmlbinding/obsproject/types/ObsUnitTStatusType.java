package alma.entity.xmlbinding.obsproject.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class ObsUnitTStatusType.
 */
public class ObsUnitTStatusType implements Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int APPROVED_TYPE = 0;

    /**
     * The Approved Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType APPROVED 
        = new ObsUnitTStatusType(APPROVED_TYPE, "Approved");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int BROKEN_TYPE = 1;

    /**
     * The Broken Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType BROKEN 
        = new ObsUnitTStatusType(BROKEN_TYPE, "Broken");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int CANCELED_TYPE = 2;

    /**
     * The Canceled Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType CANCELED 
        = new ObsUnitTStatusType(CANCELED_TYPE, "Canceled");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int DELETED_TYPE = 3;

    /**
     * The Deleted Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType DELETED 
        = new ObsUnitTStatusType(DELETED_TYPE, "Deleted");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int FULLYOBSERVED_TYPE = 4;

    /**
     * The FullyObserved Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType FULLYOBSERVED 
        = new ObsUnitTStatusType(FULLYOBSERVED_TYPE, "FullyObserved");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PARTIALLYOBSERVED_TYPE = 5;

    /**
     * The PartiallyObserved Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PARTIALLYOBSERVED 
        = new ObsUnitTStatusType(PARTIALLYOBSERVED_TYPE, "PartiallyObserved");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PHASE2SUBMITTED_TYPE = 6;

    /**
     * The Phase2Submitted Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PHASE2SUBMITTED 
        = new ObsUnitTStatusType(PHASE2SUBMITTED_TYPE, "Phase2Submitted");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PIPELINEERROR_TYPE = 7;

    /**
     * The PipelineError Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PIPELINEERROR 
        = new ObsUnitTStatusType(PIPELINEERROR_TYPE, "PipelineError");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PROCESSED_TYPE = 8;

    /**
     * The Processed Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PROCESSED 
        = new ObsUnitTStatusType(PROCESSED_TYPE, "Processed");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int READY_TYPE = 9;

    /**
     * The Ready Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType READY 
        = new ObsUnitTStatusType(READY_TYPE, "Ready");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int REPAIRED_TYPE = 10;

    /**
     * The Repaired Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType REPAIRED 
        = new ObsUnitTStatusType(REPAIRED_TYPE, "Repaired");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int RUNNING_TYPE = 11;

    /**
     * The Running Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType RUNNING 
        = new ObsUnitTStatusType(RUNNING_TYPE, "Running");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int OBSERVINGTIMEDOUT_TYPE = 12;

    /**
     * The ObservingTimedOut Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType OBSERVINGTIMEDOUT 
        = new ObsUnitTStatusType(OBSERVINGTIMEDOUT_TYPE, "ObservingTimedOut");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int TOBEREPAIRED_TYPE = 13;

    /**
     * The ToBeRepaired Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType TOBEREPAIRED 
        = new ObsUnitTStatusType(TOBEREPAIRED_TYPE, "ToBeRepaired");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int VERIFIED_TYPE = 14;

    /**
     * The Verified Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType VERIFIED 
        = new ObsUnitTStatusType(VERIFIED_TYPE, "Verified");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int ANYSTATE_TYPE = 15;

    /**
     * The AnyState Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType ANYSTATE 
        = new ObsUnitTStatusType(ANYSTATE_TYPE, "AnyState");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PHASE1SUBMITTED_TYPE = 16;

    /**
     * The Phase1Submitted Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PHASE1SUBMITTED 
        = new ObsUnitTStatusType(PHASE1SUBMITTED_TYPE, "Phase1Submitted");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int NEWPHASE1_TYPE = 17;

    /**
     * The NewPhase1 Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType NEWPHASE1 
        = new ObsUnitTStatusType(NEWPHASE1_TYPE, "NewPhase1");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int NEWPHASE2_TYPE = 18;

    /**
     * The NewPhase2 Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType NEWPHASE2 
        = new ObsUnitTStatusType(NEWPHASE2_TYPE, "NewPhase2");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int OBSERVINGTERMINATED_TYPE = 19;

    /**
     * The ObservingTerminated Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType OBSERVINGTERMINATED 
        = new ObsUnitTStatusType(OBSERVINGTERMINATED_TYPE, "ObservingTerminated");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int OBSERVINGABORTED_TYPE = 20;

    /**
     * The ObservingAborted Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType OBSERVINGABORTED 
        = new ObsUnitTStatusType(OBSERVINGABORTED_TYPE, "ObservingAborted");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int OBSERVINGFAILED_TYPE = 21;

    /**
     * The ObservingFailed Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType OBSERVINGFAILED 
        = new ObsUnitTStatusType(OBSERVINGFAILED_TYPE, "ObservingFailed");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int VERIFICATIONFAILURE_TYPE = 22;

    /**
     * The VerificationFailure Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType VERIFICATIONFAILURE 
        = new ObsUnitTStatusType(VERIFICATIONFAILURE_TYPE, "VerificationFailure");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int SUSPENDED_TYPE = 23;

    /**
     * The Suspended Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType SUSPENDED 
        = new ObsUnitTStatusType(SUSPENDED_TYPE, "Suspended");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int REJECTED_TYPE = 24;

    /**
     * The Rejected Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType REJECTED 
        = new ObsUnitTStatusType(REJECTED_TYPE, "Rejected");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int CSVREADY_TYPE = 25;

    /**
     * The CSVReady Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType CSVREADY 
        = new ObsUnitTStatusType(CSVREADY_TYPE, "CSVReady");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int CSVRUNNING_TYPE = 26;

    /**
     * The CSVRunning Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType CSVRUNNING 
        = new ObsUnitTStatusType(CSVRUNNING_TYPE, "CSVRunning");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int CSVSUSPENDED_TYPE = 27;

    /**
     * The CSVSuspended Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType CSVSUSPENDED 
        = new ObsUnitTStatusType(CSVSUSPENDED_TYPE, "CSVSuspended");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int COMPLETED_TYPE = 28;

    /**
     * The Completed Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType COMPLETED 
        = new ObsUnitTStatusType(COMPLETED_TYPE, "Completed");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int DELIVERED_TYPE = 29;

    /**
     * The Delivered Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType DELIVERED 
        = new ObsUnitTStatusType(DELIVERED_TYPE, "Delivered");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int INPROGRESS_TYPE = 30;

    /**
     * The InProgress Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType INPROGRESS 
        = new ObsUnitTStatusType(INPROGRESS_TYPE, "InProgress");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int PIPELINEPROCESSING_TYPE = 31;

    /**
     * The PipelineProcessing Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType PIPELINEPROCESSING 
        = new ObsUnitTStatusType(PIPELINEPROCESSING_TYPE, "PipelineProcessing");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int READYFORPROCESSING_TYPE = 32;

    /**
     * The ReadyForProcessing Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType READYFORPROCESSING 
        = new ObsUnitTStatusType(READYFORPROCESSING_TYPE, "ReadyForProcessing");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int READYTODELIVER_TYPE = 33;

    /**
     * The ReadyToDeliver Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType READYTODELIVER 
        = new ObsUnitTStatusType(READYTODELIVER_TYPE, "ReadyToDeliver");

    /**
     * The ObsUnitTStatusType Type
     */
    public static final int CALIBRATORCHECK_TYPE = 34;

    /**
     * The CalibratorCheck Instance ObsUnitTStatusType
     */
    public static final ObsUnitTStatusType CALIBRATORCHECK 
        = new ObsUnitTStatusType(CALIBRATORCHECK_TYPE, "CalibratorCheck");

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

    private ObsUnitTStatusType(int type, String value)
    {
        // Only this private constructor creates instances, so outside deserialization the 35
        // constants above are the only ones. Each pairs a code from 0 to 34, in declaration order,
        // with the exact string that valueOf accepts. The code and the string are set
        // independently, so a new member needs a unique code, its own string and a matching put in
        // init.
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
     * of ObsUnitTStatusType
     * 
     * @return an Enumeration over all possible instances of
     * ObsUnitTStatusType
     */
    public static Enumeration enumerate()
    {
        // The enumeration walks the Hashtable's values in hash order, not in declaration or code
        // order. Callers that need a stable order must sort, for example by getType. Only init
        // writes the table, so the enumeration yields exactly the 35 members registered there.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this ObsUnitTStatusType
     * 
     * @return the type of this ObsUnitTStatusType
     */
    public int getType()
    {
        // Returns the code fixed at construction, 0 for Approved up to 34 for CalibratorCheck. The
        // constructor overwrites the initial -1 for every constant. Switching on the *_TYPE
        // constants is the int-based alternative to comparing instances.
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
     * @return the shared ObsUnitTStatusType instance
     */
    private Object readResolve()
    {
        // Deserialization builds a fresh object, and returning the registered constant keeps
        // identity, so == comparisons against APPROVED and the others still hold after a round
        // trip. The lookup is by string, not by code, so renaming a string breaks reading streams
        // that carry the old text. A null or unknown string makes readObject throw
        // IllegalArgumentException.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this
     * ObsUnitTStatusType
     * 
     * @return the String representation of this ObsUnitTStatusType
     */
    @Override
    public String toString()
    {
        // Returns the same text that valueOf looks up, so valueOf(x.toString()) returns x for
        // every member.
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns the ObsUnitTStatusType matching the given
     * String value.
     * 
     * @param string The String value to look up
     * 
     * @return the ObsUnitTStatusType value of parameter 'string'
     * @throws IllegalArgumentException if the value is null or unknown
     */
    public static ObsUnitTStatusType valueOf(String string)
    {
        Object obj = null;
        // Hashtable.get throws NullPointerException for a null key, so null is tested here. It is
        // then reported as IllegalArgumentException, like any unknown value.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        // Matching is exact and case-sensitive. "Approved" finds APPROVED, while "approved" or "
        // Approved" end up here.
        if (obj == null) {
            // For a null argument the message reads "'null' is not a valid ObsUnitTStatusType".
            String err = "'" + string + "' is not a valid ObsUnitTStatusType";
            throw new IllegalArgumentException(err);
        }
        return (ObsUnitTStatusType) obj;
    }

}
