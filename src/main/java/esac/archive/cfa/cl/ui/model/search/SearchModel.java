/*
 * Holds the state of a search form (date range, dataset title and id, experiment, observatory,
 * measurement type and data type selections, and result display options) as bound properties and
 * turns it into QueryBean objects. Every setter fires a property change named by one of the public
 * constants, and a listener on the result display choice rebuilds the sort options and the date
 * filter fields. createQueryBeanAssociated picks a data or an inventory request from the chosen
 * display entry. Each builder then gathers conditions from the title, id and date fields, from the
 * view's current list selections and, for inventory requests, from per-experiment child models.
 * Missing date bounds are filled with fixed defaults and written back into the model while a query
 * is built, and form state round-trips through a values map and session-stored queries.
 */
package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.SessionHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractSearchModel;
import esac.archive.absi.interfaces.cl.uiskeleton.model.FormField;
import esac.archive.absi.interfaces.cl.uiskeleton.model.QuerySessionTreeNode;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultDisplayItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EDatasetInventory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.Duration;

import org.apache.log4j.Logger;

/**
 * Model class gathering the search form data and building the query beans
 * for data and inventory requests.
 */

public class SearchModel extends AbstractSearchModel 
{

	private static final long serialVersionUID = 8321267511445192790L;

	private final static Logger logger = Utils.getLogger(SearchModel.class);

	/**
	 * Shared entity model instance whose entities and attributes back every AttributeItem,
	 * FormField and result display entry built in this class.
	 */
	private static final CFAModel CSAMODEL = CFAModel.getInstance();

	/**
	 * These names serve both as property change event names and as keys in the filter map and
	 * values map, so changing one string affects listeners and stored values together.
	 */
	public static final String RESULTS_DISPLAY = "resultsDisplay";
	public static final String RESULTS_DISPLAY_MAP = "resultsDisplayMap";
	public static final String RESULTS_SORT_DISPLAY = "resultsSortDisplay";
	public static final String RESULTS_SORT_LIST_DISPLAY = "resultsSortListDisplay";
	public static final String RESULTS_ASCENDING_DISPLAY = "resultsAscendingDisplay";

	/**
	 * The two keys of resultsDisplayMap; resultsDisplay must hold one of them for the query
	 * builders and getCoreEntity to find an entry.
	 */
	public static final String RESULT_DISPLAY_EXPERIMENTS = "Data Request";
	public static final String RESULT_DISPLAY_INVENTORY = "Inventory Request";

	/**
	 * Name of the boolean property toggled by synchronizeDates and updateFromSession; its value
	 * carries no meaning, only the fact that it changed.
	 */
	public static final String UPDATE_DATES_TRIGUER = "updateDatesTriguer";
	
	public static final String BEGIN_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String DURATION = "duration";
	
	public static final String EXPERIMENTS = "experiments"; 
	
	public static final String OBSERVATORIES = "observatories";
	public static final String MEASUREMENT_TYPES = "measurementTypes";
	public static final String AUX_EXPERIMENTS = "auxExperiments";
	public static final String DATA_TYPE_IDS = "dataTypeIds";
    public static final String DATASET_TITLE = "datasetTitle";
    public static final String DATASET_ID = "datasetId";
    
	private Date startDate;
	private Date endDate;
	private Duration duration;
	
	/**
	 * Fields filled from the form; createValuesMap serializes them, but the condition builders
	 * read the current selections from getPmView instead of these fields.
	 */
	private List experiments;
	private List auxExperiments;
	private List observatories;
	private List measurementTypes;
	private List<String> dataTypeIds;
    private String datasetTitle;
    private String datasetId;
	
	private boolean updateDatesTriguer;
	/**
	 * Key into resultsDisplayMap; every change to it runs the listener registered in
	 * initListeners.
	 */
	private String resultsDisplay;

	/**
	 * One of the labels in resultsSortListDisplay; only the data request builder uses it, through
	 * getOrderByItem.
	 */
	private String resultsSortDisplay;
	private List<String> resultsSortListDisplay;
	
	private Map<String, ResultDisplayItem> resultsDisplayMap;
	/**
	 * Direction text passed with the sort label to getOrderByItem; reset sets it to "Ascending".
	 */
	private String resultsAscendingDisplay;
	
	public static String ERROR_PREFIX = "Search";

