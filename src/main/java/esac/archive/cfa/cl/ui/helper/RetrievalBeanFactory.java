package esac.archive.cfa.cl.ui.helper;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.helper.Constants.PlotType;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryFormat;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.ProductType;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.RetrievalType;

import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Helper factory class, with static methods to create RetrievalBean and
 * RetrievalElement objects
 *
 */
public class RetrievalBeanFactory {
	
    /**
     * Creates a RetrievalBean containing a TAR.GZ archive with postcards for the given dataset
     * within the given date range
     * @param datasetOid
     * @param user 
     * @return a RetrievalBean
     */
    public static RetrievalBean createRetrievalBeanToGetDatasetPostcards(Integer datasetOid, Date startDate, Date endDate, UserTO user) {
    	// The set holds one element, and the bean always asks for a TARGZ archive.
    	HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
    	retrievalElementSet.add(createPostcardsRetrievalElementWithDateRange(datasetOid, ProductType.DATASET, startDate, endDate));

    	return createRetrievalBean(retrievalElementSet, user);
    }
    
    /**
     * Creates a RetrievalBean containing a TAR.GZ archive with postcards for the given
     * dataset, experiment or instrument
     * @param item
     * @param user 
     * @return a RetrievalBean
     */
    public static RetrievalBean createRetrievalBeanToGetPostcards(ResultBeanItem item, UserTO user) {
    	HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
    	
    	// An item of any other type leaves the set empty, and a bean is still returned for it.
    	if(item instanceof DatasetTO) {
    		retrievalElementSet.add(createPostcardsRetrievalElement(((DatasetTO)item).getDatasetOid(), ProductType.DATASET));
    	} else if(item instanceof ExperimentTO) {
    		retrievalElementSet.add(createPostcardsRetrievalElement(((ExperimentTO)item).getExperimentOid(), ProductType.EXPERIMENT));
    	} else if(item instanceof InstrumentTO) {
    		retrievalElementSet.add(createPostcardsRetrievalElement(((InstrumentTO)item).getInstrumentOid(), ProductType.INSTRUMENT));
    	}
    	
    	return createRetrievalBean(retrievalElementSet, user);
    }

	private static RetrievalBean createRetrievalBean(
			HashSet<RetrievalElement> retrievalElementSet, UserTO user) {

		// A null user gives an empty user name and an empty email rather than failing.
		RetrievalBean retrievalBean = new RetrievalBean( user != null ? user.getUserName() : "", "TARGZ" , retrievalElementSet);
    	retrievalBean.setEmail(user != null ? user.getEmail() : "");
		
		return retrievalBean;
	}

	private static RetrievalElement createPostcardsRetrievalElementWithDateRange(
			Integer oid, ProductType productType, Date startDate, Date endDate) {

		return new RetrievalElement(createRetrievalElementHashtableWithDateRange(RetrievalType.POSTCARD, productType, oid, startDate, endDate));
	}
	
	private static RetrievalElement createPostcardsRetrievalElement(
			Integer oid, ProductType productType) {
		return new RetrievalElement(createRetrievalElementHashtable(RetrievalType.POSTCARD, productType, oid));
	}

	private static Hashtable<String, Object> createRetrievalElementHashtable(
			RetrievalType retrievalType, ProductType productType, Integer oid) {
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		// Every element map carries the retrieval type and product type under their own keys,
		// stored as the enums' toString values.
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(productType.getKey(), productType.toString());
        // Hashtable rejects null values, so a null oid leaves the oid key out instead.
        if(oid != null) {
        	hashtable.put(productType.getOidKey(), oid);
        }
		return hashtable;
	}
	
	private static Hashtable<String, Object> createRetrievalElementHashtableWithDateRange(
			RetrievalType retrievalType, ProductType productType, Integer oid, Date startDate, Date endDate) {
		Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
		hashtable.put(retrievalType.getKey(), retrievalType.toString());
		hashtable.put(productType.getKey(), productType.toString());
		// Hashtable rejects null values, so startDate and endDate must not be null here.
		hashtable.put("START_DATE", startDate);
		hashtable.put("END_DATE", endDate);
        if(oid != null) {
        	hashtable.put(productType.getOidKey(), oid);
        }
		return hashtable;
	}

