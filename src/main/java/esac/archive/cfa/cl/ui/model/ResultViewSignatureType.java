/*
 * Defines a fixed set of result-view kinds as shared constant instances, each identified by its
 * display string. Equality and hash code are both derived from that string. An instance rebuilt by
 * Java serialization is a new object, yet it still compares equal to the matching constant, which
 * is what ResultViewSignature's is* checks rely on.
 */
package esac.archive.cfa.cl.ui.model;

import java.io.Serializable;

public class ResultViewSignatureType implements Serializable{
	
	private static final long serialVersionUID = 1937796597693002642L;

	public static final ResultViewSignatureType GENERAL = new ResultViewSignatureType("general");
	
	public static final ResultViewSignatureType DATASET = new ResultViewSignatureType("dataset");
	
	public static final ResultViewSignatureType PARAMETER = new ResultViewSignatureType("parameter");
	
	public static final ResultViewSignatureType EXPERIMENT = new ResultViewSignatureType("experiment");
	
	public static final ResultViewSignatureType INSTRUMENT = new ResultViewSignatureType("instrument");

	public static final ResultViewSignatureType EXPERIMENT_DATASETS = new ResultViewSignatureType("experimentDatasets");
	
	public static final ResultViewSignatureType DATASET_EXPERIMENTS = new ResultViewSignatureType("datasetExperiments");
	
	public static final ResultViewSignatureType DATASET_INSTRUMENTS = new ResultViewSignatureType("datasetInstruments");

	public static final ResultViewSignatureType INSTRUMENT_DATASETS = new ResultViewSignatureType("instrumentDatasets");
	
	public static final ResultViewSignatureType DATASET_PARAMETERS = new ResultViewSignatureType("datasetParameters");	
	
	public static final ResultViewSignatureType GRAPHICAL_PRODUCTS = new ResultViewSignatureType("graphicalProducts");
	
	public static final ResultViewSignatureType INVENTORY = new ResultViewSignatureType("inventory");
	

	
	private String resultDisplay;
	
	/**
	 * The constructor is package-private, so only this package can create kinds beyond the listed
	 * constants.
	 */
	ResultViewSignatureType(String resultDisplay){
		setResultDisplay(resultDisplay);
	}

	/**
	 * Equal types have the hash code of their display string.
	 */
	@Override
	public int hashCode() {
		// This is consistent with equals, since both use only the display string. A null display
		// hashes to 0.
		return getResultDisplay() == null ? 0 : getResultDisplay().hashCode();
	}

	 @Override
    public boolean equals(Object comparisonItem) {
        if (!(comparisonItem instanceof ResultViewSignatureType))
            return false;
        // instanceof rejects null and foreign types. The call dereferences this object's display
        // string, so the receiver must have a non-null display.
        return (this.getResultDisplay()).equals(((ResultViewSignatureType)comparisonItem).getResultDisplay());
    }
	 
	 
	public String getResultDisplay() {
		return resultDisplay;
	}

	/**
	 * Changing the display string changes equality and hash code. Calling this on a shared
	 * constant affects every comparison against that constant.
	 */
	public void setResultDisplay(String resultDisplay) {
		this.resultDisplay = resultDisplay;
	}
	
	@Override
	public String toString(){
		return getResultDisplay();
	}
}