	public SearchModel() 
	{
		// The order matters: reset walks the children, so configChildren must run first, and reset
		// sets resultsDisplay, which makes the listener look up resultsDisplayMap, so the map and
		// the listener must exist before reset.
		super();
		configChildren();
		createResultDisplayMap();
		initListeners();
		reset();
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() 
	{
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) 
	{
		// The old value is read before assignment so the event carries both the previous and the
		// new date.
		Date oldDate = getStartDate();
		this.startDate = startDate;
		firePropertyChange(BEGIN_DATE, oldDate, startDate);
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() 
	{
		return endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(Date endDate) {
		Date oldDate = getEndDate();
		this.endDate = endDate;
		firePropertyChange(END_DATE, oldDate, endDate);
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		Duration oldDuration = getDuration();
		this.duration = duration;
		firePropertyChange(DURATION, oldDuration, duration);
	}

	/**
	 * @return the experiments
	 */
	public List<?> getExperiments() {
		return experiments;
	}

	/**
	 * @param experiments the experiments to set
	 */
	public void setExperiments(List<?> experiments) {
		List<?> old = getExperiments();
		this.experiments = experiments;
		firePropertyChange(EXPERIMENTS, old, experiments);
	}
	
	
	/**
	 * @return the observatories
	 */
	public List<?> getObservatories() {
		return observatories;
	}
	
	/**
	 * @param observatories the observatories to set
	 */
	public void setObservatories(List<?> observatories) {
		List<?> old = getObservatories();
		this.observatories = observatories;
		firePropertyChange(OBSERVATORIES, old, observatories);
	}	
	
	/**
	 * @return measurementTypes
	 */
	public List<?> getMeasurementTypes() {
		return measurementTypes;
	}
	
	/**
	 * @param measurementTypes the measurementTypes to set
	 */
	public void setMeasurementTypes(List<?> measurementTypes) {
		List<?> old = getMeasurementTypes();
		this.measurementTypes = measurementTypes;
		firePropertyChange(MEASUREMENT_TYPES, old, measurementTypes);
	}		
	/**
	 * @return the dataTypeIds
	 */
	public List<String> getDataTypeIds() {
		return dataTypeIds;
	}
	
	/**
	 * @param IDs the dataTypeIds to set
	 */
	public void setDataTypeIds(List<String> IDs) {
		List<String> old = getDataTypeIds();
		this.dataTypeIds = IDs;
		firePropertyChange(DATA_TYPE_IDS, old, dataTypeIds);
	}
	
    /**
     * @return the datasetTitle
     */
    public String getDatasetTitle() {
        return datasetTitle;
    }

    /**
     * @param datasetTitle the datasetTitle to set
     */
    public void setDatasetTitle(String datasetTitle) {
        String oldValue = getDatasetTitle();
        this.datasetTitle = datasetTitle;
        firePropertyChange(DATASET_TITLE, oldValue, datasetTitle);
    }

    /**
     * @return the datasetId
     */
    public String getDatasetId() {
        return datasetId;
    }

    /**
     * @param datasetId the datasetId to set
     */
    public void setDatasetId(String datasetId) {
        String oldValue = getDatasetId();
        this.datasetId = datasetId;
        firePropertyChange(DATASET_ID, oldValue, datasetId);
    }

	
	/**
	 * Returns the child model registered in configChildren under this name, for example the
	 * PeaceSearchModel for "PEACE"; null when Utils.isEmpty reports the name empty, when no
	 * children are set, or when the name is not a key.
	 */
	public AbstractSearchModel getExperimentModelAssociated( String experiment )
	{
		return !Utils.isEmpty(experiment) && this.getChildren() !=null ? 
				getChildren().get(experiment) : null;
	}
	
	public String getResultsAscendingDisplay() {
		return resultsAscendingDisplay;
	}

	/**
	 * @param resultsAscendingDisplay the resultsAscendingDisplay to set
	 */
	public void setResultsAscendingDisplay(String resultsAscendingDisplay) {
		String oldText = getResultsAscendingDisplay();
		this.resultsAscendingDisplay = resultsAscendingDisplay;
		
		firePropertyChange(RESULTS_ASCENDING_DISPLAY, oldText, resultsAscendingDisplay);
	}
	
	public String getResultsDisplay() {
		return resultsDisplay;
	}

	/**
	 * @param resultsDisplay the resultsDisplay to set
	 */
	public void setResultsDisplay(String resultsDisplay) {
		String oldText = getResultsDisplay();
		this.resultsDisplay = resultsDisplay;
		
		firePropertyChange(RESULTS_DISPLAY, oldText, resultsDisplay);
	}
	
	
	public String getResultsSortDisplay() {
		return resultsSortDisplay;
	}

	/**
	 * @param resultsSortDisplay the resultsSortDisplay to set
	 */
	public void setResultsSortDisplay(String resultsSortDisplay) {
		
		String old = getResultsSortDisplay();
		this.resultsSortDisplay = resultsSortDisplay;		
		firePropertyChange(RESULTS_SORT_DISPLAY, old, resultsSortDisplay);
	}
	
	public List<String> getResultsSortListDisplay() {
		return resultsSortListDisplay;
	}
	 
	public void setResultsSortListDisplay(List<String> resultsSortListDisplay) {
		List<String> old = getResultsSortListDisplay();
		this.resultsSortListDisplay = resultsSortListDisplay;		
		firePropertyChange(RESULTS_SORT_LIST_DISPLAY, old, resultsSortListDisplay);
	}
	
	

	/**
	 * @return the resultsDisplayMap
	 */
	public Map<String, ResultDisplayItem> getResultsDisplayMap() {
		return resultsDisplayMap;
	}

	/**
	 * @param resultsDisplayMap the resultsDisplayMap to set
	 */
	public void setResultsDisplayMap(Map<String, ResultDisplayItem> resultsDisplayMap) 
	{
		Map<String, ResultDisplayItem> old = getResultsDisplayMap();
		this.resultsDisplayMap = resultsDisplayMap;
		firePropertyChange(RESULTS_DISPLAY_MAP, old, resultsDisplayMap);
	}
	
	/**
	 * Method for create the ResultsDisplayMap.
	 * The order by list show the order's names used to choose the order by.
	 * The alternativeSelectionItems is the list of attributes used as select items to the queryBean.
	 */
	private void createResultDisplayMap()
	{
	    // Builds the two result display entries, one per request kind, keyed by the display
	    // constants so resultsDisplay can select them.
	    HashMap<String, ResultDisplayItem> resultDisplayMap = new HashMap<String, ResultDisplayItem>();
        //Experiment
        ResultDisplayItem exp = new ResultDisplayItem( CSAMODEL.EXPERIMENT );
        // The data request entry gets a single sort label, "Order", bound to the experiment
        // display order, so its sort list always has exactly that one choice.
        exp.addOrderBy("Order", CSAMODEL.EXPERIMENT.DISPLAY_ORDER);
        resultDisplayMap.put( RESULT_DISPLAY_EXPERIMENTS, exp);
        
        //Inventory
        ResultDisplayItem inv = new ResultDisplayItem( CSAMODEL.DATASET_INVENTORY );
        // For inventory requests these six attributes become the selection items instead of the
        // entry's single default item.
        inv.setAlternativeSelectionItems( 
                Arrays.asList( new Attribute[]
                        {
                            CSAMODEL.DATASET_INVENTORY.DATASET_INVENTORY_OID,
                            CSAMODEL.DATASET_INVENTORY.DATASET_ID,
                            CSAMODEL.DATASET_INVENTORY.START_TIME,
                            CSAMODEL.DATASET_INVENTORY.END_TIME,
                            CSAMODEL.DATASET_INVENTORY.NUM_INSTANCES,
                            CSAMODEL.DATASET_INVENTORY.VERSION
                        } 
                 ) 
        );
        // Two sort labels are added here; the inventory builder orders by all of them and ignores
        // which one the user chose.
        inv.addOrderBy("ID",CSAMODEL.DATASET_INVENTORY.DATASET_ID );
        inv.addOrderBy("Start Time", CSAMODEL.DATASET_INVENTORY.START_TIME);
        resultDisplayMap.put(RESULT_DISPLAY_INVENTORY, inv);
        // Going through the setter fires RESULTS_DISPLAY_MAP rather than assigning the field
        // silently.
        setResultsDisplayMap(resultDisplayMap);
       
	}

	public void createFilterMap()
	{
		// Dataset id and title keys are bound to DATASET attributes, while the three output keys
		// get FormFields with no attribute.
		HashMap<String, FormField> map = new HashMap<String, FormField>();
		//Search map
		map.put(SearchModel.DATASET_ID, new FormField( CSAMODEL.DATASET.DATASET_ID ));
		map.put(SearchModel.DATASET_TITLE, new FormField( CSAMODEL.DATASET.TITLE ));
	
		//Output map
		map.put(RESULTS_DISPLAY, new FormField() );
		map.put(RESULTS_SORT_DISPLAY, new FormField() );
		map.put(RESULTS_ASCENDING_DISPLAY, new FormField());
	
		setFilterMap(map);
		// Date entries are added after the map is replaced, and only for dates already set.
		updateEntityAssociatedForDate();

	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Map createValuesMap() throws Exception 
	{
		// Adds the four list selections, each serialized to a string by CfaUtils, to the
		// superclass values map; updateModel reads EXPERIMENTS back with
		// CfaUtils.parseSerializedList.
		Map  valuesMap = super.createValuesMap();
		valuesMap.put(EXPERIMENTS, CfaUtils.serializeList( getExperiments() ));
		valuesMap.put(OBSERVATORIES, CfaUtils.serializeList( getObservatories() ));
		valuesMap.put(MEASUREMENT_TYPES, CfaUtils.serializeList( getMeasurementTypes() ));
		valuesMap.put(DATA_TYPE_IDS, CfaUtils.serializeList( getDataTypeIds() ));
		
		return valuesMap;
	}
	
	/**
	 * Adds an END_DATE field (LE on DATASET.END_DATE) and a BEGIN_DATE field (GE on
	 * DATASET.START_DATE) only for dates that are set. Entries are only put, never removed, so a
	 * field added once stays after its date is cleared. The cast requires getFilterMap to return a
	 * HashMap.
	 */
	private void updateEntityAssociatedForDate()
	{
		//Date filters
		HashMap<String, FormField> searchingFiltersMap = (HashMap<String, FormField>) getFilterMap();

		if( this.getEndDate() != null )
		{
			searchingFiltersMap.put( END_DATE, new FormField( CSAMODEL.DATASET.END_DATE, Comparison.Type.LE, false, true ));
		}

		if( this.getStartDate() != null )
		{
			searchingFiltersMap.put( BEGIN_DATE, new FormField( CSAMODEL.DATASET.START_DATE, Comparison.Type.GE, false, true ));
		}
	}
	
	private void initListeners()
	{
		//Add listener for update the order list
		addPropertyChangeListener(RESULTS_DISPLAY, new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) 
			{
				// Each change of display choice rebuilds the sort options for the newly chosen
				// entity before the date fields are checked again.
				updateResultSortListDisplay( );
				updateEntityAssociatedForDate();
			}
		});
	}
	
	/**
	 * Update the available list for order the results depending of the entity selected for look for.
	 */
	private void updateResultSortListDisplay( )
	{
		// Nothing changes when no display is chosen or the choice is not a key of the map.
		if( getResultsDisplay() == null ) return;
		ResultDisplayItem selectedItem = getResultsDisplayMap().get( getResultsDisplay() );
		if (selectedItem != null ) 
		{
			setResultsSortListDisplay(selectedItem.getOrderByLabels());
			// Defaults the sort to the first label, for example "Order" for a data request; this
			// requires the entry to have at least one label.
			setResultsSortDisplay(selectedItem.getOrderByLabels().get(0).toString());
		}
	}
	
	private void configChildren() 
	{
		// Child models keyed by experiment name: eight keys share the GeneralExperimentSearchModel
		// class and four have their own classes, but each key gets its own instance, so no child
		// state is shared.
		Map<String, AbstractSearchModel> children = new HashMap<String, AbstractSearchModel>();

		children.put("ASPOC", new GeneralExperimentSearchModel());
		children.put("CIS", new CisSearchModel());
		children.put("DWP", new DwpSearchModel());
		children.put("EDI", new GeneralExperimentSearchModel());
		children.put("EFW", new GeneralExperimentSearchModel());
		children.put("FGM", new GeneralExperimentSearchModel());
		children.put("PEACE", new PeaceSearchModel());
		children.put("RAPID", new RapidSearchModel());
		children.put("STAFF", new GeneralExperimentSearchModel());
		children.put("WBD", new GeneralExperimentSearchModel());
		children.put("WHISPER", new GeneralExperimentSearchModel());
		children.put("AUX", new GeneralExperimentSearchModel());
		
	    setChildren(children);
	}
	
	public void synchronizeDates()
	{
	    // Flipping the flag guarantees a changed value, so every call fires UPDATE_DATES_TRIGUER
	    // and date views can refresh.
	    setUpdateDatesTriguer( !isUpdateDatesTriguer() );
	}

    public List getAuxExperiments() {
        return auxExperiments;
    }

    public void setAuxExperiments(List auxExperiments) {
        List old = getAuxExperiments();
        this.auxExperiments = auxExperiments;
        firePropertyChange(AUX_EXPERIMENTS, old, auxExperiments);
    }
	
    private void updateAuxExperiments( List inputExperiments )
    {
        // Clearing first means the second call reports a change from null rather than from the
        // previous list, which may equal the new one.
        setAuxExperiments(null);
        setAuxExperiments( inputExperiments );
    }
    
	@Override
	public void reset()
	{
		// Setting the display first fires the listener, which resets the sort list and the chosen
		// sort, so neither is set directly here.
		setResultsDisplay( RESULT_DISPLAY_EXPERIMENTS );
		setResultsAscendingDisplay( "Ascending" );
		setStartDate(null);
		setEndDate(null);
		setObservatories(null);
		setMeasurementTypes(null);
		
		setDataTypeIds(null);
		setDatasetTitle(null);
		setDatasetId(null);
		
		// Each child resets its own fields; a key without a model is skipped.
		if( getChildren() !=null  )
		{
			//Reset all the children
			for ( Iterator<?> it = this.getChildren().keySet().iterator(); it.hasNext(); ) 
			{
				AbstractSearchModel model = getExperimentModelAssociated( (String)it.next() );
				if( model != null )
					model.reset();
			}
		}
		
		//Finally, clear the experiments and the Aux Experiments.
        this.setExperiments(null);
        setAuxExperiments( null );
	}
	
	public String getNameResultTab()
	{
		// The result tab is named after the display key, for example "Data Request".
		return getResultsDisplay();
	}
	
	public static String formatPropertyName( String property )
	{
		// For example "startDate" gives "Search.startDate".
		return ERROR_PREFIX + "." + property;
	}
	
	public IEntity getCoreEntity()
	{
	    // Requires resultsDisplay to be a key of the map; otherwise item is null and getEntity
	    // fails.
	    ResultDisplayItem item = getResultsDisplayMap().get( getResultsDisplay() );
        return item.getEntity();
	}
	
	public void storeQueryInSession() {
		try 
		{
		    // A failure is only logged at debug level; the query is not stored and the caller is
		    // not told.
		    SessionHandler.appendQueryToSession( createAssociatedSessionQuery( null ), Constants.SESSION_FILE);
		}
		catch ( Exception e) {
		    logger.debug("Error storing the query in session",e);
		}
	}
	
	public void loadQueriesFromSession(int index) throws Exception
	{
	    // Nothing happens when there are no stored queries or the index is not below their count.
	    List<QuerySessionTreeNode> sessionQueries = SessionHandler.loadSessionQueries(Constants.SESSION_FILE);
	    if( sessionQueries !=null && sessionQueries.size() > index )
	    {
	        // Reset runs first so fields absent from the stored query do not keep earlier values.
	        reset();
	        updateFromSession( sessionQueries.get( index ) );
	    }
	}
	
	/**
     * Try to update the views from a query session
     */
    @Override
    public void updateFromSession( QuerySessionTreeNode treeNode ) throws Exception
    {
        super.updateFromSession( treeNode );
        // The toggle forces the date views to refresh after loading, as in synchronizeDates.
        setUpdateDatesTriguer( !isUpdateDatesTriguer() );
    }
    
	
    public void setUpdateDatesTriguer(boolean updateDatesTriguer) 
	{
	    boolean old = isUpdateDatesTriguer();
	    this.updateDatesTriguer = updateDatesTriguer;
		firePropertyChange(UPDATE_DATES_TRIGUER, old, updateDatesTriguer);
	}
	
	public boolean isUpdateDatesTriguer() 
	{
		return updateDatesTriguer;
	}
	
	@Override
	public void updateModel( Map newModelMap ) throws Exception
    {
        // Of the serialized lists, only EXPERIMENTS is read back here, and it goes into
        // auxExperiments through updateAuxExperiments rather than into experiments.
        super.updateModel( newModelMap );
        updateAuxExperiments( CfaUtils.parseSerializedList( (String)newModelMap.get( SearchModel.EXPERIMENTS ) ));
    }
	
	
	public QueryBean createQueryBeanAssociated( Integer pageSize )  throws InvalidLiteralItemException, ParseException
	{
	    ResultDisplayItem item = getResultsDisplayMap().get( getResultsDisplay() );
	    QueryBean queryBean = new QueryBean();
        // The builder is chosen by the runtime type of the chosen entry's entity, not by the
        // display key.
        if( item.getEntity() instanceof EDatasetInventory )
        {
            queryBean = createQueryBeanAssociatedToInventoryRequest( pageSize );
        }
        else
        {
            queryBean = createQueryBeanAssociatedToDataRequest( pageSize );
        }
       
        logger.debug("[Search Model] Querybean created -->");
        return queryBean;
	}

	/**
	 * Builds a distinct query with the entry's single selection item, one order-by made from the
	 * chosen sort label and direction, and a filter from form, observatory, measurement type and
	 * data type conditions, starting at the default page with the given page size.
	 */
	private QueryBean createQueryBeanAssociatedToDataRequest( Integer pageSize )  throws InvalidLiteralItemException, ParseException
	{
	    QueryBean queryBean = new QueryBean();
        ResultDisplayItem item = getResultsDisplayMap().get( getResultsDisplay() );
        queryBean.setDistinct( true );
        queryBean.setSelectionItems( Arrays.asList( new SelectionItem[]{ item.getItem() }));
        queryBean.setOrderByList( Arrays.asList( new OrderBy[]{ item.getOrderByItem( getResultsSortDisplay(), getResultsAscendingDisplay() )}));
               
               
        List<Condition> conditions = new ArrayList<Condition>();
        //Create the conditions associated with the form fields (dataset title, id and dates);
        try 
        {
            // The false argument selects the data request date logic. If building fails, the error
            // is logged and the query is still built, without title, id or date conditions.
            conditions.add( createAssociatedCondition( false ) );
            
        } catch (Exception e) 
        {
            logger.error("[SearchModel] Exception",e);
        } 
        // Each of these is null when nothing specific is selected; nulls are passed as they are to
        // convertConditionListToCondition.
        conditions.add( createConditionsAssociatedToObservatoriesList() );
        conditions.add( createConditionsAssociatedToMeasurementTypesList() );
        conditions.add( createConditionsAssociatedToDataTypesList() );
        
        // The true flag combines the top-level conditions, in contrast to the false flag used
        // inside each selection list.
        queryBean.setSearchFilter( QueryBeanFactory.convertConditionListToCondition( conditions, true ) );
        queryBean.setPaginationQB( new PaginationQB( Constants.DEFAULT_PAGE_NUMBER, pageSize ) );
        
        logger.debug("[Search Model] Querybean Associated To Data Request created -->");
        return queryBean;
	}
	
	
	/**
	 * Builds a distinct inventory query with the entry's alternative selection items and all its
	 * order-by items, plus an experiment condition that the data request does not have.
	 */
	private QueryBean createQueryBeanAssociatedToInventoryRequest( Integer pageSize )  throws InvalidLiteralItemException, ParseException
    {
        QueryBean queryBean = new QueryBean();
        ResultDisplayItem item = getResultsDisplayMap().get( getResultsDisplay() );
        queryBean.setDistinct( true );
        queryBean.setSelectionItems( item.getAlternativeSelectionItems() );
        queryBean.setOrderByList( item.getAllOrderByItems() );
               
               
        List<Condition> conditions = new ArrayList<Condition>();
        //Create the conditions associated with the form fields (dataset title, id and dates);
        try 
        {
            // The true argument selects createInventoryDateRangeCondition, which fills in both
            // bounds, so an inventory filter always has a date range unless building fails.
            conditions.add( createAssociatedCondition( true) );
            
        } catch (Exception e) 
        {
            logger.error("[SearchModel] Exception",e);
        } 
        conditions.add( createConditionsAssociatedToObservatoriesList() );
        conditions.add( createConditionsAssociatedToMeasurementTypesList() );
        conditions.add( createConditionsAssociatedToDataTypesList() );
        // With false, the active constraint is added only when at least one specific experiment is
        // selected.
        conditions.add( createConditionAssociatedToExperimentList( false ) );
        
        queryBean.setSearchFilter( QueryBeanFactory.convertConditionListToCondition( conditions, true ) );
        queryBean.setPaginationQB( new PaginationQB( Constants.DEFAULT_PAGE_NUMBER, pageSize ) );
        logger.debug("[Search Model] Querybean for Inventory Request created --> PagesSize= "+pageSize );
        return queryBean;
    }
	
	/**
     * Returns a query bean whose filter ignores the date range
     */
    public QueryBean createQueryBeanAssociatedWithoutDateRange( Integer pageSize ) 
             throws InvalidLiteralItemException, ParseException 
    {
        QueryBean queryBean = new QueryBean();
        ResultDisplayItem item = getResultsDisplayMap().get( getResultsDisplay() );
        queryBean.setDistinct( true );
        queryBean.setSelectionItems( Arrays.asList( new SelectionItem[]{ item.getItem() }));
        queryBean.setOrderByList( item.getAllOrderByItems() );

        List<Condition> conditions = new ArrayList<Condition>();
        //Create the conditions associated with the dataset title and id form fields;
        try 
        {
            Condition associatedConditionWithoutDateRange = createAssociatedConditionWithoutDateRange();
            // A null result, meaning no title and no id, adds no entry.
            if(associatedConditionWithoutDateRange !=null){
                conditions.add( createAssociatedConditionWithoutDateRange() );
            }
        } catch (Exception e) 
        {
            logger.error("[SearchModel] Exception",e);
        } 
        conditions.add( createConditionsAssociatedToObservatoriesList() );
        conditions.add( createConditionsAssociatedToMeasurementTypesList() );
        conditions.add( createConditionsAssociatedToDataTypesList() );
        
        queryBean.setSearchFilter( QueryBeanFactory.convertConditionListToCondition( conditions, true ) );
        queryBean.setPaginationQB( new PaginationQB( Constants.DEFAULT_PAGE_NUMBER, pageSize ) );
               
        return queryBean;
    }
    
    /**
     * Default associated condition, built as for a Data Request
     */
    @Override
    public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException
    {
        if (logger.isDebugEnabled()) {
            logger.debug("[SearchModel] createAssociatedCondition() by default");
        }
        // The no-argument form used by other callers always gets the data request date logic.
        return createAssociatedCondition(false);
       
    }
	

	/**
	 * Joins LIKE conditions on title and id with a date range condition into one Conjunction;
	 * returns null when none of the three applies.
	 */
	private Condition createAssociatedCondition(boolean isInventoryReq) throws InvalidLiteralItemException, ParseException
	{
        List <Condition> conditions = new ArrayList<Condition>();
        if (getDatasetTitle() != null) {
            AttributeItem datasetTitleAttributeItem = new AttributeItem(CFAModel.getInstance().DATASET.TITLE);
            // Wrapping the text in "%" makes a partial match: a title of "abc" becomes the pattern
            // "%abc%".
            LiteralItem literalItem = new LiteralItem("%" + getDatasetTitle() + "%", LiteralType.STRING);
            conditions.add(new Like(datasetTitleAttributeItem, literalItem));
        }
        if (getDatasetId() != null) {
            AttributeItem datasetIdAttributeItem = new AttributeItem(CFAModel.getInstance().DATASET.DATASET_ID);
            LiteralItem datasetIdliteralItem = new LiteralItem("%" + getDatasetId() + "%", LiteralType.STRING);
            conditions.add(new Like(datasetIdAttributeItem, datasetIdliteralItem));
        }
        Condition dateRangeCondition = null;
        // Inventory requests filter on inventory times only; data requests may filter on dataset
        // or inventory times depending on the range length.
        if (isInventoryReq) {
            dateRangeCondition = createInventoryDateRangeCondition();
        } else {
            dateRangeCondition = createDateRangeConditionAssociatedToInventory();
        }
        if (dateRangeCondition != null) {
            conditions.add(dateRangeCondition);
        }

		if( conditions.size() > 0 )
		{
			return new Conjunction( conditions );
		}

		return null;
	}
	
    private Condition createDateRangeConditionAssociatedToInventory() 
            throws InvalidLiteralItemException {
        // With neither date set there is no date filter at all.
        if (getStartDate() == null && getEndDate() == null) {
            return null;
        }

        if (getStartDate() == null) {
            // A missing bound is replaced by a fixed default and stored through the setter, so the
            // model and its listeners see the default after the query is built. If parsing fails,
            // the error is logged and the bound stays null.
            String dateString = "2001-01-01 00:00:00";
            try {
                setStartDate(CfaDateUtils.parseCompleteDate(dateString));
            } catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse START date: ["
                        + dateString + "]");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "[SearchModel] Unable to parse START date", ex);
                }
            }
        }