	/**
	 * Creates a RetrievalElement holding experiment data
	 * @param oid
	 * @param currentDownloadType 
	 * @return a RetrievalElement
	 */
	public static RetrievalElement createRetrievalElementForExperiment(
			Integer oid, DeliveryFormat currentDownloadType) {
		Hashtable<String, Object> hashtable = createRetrievalElementHashtable(RetrievalType.PRODUCT, ProductType.EXPERIMENT, oid);
        if(currentDownloadType != null) {
        	// the delivery format is optional
        	hashtable.put("DELIVERY_FORMAT", currentDownloadType);
        }

		return new RetrievalElement(hashtable);
	}
	
	/** Creates a RetrievalElement holding dataset data, without reference documents. */
	public static RetrievalElement createRetrievalElementForDataset(Integer oid, DeliveryFormat currentDownloadType) {
		return createRetrievalElementForDataset(oid, currentDownloadType, false);
	}

	/**
     * Creates a RetrievalElement holding dataset data
     * @param oid
     * @param currentDownloadType 
     * @param withRefDocs
     * @return a RetrievalElement
     */
	public static RetrievalElement createRetrievalElementForDataset(Integer oid, DeliveryFormat currentDownloadType, boolean withRefDocs) {
		Hashtable<String, Object> hashtable = createRetrievalElementHashtable(RetrievalType.PRODUCT, ProductType.DATASET, oid);
        if(currentDownloadType != null) {
        	// the delivery format is optional
        	hashtable.put("DELIVERY_FORMAT", currentDownloadType);
        }

		RetrievalElement datasetRetrievalElement = new RetrievalElement(hashtable);
		
		if(withRefDocs) {
    		// The flag is stored as a Short, 1 with reference documents and 0 without.
    		datasetRetrievalElement.setValue("REF_DATASET_FLAG", new Short("1"));
    	} else {
    		datasetRetrievalElement.setValue("REF_DATASET_FLAG", new Short("0"));
    	}

		return datasetRetrievalElement;
	}
	
	/**
	 * Creates a RetrievalElement holding instrument data
	 * @param oid
	 * @param currentDownloadType 
	 * @return a RetrievalElement
	 */
	public static RetrievalElement createRetrievalElementForInstrument(
			Integer oid, DeliveryFormat currentDownloadType) {
		Hashtable<String, Object> hashtable = createRetrievalElementHashtable(RetrievalType.PRODUCT, ProductType.INSTRUMENT, oid);
		if(currentDownloadType != null) {
        	// the delivery format is optional
        	hashtable.put("DELIVERY_FORMAT", currentDownloadType);
        }
		
		return new RetrievalElement(hashtable);
	}

	/**
	 * Creates a RetrievalBean requesting PNG postcards for the given panels.
	 * 
	 * @param listOfPanelIds ordered list of panel IDs
	 * @param startDate
	 * @param endDate
	 * @param user
	 * @return RetrievalBean
	 */
	public static RetrievalBean createRetrievalBeanToGetGraphicalPostcards(
			List<String> listOfPanelIds, Date startDate, Date endDate, PlotType plotType, UserTO user) {
		
		HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
    	retrievalElementSet.add(createPregenListRetrievalElement(listOfPanelIds, startDate, endDate, plotType));
    	
		// Unlike the TARGZ beans, user must not be null here, and no email is set.
		return new RetrievalBean( user.getUserName(), "PNG" , retrievalElementSet);
	}

	private static RetrievalElement createPregenListRetrievalElement(
			List<String> listOfPanelIds, Date startDate, Date endDate, PlotType plotType) {
		
		// The oid is passed as null so no oid is stored; the panel ID list goes under the
		// GRAPHICAL oid key instead, keeping its order.
		Hashtable<String, Object> hashtable = createRetrievalElementHashtableWithDateRange(
				RetrievalType.POSTCARD, ProductType.GRAPHICAL, null, startDate, endDate);
		// With a null list neither the panel IDs nor the delivery interval are stored, and
		// plotType is not read, so it may be null only then.
		if(listOfPanelIds != null) {
			hashtable.put(ProductType.GRAPHICAL.getOidKey(), listOfPanelIds);
			hashtable.put("DELIVERY_INTERVAL", plotType.getInterval());
		}
		
		return new RetrievalElement(hashtable);
	}
}
