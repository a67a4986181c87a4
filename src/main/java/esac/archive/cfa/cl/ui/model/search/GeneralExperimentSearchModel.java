/*
 * Holds the general experiment search form: three boolean selections (science, ancillary, short
 * list), each stored as a bean property that fires change events. createFilterMap binds each form
 * key to a dataset attribute. createAssociatedCondition reads the current selections from the pm
 * view, ORs the science and ancillary main-group tests, and ANDs in the key-product test.
 * Subclasses extend reset, createValuesMap and createAssociatedCondition with subgroup filtering.
 */
package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractSearchModel;
import esac.archive.absi.interfaces.cl.uiskeleton.model.FormField;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.text.ParseException;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class GeneralExperimentSearchModel extends AbstractSearchModel {

	
	private static final long serialVersionUID = -6397415873775979404L;
	private static final Logger logger = Utils
			.getLogger(GeneralExperimentSearchModel.class);
	
	//FORM FIELDS
	protected static final CFAModel csaModel = CFAModel.getInstance();
	
	public static final String SCIENCE = "scienceSelected";
	public static final String ANCILLARY = "ancillarySelected";	
	/**
	 * This string is the key for the filter map, the pm view lookup and the property change event,
	 * so all three must agree.
	 */
	public static String SHORT_LIST = "shortListSelected";
	
	protected static final String SCIENCE_VALUE = "Science";
	protected static final String ANCILLARY_VALUE = "Ancillary";	
	/**
	 * When the short list is selected, the key product attribute is compared against this integer.
	 */
	protected static final Integer SHORT_LIST_VALUE = 1;
	
	/*Labels to show as result display*/
	public static final String SCIENCE_DISPLAY = "Science Datasets";
	public static final String ANCILLARY_DISPLAY = "Ancillary Datasets";
	public static final String SHORT_LIST_DISPLAY = "Short List";
	

	//Bean properties
	private Object scienceSelected = Boolean.FALSE;	
	private Object ancillarySelected = Boolean.FALSE;	
	private Object shortListSelected = Boolean.FALSE;
	
	public static String ERROR_PREFIX = "Experiment" + ".Search";	

	//Constructor
	public GeneralExperimentSearchModel(){
		reset();
	}

	
	public Object getScienceSelected(){
		return scienceSelected;
	}

	/**
	 * A String is converted with new Boolean(String), which gives true only for "true" in any
	 * case. "TRUE" becomes true and "yes" becomes false. Any other non-Boolean type throws
	 * ClassCastException. The event carries the converted value.
	 */
	public void setScienceSelected(Object inputScience){
		if(inputScience instanceof String){
			inputScience = new Boolean(inputScience.toString());
		}
		Object oldValue = getScienceSelected();
		scienceSelected = (Boolean)inputScience;
		
		firePropertyChange(SCIENCE, oldValue, inputScience);
	}

	public Object getAncillarySelected(){
		return ancillarySelected;
	}

	public void setAncillarySelected(Object inputAncillary){
		if(inputAncillary instanceof String){
			inputAncillary = new Boolean(inputAncillary.toString());
		}
		Object oldValue = getAncillarySelected();
		ancillarySelected = (Boolean)inputAncillary;
	
		firePropertyChange(ANCILLARY, oldValue, inputAncillary);
	}
		
	public Object getShortListSelected(){
		return shortListSelected;
	}

	public void setShortListSelected(Object shortListSelected){
		if(shortListSelected instanceof String){
			shortListSelected = new Boolean(shortListSelected.toString());
		}		
		Object oldValue = getShortListSelected();
		this.shortListSelected = (Boolean) shortListSelected;
		
		firePropertyChange(SHORT_LIST, oldValue, shortListSelected);
	}

	/**
	 * Science and ancillary both filter on the main group attribute and differ only by the value
	 * compared. createAssociatedCondition looks fields up in the map set here.
	 */
	public void createFilterMap() {
        HashMap<String, FormField> map = new HashMap<String, FormField>();
       
        map.put(SCIENCE, new FormField(csaModel.DATASET.MAIN_GROUP));
        map.put(ANCILLARY, new FormField(csaModel.DATASET.MAIN_GROUP));
        map.put(SHORT_LIST, new FormField(csaModel.DATASET.KEY_PRODUCT));

        this.setFilterMap(map);
        logger.debug("Filter set");

    }
	
	/**
	 * Each setter fires a change event, so listeners see the cleared state.
	 */
	public void reset(){		
		setScienceSelected(Boolean.FALSE);		
		setAncillarySelected(Boolean.FALSE);		
		setShortListSelected(Boolean.FALSE);
	}

	/**
	 * The condition is (Science OR Ancillary) AND short list. The selections come from the pm
	 * view, and each field is taken from the filter map built by createFilterMap.
	 */
	public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException{
		
		Boolean isSelected = (Boolean)(getPmView().getValue(SCIENCE));		
		Condition scienceCondition = QueryBeanFactory
			.createConditionalStringFormCondition(isSelected, 
					SCIENCE_VALUE, 
					getFilterMap().get(SCIENCE));
		
		
		
		isSelected = (Boolean)(getPmView().getValue(ANCILLARY));
		Condition ancillaryCondition = QueryBeanFactory
			.createConditionalStringFormCondition(isSelected, ANCILLARY_VALUE, 
					getFilterMap().get(ANCILLARY));

	
		Condition OrCondition =
			QueryBeanFactory.convertConditionListToCondition(
					scienceCondition, ancillaryCondition, false);
		
		isSelected = (Boolean)(getPmView().getValue(SHORT_LIST));
		
		if(logger.isDebugEnabled()){
			logger.debug("[GeneralExperimentSearchModel] getPmView().getValue(SHORT_LIST): " + 
					getPmView().getValue(SHORT_LIST));
		}
		
		Condition keyProductCondition = 
			QueryBeanFactory.createConditionalIntegerFormCondition(isSelected, 
					SHORT_LIST_VALUE, 
					getFilterMap().get(SHORT_LIST));
				
		return 	QueryBeanFactory.convertConditionListToCondition(OrCondition, 
				keyProductCondition, true);
	}
	
	/**
	 * The tag joins the fully qualified class name and this object's hash code. For example, it is
	 * the class name followed directly by the digits of that hash.
	 */
	protected String getSessionTagName() {
		return (this.getClass().getName() + this.hashCode());
	}



}
