package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractResultDetailsView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.controller.UICfaConfig;
import esac.archive.cfa.cl.ui.view.component.PostCardContextualMenu;
import esac.archive.cfa.cl.ui.view.component.PostCardContextualMenuFactory;
import esac.archive.cfa.cl.ui.view.panel.details.DatasetTitleView;
import esac.archive.cfa.cl.ui.view.panel.details.DatasetView;
import esac.archive.cfa.cl.ui.view.panel.details.ExperimentView;
import esac.archive.cfa.cl.ui.view.panel.details.GraphicalProductPostCardView;
import esac.archive.cfa.cl.ui.view.panel.details.InstrumentView;
import esac.archive.cfa.cl.ui.view.panel.details.PanelTitleView;
import esac.archive.cfa.cl.ui.view.panel.details.ParameterView;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

import net.infonode.docking.View;

import org.apache.log4j.Logger;

/**
 * Class for displaying the result details.
 *
 * @see esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractResultDetailsView
 */
public class ResultDetailsView extends AbstractResultDetailsView {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 6193917514237592953L;

	/**
	 * The logger
	 */
	private static final Logger logger = Utils.getLogger(ResultDetailsView.class);
	
	
	/**
	 * The start date.
	 */
	private Date startDate;
	
	/**
	 * The end date.
	 */
	private Date endDate;
	
	/**
	 * The result bean item(s) currently being shown. The value is null if a
	 * single item is being shown.
	 */
	private List<ResultBeanItem> itemsToShow;
	
	/** Determines if current view is showing a graphical product */
	private boolean isShowingGraphicalProduct = false;
	
	
	// Cell Constraints
	private static CellConstraints cc = new CellConstraints();

	
	/**
	 * Class constructor
	 * @param mainObject The main model object
	 */
	public ResultDetailsView(UICfa mainObject) {
		// Starts with the small postcard dimension. Graphical mode builds its own view with the
		// big one.
		super(mainObject, UICfaConfig.INSTANCE.getSmallPostcardDimension());
	}

	
	/**
	 * @see esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractResultDetailsView#createMainPanel()
	 */
	public Component createMainPanel() {
		
		// Content goes into cell (2,2), between 4dlu side margins and 10dlu gap rows.
		setMainPanel(new JPanel(new FormLayout(
	                "4dlu, fill:pref:grow, 4dlu",
	                "10dlu, top:pref:grow, 10dlu, pref:grow, 10dlu"
				)
		    ));
				
		return ViewUtils.getScrollablePanel(getMainPanel());
	}
	
	/**
	 * After the view is detached, the main frame returns to its default size.
	 */
	public void doPostDetaching() {
		((UICfa) getMainObject()).setDefaultFrameSize();
	}
	
	/**
	 * Clone the result details view.
	 * @return the cloned view.
	 * @throws ActionException 
	 * @throws BuildingException 
	 */
	public View createClone() throws ActionException, BuildingException {
		
		ResultDetailsView resultsDetailsClon;
		resultsDetailsClon = new ResultDetailsView((UICfa) getMainObject());
		UserTO currentUser = ((UICfa)getMainObject()).getCurrentUser();
		if (isShowingGraphicalProduct) {
			// The postcard comes from the main object's shared GraphicalProductPostCardView, so
			// the clone shows whatever postcard is current there.
			String currentPostcard = ((UICfa) getMainObject())
				.getGraphicalProductPostCardView().getCurrentPostcard();
			resultsDetailsClon.updatePanel(
				currentPostcard, 
				getPostcards());
			resultsDetailsClon.getViewProperties().setTitle(
				MessageFormat.format("Detached Plots", new Object[] {})
			);
		} else {
			// Determine which type of details content showing
			if (getItemToShow()!=null) {
				// The current user's name and password go to the clone's postcards panel. Both are
				// null when no user is logged in.
				resultsDetailsClon.updatePanel(getItemToShow(), 
					getPostcards(),
					(currentUser==null)?null:currentUser.getUserName(),
					(currentUser==null)?null:currentUser.getPassword()
				);
			} else if (getItemsToShow()!=null) {
				resultsDetailsClon.updatePanel(getItemsToShow(),
					getPostcards(),
					(currentUser==null)?null:currentUser.getUserName(),
					(currentUser==null)?null:currentUser.getPassword()
				);
			} 
			resultsDetailsClon.getViewProperties().setTitle(
				MessageFormat.format("Detached Details for Item {0}", new Object [] {getItemId()})
			);
		}

		// The flag is copied after updatePanel because the item and list updatePanels set it to
		// false. Copying it makes the clone match this view.
		resultsDetailsClon.setShowingGraphicalProduct(isShowingGraphicalProduct());
		resultsDetailsClon.getViewProperties().setAlwaysShowTitle(false);
		
		return resultsDetailsClon;
	}

