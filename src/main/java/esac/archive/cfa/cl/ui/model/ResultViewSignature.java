/*
 * Describes one result view by a type and an associated item, and builds the label shown for it.
 * The type is compared against the ResultViewSignatureType constants by display string through the
 * is* predicates. getNameItem uses those predicates to pick a message pattern, then fills the
 * pattern with the best available item text. toString returns that same label, so any component
 * that renders the object as text shows it.
 */
package esac.archive.cfa.cl.ui.model;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

public class ResultViewSignature {
	
	private static final Logger logger = Utils
			.getLogger(ResultViewSignature.class);
	
	private ResultViewSignatureType resultViewType;
	private String associatedItem;
	private String associatedItemToShow;
	private String generalNameItem;
	
	/**
	 * The type defaults to GENERAL, and generalNameItem is left unset. The GENERAL label therefore
	 * depends on setGeneralNameItem being called before getNameItem.
	 */
	public ResultViewSignature(){
		setResultViewType(ResultViewSignatureType.GENERAL);
		setAssociatedItem(null);
	}
	
	/**
	 * The debug strings are built only when debug logging is enabled, so normal runs skip the
	 * concatenation.
	 */
	public ResultViewSignature(ResultViewSignatureType resultViewType, String associatedItem){
		setResultViewType(resultViewType);
		setAssociatedItem(associatedItem);		
		if(logger.isDebugEnabled()){
			logger.debug("[ResultViewSignature] Type: " + resultViewType);
			logger.debug("[ResultViewSignature] associated item: " + associatedItem);
		}
	}
	
	/**
	 * The type is always GENERAL here, so getNameItem falls through to its last branch. For
	 * example, ("Search", "42") gives the label "Search #42".
	 */
	public ResultViewSignature(String generalNameItem, String associatedItem){
		setResultViewType(ResultViewSignatureType.GENERAL);
		setAssociatedItem(associatedItem);		
		setGeneralNameItem(generalNameItem);
		if(logger.isDebugEnabled()){
			logger.debug("[ResultViewSignature] gral name: " + generalNameItem);
			logger.debug("[ResultViewSignature] associated item: " + associatedItem);
		}
	}

	public ResultViewSignatureType getResultViewType() {
		return resultViewType;
	}

	public void setResultViewType(ResultViewSignatureType resultViewType) {
		this.resultViewType = resultViewType;
	}

	public String getAssociatedItem() {
		return associatedItem;
	}

	public void setAssociatedItem(String associatedItem) {
		this.associatedItem = associatedItem;
	}
	
	/**
	 * When set, this value takes precedence over associatedItem as the text substituted into the
	 * label. No constructor sets it.
	 */
	public String getAssociatedItemToShow() {
		return associatedItemToShow;
	}

	public void setAssociatedItemToShow(String associatedItemToShow) {
		this.associatedItemToShow = associatedItemToShow;
	}

	public String getGeneralNameItem() {
		return generalNameItem;
	}

	public void setGeneralNameItem(String generalNameItem) {
		this.generalNameItem = generalNameItem;
	}

	@Override
	public String toString(){
		return getNameItem();
	}

	/**
	 * The constant is the receiver of equals, so a null type yields false instead of throwing. The
	 * boxed result is unboxed wherever it is used as a condition, as in getNameItem.
	 */
	public Boolean isDefaultResultView(){
		return new Boolean(
		        ResultViewSignatureType.GENERAL.equals(getResultViewType()));
	}
	
	public Boolean isExperimentDatasets(){
		return new Boolean(
		        ResultViewSignatureType.EXPERIMENT_DATASETS.equals(getResultViewType()));
	}
	
	public Boolean isDataset(){
		return new Boolean(
		        ResultViewSignatureType.DATASET.equals(getResultViewType()));
	}
	
	public Boolean isParameter(){
		return new Boolean(
		        ResultViewSignatureType.PARAMETER.equals(getResultViewType()));
	}
	
	public Boolean isExperiment(){
		return new Boolean(
		        ResultViewSignatureType.EXPERIMENT.equals(getResultViewType()));
	}
	
	public Boolean isInstrument(){
		return new Boolean(
		        ResultViewSignatureType.INSTRUMENT.equals(getResultViewType()));
	}
	
	public Boolean isDatasetExperiments(){
		return new Boolean(
		        ResultViewSignatureType.DATASET_EXPERIMENTS.equals(getResultViewType()));
	}
	
	public Boolean isDatasetInstruments(){
		return new Boolean(
				ResultViewSignatureType.DATASET_INSTRUMENTS.equals(getResultViewType()));
	}

	public Boolean isInstrumentDatasets(){
		return new Boolean(
				ResultViewSignatureType.INSTRUMENT_DATASETS.equals(getResultViewType()));
	}
	
	public Boolean isDatasetParameters(){
		return new Boolean(
				ResultViewSignatureType.DATASET_PARAMETERS.equals(getResultViewType()));
	}
	
	public Boolean isGraphicalProducts(){
		return new Boolean(
				ResultViewSignatureType.GRAPHICAL_PRODUCTS.equals(getResultViewType()));
	}
	

	public Boolean isInventory(){
		return new Boolean(
				ResultViewSignatureType.INVENTORY.equals(getResultViewType()));
	}
	
	/**
	 * Branches are tested in order and the first matching type chooses the pattern. PARAMETER and
	 * DATASET_PARAMETERS give the same text. The GRAPHICAL_PRODUCTS pattern has no placeholder, so
	 * its argument is ignored. GENERAL, and any type not listed, reaches the final branch.
	 */
	public String getNameItem(){
		String pattern = null;
		if(isExperimentDatasets()){
			pattern = "Datasets of Experiment {0}";
		}else if(isDataset()){
			pattern = "Dataset {0}";
		}else if(isExperiment()){
			pattern = "Experiment {0}";
		}else if(isInstrument()){
			pattern = "Instrument {0}";
		}else if(isDatasetExperiments()){
			pattern = "Experiment(s) of Dataset {0}";
		}else if(isDatasetInstruments()){
			pattern = "Instrument(s) of Dataset {0}";
		}else if(isParameter()){
			pattern = "Parameters(s) of Dataset {0}";
		}else if(isInstrumentDatasets()){
			pattern = "Datasets of Instrument {0}";
		}else if(isDatasetParameters()){
			pattern = "Parameters(s) of Dataset {0}";
		}else if(isGraphicalProducts()){
			pattern = "Graphical Products";
		}else if(isInventory()){
			// In a MessageFormat pattern '#' outside a placeholder is literal text. INVENTORY with
			// item "7" therefore reads "Inventory Request #7".
			pattern = "Inventory Request #{0}";
		}else{//rest of cases
			// generalNameItem becomes part of the pattern itself, so any apostrophe or brace in it
			// is interpreted as MessageFormat syntax rather than printed as text.
			pattern = getGeneralNameItem() + " #{0}";
		}
			
		// The argument is associatedItemToShow if it is non-null, otherwise associatedItem,
		// otherwise the empty string. DATASET with only associatedItem "D1" gives "Dataset D1".
		return MessageFormat.format(pattern, (getAssociatedItemToShow() != null?
				getAssociatedItemToShow() : (getAssociatedItem()) != null? getAssociatedItem():""));			
	}
}
