package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Panel to show the report progress 
 * 
 */

public class ReportView extends AbstractView{
	
	/**
	 * Serial version UID
	 */ 
    private static final long serialVersionUID = 2062871834640051271L;
    
	/**
	 * The Map containing the progress report.
	 */
	private Map reportMap;	
	
    // Layout
    // Cell Constraints
	private static CellConstraints cc = new CellConstraints();
	
	/**
	 * Columns of the layout of each item in the report panel; each panel gets its own layout.
	 */
	private static final ColumnSpec[] REPORT_ITEM_PANEL_COLUMNS =
		new ColumnSpec[] {
	                FormFactory.UNRELATED_GAP_COLSPEC,
	                new ColumnSpec(ColumnSpec.LEFT, Sizes.dluX(50), 0.00),
	                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
	                new ColumnSpec(ColumnSpec.LEFT, Sizes.MINIMUM, 1.00),
	                FormFactory.UNRELATED_GAP_COLSPEC, };
    
    
	// //////////////////////////////////
	//      Implementation of methods
	// //////////////////////////////////

	/**
	 * Class constructor.
	 * @param mainObject The main model object
	 */
	public ReportView(UICfa mainObject) {
		super(mainObject, "Report Panel");
	}

	
	/**
     * Initializes the panel and sets components. 
     * @return the inizialized panel.
     */
	public Component initViewComponent() {
		Component panel = createMainPanel();
		configureComponents();
		return panel;
	}
	
	/**
	 * Configures the components.
	 */
	private void configureComponents() {

	}

	/**
	 * This empty panel is what initViewComponent returns. updatePanel later replaces the view's
	 * component with the report list.
	 */
	public Component createMainPanel() {				
		return new JPanel(); 		
	}
	
	/**
	 * @return the reportMap
	 */
    public Map getReportMap() {
        return reportMap;
    }

    /**
     * @param reportMap the reportMap to set
     */
    public void setReportMap(Map reportMap) {
        this.reportMap = reportMap;
    }
    
	/**
	 * Creates the displayed panel.
	 */
	private void createReportListPanel() {
		
		// The report list sits in column 2, between two 10dlu margins.
		JPanel containerPanel = new JPanel(
				 new FormLayout("10dlu, pref:grow, 10dlu", "pref:grow"));

		JPanel reportPanel 	= new JPanel();
		
		 FormLayout layout = new FormLayout(
	                "pref:grow",
	                ""); //$NON-NLS-1$

		DefaultFormBuilder builderPanel = new DefaultFormBuilder(layout,reportPanel);	 

		// Create border for error panel
		reportPanel.setBorder(CfaViewUtils.createErrorPanelBorder("Progress Report"));

		// Create title row
		builderPanel.append(createTitleReportItemPanel());
		// The map must have been set first; updatePanel does this just before calling here. A null
		// map throws NullPointerException.
		Map reportMap = getReportMap();
		// Keys are taken in the map's own iteration order and appended last to first, so the order
		// on screen depends on the Map implementation passed in. Index i also picks the row
		// background, so the colour follows each key's position in that array.
		Object[] keys = reportMap.keySet().toArray(); 
		// Items are added in reverse key order
		for (int i=keys.length-1;i>=0;i--) {
			// Keys must be Strings, or the cast throws ClassCastException.
			String target = (String)keys[i];
			builderPanel.append(createReportItemPanel(target, reportMap.get(target),i));
		}

		builderPanel.appendRelatedComponentsGapRow();
		
		containerPanel.add(builderPanel.getPanel(),
	            new CellConstraints(2, 1, 1, 1, CellConstraints.CENTER,
	                    CellConstraints.TOP, new Insets(10, 10, 10, 10)));
	
		// Set panel
		super.setComponent(ComponentFactory.getScrollablePanel(containerPanel));
		
	}

	private JPanel createReportItemPanel(String target,Object value,int index) {
		JPanel itemPanel = new JPanel();

		// Columns 2 and 4 hold the name and the value. Columns 1, 3 and 5 are gaps.
		itemPanel.setLayout(new FormLayout(REPORT_ITEM_PANEL_COLUMNS, new RowSpec[] {FormFactory.DEFAULT_ROWSPEC, }));

		// Create label with the target name
		itemPanel.add(CfaViewUtils.createColouredLabel(target), cc.xy(2, 1));
		
		JLabel msg = null;
		// Exception values are shown in italics with the message from CfaUtils. Any other value is
		// shown through toString().
		if (value instanceof Exception) {
			msg = ComponentFactory.createItalicLabel(CfaUtils.getErrorMessage((Exception)value));
		} else {
			msg = ComponentFactory.createLabel(value.toString());
		}
		itemPanel.add(msg,
               cc.xy(4, 1));
		
		// Set colours
		itemPanel.setBackground(CfaViewUtils.getColorBackgroundItemPanel(index));	
		return itemPanel;		
	}

	private JPanel createTitleReportItemPanel(){
		JPanel itemPanel = new JPanel();
		CfaUtils.getLogger().debug("[ReportView.createTitleReportItemPanel()]");
		itemPanel.setLayout(new FormLayout(REPORT_ITEM_PANEL_COLUMNS, new RowSpec[] {FormFactory.DEFAULT_ROWSPEC, }));

		// Create label "Experiment"
		itemPanel.add(CfaViewUtils.createColouredLabel("Experiment"), cc.xy(2, 1));
	
		itemPanel.add(CfaViewUtils.createColouredLabel("Result"),cc.xy(4, 1));		

		// Set colours
		itemPanel.setBackground(UIManager.getColor("TableHeader.background"));		
		CfaUtils.getLogger().debug("[ReportView.createTitleReportItemPanel()] EXIT");

		return itemPanel;
	}

    public void updatePanel(Map reportMap) {
    	setReportMap(reportMap);    	
    	// The current component is removed first because createReportListPanel installs a new
    	// scrollable panel through setComponent.
    	super.remove(super.getComponent());
    	createReportListPanel();    	
    }
    

}