	/**
	 * @return The panel containing the metadata details
	 * @throws BuildingException
	 */
	public JPanel createMetadataDetailsPanel() throws BuildingException {
		
		JPanel metadataPanel = null;
		
		ResultBeanItem itemToShow = getItemToShow();
		
		
		// A single item of a known type takes precedence. Otherwise the list's first element alone
		// decides the panel. A null or empty list, or a first element that is neither DatasetTO
		// nor PanelTO, throws "unknown.product".
		if (itemToShow instanceof ExperimentTO) {
			metadataPanel = new ExperimentView(
				(UICfa) getMainObject(), itemToShow);
		} else if (itemToShow instanceof InstrumentTO) {
			metadataPanel = new InstrumentView((UICfa)
				getMainObject(), itemToShow);
		} else if (itemToShow instanceof DatasetTO) {
			metadataPanel = new DatasetView(
				(UICfa) getMainObject(), itemToShow);
		} else if(itemToShow instanceof ParameterTO){
			metadataPanel = new ParameterView((UICfa) getMainObject(), itemToShow);
		} else if (getItemsToShow() !=null && getItemsToShow().size() > 0) { 
			
			ResultBeanItem firstItem = getItemsToShow().get(0);
			if (firstItem instanceof DatasetTO) {
				
				if (logger.isDebugEnabled()) {
					logger.debug(
						"[ResultDetailsView] ItemsToShow() are of Type DatasetTO"
					);
				}
			
				metadataPanel = new DatasetTitleView(
					(UICfa)	getMainObject(), getItemsToShow(), 
					getStartDate(), getEndDate());	
			
			} else if (firstItem instanceof PanelTO) {			
			
				metadataPanel = new PanelTitleView(
					(UICfa)	getMainObject(), getItemsToShow()
				);
				
			} else {
				throw new BuildingException("unknown.product");
			}
		}	else {
			throw new BuildingException("unknown.product");
		}
		
		return metadataPanel;
	}
	
	/**
	 * Return the Detailed item ID 
	 * 
	 * @return the item id
	 */
	public String getItemId() {
		
		String id = "";
		
		ResultBeanItem itemToShow = getItemToShow();
		
		// Returns "" when no single item is set and the list is null. In list mode the first
		// element gives the GUI name of a dataset or the id of a panel.
		if (itemToShow instanceof DatasetTO) {
			id = ((DatasetTO) itemToShow).getDatasetId();
			
		} else if (itemToShow instanceof ExperimentTO) {
			id = ((ExperimentTO) itemToShow).getName();
			
		} else if (itemToShow instanceof InstrumentTO) {
			id = ((InstrumentTO) itemToShow).getName();
		} else if (itemToShow instanceof ParameterTO) {
			id = ((ParameterTO) itemToShow).getParameterId();			
		} else if (getItemsToShow() != null && getItemsToShow().get(0) instanceof PanelTO) {
			id = ((PanelTO) getItemsToShow().get(0)).getPanelId();
		} else if (getItemsToShow() != null) { 
			id = ((DatasetTO) getItemsToShow().get(0)).getGuiName();
		}
		return id;
	}
	
	/**
	 * Get the item(s) being shown.
	 * @return the beans being shown.
	 */
	public List<ResultBeanItem> getItemsToShow() {
		return itemsToShow;
	}

	/**
	 * Set the item(s) being shown.
	 * @param itemsToShow the bean to be shown.
	 */
	public void setItemsToShow(List<ResultBeanItem> itemsToShow) {
		
		this.itemsToShow = itemsToShow;
		// Clearing the single item makes createMetadataDetailsPanel and getItemId fall through to
		// the list branch.
		setItemToShow(null);
	}
	

	/**
	 * Clean up the panel and create changing the content.
	 * 
	 * @param postcard the postcard to be shown.
	 * @param postcards the postcards to be show.
	 */
	public void updatePanel(String postcard, List<String> postcards) {

		// Set current state
		setShowingGraphicalProduct(true);
		// This also clears the single item, so in graphical mode both the item and the list are
		// null.
		setItemsToShow(null);
		setPostcards(postcards);

		// Update panel
		getMainPanel().removeAll();
		
		GraphicalProductPostCardView postCardView = 
			new GraphicalProductPostCardView(getMainObject() , UICfaConfig.INSTANCE.getBigPostcardDimension());
		
		postCardView.updatePanel(postcard, postcards, "Plot Image File", null, null);
		
		postCardView.addMouseListener(createListenerToShowPostcardView(postcard));
			
		getMainPanel().add(postCardView, cc.xy(2, 2, "fill fill"));
		getMainPanel().repaint();
		validate();
				
		//Properly relayout main frame
		restoreFocus();
	}	

	/**
	 * @param selectedPostCard the postcard to show on click
	 * @return a mouse listener that calls doShowWindowPostCard
	 */
	private MouseListener  createListenerToShowPostcardView(final String selectedPostCard) {
		
		return (MouseListener) ProxyListener.makeProxy(
			this,
			"showWindowPostCard", 
			MouseListener.class,
	        new Object[] { selectedPostCard });
		
	}

