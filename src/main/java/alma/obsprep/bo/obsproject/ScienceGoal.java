package alma.obsprep.bo.obsproject;

import alma.entity.xmlbinding.obsproject.ScienceGoalT;
import alma.hla.runtime.obsprep.bo.BusinessObject;
import alma.hla.runtime.obsprep.util.Log;
import alma.obsprep.bo.annotations.FieldTargetDocument;
import alma.obsprep.bo.annotations.FieldTargetPart;
import alma.obsprep.bo.annotations.SpatialDocument;
import alma.obsprep.bo.annotations.SpatialPartOfSpatialDocument;
import alma.obsprep.bo.annotations.SpatialPartOfSpectralSpecDocument;
import alma.obsprep.bo.annotations.SpectralSpecDocument;
import alma.obsprep.bo.annotations.SummaryTable;
import alma.obsprep.bo.enumerations.Array;
import alma.obsprep.bo.obsproject.data.ScienceGoalData;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.bo.schedblock.ReceiverBand;
import alma.obsprep.bo.schedblock.SpectralSpec;
import alma.obsprep.ot.boEditors.Wizard;
import alma.obsprep.ot.editors.misc.ScienceGoalSummaryTableColumns;
import alma.obsprep.ot.models.misc.SummaryTableColumns;
import alma.obsprep.ot.models.misc.SummaryTableRow;
import alma.obsprep.services.etc.ObservingTimeCalculator;
import alma.obsprep.services.generator.InvalidObsProgramParametersException;
import alma.obsprep.services.generator.ToBeSupportedException;
import alma.obsprep.services.sfi.SingleFieldWizard;
import alma.valuetypes.DataRate;
import alma.valuetypes.Frequency;
import alma.valuetypes.StorageVolume;
import alma.valuetypes.Time;
import alma.valuetypes.Velocity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * OT-specific wrapper for the generated class generated using the XML schema
 * file entity/schema/ObsProject.xsd 
 */

