/*
 * Shows a time-criteria panel, with an add button and a date range selector, above a stack of
 * collapsed task panes, one for each time profile. The panes are filled once in the constructor,
 * after initViewComponent has built the panels, and each wraps a TimeProfileContentsView fed from
 * the profile's entity and its PROFILE_ITEMS_LIST and IS_MODIFIED attributes. Notifications go
 * through a visitor that records the selected dates, enables the button only when both dates are
 * set and sends the item's error message to the status bar. A left press on the enabled button
 * wraps those dates in a TimeRangeTO and opens a menu for adding it to a profile.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.AbstractVisitor;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.component.DateRangeAndDurationItem;
import esac.archive.cfa.common.model.transferobjects.TimeProfileTO;
import esac.archive.cfa.common.model.transferobjects.TimeRangeTO;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * This class is responsible for visualising the upper part of the TimeProfile Panel.
 * 
 */
public class ProfileTimeView extends AbstractView implements Observer, java.util.Observer {

	private static final long serialVersionUID = 7607479285747967211L;

	private static Logger logger = Utils.getLogger(ProfileTimeView.class);
	
	/**
	 * Profiles in iteration order; a null or empty set leaves the profile stack empty.
	 */
	private LinkedHashSet<ResultBeanItem> timeProfilesList;
	
	/**
	 * Latest dates read from dateRangeView by the visitor; either may be null, and
	 * doSaveTimeProfile uses them only while the button is enabled, which requires both to be set.
	 */
	private Date currentStartDate;
	private Date currentEndDate;
	
	private JPanel mainPanel;	
	private JXTaskPaneContainer profilesPanel;
	
	private DateRangeAndDurationItem dateRangeView;
	private JButton addProfileButton;
	
	/**
	 * Static, so a single instance is shared by every ProfileTimeView.
	 */
	private static CellConstraints cc = new CellConstraints();
	
	
	/**
	 * Constructor.
	 * @param mainObject the UI main object
	 * @param profilesSet the time profiles to display
	 */
	public ProfileTimeView(UICfa mainObject, LinkedHashSet<ResultBeanItem> profilesSet){
		super(mainObject, "Profile General View");	
		this.timeProfilesList = profilesSet;
		// Calls setLayout on profilesPanel, so initViewComponent must already have created it.
		finishInitView();
	}
	
	

	/**
	 * Creates the view component.
	 */
	public Component initViewComponent() {
		
		mainPanel = new JPanel();
		// Two content rows: the time criteria panel in row 2 and the profile stack in row 4, with
		// a 6dlu gap between them.
		mainPanel.setLayout(new FormLayout(
				"2dlu, pref:grow, 2dlu", 
				"2dlu, top:pref:grow, 6dlu, pref:grow, 2dlu"));
		
		JPanel dateRangePanel = new JPanel();
		dateRangePanel.setBorder(ViewUtils.createDefaultPanelBorder("Time Criteria"));
		// The button goes in column 2 and the date range item in column 4, at its preferred width
		// but at least 150dlu, between two growing gap columns.
		dateRangePanel.setLayout(new FormLayout("5dlu, pref, 5dlu:grow, max(pref;150dlu), 5dlu:grow", 
												"2dlu, pref:grow, 2dlu"));
		
		//Button to add the selected time range to a time profile
		addProfileButton = createSaveButton();
		// Stays disabled until the visitor sees both a start date and an end date.
		addProfileButton.setEnabled(false);
		dateRangePanel.add(addProfileButton, cc.xy(2, 2));
		
		this.dateRangeView = new DateRangeAndDurationItem(this, "archive.properties", true);
		dateRangePanel.add(this.dateRangeView, cc.xy(4, 2));
		
		mainPanel.add(dateRangePanel, cc.xy(2, 2));
		
		profilesPanel = new JXTaskPaneContainer();		
		mainPanel.add(profilesPanel, cc.xy(2, 4));
		return mainPanel;	
	}
	
	
	/**
	 * Fills the view with one collapsible task pane per time profile.
	 */
	private void finishInitView() {
		
		if ( logger.isDebugEnabled() && this.timeProfilesList != null ){
			logger.debug("[ProfileTimeView] initViewComponent. Nr of timeProfiles = " + this.timeProfilesList.size());
		}
		
		if ( this.timeProfilesList != null && this.timeProfilesList.size() > 0 ){
				
			// Pane i lands in row 2*i+2 of this layout, one of its min rows.
			FormLayout formlayout =  createMainPanelLayout(this.timeProfilesList.size());
			profilesPanel.setLayout(formlayout);
			
			int i = 0;
			for( ResultBeanItem profile : this.timeProfilesList){
				
				JXTaskPane profilePanel = new JXTaskPane();			
				profilePanel.setCollapsed(true);
				FormLayout taskPaneLayout = new FormLayout("2dlu, pref:grow, 2dlu", "1dlu, top:min, 1dlu"); 
				profilePanel.setLayout(taskPaneLayout);
					
				ResultBeanItem timeProfile = CfaUtils.getEntityFromResultBeanItem(profile);
				// The unwrapped entity is expected to be a TimeProfileTO; its profile name becomes
				// the pane title.
				profilePanel.setTitle( ((TimeProfileTO) timeProfile).getProfileName() );
				
				ResultBean contentsResultBean = (ResultBean) profile.getAttribute("PROFILE_ITEMS_LIST");
				Boolean isModifiedAttr = (Boolean) profile.getAttribute("IS_MODIFIED");
				// A missing IS_MODIFIED attribute counts as unmodified.
				boolean profileModified = isModifiedAttr!=null ? isModifiedAttr.booleanValue() : false;
				
				profilePanel.add(
						new TimeProfileContentsView(getCastedMainObject(),
								(TimeProfileTO)timeProfile, 
								contentsResultBean, profileModified), cc.xy(2, 2));				
										
				this.profilesPanel.add( profilePanel, cc.xy(2, 2*i+2) );
				i++;
			}
		}
	}
	
