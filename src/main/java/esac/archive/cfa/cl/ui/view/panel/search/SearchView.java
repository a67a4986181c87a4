package esac.archive.cfa.cl.ui.view.panel.search;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.view.ValidationComponentUtils;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.AbstractVisitor;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractValidatedView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.StatusBar;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.model.ResultViewSignatureType;
import esac.archive.cfa.cl.ui.model.search.SearchModel;
import esac.archive.cfa.cl.ui.validator.SearchValidator;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.component.DateRangeAndDurationItem;
import esac.archive.cfa.cl.ui.view.panel.DataResultsView;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXTaskPane;

/**
 * The Class SearchView for the Cluster application.<br>
 * This is the main class of the View within the MVC (Model View Controller)
 * design pattern. It basically displays the different panels in which the
 * search will be performed providing the suitable windows for introducing the
 * query data or selecting paratemeters from lists.
 * <p>
 * It also launches the operations to be performed to the Services. These
 * actions are put in a separated Worker Thread from where the Swing View
 * components are given feedback at the end of their work by updating the View.
 * 
 */
public class SearchView extends AbstractValidatedView implements Observer, AuthenticatedComponent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -168277319828775741L;

	/** Log4J logger associated to this Class. */
	private static final Logger logger = Utils
			.getLogger(SearchView.class);

	/** QUERY STATUS AFTER CREDENTIAL. */
	protected String POST_AUTH_STATUS;

	/** SwingWorker for background process. */
	private SwingWorker workerTask;

	/** The time query panel. */
	private JPanel timeQueryPanel;

	/** The main query panel. */
	private JXTaskPane mainQueryPanel;

	/** The experiment panel. */
	private JTabbedPane experimentPanel;

	/** The experiment list. */
	private JList experimentList;

	/** The observatory list. */
	private JList observatoryList;

	/** The data type list. */
	private JList dataTypeList;

	/** The data type IDs, in the same order as the entries of the data type list. */
	private List<String> dataTypeIDList;

	/** The measurement type list. */
	private JList measurementTypeList;

	/** The Date range view. */
	private DateRangeAndDurationItem dateRangeView;

	// Buttons
	/** The Button Inventory Query. */
	private JButton buttonInventoryQuery;

	/** The Button execute query. */
	private JButton buttonExecuteQuery;

	/** The Button to cancel query. */
	private JButton buttonCancelQuery;

	/** The Button for clear the search frame. */
	private JButton buttonClearQuery;

	/** Object CellConstraints for layout pourpose in Panel. */
	private static CellConstraints cc = new CellConstraints();

	/**
	 * The Constructor of the main view SearchView. It creates the view with a
	 * new {@link SearchModel} and {@link SearchValidator} and attaches this
	 * view to the StatusBar.
	 * 
	 * @param mainObject
	 *            the main object of the application.
	 */
	public SearchView(UICfa mainObject) {
		// Attaching to the StatusBar routes its notifications to update(), which drives the
		// enabling of the query buttons.
		super(mainObject, "Search View", new SearchModel(),
				new SearchValidator());
		// Get the reference of the StatusBar and attach this object
		getCastedMainObject().getCastedStatusBar().attach(this);
	}

	/**
	 * Inits the view components of the Search Form of the Inventory Search.
	 * 
	 * @return the component
	 */
	public Component initViewComponent() {
		// Creates the main panel for containing the Search Form
		Component searchPanel = createMainPanel();
		// Once created, the main panel component, it is needed to set properly
		// all the needed Listeners to the different components.
		configureComponents();
		// Add a Scollbar panel to make scrollable the Panel, only if needed.
		return ViewUtils.getScrollablePanel((JPanel)searchPanel);
	}

	/**
	 * Configure components.
	 */
	private void configureComponents() {
		// Configure the Time Query Panel Components
		configureTimeQueryPanelComponents();
		// Configure the Main Query Panel Components
		configureMainQueryPanelComponents();

		// The search view cannot be closed, undocked or minimized.
		getWindowProperties().setCloseEnabled(false);
		getWindowProperties().setUndockEnabled(false);
		getWindowProperties().setMinimizeEnabled(false);
	}

	/**
	 * It inits the different {@link PropertyChangeListener}.
	 */
	private void configureTimeQueryPanelComponents() {
		// Updates the {@link DateRangeItem} given information
		getCastedModel().addPropertyChangeListener("updateDatesTriguer",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// The event payload is ignored, and both dates are re-read from the model.
						// The property name must match the model's spelling exactly.
						dateRangeView.setDates(
								getCastedModel().getStartDate(),
								getCastedModel().getEndDate());
					}
				});
	}

	/**
	 * Adds the listeners of the lists in the main query panel.
	 */
	private void configureMainQueryPanelComponents() {
		// Updates the Tabbed with Specific for Experiment given the current
		// selected Experiments.
		experimentList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustExperimentListInPanel((JList)e.getSource());
			}
		});
		// Updates the {@link #experimentList} field, based on the current
		// experiments included in the SearchModel.
		getCastedModel().addPropertyChangeListener("auxExperiments",
				new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// The event's new value is expected to be a List of experiment names or
						// null.
						setNewExperimentList((List)evt.getNewValue());
					}
				});
		// Updates the observatories (spacecrafts) list.
		observatoryList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustObservatoriesList((JList)e.getSource());
			}
		});
		// Updates the measurement list.
		measurementTypeList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustMeasurementTypesList((JList)e.getSource());
			}
		});
		// Updates Data Type List
		dataTypeList.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustDataTypeList((JList)e.getSource());
			}
		});
		// Nothing to cancel until a query is running.
		buttonCancelQuery.setEnabled(false);
	}

	/**
	 * It adjusts the {@link #experimentList} to the current one needed by the
	 * query, actually from the SearchModel.
	 * 
	 * @param newExpList
	 *            List of selected Experiments to be set
	 */
	private void setNewExperimentList(List newExpList) {
		if (newExpList == null) {
			experimentList.setSelectedIndex(-1);
			return;
		}
		// Only a DefaultComboBoxModel offers getIndexOf. With any other model the current
		// selection is left as it is.
		if (!(experimentList.getModel() instanceof DefaultComboBoxModel))
			return;
		DefaultComboBoxModel model = (DefaultComboBoxModel)experimentList.getModel();
		int[] selectedIndices = new int[newExpList.size()];
		// Obtains the indices of the experiments selected.
		for (int i = 0; i < newExpList.size(); i++) {
			// getIndexOf returns -1 for an experiment that is not in the list.
			selectedIndices[i] = model.getIndexOf(newExpList.get(i));
		}
		experimentList.setSelectedIndices(selectedIndices);
	}

	/**
	 * It updates the Experiment Panel marking with a check icon the Tab of
	 * each selected Experiment in the experimentList and showing the last
	 * selected one. All tabs stay enabled.
	 * 
	 * @param theList
	 *            the the list used to configure the Experiment Panel.
	 */
	private void adjustExperimentListInPanel(JList theList) {
		// getSelectedValues returns values in index order, so element 0 is "All" only when index 0
		// is selected. Dropping "All" once another entry is chosen fires a nested selection event
		// through this same listener.
		if (theList.getSelectedValues().length > 1
				&& theList.getSelectedValues()[0].equals("All")) {
			// Clear the "All" selected value in the Experiment List.
			experimentList.removeSelectionInterval(0, 0);
		}
		// The selection is re-read after the possible removal of "All", so the model never
		// receives "All" together with other experiments. This runs on every event, including
		// while the selection is still adjusting.
		getCastedModel().setExperiments(Arrays.asList(theList.getSelectedValues()));
		
		// The tabs are updated only once the selection has settled.
		if (!((experimentPanel != null) && (!theList.getValueIsAdjusting())))
			return;

		ImageIcon selectedTabIcon;
		List<Integer> selectedIndexList = new ArrayList<Integer>();
		// selectedTabIndex: index of the experiment List.
		for (int i = 0; i < theList.getSelectedIndices().length; i++) {
			selectedIndexList.add(new Integer(theList.getSelectedIndices()[i]));
		}
		// Checked Icons
		ImageIcon tabIcon = CfaUtils.readImageIcon("check.png");
		// Mark the tabs of the selected experiments.
		for (int i = 0; i < experimentPanel.getTabCount(); i++) {
			// i+1 skips the "All" value in the List
			selectedTabIcon = selectedIndexList.contains(new Integer(i + 1))
					? tabIcon
					: null;
			experimentPanel.setIconAt(i, selectedTabIcon);
			experimentPanel.setEnabledAt(i, true);
		}
		// The last selected tab is showed.
		int selectTab = 0;
		if (theList.getSelectedIndices().length > 0) {
			// -1 to adjust indices between List and TaBPane
			selectTab = theList.getSelectedIndices()[theList.getSelectedIndices().length - 1] - 1;
			selectTab = selectTab < 0 ? 0 : selectTab;
		}
		experimentPanel.setSelectedIndex(selectTab);
	}

	private void adjustObservatoriesList(JList sourceList) {
		// The same "All" rule as the experiment list applies here. The model is updated on every
		// event, including adjusting ones.
		if (sourceList.getSelectedValues().length > 1
				&& sourceList.getSelectedValues()[0].equals("All")) {
			// Clear the "All" selected value in the Observatory List.
			observatoryList.removeSelectionInterval(0, 0);
		}
		getCastedModel().setObservatories(Arrays.asList(sourceList.getSelectedValues()));
	}

	private void adjustDataTypeList(JList sourceList) {
		if (sourceList.getSelectedValues().length > 1
				&& sourceList.getSelectedValues()[0].equals("All")) {
			// Clear the "All" selected value in the Data Type List.
			dataTypeList.removeSelectionInterval(0, 0);
		}

		// Data type IDs are pushed only for settled selections, and only after createDataTypePanel
		// has filled dataTypeIDList. An empty selection sends an empty list.
		if (!(dataTypeIDList != null && !dataTypeIDList.isEmpty() && (!sourceList.getValueIsAdjusting())))
			return;

		List<String> selectedList = new ArrayList<String>();
		String selectedId;
		for (int i = 0; i < sourceList.getSelectedIndices().length; i++) {
			int selectedIndex = sourceList.getSelectedIndices()[i];
			// This depends on DATA_TYPES and DATA_TYPE_IDS having the same length and order. For
			// example, selected index 1 ("Parameter") sends "CP" to the model, and index 0 sends
			// "All".
			selectedId = dataTypeIDList.get(selectedIndex);
			selectedList.add(selectedId);
		}
		getCastedModel().setDataTypeIds(selectedList);
	}

	private void adjustMeasurementTypesList(JList sourceList) {
		if (sourceList.getSelectedValues().length > 1
				&& sourceList.getSelectedValues()[0].equals("All")) {
			// Clear the "All" selected value in the Measurement Type List.
			measurementTypeList.removeSelectionInterval(0, 0);
		}
		getCastedModel().setMeasurementTypes(Arrays.asList(sourceList.getSelectedValues()));
	}

	/**
	 * Populate the content of the QueryBean created from the SearchModel data
	 * introduced and stored in it.
	 * 
	 * @return the populated object QueryBean object associated to the SearchModel
	 *         stored data.
	 * 
	 * @throws InvalidLiteralItemException
	 *             the invalid conditional item exception
	 * @throws ParseException
	 *             the parse exception
	 */
	private Object getPopulatedObject() throws InvalidLiteralItemException,
			ParseException {
		// Populate the QueryBean getting the data stored in the model.
		return getCastedModel().createQueryBeanAssociated(
				getCastedMainObject().getPageSize());

	}

	/**
	 * Populate the content of the QueryBean created from the SearchModel data
	 * introduced and stored in it without the time range condition.
	 * 
	 * @return the populated object query bean
	 * 
	 * @throws InvalidLiteralItemException
	 *             the invalid conditional item exception
	 * @throws ParseException
	 *             the parse exception
	 */
	private QueryBean getPopulatedObjectWithoutDateRange()
			throws InvalidLiteralItemException, ParseException {
		// Populate the QueryBean getting the data stored in the model.
		return getCastedModel()
				.createQueryBeanAssociatedWithoutDateRange(getCastedMainObject().getPageSize());

	}

	// -----------------------------------------------------------------
	// ---------------- Multiple View Layout Panels --------------------
	// -----------------------------------------------------------------

	/**
	 * It creates the main panel for the frame of the search view of the
	 * application configured with suitable panels.
	 * 
	 * @return a component including the panel with the query (search view)
	 *         panels used to perform the search in the Cluster DL.
	 */
	private Component createMainPanel() {
		// Create main Panel
		JPanel mainPanel = new JPanel();
		mainPanel.setRequestFocusEnabled(false);
		// Only the even rows 2 to 8 of column 2 hold content. The odd rows and columns 1 and 3 are
		// spacing.
		mainPanel.setLayout(new FormLayout(
				"5dlu, pref:grow, 5dlu",
				"1dlu, pref, 4dlu:grow, pref, 4dlu:grow, pref:grow, 4dlu:grow, bottom:min:grow, 5dlu"));

		// cc is a single shared instance, and each xy call reconfigures it just before its add.
		mainPanel.add(createTimeQueryPanel(), cc.xy(2, 2));
		mainPanel.add(createMainQueryPanel(), cc.xy(2, 4));
		mainPanel.add(createExperimentsPanel(), cc.xy(2, 6));
		mainPanel.add(createButtonsPanel(), cc.xy(2, 8));
		return mainPanel;
	}

	/**
	 * Creates the panel in which it appears the time range with the list of
	 * predefined Time Ranges.
	 * 
	 * @return the panel containing in the SearchView. Component including search
	 *         panel.
	 */
	private Component createTimeQueryPanel() {
		timeQueryPanel = new JPanel();
		timeQueryPanel.setBorder(ViewUtils.createDefaultPanelBorder("Time Criteria"));
		FormLayout layout = new FormLayout(
				"5dlu:grow, max(pref;150dlu), pref:grow, 5dlu",
				"2dlu, pref:grow, pref, 2dlu");
		timeQueryPanel.setLayout(layout);
		// Add Date and Duration and fixed initial and final dates
		dateRangeView = new DateRangeAndDurationItem(this,
				"archive.properties", true);
		// Add it to the panel.
		timeQueryPanel.add(dateRangeView, cc.xy(2, 2));
		// Label for help inforamtion
		timeQueryPanel.add(CfaViewUtils.createLabelWithHelpIcon(
				"",
				"search.query_time_range"), cc.xy(3, 3, "right, bottom"));
		return timeQueryPanel;
	}

	/**
	 * Creates the main query panel of components in which are introduced the
	 * parameters of the search to be performed.
	 * 
	 * @return the component in which it appear the main search parameters, i.e.
	 *         experiment, instrument type, dataTypes, ...
	 */
	private Component createMainQueryPanel() {
		mainQueryPanel = new JXTaskPane();
		mainQueryPanel.setTitle("Cluster Mission");
		FormLayout layout = new FormLayout(
				"5dlu:grow, pref, 5dlu:grow,pref,5dlu:grow,pref,pref:grow, 5dlu",
				"2dlu,top:pref,pref,2dlu");
		// Columns 2, 4 and 6 form a group, so the three selection sub-panels get equal width.
		layout.setColumnGroups(new int[][]{{2, 4, 6}});
		mainQueryPanel.setLayout(layout);
		// Experiment and Datasets
		mainQueryPanel.add(createExperimentsDatasetPanel(), cc.xy(2, 2));
		// Measurement Type and Spacecraft
		mainQueryPanel.add(createMeasurementTypeSpacecraftPanel(), cc.xy(4, 2));
		// Data Type
		mainQueryPanel.add(createDataTypePanel(), cc.xy(6, 2));
		// Help
		mainQueryPanel.add(CfaViewUtils.createLabelWithHelpIcon("",
				"search.mission_panel"), cc.xy(7, 3, "right, bottom"));
		return mainQueryPanel;

	}

	/**
	 * Creates the panel in which it appear the data type information
	 * associated.
	 * 
	 * @return the component in witch it will appear the data type information
	 */
	private Component createDataTypePanel() {
		JPanel panel = new JPanel();
		JComponent labelDataType = CfaViewUtils
				.createLabelWithHelpIcon("<html><b>Data Type</b></hrml>",
						"search.data_type");

		FormLayout layout = new FormLayout(
				"2dlu:grow,max(pref;140),2dlu:grow",
				"1dlu,pref,2dlu,pref,1dlu:grow");
		panel.setLayout(layout);
		panel.add(labelDataType, cc.xy(2, 2));
		// DATASET TYPES
		final String[] DATA_TYPES = new String[] { "All", "Parameter",
				"CSDS_Prime_Parameter", "CSDS_SummaryParameter", "Graphic",
				"Event_Data", "Quality/Caveats", "Calibration_Data", "Document",
				"ESOC_Parameter", "JSOC_Parameter", "Software_Product",
				"External_Product", "Other" };
		// This array must stay parallel to DATA_TYPES, entry for entry. adjustDataTypeList maps a
		// list index straight into it, so adding an entry to only one array shifts every ID after
		// it.
		final String[] DATA_TYPE_IDS = new String[] { "All", "CP", "PP", "SP",
				"CG", "CT", "CQ", "CC", "CD", "EP", "JP", "CS", "CE", "" };
		dataTypeIDList = Arrays.asList(DATA_TYPE_IDS);
		dataTypeList = new JList<String>(new DefaultComboBoxModel(DATA_TYPES));
		panel.add(ComponentFactory.createScrollList(dataTypeList,
				DATA_TYPES.length), cc.xy(2, 4));

		return panel;
	}

	/**
	 * Creates the panel in which it appear the spacecraft and measurement type
	 * information insertion box/selector.
	 * 
	 * @return the component with the measurement type and observatory
	 *         (spacecraft) panels,
	 */
	private Component createMeasurementTypeSpacecraftPanel() {
		JComponent labelMeasurementType = CfaViewUtils
				.createLabelWithHelpIcon(
						"<html><b>Measurement Type</b></hrml>",
						"search.measurement_type");
		JComponent labelObservatory = CfaViewUtils
				.createLabelWithHelpIcon("<html><b>Spacecraft</b></hrml>",
						"search.spacecraft");
		JPanel panel = new JPanel();
		FormLayout layout = new FormLayout("2dlu:grow,max(pref;140),2dlu:grow",
				"1dlu,pref,2dlu,pref,10dlu,pref,2dlu,pref,1dlu:grow");
		panel.setLayout(layout);
		// MEASUREMENT TYPES (OBSERVATORY TYPES)
		final String[] MEASUREMENT_TYPES = new String[] { "All",
				"Electric_Field", "Emitted_Current", "Energetic_Particles",
				"Instrument_Status", "Ion_Composition", "Magnetic_Field",
				"Particle_Correlator", "Radio_and_Plasma_Waves",
				"Radio_Soundings", "Spacecraft_Status", "Status",
				"Thermal_Plasma" };

		final String[] MEASUREMENT_TO_SHOW = new String[] { "All",
				"Electric Field", "Emitted Current", "Energetic Particles",
				"Instrument Status", "Ion Composition", "Magnetic Field",
				"Particle Correlator", "Radio and Plasma Waves",
				"Radio Soundings", "Spacecraft Status", "Status",
				"Thermal Plasma" };
		panel.add(labelMeasurementType, cc.xy(2, 2));
		// The two arrays are parallel, with 13 entries each in the same order.
		measurementTypeList = ComponentFactory.createJList(MEASUREMENT_TYPES,
				MEASUREMENT_TO_SHOW);
		panel.add(ComponentFactory.createScrollList(measurementTypeList, MEASUREMENT_TYPES.length),
				cc.xy(2, 4));

		// OBSERVATORIES
		final String[] OBSERVATORIES = new String[] { "All", "Cluster-1",
				"Cluster-2", "Cluster-3", "Cluster-4", "Cluster-Multi" };
		// Label and list for Observatories
		panel.add(labelObservatory, cc.xy(2, 6));
		observatoryList = new JList<String>(new DefaultComboBoxModel(OBSERVATORIES));
		panel.add(ComponentFactory.createScrollList(observatoryList, OBSERVATORIES.length),
				cc.xy(2, 8));
		return panel;
	}

	/**
	 * Creates the panel in which it appear the experiment and queried name in
	 * text search panel.
	 * 
	 * @return the component with both panels
	 */
	private Component createExperimentsDatasetPanel() {
		JComponent labelExperiment = CfaViewUtils.createLabelWithHelpIcon(
				"<html><b>Experiment</b></hrml>", "search.experiment");
		JComponent labelDatasetTitleTextSearch = CfaViewUtils
				.createLabelWithHelpIcon(
						"<html><b>Dataset Title</b></hrml>",
						"search.dataset_title");
		JComponent labelDatasetIDTextSearch = CfaViewUtils
				.createLabelWithHelpIcon("<html><b>Dataset ID</b></hrml>",
						"search.dataset_id");
		JTextField textFieldDatasetTitle = ComponentFactory
				.createTextField(getAttributeValue("datasetTitle"));
		JTextField textFieldDatasetID = ComponentFactory
				.createTextField(getAttributeValue("datasetId"));

		JPanel panel = new JPanel();

		FormLayout layout = new FormLayout("2dlu:grow,max(pref;140),2dlu:grow",
				"1dlu,top:pref,2dlu,top:pref,25dlu,pref,2dlu,pref,12dlu,pref,2dlu,pref,1dlu:grow");

		panel.setLayout(layout);

		// Experiment List
		panel.add(labelExperiment, cc.xy(2, 2));
		final String[] EXPERIMENTS = new String[] { "All", "ASPOC", "CIS",
				"DWP", "EDI", "EFW", "FGM", "PEACE", "RAPID", "STAFF", "WBD",
				"WHISPER", "AUX" };
		// The entries after "All" must stay in the same order as the tabs added in
		// createExperimentsPanel, because adjustExperimentListInPanel maps list index n to tab
		// n-1.
		experimentList = new JList<String>(new DefaultComboBoxModel(EXPERIMENTS));
		panel.add(ComponentFactory.createScrollList(experimentList, EXPERIMENTS.length),
				cc.xy(2, 4));
		// Text Filters
		// Dataset Name and Dataset Id
		panel.add(labelDatasetTitleTextSearch, cc.xy(2, 6));
		panel.add(textFieldDatasetTitle, cc.xy(2, 8));

		panel.add(labelDatasetIDTextSearch, cc.xy(2, 10));
		panel.add(textFieldDatasetID, cc.xy(2, 12));
		return panel;
	}

	/**
	 * Creates the collapsed task pane holding one search tab per experiment.
	 * 
	 * @return the experiments panel
	 */
	private Component createExperimentsPanel() {
		experimentPanel = new JTabbedPane();
		JXTaskPane containerExpPanel = new JXTaskPane();
		containerExpPanel.setLayout(new FormLayout("pref:grow", "pref:grow"));
		containerExpPanel.setTitle("Cluster Experiments Panel");
		containerExpPanel.add(experimentPanel, cc.xy(1, 1));

		// The tab order mirrors EXPERIMENTS minus its leading "All". Reordering or inserting a tab
		// here without changing that array marks and shows the wrong tabs.
		experimentPanel.addTab("ASPOC", new AspocSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("ASPOC")));
		experimentPanel.addTab("CIS", new CisSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("CIS")));
		experimentPanel.addTab("DWP", new DwpSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("DWP")));
		experimentPanel.addTab("EDI", new EdiSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("EDI")));
		experimentPanel.addTab("EFW", new EfwSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("EFW")));
		experimentPanel.addTab("FGM", new FgmSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("FGM")));
		experimentPanel.addTab("PEACE", new PeaceSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("PEACE")));
		experimentPanel.addTab("RAPID", new RapidSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("RAPID")));
		experimentPanel.addTab("STAFF", new StaffSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("STAFF")));
		experimentPanel.addTab("WBD", new WbdSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("WBD")));
		experimentPanel.addTab("WHISPER", new WhisperSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("WHISPER")));
		experimentPanel.addTab("AUX", new AuxSearchView(getCastedMainObject(),
				getCastedModel().getExperimentModelAssociated("AUX")));

		// Initial state is all enabled.
		for (int i = 0; i < experimentPanel.getTabCount(); i++) {
			experimentPanel.setEnabledAt(i, true);
		}
		// The experiment tabs start hidden inside a collapsed task pane.
		containerExpPanel.setCollapsed(true);
		return containerExpPanel;
	}

	/**
	 * Creates the panel camposed by the Inventory, Clear, Cancel and Query
	 * buttons.
	 * 
	 * @return the buttons component panel
	 */
	private Component createButtonsPanel() {
		// Each string names a public handler method of this class that exists in both ActionEvent
		// and KeyEvent forms. Renaming a handler means changing its string here too.
		buttonInventoryQuery = ComponentFactory
				.createBorderIconButtonWithKeyAndActionListeners(CfaUtils
						.getPathImage("inventory_icon.png"), "Inventory",
						"Query Inventory info", this, "inventoryQuery");

		buttonClearQuery = ComponentFactory
				.createBorderIconButtonWithKeyAndActionListeners(CfaUtils
						.getPathImage("trash.png"), "Clear", "Clear Form",
						this, "clean");

		buttonExecuteQuery = ComponentFactory
				.createBorderIconButtonWithKeyAndActionListeners(CfaUtils
						.getPathImage("accept.png"), "Query", "Execute Query",
						this, "executeQuery");

		buttonCancelQuery = ComponentFactory
				.createBorderIconButtonWithKeyAndActionListeners(CfaUtils
						.getPathImage("cancel-xs.png"), "Cancel",
						"Cancel Task", this, "cancelQuery");

		PanelBuilder buttonsPanel = new PanelBuilder(new FormLayout(
				"fill:default:grow", "min"));
		// The buttons appear right-aligned in this order, with Query last.
		buttonsPanel.add(ButtonBarFactory.buildRightAlignedBar(new JButton[]{
				buttonInventoryQuery, buttonClearQuery, buttonCancelQuery,
				buttonExecuteQuery}));

		return buttonsPanel.getPanel();
	}

	/**
	 * Gets the main object as {@link UICfa}.
	 * 
	 * @return the casted main object
	 */
	public UICfa getCastedMainObject() {
		return (UICfa)getMainObject();
	}

	/**
	 * Can listen to any of the different features of the StatusBar. It's
	 * attached to the StatusBar View.
	 * 
	 * @param subject
	 *            the subject must be of {@link StatusBar} Class or
	 *            {@link DateRangeAndDurationItem} Class.
	 */
	@Override
	public void update(Observable subject) {
		try {
			// Any failure while handling a notification is logged here and never reaches the
			// notifying subject.
			new VisitorToListenToNotifications().voidVisit(subject);
		} catch (Exception e) {
			logger.error(
					"Error in listening to the subject notifications", e); //$NON-NLS-1$
		}
	}

	/**
	 * Auxiliary class to implement the Visitor Pattern in listening to the
	 * {@link StatusBar} and {@link DateRangeAndDurationItem} notifications.
	 */
	public class VisitorToListenToNotifications extends AbstractVisitor {

		public void visit(StatusBar item) {
			// Both query buttons follow the status bar's error state. Cancel is handled only by
			// the worker.
			buttonExecuteQuery.setEnabled(!item.isAnyError());
			buttonInventoryQuery.setEnabled(!item.isAnyError());
		}

		public void visit(DateRangeAndDurationItem item) {
			// Only this view's own date item updates the model's dates, but its error message is
			// forwarded either way.
			if (item.equals(dateRangeView)) {
				// Update the model with new start and end dates to be used in
				// the search.
				getCastedModel().setStartDate(item.getBeginDate());
				getCastedModel().setEndDate(item.getEndDate());
				getCastedModel().setDuration(getCastedModel().getDuration());
			}
			updateValidationDisplay(item.getErrorMsg());
		}
	}

	@Override
	public void initComponentAnnotations() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractValidatedView
	 * #updateValidationDisplay(com.jgoodies.validation.ValidationResult)
	 */
	@Override
	public void updateValidationDisplay(ValidationResult result) {
		// Get the validation message to be displayed in the status bar
		String resultInfo = result.hasErrors()
				? result.getMessages().get(0).formattedText()
				: "";
		// Only the first error message reaches the status bar. An empty string is sent when there
		// are no errors.
		updateValidationDisplay(resultInfo);
		// Updat the components color of the entire Panel
		ValidationComponentUtils.updateComponentTreeSeverityBackground(
				this, result);
	}

	/**
	 * It updates the Validation Status just passing a message to the StatusBar.
	 * 
	 * @param errorMsg
	 *            the error message to be displayed in the StatusBar.
	 */
	private void updateValidationDisplay(String errorMsg) {
		// The message is dropped when there is no status bar.
		if (getCastedMainObject().getStatusBar() != null)
			getCastedMainObject().getCastedStatusBar().updateErrorMsg(
					errorMsg);
	}

	/**
	 * Resets the values included in the model.
	 */
	public void reset() {
		// The query buttons are re-enabled regardless of the status bar's state until the next
		// notification arrives.
		getCastedModel().reset();
		// Restarts the values associated to the different JComponents.
		buttonExecuteQuery.setEnabled(true);
		buttonInventoryQuery.setEnabled(true);
		// Update the DateRange
		dateRangeView.reset();
		// Selecting "All" in each list fires its selection listener, which puts it into the model.
		experimentList.setSelectedIndex(0);
		observatoryList.setSelectedIndex(0);
		measurementTypeList.setSelectedIndex(0);
		dataTypeList.setSelectedIndex(0);
		validate();
	}

	/**
	 * It just returns the model as SearchModel instance.
	 * 
	 * @return the {@link SearchModel}
	 */
	public SearchModel getCastedModel() {
		return (SearchModel)getModel();
	}

	/**
	 * It creates a new {@link ResultsView} for each query performed. The {@link
	 * ResultsView} supports the different views per each query.
	 * 
	 * @param queryBean
	 *            the query bean
	 * @param experimentsConditionsList
	 *            the experiments conditions list
	 * @param resultBean
	 *            the result bean
	 * 
	 * @throws InvalidLiteralItemException
	 *             the invalid conditional item exception
	 * @throws ParseException
	 *             the parse exception
	 */
	private void createResultViewAssociatedToQuery(QueryBean queryBean,
			List<Condition> experimentsConditionsList, ResultBean resultBean)
			throws InvalidLiteralItemException, ParseException {
		// The Query Bean is sent as parameter to the ResultsView created.
		String nameResultTab;

		// Get the name of the current tab name. For inventory search ->
		// "Inventory Request" and for dataset search -> "DatasetName Request"
		nameResultTab = getCastedModel().getNameResultTab();

		if (logger.isDebugEnabled()) {
			logger.debug("[SearchView] QueryBean: " + queryBean.toString());
			logger.debug("[SearchView] Start Date: "
					+ getCastedModel().getStartDate());
			logger.debug("[SearchView] End Date: "
					+ getCastedModel().getEndDate());
			logger.debug("[SearchView] Tab name: " + nameResultTab);
		}
		ResultViewSignature signature = null;
		// An exact match on this literal chooses the inventory view. Every other tab name produces
		// a DataResultsView.
		if (nameResultTab.equals("Inventory Request")) {
			// Create the signature for the results view
			signature = new ResultViewSignature(
					ResultViewSignatureType.INVENTORY, getCastedMainObject()
							.getResultsViewId(nameResultTab).toString());
			ResultsView newResultsView = new ResultsView(getCastedMainObject(),
					signature, queryBean, resultBean, getCastedMainObject()
							.getTabularFormat());
			newResultsView.doPostQuery();
		} else {
			// Create the signature for the data results view
			signature = new ResultViewSignature(nameResultTab,
					getCastedMainObject().getResultsViewId(
							nameResultTab).toString());
			// Data results also receive a second query bean built without the time range, plus the
			// model's start and end dates.
			DataResultsView newResultsView = new DataResultsView(
					getCastedMainObject(), signature, queryBean,
					getPopulatedObjectWithoutDateRange(),
					experimentsConditionsList, resultBean, getCastedMainObject()
							.getTabularFormat(), getCastedModel()
							.getStartDate(), getCastedModel().getEndDate());
			newResultsView.doPostQuery();
		}
	}

	/**
	 * Method that Cleans the Search Criteria Form.
	 * 
	 * @param e
	 *            the e
	 */
	public void clean(ActionEvent e) {
		doClean();
	}

	/**
	 * Method that Cleans the Search Criteria Form.
	 * 
	 * @param e
	 *            the e
	 */
	public void clean(KeyEvent e) {
		doClean();
	}

	/**
	 * Method that cancels the running query.
	 * 
	 * @param e
	 *            the e
	 */
	public void cancelQuery(ActionEvent e) {
		doCancel();
	}

	/**
	 * Method that cancels the running query.
	 * 
	 * @param e
	 *            the e
	 */
	public void cancelQuery(KeyEvent e) {
		doCancel();
	}

	/**
	 * Cancel the last active query.
	 */
	public synchronized void doCancel() {
		// Any answer other than YES, including closing the dialog, leaves the running tasks
		// untouched.
		if (JOptionPane.showConfirmDialog(this,
				"Please, confirm you want to cancel the query.",
				"Cancel Query", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		// Only tasks registered for this view are stopped.
		UITaskHandler.getInstance().stopCurrentTasks(this);
		logger.info("Search process canceled!");
	}

	/**
	 * Executes the data query.
	 * 
	 * @param e
	 *            the e
	 */
	public void executeQuery(ActionEvent e) {
		// "Data Request" selects the experiments-plus-datasets path in the worker's work(). The
		// SUMMARY format is set before the query so the results view picks it up.
		getCastedModel().setResultsDisplay("Data Request");
		getCastedMainObject().setTabularFormat(Constants.TabularFormat.SUMMARY);
		logger.debug("[SearchView] call 'doExecuteQuery' from executeQuery(ActionEvent)");
		doExecuteQuery();
	}

	/**
	 * Executes the data query.
	 * 
	 * @param e
	 *            the e
	 */
	public void executeQuery(java.awt.event.KeyEvent e) {
		getCastedModel().setResultsDisplay("Data Request");
		getCastedMainObject().setTabularFormat(Constants.TabularFormat.SUMMARY);
		logger.debug("[SearchView] call 'doExecuteQuery' from executeQuery(KeyEvent)");
		doExecuteQuery();
	}

	/**
	 * Executes the inventory query.
	 * 
	 * @param e
	 *            the e
	 */
	public void inventoryQuery(java.awt.event.ActionEvent e) {
		// "Inventory Request" must match the name createResultViewAssociatedToQuery tests to build
		// an inventory ResultsView in TABLE format.
		getCastedModel().setResultsDisplay("Inventory Request");
		getCastedMainObject().setTabularFormat(Constants.TabularFormat.TABLE);
		doExecuteQuery();
	}

	/**
	 * Executes the inventory query.
	 * 
	 * @param e
	 *            the e
	 */
	public void inventoryQuery(java.awt.event.KeyEvent e) {
		getCastedModel().setResultsDisplay("Inventory Request");
		getCastedMainObject().setTabularFormat(Constants.TabularFormat.TABLE);
		doExecuteQuery();
	}

	/**
	 * Do the search.
	 */
	public void doExecuteQuery() {
		// The QueryBean is built from the model on the calling thread before the worker starts. A
		// rejected literal or unparsable value shows an error dialog and starts no task.
		try {
			// Creates the QueryBean to be used in the ResultsView.
			QueryBean queryBean = (QueryBean)getPopulatedObject();
			// Inits the SwingWorker to perform the background process
			workerTask = createSwingWorkerAssociatedToExecuteQuery(queryBean);
			CfaUtils.assignTaskToThreadPool(workerTask,
					getParentFrame(), "Perform Query");
		} catch (InvalidLiteralItemException e) {
			if (logger.isDebugEnabled()) {
				logger.warn("[SearchView.doExecuteQuery]Exception", e);
			}
			CfaViewUtils.showError(e, "Search Query", getParentFrame());
		} catch (ParseException pe) {
			if (logger.isDebugEnabled()) {
				logger.warn("[SearchView.doExecuteQuery]ParseException", pe);
			}
			CfaViewUtils.showError(pe, "Search Query", getParentFrame());
		}
	}

	/**
	 * Cleans the search form and selects the first entry ("All") of every
	 * list.
	 */
	private void doClean() {
		reset();
	}

	/**
	 * Restore to the previous user status before the authentication process.
	 * */
	@Override
	public void postAuthentication() {
		if (getCastedMainObject().getCurrentUser() != null) {
			// unfreeze the View before continuing the work.
			restoreFocus();
			// A query is re-run after login only when a user is present and POST_AUTH_STATUS holds
			// exactly "executeQuerySt".
			if ("executeQuerySt".equals(POST_AUTH_STATUS))
				doExecuteQuery();
		}
	}

	/**
	 * It creates a SwingWorker with anonymous implementation to create the
	 * worker Task associated to the doExecuteQuery method.
	 * 
	 * @param queryBean
	 *            the query bean
	 * 
	 * @return the swing worker
	 */
	private SwingWorker createSwingWorkerAssociatedToExecuteQuery(
			final QueryBean queryBean) {
		return new SwingWorker(getCastedMainObject()
				.getGlobalComponents(), this) {
			private ResultBean result;
			private List<Condition> experimentsConditionsList;

			@Override
			public void init() {
				// When the task starts, the cancel button goes in the first array and both query
				// buttons in the second. finish() passes the same buttons with the arrays swapped.
				super.defaultInit(
						new Component[]{buttonCancelQuery},
						new Component[]{buttonInventoryQuery,
								buttonExecuteQuery});
			}

			/**
			 * Stores the query in the session and restores the buttons.
			 */
			@Override
			public void finish() {
				// Store the Query done in the session.
				getCastedModel().storeQueryInSession();
				// Reset the stack counter associated to the session
				getCastedMainObject().resetSessionPointer();
				// The query is stored in the session and the session pointer reset before the
				// buttons are swapped back.
				super.defaultFinish(
						new Component[]{buttonInventoryQuery,
								buttonExecuteQuery}, new Component[]{buttonCancelQuery});
			}

			@Override
			public void work() throws Exception {
				// This literal must match the value set by executeQuery. Any other value, such as
				// "Inventory Request", takes the inventory path below.
				if (getCastedModel().getResultsDisplay().equals("Data Request")) {
					experimentsConditionsList = getCastedModel().createExperimentConditionsList();
					result = ActionHandler
							.doGetExperimentsPlusDatasets(queryBean,
									experimentsConditionsList, getCastedMainObject()
											.getCurrentUser());
				} else {
					try {
						result = ActionHandler.doExecuteQuery(queryBean,
								getCastedMainObject().getCurrentUser());

					} catch (Exception e) {
						// check if request is too big
						if (e.getMessage() != null
								&& e.getMessage().contains("status code = 502")) {
							result = null;
						} else {
							throw e;
						}
					}
				}
			}

			@Override
			public void update() {
				// a result of null means we have to show a message that
				// the request is too big
				if (!workInterrupted() && result == null) {
					ViewUtils
							.showInfoMessage(
									"The request is too big, please narrow the request, either by entering a smaller data range or applying more restrictions on the datasets to select",
									"Request too big", getCastedMainObject()
											.getAssociatedFrame());
				} else if (result != null) {
					// An empty result shows a message and creates no results tab. A query
					// cancelled before its result came shows nothing.
					if (result.size() == 0) { // just show an information
												// message
						ViewUtils
								.showInfoMessage("No results returned",
										"Empty result",
										getCastedMainObject()
												.getAssociatedFrame());
					} else {
						try {
							if (logger.isDebugEnabled()) {
								logger.debug("[SearchView] nr results= "
										+ result.size());
							}
							// Failures while building the date-less query bean for a data results
							// view are only logged, so the user sees no tab and no error dialog.
							createResultViewAssociatedToQuery(queryBean,
									experimentsConditionsList, result);
						} catch (InvalidLiteralItemException ex) {
							logger.warn(ex);
						} catch (ParseException pex) {
							logger.warn(pex);
						}
					}
				}
			}

			public void showError(Exception e) {
				logger.error("[SearchView] Search Query. Exception: "
						+ e.getMessage());
				if (logger.isDebugEnabled()) {
					logger.debug("[SearchView] Query exception", e);
				}
				CfaViewUtils.showError(e, "Search Query", getParentFrame());
			}

		};
	}

}