	/**
	 * Execute the show postCardView request
	 * @param postCard The postCard URL to show
	 */
	public void doShowWindowPostCard(String postCard) {
		// Errors are logged and not rethrown. The stack trace is logged only at debug level.
		// Outside graphical mode the dataset shown is passed, or null for other items.
		try {
			if (isShowingGraphicalProduct()) {
	
					((UICfa) getMainObject()
					).getGraphicalProductPostCardView().setPopupMenuFactory(
					new PostCardContextualMenuFactory((UICfa) getMainObject(), postCard, true));
				
					((UICfa) getMainObject())
					.showGraphicalPostcardView(postCard, getPostcards(), "Plot Image File");
			} else {
				((UICfa) getMainObject()).
					showPostcardView(postCard, 
						getPostcards(), getItemToShow() instanceof DatasetTO ? (DatasetTO) getItemToShow() : null);
			}
		} catch (Exception e){
			logger.error( "ERROR showing plot postcard: " +e.getMessage() );
			if (logger.isDebugEnabled()) {
				logger.debug( "ERROR", e );
			}
		}
	}


	/** {@inheritDoc} **/
	public void doShowPopuMenuPostCard(MouseEvent e, final String postCard) {
		if (isShowingGraphicalProduct()) {
			// The popup is offered only in graphical mode. Otherwise this handler does nothing.
			PostCardContextualMenu popupMenu = new PostCardContextualMenu(getMainObject(), postCard, true);
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	
	public Date getStartDate() {
		return startDate;
	}


	public Date getEndDate() {
		return endDate;
	}


	public void setStartDate(Date startDate) {		
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {	
		this.endDate = endDate;
	}

	/** Returns if view is showing a graphical product */
	protected boolean isShowingGraphicalProduct() {
		return isShowingGraphicalProduct;
	}

	/** Sets if view is showing a graphical product */
	protected void setShowingGraphicalProduct(boolean isShowingGraphicalProduct) {
		this.isShowingGraphicalProduct = isShowingGraphicalProduct;
	}

	/**
	 * Clean up the panel and create a new Metadata Details panel
	 * @param resultBeanItem The result
	 * @param postcards The postcards associated to this result
	 * @throws BuildingException 
	 * @throws ActionException 
	 */
	public void updatePanel(ResultBeanItem resultBeanItem, 
			List postcards, String login , String pwd) throws ActionException, BuildingException {
			
			// The flag is cleared before validation, so even a rejected item leaves the view out
			// of graphical mode.
			setShowingGraphicalProduct(false);
			
			// A null item is rejected with "invalid.result" before any state or panel content
			// changes.
			if (resultBeanItem == null ||!(resultBeanItem instanceof ResultBeanItem)) {
				throw new ActionException("invalid.result");
			}

			// Set the current state
		
			setItemToShow(resultBeanItem);
			setPostcards(postcards);
	
			// Update panel.
			getMainPanel().removeAll();
			
			// The metadata panel is built before the postcards. If it throws BuildingException,
			// the main panel stays empty because removeAll has already run.
			updateMetadataPanel();
			updatePostcardsPanel(login, pwd);
	
			getMainPanel().repaint();
			validate();
			
			//Properly relayout main frame
			restoreFocus();	
	}

	/**
	 * Clean up the panel and create a new Metadata Details panel without credentials.
	 * @param resultBeanItem The result
	 * @param postcards The postcards associated to this result
	 * @throws ActionException 
	 * @throws BuildingException 
	 */
	public void updatePanel(ResultBeanItem resultBeanItem, List postcards) throws ActionException, BuildingException {
			
			updatePanel(resultBeanItem, postcards, null, null);
	}

	/**
	 * Clean up the panel and create a new panel set in Multiple item mode.
	 * @param resultBeanItemsList The resultBeanItemsList
	 * @param postcards The postcards associated to this result
	 * @throws ActionException 
	 * @throws BuildingException 
	 */
	public void updatePanel(List<ResultBeanItem> resultBeanItemsList, 
			List<String> postcards, String login , String pwd) throws ActionException, BuildingException {
		
		setShowingGraphicalProduct(false);
		setItemsToShow(resultBeanItemsList);	
		
		setPostcards(postcards);
		
		// Update panel
		getMainPanel().removeAll();
		
		// Same order as the single-item update. Metadata is built from the list set just above.
		updateMetadataPanel();
		updatePostcardsPanel(login, pwd);
		
		getMainPanel().repaint();
		validate();
			
		//Properly relayout main frame
		restoreFocus();
	}
		
	/**
	 * Clean up the panel and create a new Metadata Details panel
	 * @throws BuildingException
	 */
	private void updateMetadataPanel() throws BuildingException {
		
		// The panel is kept through setDetailsMetadataPanel and then read back to place it at
		// (2,2).
		setDetailsMetadataPanel(createMetadataDetailsPanel());	
		
		// Update panel
		getMainPanel().add(getDetailsMetadataPanel(), cc.xy(2, 2));		

	}
	
	/**
	 * Clean up the panel and create a new panel set in Multiple item mode.
	 * @param resultBeanItemsList The resultBeanItemsList
	 * @param postcards The postcards associated to this result
	 * @throws ActionException 
	 * @throws BuildingException 
	 */
	public void updatePanel(List<ResultBeanItem> resultBeanItemsList, 
			List<String> postcards) throws ActionException, BuildingException {
			
			updatePanel(resultBeanItemsList, postcards, null , null);
	}


}