public class ScienceGoal extends ScienceGoalData 
  implements SpatialDocument, FieldTargetDocument, SpectralSpecDocument, 
  SpatialPartOfSpectralSpecDocument, SummaryTable<SummaryTableRow>, 
  CalibratedAbstractScienceGoal { 
    
  /**
   * This is the default name given to newly created ScienceGoals.
   */
  public static final String DEFAULT_NAME = "Science Goal";
    
  private SummaryTableColumns summaryTableColumns;
    
  public ScienceGoal(ScienceGoalT internalEntity) {
    super(internalEntity);
    // The columns are built once and tied to this goal.
    summaryTableColumns = new ScienceGoalSummaryTableColumns(this);
  }

  @Override
  public ScienceGoal deepCopy() {
    ScienceGoal copy = super.deepCopy();
    // The copy's children must listen to the copy's own spectral setup, so the listeners are
    // registered again on the copy.
    copy.updateLocalReference();
    return copy;
  }

  @Override
  public void initAsNew() {
    super.initAsNew();
    setName(DEFAULT_NAME);
    updateLocalReference();
    // A new goal starts with zero estimated time.
    setEstimatedTotalTime(Time.createTimeSec(0));
    getCalibrationSetupParameters();
  }

  @Override
  public void setName(String name) {
    // Null or empty falls back to DEFAULT_NAME; whitespace-only names are kept.
    if (name==null || name.equals("")) {
      super.setName(DEFAULT_NAME);
    } else {
      super.setName(name);
    }
  }

  public boolean isPhase1ScienceGoal() {
    // Phase depends only on the parent's type; with any other parent both checks give false.
    return this.getParent() instanceof ObsProposal;
  }

  public boolean isPhase2ScienceGoal() {
    return this.getParent() instanceof ObsProgram;
  }

  public boolean isPolarizationObservation() {
    // The constant is compared first, so a null polarisation gives false.
    return SpectralSetupParameters.POLARISATION_FULL.equals(getSpectralSetupParameters().getPolarisation());
  }

  /**
   * Make sure all <code>RepresentativeFrequencyListener</code>s have
   * register in this <code>ScienceGoal</code>.
   *
   */
  public void updateLocalReference() {
    // This is called after deepCopy and after the spectral setup is replaced. It attaches the
    // performance parameters, every target parameters, its expected properties, and any field that
    // implements the listener.
    getSpectralSetupParameters().reattachReprFreqCentreFrequencyListeners(); 
    addRepresentativeFrequencyListener(getPerformanceParameters());

    for (TargetParameters targetParameters : getTargetParameters()){
      addRepresentativeFrequencyListener(targetParameters);
      addRepresentativeFrequencyListener(targetParameters.getExpectedProperties());
      //@todo make code independent from the existence of concrete classes
      for(Field field:targetParameters.getField()){
        if(field instanceof RepresentativeFrequencyListener){
          addRepresentativeFrequencyListener((RepresentativeFrequencyListener)field);        
        }
      }
      // Source velocity listeners are attached per target, separately from the frequency
      // listeners.
      TargetParameters.attachSourceVelocityListeners(targetParameters);
    }
        
  }

  /**
   * Returns the columns shown in the summary table of this ScienceGoal.
   */
  @Override
  public SummaryTableColumns getSummaryTableColumns() {
    return summaryTableColumns;
  }

  /**
   * Always returns an empty collection.
   *
   * @return Collection<BusinessObject>
   */
  public Collection<BusinessObject> instantiated() {
    return new Vector<BusinessObject>();
  }

  @Override
  public boolean isSpectral() {
    return true;
  }

  public boolean isSpatial(String tabID) {
    // This matches the exact tab title; a null tabID throws NullPointerException.
    if (tabID.equals("Field Setup")) {
      return true;
    }
    return false;
  }

  public boolean isSpectral(String tabID) {
    if (tabID.equals("Spectral Setup")) {
      return true;
    }
    return false;
  }

  public Wizard getWizard() {
    // Lazily creates the default wizard.
    if (wizard == null) {
      // The wizard is created on first use and reused after that.
      wizard = new SingleFieldWizard(this);
    }
    return wizard;
  }

  /**
   * The following methods implement the SpatialDocument interface.
   * TODO: These methods may well have to be "pre-processed" to select
   * the "right" target parameters.
   */
  @Override
  public SpatialPartOfSpatialDocument getSpatialPartOfSpatialDocument() {
    return getSoleTargetParameters();
  }

  @Override
  public Frequency getSingleFrequency() { return getRepresentativeFrequencyInSky(); }
    
  @Override
  public String getSingleFrequencySource() { 
    SpectralSetupParameters ssp = getSpectralSetupParameters();
    // A setup named X gives "X:representativeFrequency".
    return ssp.getNameOrDefault()+":representativeFrequency";     
  }
  
  
  /***
   * Gets the LO1 frequency of the spectral setup parameters.
   */
  public Frequency getLO1Frequency(){
      return getSpectralSetupParameters().getLO1Frequency();
  }
  
  public Frequency getRestFrequency(){
    return getRepresentativeFrequency();
  }
  
  @Override
  public FieldTargetPart getFieldTargetPart() {
      return getSoleTargetParameters();
  }

  /**
   * IMPORTANT NOTE: this method throws a runtime exception when
   * target parameters of mixed type are found (instead of signaling
   * the problem in some other way).
   *
   * @return the field type, if all target parameters agree on that type,
   * or TargetParameters.TYPE_F_MULTIPLEPOINTS when no target parameters
   * are found.
   */
  public String getFieldType(){
    // The default value when no target parameters are found.
    String firstType = TargetParameters.TYPE_F_MULTIPLEPOINTS;
    // With no target parameters the default is returned. Otherwise every entry must share the
    // first entry's type, and any mismatch throws.
    if(getTargetParametersCount()>0){
      firstType = getTargetParameters(0).getType();
      for(TargetParameters tps:getTargetParameters()){
        if(!tps.getType().equals(firstType)){
          String msg = "mixed field type is not supported";
          Log.logger(this).severe(msg);
          throw new RuntimeException(msg);  
        }
      }
    }
    return firstType;
  }

  /**
   * Gets the Representative Frequency Object from SPW, falling back to
   * the sole frequency when it is not set or zero.
   *
   */
  public Frequency getRepresentativeFrequency(){
    SpectralSetupParameters ssp = getSpectralSetupParameters();
    Frequency f = ssp.gettrueRepresentativeFrequency();
    // A missing or zero representative frequency falls back to the setup's sole frequency.
    if (f == null || f.isZero()) f = ssp.getSoleFrequency();
    return f;
  }
  
  public Frequency getRepresentativeFrequencyInSky(){
    SpectralSetupParameters ssp = getSpectralSetupParameters();
    Frequency f = ssp.gettrueRepresentativeFrequency();
    if (f == null || f.isZero()) f = ssp.getSoleFrequency();
    
    // The Doppler shift by the source velocity applies unless the setup is a single continuum sky
    // frequency, which is already a sky value.
    if (! (ssp.isSingleContinuumSkyFrequency())) {
      return f.dopplerShifted(getSourceVelocity()); 
    }
    else {
      return f;
    }
  }
  
  public Frequency getRepresentativeBandwidth(){
    PerformanceParameters pp = getPerformanceParameters();
    Frequency sensiBw = null;
    String bwDescription = pp.getDesiredSensitivityFrequencyMeasure();
    SpectralSetupParameters ssp = getSpectralSetupParameters();
    // The performance parameters' frequency measure selects which width the spectral setup
    // returns.
    sensiBw = ssp.getDesiredSensitivityFrequencyWidth(bwDescription);
    
    return sensiBw; 
  }
  
  /**
   * Determines the receiver band from the REPRESENTATIVE frequency, Doppler
   * shifted unless it is a single continuum sky frequency.
   */
  public ReceiverBand getReceiverBand(){
    // This follows the same rule as getRepresentativeFrequencyInSky, so the band is chosen from
    // the sky frequency.
    Frequency f = getRepresentativeFrequency();
      
    if(  getSpectralSetupParameters().isSingleContinuumSkyFrequency() ) {
       // do not apply doppler
    }
    else {
      f = f.dopplerShifted(getSourceVelocity());
    }
    
    return ReceiverBand.getReceiverBand(f);
  }
    
    
  /**
   * Return the key target parameters of this science goal.
   * Meant to be used when the field is standalone, i.e. when there is only one target parameters.
   * A new key target parameters is created and returned if this 
   * ScienceGoal has no target parameters.
   *
   */
  public TargetParameters getKeyTargetParameters(){
    if (getTargetParametersCount() == 0){
      TargetParameters tps = TargetParameters.createTargetParameters();
      addTargetParameters(tps); 
      // The key entry is marked by index -1.
      tps.setIndex(-1);
    }
    for (TargetParameters targetParameters : getTargetParameters()) {
      if(targetParameters.getIndex() == -1) return targetParameters;
    }
    // When no entry is marked -1, the first entry serves as key.
    return getTargetParameters(0);
  }

  
  /**
   * Return the index in the position of the key TargetParameters instance. 0 if not found
   * @return the position of the key TargetParameters
   */
  public int getKeyTargetParametersPosition(){
	  
	  if (getTargetParametersCount() == 0){
		  // On an empty goal a default entry is added and position 0 is returned, without marking
		  // it -1.
		  addTargetParameters( TargetParameters.createTargetParameters() );
		  return 0;
	  }
	  
	  int pos = 0;
	  for (TargetParameters targetParameters : getTargetParameters()) {
		  if(targetParameters.getIndex() == -1) return pos;
		  ++pos;
	  }
	  
	  // When no entry is marked -1, position 0 is reported, matching getKeyTargetParameters.
	  return 0;
  }
  
  
  /**
   * Sets the key TargetParameters instance
   * @param idx position of the new key TargetParameters
   */
  public void setKeyTargetParameters( int idx ){
	  
	  if (getTargetParametersCount() == 0){
		  TargetParameters tps = TargetParameters.createTargetParameters();
		  addTargetParameters(tps); 
		  tps.setIndex(-1);
	  }

	  // Every entry is reset to 0 before the chosen one is set to -1, so at most one key remains.
	  // An idx out of range leaves no key, and the getters then fall back to position 0.
	  for (int i = 0; i<getTargetParametersCount(); ++i){
		  getTargetParameters(i).setIndex(0);
		  if (i == idx) getTargetParameters(i).setIndex(-1);
	  }
	  
  }

  /**
   * Returns the first TargetParameters, creating a default one if
   * there is none.
   */
  public TargetParameters getSoleTargetParameters(){
    if(getTargetParametersCount()==0){
      // Creates always a default TargetParameters.
      addTargetParameters(TargetParameters.createTargetParameters());
    } 
    if(getTargetParametersCount()!=1){
      // XXX Deal with situation when key target parameters have been set.
    }
    return getTargetParameters(0);
  }

  
  /**
   * The <Code>SetFieldParameters</Code> sets the this ScienceGoal's <code>TargteParameters</code>.
   * Any old or existing <code>TargetParameters</code> are thrown away.
   *
   * @param targetParameters
   * @return returns the <code>TargetParameters</code> just added
   */
  public TargetParameters setTargetParameters(TargetParameters targetParameters){
    // Only zero or one entry is accepted. One existing entry is replaced through clear and add, so
    // listeners are detached and attached.
    if(getTargetParametersCount()>1){
      throw new RuntimeException("unexpected multiple TargetParameters");
    }
    if(getTargetParametersCount()==0){
      addTargetParameters(targetParameters);
    } else {
      clearTargetParameters();
      addTargetParameters(targetParameters);
    }
    return getTargetParameters(0);
  }


  /***************************************************************
   * Iterator implementation. So that complex scienceGoals can be 
   * displayed in the TabularFolderTable  
   */
  @Override
  public Iterator<SummaryTableRow> iterator() {
    ArrayList list = new ArrayList();
    // Iteration runs over a copy, so changing the target parameters during iteration does not
    // affect it.
    list.addAll(Arrays.asList(getTargetParameters()));
    return list.iterator();
  }

  /***************************************************************
   * SummaryTable implementation. That allows ScienceGoal to be displayed in tables
   * the same way as TabularScienceGoal 
   */

  @Override
  public boolean expandsRow() {
    return true;
  }

  @Override
  public boolean isSummaryTableEditable() {
    return false;
  }
  
  @Override
  public boolean showsControlButtons() {
    return false;
  } 

  
  /**
   * The calculator is bound to this goal once per instance.
   */
  private ObservingTimeCalculator timeCalculator = new ObservingTimeCalculator(this);
  
  public Time getTotalRequestedTime(Array array) throws InvalidObsProgramParametersException {
    return timeCalculator.totalRequestedTime(array);
  }
  
  public Time getSinglePointOnSourceTime(Array array, TargetParameters source) throws InvalidObsProgramParametersException {
    return timeCalculator.singlePointOnSourceTime(array, source);
  }
  
  public DataRate getDataRate(Array array) throws ToBeSupportedException {
    return timeCalculator.dataRate(array);
  }
  
  public StorageVolume getDataVolume(Array array) throws InvalidObsProgramParametersException, ToBeSupportedException {
    return timeCalculator.dataVolume(array);
  }

    /**
   * @todo Implement correctly
   *
   * The following methods implement the SpatialPartOfSpectralSpecDocument interface.
   * TODO: These methods may well have to be "pre-processed" to select
   * the "right" FieldParameters.
   */
  @Override
  public SpatialPartOfSpectralSpecDocument getSpatialPartOfSpectralSpecDocument() {
    return getSoleTargetParameters();
  }

  @Override
  public SpectralSpec getSpectralSpec() {
    // TODO implement correctly
    return null;
  }



  @Override
  public Velocity getSourceVelocity() {
    // This reads the first target parameters. On a goal with none, it adds a default entry, so
    // frequency and band lookups can change the target list.
    return getSoleTargetParameters().getSourceVelocity();
  }

  public void addRepresentativeFrequencyListener(RepresentativeFrequencyListener listener) { 
    getSpectralSetupParameters().addRepresentativeFrequencyListener(listener);
  }
  
  public boolean removeRepresentativeFrequencyListener(RepresentativeFrequencyListener listener) {
    return getSpectralSetupParameters().removeRepresentativeFrequencyListener(listener);
  }

  @Override
  public void addTargetParameters(int index, TargetParameters targetParameters) throws IndexOutOfBoundsException {
    super.addTargetParameters(index, targetParameters);
    addRepresentativeFrequencyListener(targetParameters);
    // The new entry is notified at once, so it sees the current representative frequency without
    // waiting for a change.
    targetParameters.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(this));
  }
  
  @Override
  public void addTargetParameters(TargetParameters targetParameters) {
    super.addTargetParameters(targetParameters);
    addRepresentativeFrequencyListener(targetParameters);
    targetParameters.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(this));
  }
  
  @Override
  public void setTargetParameters(TargetParameters[] targetParameters) {
    // The outgoing array is read before super replaces it, so its listeners can still be detached.
    TargetParameters[] oldTargetParameters = gettrueTargetParameters();
    for (TargetParameters toBeRemoved : oldTargetParameters) {
      removeRepresentativeFrequencyListener(toBeRemoved);
    }
    super.setTargetParameters(targetParameters);
    for (TargetParameters toBeAdded : targetParameters) {
      addRepresentativeFrequencyListener(toBeAdded);
      // Each incoming entry is notified at once, so it sees the current representative frequency
      // without waiting for the next change.
      toBeAdded.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(this));
    }
  }
  
  @Override
  public boolean removeTargetParameters(TargetParameters targetParameters) {
    // The listener is detached before the entry leaves the list.
    removeRepresentativeFrequencyListener(targetParameters);
    return super.removeTargetParameters(targetParameters);
  }

  @Override
  public void clearTargetParameters() {
    // This snapshot is taken before clearing, so every removed entry is also detached.
    TargetParameters[] toBeRemoved = gettrueTargetParameters();
    for (TargetParameters targetParameters : toBeRemoved) {
      removeRepresentativeFrequencyListener(targetParameters);
    }
    super.clearTargetParameters();
  }

  /**
   * Extra methods in order to take always the spectral listener
   * mechanism into account..
   */

  @Override
  public void setPerformanceParameters(PerformanceParameters performanceParameters) {
    // Removes the current PerformanceParameters which may or may not 
    // have been the Listeners list of the SpectralSetupParameters as a RepresentativeFreqListener.
    removeRepresentativeFrequencyListener(gettruePerformanceParameters());
    
    // The outgoing performance parameters is detached before it is replaced. The new one is then
    // attached and notified.
    super.setPerformanceParameters(performanceParameters);
    
    addRepresentativeFrequencyListener(performanceParameters);
    performanceParameters.representativeFrequencyUpdated(new RepresentativeFrequencyChangeEvent(this));
  }
  
  @Override
  public void setSpectralSetupParameters(SpectralSetupParameters spectralSetupParameters) {
    // Listeners are detached only when a setup is already stored, so the first assignment on a
    // fresh goal skips this block. This removal list mirrors updateLocalReference; keep the two in
    // step.
    if (gettrueSpectralSetupParameters() != null) {
      // Removes the current PerformanceParameters 
      // and all the current TargetParameters
      // which may have been the Listeners list of the SpectralSetupParameters 
      // as a RepresentativeFreqListener.
      removeRepresentativeFrequencyListener(getPerformanceParameters());
    
      // Removes all the TargetParameters
      // which may have been the Listeners list of the SpectralSetupParameters 
      // as a RepresentativeFreqListener.
      for (TargetParameters targetParameters : getTargetParameters()) {
        removeRepresentativeFrequencyListener(targetParameters);
        removeRepresentativeFrequencyListener(targetParameters.getExpectedProperties());
        for(Field field:targetParameters.getField()){
          if(field instanceof RepresentativeFrequencyListener){
            removeRepresentativeFrequencyListener((RepresentativeFrequencyListener)field);        
          }
        }
      }
    }
    
    // The old setup's listeners are detached first, because once the setup is replaced these
    // removals would go to the new setup and the old one would keep its listeners.
    super.setSpectralSetupParameters(spectralSetupParameters);
    
    // With a null setup the old listeners are gone, and nothing is attached or notified.
    if(spectralSetupParameters == null) return;
    
    // Registers the listeners of this ScienceGoal with the new spectral setup.
    updateLocalReference();
    
    // These two hook calls cause the SpectralSetupParameters to notify all its listeners
    // that the value of the representative frequency has changed.
    Frequency reprFreq = spectralSetupParameters.getRepresentativeFrequency();
    // Setting the representative frequency to its own value is what fires the notification. It
    // must run after updateLocalReference so that the listeners attached just above receive the
    // current value.
    spectralSetupParameters.getRepresentativeFrequency().setContentAndUnit(reprFreq);
    
  }    
    
}
// ScienceGoal