	/**
	 * For numberOfRows 2 the rows are 2dlu,min,2dlu,min,2dlu, giving content rows 2 and 4; any
	 * value below 1 still yields one content row.
	 */
	private FormLayout createMainPanelLayout(int numberOfRows){
				
		String columnSpecs = "1dlu,fill:pref:grow,1dlu";
		String rowSpecs = "2dlu,min,2dlu";
		
		for(int i=1; i<numberOfRows; i++){			
			rowSpecs += ",min,2dlu";
		}
		
		return new FormLayout(columnSpecs, rowSpecs);			
	}
	
	//Casted the mainObject to UICfa
	private UICfa getCastedMainObject() {
		return ((UICfa) this.getMainObject());
	}
	
	
	/**
	 * Logs the notification.
	 */
	public void update(Observable o, Object arg) {
		logger.debug("[ProfileGeneralView] update (Observable, object)");
	}

	/**
	 * Handles notifications from the observed components.
	 */
	public void update(esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable subject) {
		logger.debug("[ProfileGeneralView] update (Observable)");
		// Any exception from the visitor is logged and not rethrown, so the code that sent the
		// notification does not see it.
		try{
        	new VisitorToListenToNotifications().voidVisit(subject);
		}catch(Exception e){
        	logger.error("Error in listening to the subject notifications", e);
        }
	}

	
	 /**
	  * Holds the handler that runs for DateRangeAndDurationItem subjects and reaches the outer
	  * view's dates, button and status bar.
	  */
	 public class VisitorToListenToNotifications extends AbstractVisitor{
	    	
		
	    	//DATE RANGE item
	    	public void visit(DateRangeAndDurationItem item){
	    		// Only this view's own date item updates the stored dates and the button; any
	    		// other item of this type still reaches the error display below.
	    		if(item.equals(dateRangeView)){
	    			currentStartDate = null;
	    			currentEndDate = null;
	    			if ( logger.isDebugEnabled() ){
	    				logger.debug("[ProfileTimeView] DateRangeItem notified: startDate= " + item.getBeginDate() );
	    				logger.debug("[ProfileTimeView] DateRangeItem notified: endDate= " + item.getEndDate() );
	    			}
	    			
	    			currentStartDate = item.getBeginDate();
	    			currentEndDate = item.getEndDate();	    			
	    			// Both dates must be set to enable the button; a start date with no end date
	    			// disables it again.
	    			if ( currentStartDate != null && currentEndDate != null ){
	    				addProfileButton.setEnabled(true);
	    			}else{
	    				addProfileButton.setEnabled(false);
	    			}
	    		}
	    		
     			// Runs for every visited date item, so the status bar shows the error message of
     			// the item that notified last.
     			updateValidationDisplay(item.getErrorMsg());
	    	}
	}
	 
	
	private void updateValidationDisplay(String errorMsg) {
		// Skipped when the main object has no status bar.
		if (getCastedMainObject().getStatusBar() != null) {
			getCastedMainObject().getCastedStatusBar().updateErrorMsg(errorMsg);
		}
	}
	
	private JButton createSaveButton(){
		JButton button = ComponentFactory.createIconButton(
				CfaUtils.getPathImage("profile-add.png"),
				"Add the selected time range either to an exisiting Time Profile or create a new one");
		
		// Set the mouse listener to the body button
		MouseListener listener = (MouseListener) ProxyListener.makeProxy(this, "doSaveTimeProfile", MouseListener.class, new Object[] {});
		button.addMouseListener(listener);
		
		return button;
	}
	
	/***************************************************************************************************************************************************************************/
	/**************** M o u s e  a c t i o n s  *******************************************************************************************************************************/
	/***************************************************************************************************************************************************************************/
		
	public void doSaveTimeProfile(MouseEvent e){
		// A press on the disabled button is ignored, so a time range is never built while either
		// date is missing.
		if(!addProfileButton.isEnabled()) return;
		// If it isn't done with the left button of the mouse
		if (((e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)) {
			return;
		}

		// If it isn't a press 
		if (((e.getID() & MouseEvent.MOUSE_PRESSED) != MouseEvent.MOUSE_PRESSED)) {
			return;
		}
		
		//Fill in a ResultBean with the selected TimeRangeTO Item
		TimeRangeTO timeRange = new TimeRangeTO(); 
		timeRange.setStartTime(currentStartDate);
		timeRange.setEndTime(currentEndDate);
		
		ResultBean selectedTimeRange = new ResultBean();
		selectedTimeRange.addItem(timeRange);
		
		//Open a Pop up menu that allows the user to select a location to add this Time Range
		JPopupMenu addToProfilePopupMenu = CfaViewUtils.createAddToProfileMenu(getCastedMainObject(), "Time", selectedTimeRange, this);
		// The menu opens at the point of the press on the button.
		addToProfilePopupMenu.show(e.getComponent(), e.getX(), e.getY());
		
	}
}
