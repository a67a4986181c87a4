/*
 * Builds a vertical stack of collapsed task panes, one for each graphical profile in the given
 * set. Each pane wraps a GraphicalProfileContentsView built from that profile's entity, its
 * PROFILE_ITEMS_LIST result bean and its IS_MODIFIED flag. The constructor stores the set and then
 * fills the container that initViewComponent creates, so that container must exist before
 * finishInitView runs. Both update methods only log the notification and leave the panes
 * unchanged.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Observable;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * This class is responsible for visualising the upper part of the GraphicalProfile Panel.
 * 
 */
public class ProfileGraphicalView extends AbstractView implements Observer, java.util.Observer {

	private static final long serialVersionUID = 2151571392271065707L;

	private static Logger logger = Utils.getLogger(ProfileGraphicalView.class);
	
	/**
	 * Profiles in iteration order, which fixes the top-to-bottom order of the panes; may be null
	 * or empty, in which case no pane is added.
	 */
	private LinkedHashSet<ResultBeanItem> graphicalProfilesList;
	private JXTaskPaneContainer mainPanel;
	/**
	 * Reused for every placement; column 2 is the middle column in both the container layout and
	 * each task pane layout.
	 */
	protected CellConstraints cc = new CellConstraints();
	
	
	/**
	 * Constructor.
	 * @param mainObject the UI main object
	 * @param profilesSet the graphical profiles to display
	 */
	public ProfileGraphicalView(UICfa mainObject, LinkedHashSet<ResultBeanItem> profilesSet){
		super(mainObject, "Profile Graphical View");	
		this.graphicalProfilesList = profilesSet;
		// Runs after super returns and calls setLayout on mainPanel, so mainPanel must already
		// have been set by initViewComponent.
		finishInitView();
	}
	
	
	
	/**
	 * Creates the view component.
	 */
	public Component initViewComponent() {
		
		mainPanel = new JXTaskPaneContainer();		
		return mainPanel;	
	}
	
	

	/**
	 * Fills the view with one collapsible task pane per graphical profile.
	 */
	private void finishInitView() {
			
		if ( logger.isDebugEnabled() && this.graphicalProfilesList != null ){
			logger.debug("[ProfileGraphicalView] initViewComponent. Nr of graphcialProfiles = " + this.graphicalProfilesList.size());
		}
		
		// A null or empty set skips the layout and leaves the container empty.
		if ( this.graphicalProfilesList != null && this.graphicalProfilesList.size() > 0 ){
				
			FormLayout formlayout =  createMainPanelLayout(this.graphicalProfilesList.size());
			mainPanel.setLayout(formlayout);
			
			int i = 0;
			for( ResultBeanItem profile : this.graphicalProfilesList){
				
				JXTaskPane profilePanel = new JXTaskPane();			
				profilePanel.setCollapsed(true);
				FormLayout taskPaneLayout = new FormLayout("2dlu, pref:grow, 2dlu", "1dlu, top:min, 1dlu"); 
				profilePanel.setLayout(taskPaneLayout);
					
				ResultBeanItem graphicalProfile = CfaUtils.getEntityFromResultBeanItem(profile);
				// The unwrapped entity is expected to be a GraphicalProfileTO; its profile name
				// becomes the pane title.
				profilePanel.setTitle( ((GraphicalProfileTO) graphicalProfile).getProfileName() );
				
				ResultBean contentsResultBean = (ResultBean) profile.getAttribute("PROFILE_ITEMS_LIST");
				Boolean isModifiedAttr = (Boolean) profile.getAttribute("IS_MODIFIED");
				// A missing IS_MODIFIED attribute counts as unmodified.
				boolean profileModified = isModifiedAttr != null ? isModifiedAttr.booleanValue() : false;
							
				profilePanel.add(
						new GraphicalProfileContentsView(getCastedMainObject(),
								(GraphicalProfileTO)graphicalProfile, 
								contentsResultBean, profileModified), cc.xy(2, 2));				
										
				// Pane i goes in row 2*i+2, which is one of the min rows built by
				// createMainPanelLayout; for three profiles that is rows 2, 4 and 6, separated by
				// 2dlu gaps.
				this.mainPanel.add( profilePanel, cc.xy(2, 2*i+2) );
				i++;
			}
		}
	}
	
	/**
	 * Builds three columns with a growing middle one, and one min row per profile between 2dlu gap
	 * rows; for numberOfRows 3 the rows are 2dlu,min,2dlu,min,2dlu,min,2dlu, seven in total, and
	 * any value below 1 still yields one content row.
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
		logger.debug("[ProfileGraphicalView] update (Observable, object)");
	}

	/**
	 * Logs the notification.
	 */
	public void update(esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable subject) {
		logger.debug("[ProfileGraphicalView] update (Observable)");		
	}

}