        if (getEndDate() == null) {
            String dateString = "2014-12-31 23:59:59";
            try {
                setEndDate(CfaDateUtils.parseCompleteDate(
                        dateString));
            } catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse END date: ["
                        + dateString + "]");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "[SearchModel] Unable to parse END date", ex);
                }
            }
        }
        // Long ranges are filtered on the dataset dates, short ones on the inventory
        double hours = CfaDateUtils.getDiffTimeInHours(endDate, startDate);
        // If getDiffTimeInHours gives end minus start, a seven-day range is 168 hours and takes
        // the inventory branch, while an eight-day range is 192 hours and uses the dataset dates.
        if (hours > 170) {
            return createConditionAssociatedToDateRange();
        } else {
            // Compares inventory END_TIME with the start and START_TIME with the end, and also
            // requires NUM_INSTANCES greater than 0.
            Condition firstCond = new Comparison(Comparison.Type.LT, 
                    new AttributeItem(CSAMODEL.DATASET_INVENTORY.END_TIME),
                    new LiteralItem(startDate, LiteralType.DATE), true);
            Condition secondCond = new Comparison(Comparison.Type.GT, 
                    new AttributeItem(CSAMODEL.DATASET_INVENTORY.START_TIME),
                    new LiteralItem(endDate, LiteralType.DATE), true);
            Condition thirdCond = new Comparison(Comparison.Type.GT, 
                    new AttributeItem(CSAMODEL.DATASET_INVENTORY.NUM_INSTANCES),
                    new LiteralItem(new Integer(0), LiteralType.INTEGER));
            
            return new Conjunction(Arrays.asList(new Condition[]{
                firstCond, secondCond, thirdCond}));
        }
    }
	
	/**
     * Method which returns just the associated condition according to the dataset title and id form fields.
     * The date fields are not included.
     * @return a {@link Condition}
     * @throws InvalidLiteralItemException, ParseException
     */
    public Condition createAssociatedConditionWithoutDateRange() throws InvalidLiteralItemException, ParseException
    {
    	// Uses the same title and id LIKE logic as createAssociatedCondition(boolean), so changes
    	// to one should be matched in the other.
    	List <Condition> conditions = new ArrayList<Condition>();
    	//	Add the conditions for each search field of the dataset entity
        if (getDatasetTitle() != null)
        {
        	Attribute datasetTitleAttribute = CFAModel.getInstance().DATASET.TITLE;
            AttributeItem datasetTitleAttributeItem = new AttributeItem(datasetTitleAttribute);
            LiteralItem literalItem = new LiteralItem("%" + getDatasetTitle() + "%", LiteralType.STRING);
            conditions.add(new Like(datasetTitleAttributeItem, literalItem));
        }
        
        if (getDatasetId() != null)
        {
        	Attribute datasetIdAttribute = CFAModel.getInstance().DATASET.DATASET_ID; 
            AttributeItem datasetIdAttributeItem = new AttributeItem(datasetIdAttribute);                        
            LiteralItem datasetIdliteralItem = new LiteralItem("%" + getDatasetId() + "%", LiteralType.STRING);
            conditions.add(new Like(datasetIdAttributeItem, datasetIdliteralItem));
        }
        
        Conjunction conj;
        if( conditions.size() > 0 )
        {
            conj = new Conjunction( conditions );
        }else
        {
            conj=null;
        }
        
    	return conj;
    }
	
    //Contains observatories selected by the user to be part of the query
	private Condition createConditionsAssociatedToObservatoriesList() throws InvalidLiteralItemException, ParseException
    {
        List<Condition> conditionList = new ArrayList<Condition>();
        
        // Reads the selection from the view, not from the observatories field. A list holding only
        // "All" gives null, and "All" entries are skipped elsewhere, so ["All", "X"] yields one EQ
        // condition on OBSERVATORY.NAME.
        List<String> selectedObservatories = (List<String>) getPmView().getValue( OBSERVATORIES );
        //Do the following only if a specific observatory is selected
        if( selectedObservatories != null && !selectedObservatories.isEmpty() && ( selectedObservatories.size() != 1 || ! "All".equals( selectedObservatories.get(0) ) ))
        {
            for(String observatory:selectedObservatories){
                if( "All".equals( observatory) )continue;
                
                Condition condition = new Comparison(Comparison.Type.EQ, 
                		new AttributeItem(CSAMODEL.OBSERVATORY.NAME),
                		new LiteralItem(observatory, LiteralType.STRING));
                
                conditionList.add(condition);
                
            }
            // Conditions for several observatories are joined with the false flag. A non-empty
            // list made only of "All" entries gets past the check but leaves conditionList empty,
            // so null is returned.
            return ( conditionList.isEmpty() ?
                    null : QueryBeanFactory.convertConditionListToCondition( conditionList, false) );
        }
	
    return null;
    }

	private Condition createConditionsAssociatedToMeasurementTypesList() throws InvalidLiteralItemException, ParseException
    {
        List<Condition> conditionList = new ArrayList<Condition>();
        
        // Same rules as the observatory list, applied to measurement types read from the view and
        // compared with MEASUREMENT_TYPE.TYPE.
        List<String> selectedMTypes = (List<String>) getPmView().getValue( MEASUREMENT_TYPES );
        //Do the following only if a specific measurement type is selected
        if( selectedMTypes != null && !selectedMTypes.isEmpty() && ( selectedMTypes.size() != 1 || ! "All".equals( selectedMTypes.get(0) ) ))
        {
            for(String mType:selectedMTypes){
                if( "All".equals( mType) )continue;
                
                Condition condition = new Comparison(Comparison.Type.EQ, 
                		new AttributeItem(CSAMODEL.MEASUREMENT_TYPE.TYPE),
                		new LiteralItem(mType, LiteralType.STRING));
                
                conditionList.add(condition);
                
            }
            return ( conditionList.isEmpty() ?
                    null : QueryBeanFactory.convertConditionListToCondition( conditionList, false) );
        }
    
    return null;
    }
	
	private Condition createConditionsAssociatedToDataTypesList() throws InvalidLiteralItemException, ParseException
    {
        List<Condition> conditionList = new ArrayList<Condition>();
        
        // Same rules again, applied to data type ids read from the view and compared with
        // DATA_TYPE.ID.
        List<String> selectedDataTypes = (List<String>) getPmView().getValue( DATA_TYPE_IDS );
        //Do the following only if a specific data type is selected
        if( selectedDataTypes != null && !selectedDataTypes.isEmpty() && ( selectedDataTypes.size() != 1 || ! "All".equals( selectedDataTypes.get(0) ) ))
        {
            for(String dataType:selectedDataTypes){
                if( "All".equals( dataType) )continue;
                
                Condition condition = new Comparison(Comparison.Type.EQ, 
                		new AttributeItem(CSAMODEL.DATA_TYPE.ID),
                		new LiteralItem(dataType, LiteralType.STRING));
                
                conditionList.add(condition);
                
            }
            return ( conditionList.isEmpty() ?
                    null : QueryBeanFactory.convertConditionListToCondition( conditionList, false) );
        }
    
    return null;
    }
	/**
	 * Return the {@link Condition} associated with the experiments
	 * @return the experiments condition, joined with the active constraint when needed
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private Condition createConditionAssociatedToExperimentList( boolean addActiveConstraint ) throws InvalidLiteralItemException, ParseException
	{
        // The local copy is forced to true when any experiment condition exists, so selecting
        // experiments always adds the active constraint.
        boolean addActive = addActiveConstraint;
		List<Condition> conditionsList = createExperimentConditionsList();
		
		Condition expOrConditions = null;
		if( conditionsList !=null && conditionsList.size() > 0 )
        {
            expOrConditions =  QueryBeanFactory.convertConditionListToCondition( conditionsList, false );
            addActive = true;
        }
		Condition activeCond = null;
		if( addActive )
		{
		    activeCond = QueryBeanFactory.createExperimentActiveConstraint();
		}
		
		// Either part may be null: with no experiments selected and no active constraint
		// requested, both arguments are null.
		return QueryBeanFactory.convertConditionListToCondition(expOrConditions, activeCond,true );
	}
	
	
	/**
	 * Return the list of the {@link Condition} associated with each selected experiment.
	 * @return the conditions list, or null if no specific experiment is selected
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	public List<Condition> createExperimentConditionsList() throws InvalidLiteralItemException, ParseException
	{
	    List<Condition> conditionsList = new ArrayList<Condition>();
	    //Do the following only if the experiments are filled
	    List<String> selectedExperiments = (List<String>) getPmView().getValue( EXPERIMENTS );
        // Returns null when the selection is missing, empty or only "All". A list such as ["All",
        // "All"] passes the check but adds nothing, so an empty list is returned, which the caller
        // treats like null.
        if( selectedExperiments != null && !selectedExperiments.isEmpty() && ( selectedExperiments.size() != 1 || ! "All".equals( selectedExperiments.get(0) ) ))
        {
            for( String experiment : selectedExperiments )
            {
            	if( "All".equals( experiment) )continue;
                
            	//Search Model for each experiment
            	Condition experimentCondition = (getExperimentModelAssociated( experiment ) == null) ? null : getExperimentModelAssociated( experiment ).createAssociatedCondition();
            	
            	//All the experiment details "And" the experiment constraint
            	Condition updatedExperimentCondition = QueryBeanFactory.convertConditionListToCondition(
            			experimentCondition, 
            			QueryBeanFactory.createExperimentConstraint( experiment ),
            			true );
            	
                conditionsList.add( updatedExperimentCondition);
            }
            
            return conditionsList;
        }

	    return null;
	}
	

	
    /**
     * Fills missing bounds with the same defaults and setter side effects as the other date
     * methods, then compares DATASET.END_DATE with the start and DATASET.START_DATE with the end.
     */
    private Condition createConditionAssociatedToDateRange() throws InvalidLiteralItemException
    {
        if( getStartDate() == null )
        {
            String dateString = "2001-01-01 00:00:00";
            try 
            {
                setStartDate( CfaDateUtils.parseCompleteDate( dateString ) );
            }
            catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse START date: [" + dateString + "]");
                if( logger.isDebugEnabled())
                    logger.debug("[SearchModel] Unable to parse START date", ex);
            }
        }

        if( getEndDate() == null )
        {
            String dateString = "2014-12-31 23:59:59";
            try 
            {
                setEndDate( CfaDateUtils.parseCompleteDate( dateString ) );
            }
            catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse END date: [" + dateString + "]");
                if( logger.isDebugEnabled())
                    logger.debug("[SearchModel] Unable to parse END date", ex);
            }
        }
        Condition firstCond =
        new Comparison( Comparison.Type.LT,
        new AttributeItem( CFAModel.getInstance().DATASET.END_DATE ),
        new LiteralItem( startDate,LiteralType.DATE ) ,true );
        Condition secondCond = 
        new Comparison( Comparison.Type.GT,
        new AttributeItem( CFAModel.getInstance().DATASET.START_DATE),
        new LiteralItem( endDate,LiteralType.DATE ) ,true );
                
        return new Conjunction( Arrays.asList( new Condition[]{ firstCond ,secondCond } ) );
    }
    
    /**
     * Unlike the short-range branch of the data request logic, this always fills both bounds and
     * adds no NUM_INSTANCES condition, so the result is never null.
     */
    private Condition createInventoryDateRangeCondition() 
            throws InvalidLiteralItemException {
        if (logger.isDebugEnabled()) {
            logger.debug("[SearchModel] createInventoryDateRangeCondition()");
        }
        if (getStartDate() == null) {
            String dateString = "2001-01-01 00:00:00";
            try {
                setStartDate(CfaDateUtils.parseCompleteDate(dateString));
            } catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse START date: ["
                        + dateString + "]");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "[SearchModel] Unable to parse START date", ex);
                }
            }
        }

        if (getEndDate() == null) {
            String dateString = "2014-12-31 23:59:59";
            try {
                setEndDate(CfaDateUtils.parseCompleteDate(
                        dateString));
            } catch (ParseException ex) {
                logger.error("[SearchModel] Unable to parse END date: ["
                        + dateString + "]");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "[SearchModel] Unable to parse END date", ex);
                }
            }
        }
        
        Condition firstCond = new Comparison(Comparison.Type.LT, 
                new AttributeItem(CFAModel.getInstance().DATASET_INVENTORY.END_TIME),
                new LiteralItem(startDate, LiteralType.DATE), true);
        Condition secondCond = new Comparison(Comparison.Type.GT, 
                new AttributeItem(CFAModel.getInstance().DATASET_INVENTORY.START_TIME),
                new LiteralItem(endDate, LiteralType.DATE), true);
        return new Conjunction(Arrays.asList(new Condition[]{
            firstCond, secondCond}));

    }

	
}
