package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.widgets.table.ArchiveTable;
import esac.archive.absi.modules.cl.widgets.table.TableHeaderModel;
import esac.archive.absi.modules.cl.widgets.table.Tabular;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.controller.CfaSendSampCdfListener;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryFormat;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

/**
 * Summary of experiments: one row per experiment and, for each kind of its datasets, the availability of that
 * dataset on the four spacecraft (C1-C4) as buttons that select it. The datasets of an experiment are read from
 * its "DATASETS_LIST" attribute (DatasetTOs, or summary rows holding them under the same key).
 */
public class TableSummaryExperimentsResultsView extends AbstractResultContentsView {

	private static final long serialVersionUID = 7461220735813806457L;

	private static final Logger logger = Utils.getLogger(TableSummaryExperimentsResultsView.class);

	/** SAMP message type of the datasets sent. */
	private static final String CDF_MTYPE = "table.load.cdf";

	// No field initialisers: createTable runs from the super constructor, before them.
	private Date startDate;
	private Date endDate;
	private boolean collapsePanels;
	private HashMap<String, HashMap<String, String>> resultsPanelSkeleton;
	private Map<String, List<JRadioButton>> datasetTitleRadioButtonsMap;

	/**
	 * Summary with collapsed experiments and no date window.
	 *
	 * @param mainObject the main controller
	 * @param results the experiments
	 * @param resultsViewContainer the view holding this panel
	 * @param orderByList the ordering
	 */
	public TableSummaryExperimentsResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer,
			List<OrderBy> orderByList) {
		this(mainObject, results, resultsViewContainer, orderByList, null, null, true);
	}

	/**
	 * Summary in a date window.
	 *
	 * @param mainObject the main controller
	 * @param results the experiments
	 * @param resultsViewContainer the view holding this panel
	 * @param orderByList the ordering
	 * @param startDate the start of the window
	 * @param endDate the end of the window
	 * @param collapsePanels true to show the datasets only when the experiment row is selected
	 */
	public TableSummaryExperimentsResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer,
			List<OrderBy> orderByList, Date startDate, Date endDate, boolean collapsePanels) {
		this(mainObject, results, resultsViewContainer, orderByList, startDate, endDate, collapsePanels, null);
	}

	/**
	 * Summary in a date window, restricted to the units chosen in the skeleton.
	 *
	 * @param mainObject the main controller
	 * @param results the experiments
	 * @param resultsViewContainer the view holding this panel
	 * @param orderByList the ordering
	 * @param startDate the start of the window
	 * @param endDate the end of the window
	 * @param collapsePanels true to show the datasets only when the experiment row is selected
	 * @param resultsPanelSkeleton the unit choice ("units" -> "unit" -> unit), or null for all units
	 */
	public TableSummaryExperimentsResultsView(UICfa mainObject, ResultBean results, Observer resultsViewContainer,
			List<OrderBy> orderByList, Date startDate, Date endDate, boolean collapsePanels,
			HashMap<String, HashMap<String, String>> resultsPanelSkeleton) {
		super(mainObject, results, resultsViewContainer, orderByList);
		this.startDate = startDate;
		this.endDate = endDate;
		this.collapsePanels = collapsePanels;
		this.resultsPanelSkeleton = resultsPanelSkeleton;
		buildTable();
		addUnitsCombo();
		updateHeaderTable();
	}

	@Override
	public Tabular createTable() throws UIArchiveException {
		datasetTitleRadioButtonsMap = new LinkedHashMap<String, List<JRadioButton>>();
		List<TableHeaderModel> titleMap = new LinkedList<TableHeaderModel>();
		titleMap.add(new TableHeaderModel("Shopping", createShoppingAllButton()));
		titleMap.add(new TableHeaderModel("Download", createDownloadDeliveryIntervalButton()));
		addHeaderButton(getDownloadDeliveryIntervalButton());
		titleMap.add(new TableHeaderModel("Send", createSendDatasetsButton()));
		titleMap.add(new TableHeaderModel("Experiment Details", false));
		titleMap.add(new TableHeaderModel("Experiment", new AttributeItem(CFAModel.getInstance().EXPERIMENT.NAME), 20));
		titleMap.add(new TableHeaderModel("Short Description", new AttributeItem(
				CFAModel.getInstance().EXPERIMENT.LONG_NAME), 60));
		titleMap.add(new TableHeaderModel("<html>Datasets<br>C1 C2 C3 C4</br></html>", 100));

		if (getResults() == null || getResults().size() == 0) {
			return new ArchiveTable(titleMap, null, getResultsViewContainer(), getOrderby());
		}
		List<List<Object>> data = new ArrayList<List<Object>>();
		List<Component> overviews = new ArrayList<Component>();
		int index = 0;
		for (IResultBeanItem rbItem : getResults().getResultBeanItems()) {
			if (!(rbItem instanceof ResultBeanItem)) {
				throw new UIArchiveException("result.format.invalid");
			}
			List<Object> values = new ArrayList<Object>();
			ExperimentTO experiment = CfaUtils.getExperimentTO((ResultBeanItem) rbItem);
			if (experiment == null) {
				logger.info("Item is not an ExperimentTO");
				data.add(values);
				overviews.add(null);
				continue;
			}
			JPanel datasetsPanel = createDatasetsPanel(experiment, index++);
			values.add(null);
			values.add(null);
			values.add(null);
			values.add(createExperimentDetailsButton(experiment));
			values.add(experiment.getName());
			values.add(experiment.getLongName());
			values.add(collapsePanels ? ComponentFactory.createLabel(datasetsPanel.getName()) : datasetsPanel);
			data.add(values);
			overviews.add(collapsePanels ? datasetsPanel : null);
		}
		return new ArchiveTable(titleMap, data, getResultsViewContainer(), getOrderby(), overviews);
	}

	/**
	 * One line per dataset title: select-all icon, the C1-C4 buttons and the title (clicking it shows the details
	 * of its datasets). The panel name tells how many titles are available.
	 */
	private JPanel createDatasetsPanel(ExperimentTO experiment, int index) {
		Map<String, DatasetTO[]> titles = groupByTitle(experiment);
		StringBuilder rows = new StringBuilder("2dlu");
		for (int i = 0; i <= titles.size(); i++) {
			rows.append(", pref, 2dlu");
		}
		JPanel panel = new JPanel(new FormLayout("2dlu, pref, 2dlu, 10dlu, 2dlu, 10dlu, 2dlu, 10dlu, 2dlu, 10dlu, 4dlu, "
				+ "pref:grow, 2dlu", rows.toString()));
		panel.setName(titles.size() + " dataset title(s)");
		panel.setBackground(ViewUtils.getRevertColorBackgroundItemPanel(index));
		panel.setBorder(ViewUtils.createDefaultBorder());
		int row = 2;
		for (Map.Entry<String, DatasetTO[]> entry : titles.entrySet()) {
			List<JRadioButton> buttons = new ArrayList<JRadioButton>();
			List<ResultBeanItem> available = new ArrayList<ResultBeanItem>();
			for (int sc = 0; sc < 4; sc++) {
				JRadioButton button = createAvailableObservatoryButton(entry.getValue()[sc]);
				if (button.isEnabled()) {
					buttons.add(button);
					available.add(entry.getValue()[sc]);
				}
				panel.add(button, cc.xy(4 + 2 * sc, row));
			}
			datasetTitleRadioButtonsMap.put(entry.getKey(), buttons);
			panel.add(new ClickableIcon(entry.getKey(), "Select or de-select the datasets of all spacecraft", this),
					cc.xy(2, row));
			DatasetTO first = entry.getValue()[0];
			String label = (first.getTitle() != null ? first.getTitle() : first.getGuiName())
					+ (first.getUnits() != null ? " [" + first.getUnits() + "]" : "");
			panel.add(new ClickableLabel(label, available, "Click to see the details of these datasets", this),
					cc.xy(12, row));
			row += 2;
		}
		panel.add(createGetExperimentDatasetsButton(experiment), cc.xy(12, row, "right, center"));
		return panel;
	}

	/**
	 * Groups the datasets of an experiment (in the chosen units) by dataset id without its spacecraft prefix, as the
	 * server's summary rows do, with one slot per spacecraft; a spacecraft without the dataset gets a placeholder
	 * with no oid. Ids of several spacecraft take the first slot.
	 */
	private Map<String, DatasetTO[]> groupByTitle(ExperimentTO experiment) {
		List<Object> items = new ArrayList<Object>();
		items.add(experiment);
		String unit = resultsPanelSkeleton != null && resultsPanelSkeleton.get("units") != null ? resultsPanelSkeleton
				.get("units").get("unit") : null;
		Map<String, DatasetTO[]> titles = new LinkedHashMap<String, DatasetTO[]>();
		for (ResultBeanItem item : collectDatasets(items)) {
			DatasetTO dataset = (DatasetTO) item;
			if (unit != null && !unit.equals(dataset.getUnits())) {
				continue;
			}
			String id = dataset.getDatasetId();
			String key = id != null && id.length() > 2 ? id.substring(2) : dataset.getTitle();
			DatasetTO[] slots = titles.get(key);
			if (slots == null) {
				slots = new DatasetTO[4];
				titles.put(key, slots);
			}
			int sc = id != null && id.length() > 1 && id.charAt(1) >= '1' && id.charAt(1) <= '4' ? id.charAt(1) - '1' : 0;
			slots[sc] = dataset;
		}
		for (DatasetTO[] slots : titles.values()) {
			DatasetTO known = null;
			for (DatasetTO dataset : slots) {
				known = dataset != null ? dataset : known;
			}
			for (int sc = 0; sc < 4; sc++) {
				if (slots[sc] == null) {
					slots[sc] = new DatasetTO();
					String id = known.getDatasetId();
					slots[sc].setDatasetId("C" + (sc + 1) + (id != null && id.length() > 1 ? id.substring(2) : ""));
					slots[sc].setTitle(known.getTitle());
					slots[sc].setUnits(known.getUnits());
				}
			}
		}
		return titles;
	}

	/** Puts a units combo above the table when the datasets have units, showing the current choice. */
	private void addUnitsCombo() {
		JComboBox combo = (JComboBox) createUnitsCombo();
		if (combo.getItemCount() < 2) {
			return;
		}
		String unit = resultsPanelSkeleton != null && resultsPanelSkeleton.get("units") != null ? resultsPanelSkeleton
				.get("units").get("unit") : null;
		if (unit != null) {
			ItemListener[] listeners = combo.getItemListeners();
			for (ItemListener listener : listeners) {
				combo.removeItemListener(listener);
			}
			combo.setSelectedItem(unit);
			for (ItemListener listener : listeners) {
				combo.addItemListener(listener);
			}
		}
		JPanel unitsPanel = new JPanel(new BorderLayout(4, 0));
		unitsPanel.add(new JLabel("Units:"), BorderLayout.WEST);
		unitsPanel.add(combo, BorderLayout.CENTER);
		JPanel north = new JPanel(new BorderLayout());
		north.add(unitsPanel, BorderLayout.WEST);
		add(north, BorderLayout.NORTH);
	}

	/** A header button listing the SAMP clients the checked dataset can be sent to (as CDF), when one is checked. */
	private JButton createSendDatasetsButton() {
		final JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("send.png"),
				"Send the selected dataset to a SAMP client");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Interop interop = getCastedMainObject().getInterop();
				// The selected rows are experiments: the datasets among the selected items are the checked ones.
				List<ResultBeanItem> checked = new ArrayList<ResultBeanItem>();
				for (ResultBeanItem item : getSelectedItems()) {
					if (item instanceof DatasetTO) {
						checked.add(item);
					}
				}
				if (interop == null || checked.size() != 1) {
					return;
				}
				JPopupMenu menu = new JPopupMenu();
				menu.add(CfaViewUtils.createSampClientsMenu("CDF file", new CfaSendSampCdfListener(CDF_MTYPE, interop,
						getCastedMainObject(), checked, TableSummaryExperimentsResultsView.this),
						interop));
				menu.show(button, 0, button.getHeight());
			}
		});
		addHeaderButton(button);
		return button;
	}

	/** @return the result view holding the container when there is one, otherwise the container */
	@Override
	public Observer getResultsViewContainer() {
		Observer container = super.getResultsViewContainer();
		if (container instanceof JPanelResultsView && ((JPanelResultsView) container).getParentView() != null) {
			return ((JPanelResultsView) container).getParentView();
		}
		return container;
	}

	/** @return the start of the date window */
	@Override
	public Date getStartDate() {
		return startDate != null ? startDate : super.getStartDate();
	}

	/** @return the end of the date window */
	@Override
	public Date getEndDate() {
		return endDate != null ? endDate : super.getEndDate();
	}

	/** @return the C1-C4 buttons of the available datasets, by dataset id without spacecraft prefix */
	public Map<String, List<JRadioButton>> getDatasetTitleRadioButtonsMap() {
		return datasetTitleRadioButtonsMap;
	}

	/**
	 * Selects the datasets of a profile.
	 *
	 * @param profileItems the datasets (by dataset id), or null
	 */
	public void selectDatasetsAsForProfile(List<IResultBeanItem> profileItems) {
		if (profileItems == null) {
			return;
		}
		List<String> ids = new ArrayList<String>();
		for (IResultBeanItem item : profileItems) {
			if (item instanceof DatasetTO) {
				ids.add(((DatasetTO) item).getDatasetId());
			}
		}
		Map<String, Object> state = new HashMap<String, Object>();
		state.put(CHECKED_ITEMS, ids);
		updateTableState(state);
	}

	/** @param datasets the spacecraft datasets of one title, whose details are shown */
	public void getDetailsRelatedToDatasetTitle(List<ResultBeanItem> datasets) {
		if (!datasets.isEmpty()) {
			showDetails(datasets);
		}
	}

	/** Handler of the experiment details buttons. */
	public void getExperimentDetails(ActionEvent e, ExperimentTO item) {
		getExperimentDetails(item);
	}

	/**
	 * Retrieval elements of datasets as CDF files for the date window.
	 *
	 * @param list the datasets
	 * @param withRefDocs whether the reference documents are added
	 * @return the elements
	 */
	public List<RetrievalElement> createRetrievalElementsList(List<ResultBeanItem> list, boolean withRefDocs) {
		ArrayList<RetrievalElement> elements = new ArrayList<RetrievalElement>();
		for (ResultBeanItem item : list) {
			DatasetTO dataset = CfaUtils.getDatasetTO(item);
			if (dataset == null || dataset.getDatasetOid() == null) {
				continue;
			}
			RetrievalElement element = RetrievalBeanFactory.createRetrievalElementForDataset(dataset.getDatasetOid(), DeliveryFormat.CDF, withRefDocs);
			element.setValue("DELIVERY_INTERVAL", DeliveryInterval.ALL);
			if (getStartDate() != null && getEndDate() != null) {
				element.setValue("START_DATE", getStartDate());
				element.setValue("END_DATE", getEndDate());
			}
			elements.add(element);
		}
		return elements;
	}

	/**
	 * @param list the datasets
	 * @return a request of the datasets as loose CDF files, for the current (or anonymous) user
	 */
	public RetrievalBean getPopulatedRetrievalBean(List<ResultBeanItem> list) {
		String user = getCastedMainObject().getCurrentUser() != null ? getCastedMainObject().getCurrentUser()
				.getUserName() : CfaUtils.getAnonymousUser().getUserName();
		return new RetrievalBean(user, "LOOSE", new HashSet<RetrievalElement>(createRetrievalElementsList(list, false)));
	}
}
