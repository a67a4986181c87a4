package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.widgets.table.Tabular;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.model.ResultViewSignatureType;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryFormat;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Base of every result contents panel. It builds the table of its subclass, creates the header and per-row
 * widgets (bound by method name to the subclass handlers) and carries out the actions they start: shopping,
 * direct download, item details, sub-queries, saving and sending.
 */
public abstract class AbstractResultContentsView extends JPanel {

	private static final long serialVersionUID = -3914473826734625121L;

	private static final Logger logger = Utils.getLogger(AbstractResultContentsView.class);

	/** Key of the checked availability buttons (dataset ids) in the table state. */
	protected static final String CHECKED_ITEMS = "checkedItems";

	/** "All" entry of the units combo. */
	private static final String ALL_UNITS = "All units";

	/** Shared cell constraints of the subclasses' form layouts. */
	protected static CellConstraints cc = new CellConstraints();

	private final UICfa mainObject;
	private final ResultBean results;
	private final java.util.Observer resultsViewContainer;
	private final List<OrderBy> orderby;
	private final List<Integer> visibleColumnsInArchiveJTable;

	private Tabular table;
	private final List<JButton> headerButtons = new ArrayList<JButton>();
	/** Per-row controls, enabled only while their row is selected. */
	private final Map<ResultBeanItem, List<JComponent>> rowControls = new IdentityHashMap<ResultBeanItem, List<JComponent>>();
	private final Map<ResultBeanItem, DeliveryFormat> downloadFormats = new IdentityHashMap<ResultBeanItem, DeliveryFormat>();
	private final Map<ResultBeanItem, DeliveryInterval> deliveryIntervals = new IdentityHashMap<ResultBeanItem, DeliveryInterval>();
	/** Availability buttons by dataset id, and the datasets checked through them. */
	private final Map<String, JRadioButton> availabilityButtons = new LinkedHashMap<String, JRadioButton>();
	private final Map<String, ResultBeanItem> checkedItems = new LinkedHashMap<String, ResultBeanItem>();

	private JButton downloadDeliveryIntervalButton;
	private ResultBeanItem currentResultBeanItem;
	private DeliveryInterval currentDeliveryInterval;

	/**
	 * Builds the panel and its table.
	 *
	 * @param mainObject the main controller
	 * @param results the results to show
	 * @param resultsViewContainer the view holding this panel; it observes the table
	 * @param orderBy the current ordering
	 */
	public AbstractResultContentsView(UICfa mainObject, ResultBean results, java.util.Observer resultsViewContainer,
			List<OrderBy> orderBy) {
		this(mainObject, results, resultsViewContainer, orderBy, null);
	}

	/**
	 * Builds the panel and its table, with the visible columns of an ArchiveJTable.
	 *
	 * @param mainObject the main controller
	 * @param results the results to show
	 * @param resultsViewContainer the view holding this panel; it observes the table
	 * @param orderBy the current ordering
	 * @param visibleColumnsInArchiveJTable the visible columns, or null for all
	 */
	public AbstractResultContentsView(UICfa mainObject, ResultBean results, java.util.Observer resultsViewContainer,
			List<OrderBy> orderBy, List<Integer> visibleColumnsInArchiveJTable) {
		super(new BorderLayout());
		this.mainObject = mainObject;
		this.results = results;
		this.resultsViewContainer = resultsViewContainer;
		this.orderby = orderBy;
		this.visibleColumnsInArchiveJTable = visibleColumnsInArchiveJTable;
		buildTable();
	}

	/**
	 * Builds a panel with no container, as the profile tables do.
	 *
	 * @param mainObject the main controller
	 * @param contents the items to show
	 */
	public AbstractResultContentsView(UICfa mainObject, ResultBean contents) {
		this(mainObject, contents, null, null, null);
	}

	/**
	 * Creates the table of this panel.
	 *
	 * @return the table
	 * @throws UIArchiveException when the results cannot be shown
	 */
	public abstract Tabular createTable() throws UIArchiveException;

	/**
	 * (Re)builds the table from the current state and puts it in this panel.
	 */
	protected void buildTable() {
		if (table != null) {
			remove(table.getComponent());
		}
		rowControls.clear();
		downloadFormats.clear();
		deliveryIntervals.clear();
		availabilityButtons.clear();
		checkedItems.clear();
		headerButtons.clear();
		try {
			table = createTable();
		} catch (UIArchiveException e) {
			throw new UIArchiveRuntimeException(e, e.getAssociatedProperty());
		}
		add(table.getComponent(), BorderLayout.CENTER);
		revalidate();
	}

	/* ------------------------------------------------------------------ state */

	/** @return the results shown */
	public ResultBean getResults() {
		return results;
	}

	/** @return the view holding this panel */
	public java.util.Observer getResultsViewContainer() {
		return resultsViewContainer;
	}

	/** @return the ordering of the results */
	public List<OrderBy> getOrderby() {
		return orderby;
	}

	/** @return the visible columns of an ArchiveJTable */
	public List<Integer> getVisibleColumnsInArchiveJTable() {
		return visibleColumnsInArchiveJTable;
	}

	/** @return the table of this panel */
	public Tabular getTable() {
		return table;
	}

	/** @return the main controller */
	public UICfa getMainObject() {
		return mainObject;
	}

	/** @return the main controller */
	public UICfa getCastedMainObject() {
		return mainObject;
	}

	/** @return the item an action is being carried out for */
	public ResultBeanItem getCurrentResultBeanItem() {
		return currentResultBeanItem;
	}

	/** @return the download format chosen for the current item, or null when it offers no choice */
	public DeliveryFormat getCurrentDownloadType() {
		return downloadFormats.get(currentResultBeanItem);
	}

	/** @return the delivery interval of the current action */
	public Object getCurrentDeliveryInterval() {
		return currentDeliveryInterval;
	}

	/** @return the header download button */
	public JButton getDownloadDeliveryIntervalButton() {
		return downloadDeliveryIntervalButton;
	}

	/** @return the start of the date window of the container, or null */
	public Date getStartDate() {
		return resultsViewContainer instanceof JPanelResultsView ? ((JPanelResultsView) resultsViewContainer).getStartDate()
				: null;
	}

	/** @return the end of the date window of the container, or null */
	public Date getEndDate() {
		return resultsViewContainer instanceof JPanelResultsView ? ((JPanelResultsView) resultsViewContainer).getEndDate()
				: null;
	}

	/**
	 * @return the items of the selected table rows followed by the datasets checked in the availability buttons
	 */
	public List<ResultBeanItem> getSelectedItems() {
		List<ResultBeanItem> items = getSelectedRowItems();
		items.addAll(checkedItems.values());
		return items;
	}

	private List<ResultBeanItem> getSelectedRowItems() {
		List<ResultBeanItem> items = new ArrayList<ResultBeanItem>();
		if (table == null || results == null) {
			return items;
		}
		List<IResultBeanItem> all = results.getResultBeanItems();
		for (Integer row : table.getSelectedRows()) {
			if (row.intValue() < all.size() && all.get(row.intValue()) instanceof ResultBeanItem) {
				items.add((ResultBeanItem) all.get(row.intValue()));
			}
		}
		return items;
	}

	/** @return the state to carry over a rebuild: the checked dataset ids */
	public Map<String, ?> getTableState() {
		Map<String, Object> state = new HashMap<String, Object>();
		state.put(CHECKED_ITEMS, new ArrayList<String>(checkedItems.keySet()));
		return state;
	}

	/**
	 * Applies a state taken by {@link #getTableState()}: the listed datasets are checked, the others unchecked.
	 *
	 * @param state the state
	 */
	public void updateTableState(Map<String, ?> state) {
		Collection<?> checked = (Collection<?>) state.get(CHECKED_ITEMS);
		if (checked == null) {
			return;
		}
		for (Map.Entry<String, JRadioButton> entry : availabilityButtons.entrySet()) {
			entry.getValue().setSelected(entry.getValue().isEnabled() && checked.contains(entry.getKey()));
		}
	}

	/* ------------------------------------------------------------------ header */

	/** Enables the header buttons when something is selected, and the row controls of the selected rows. */
	public void updateHeaderTable() {
		boolean anySelected = !getSelectedItems().isEmpty();
		for (JButton button : headerButtons) {
			button.setEnabled(anySelected);
		}
		updateListButtons();
	}

	/** Enables the per-row controls of the selected rows only. */
	public void updateListButtons() {
		List<ResultBeanItem> selected = getSelectedRowItems();
		for (Map.Entry<ResultBeanItem, List<JComponent>> entry : rowControls.entrySet()) {
			boolean enabled = selected.contains(entry.getKey());
			for (JComponent control : entry.getValue()) {
				control.setEnabled(enabled);
			}
		}
	}

	/** @param button a header button that acts on the selection */
	public void addHeaderButton(JButton button) {
		if (!headerButtons.contains(button)) {
			headerButtons.add(button);
		}
	}

	/** @return a header button adding the selected items to the shopping basket */
	public JButton createShoppingAllButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("shopping.png"),
				"Add the selected items to the shopping basket");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<ResultBeanItem> items = getSelectedItems();
				boolean allIn = !items.isEmpty();
				for (ResultBeanItem item : items) {
					allIn &= getCastedMainObject().isInShoppingBasket(item);
				}
				for (int i = 0; i < items.size(); i++) {
					toggleShopping(items.get(i), allIn, i == items.size() - 1);
				}
			}
		});
		addHeaderButton(button);
		return button;
	}

	/** @return the header button downloading the selected items with a chosen delivery interval */
	public JButton createDownloadDeliveryIntervalButton() {
		downloadDeliveryIntervalButton = ComponentFactory.createIconButton(CfaUtils.getPathImage("download.png"),
				"Download the selected items");
		downloadDeliveryIntervalButton.addMouseListener(mouseProxy("setDownloadDeliveryInterval"));
		return downloadDeliveryIntervalButton;
	}

	/** @return a header button sending the selected results */
	public JButton createSendButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("send.png"), "Send the selected results");
		button.addMouseListener(mouseProxy("doSendSelectedResults"));
		return button;
	}

	/** @return a header button saving the selected results */
	public JButton createSaveButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("export.png"), "Save the selected results");
		button.addMouseListener(mouseProxy("doSaveSelectedResults"));
		return button;
	}

	/* ------------------------------------------------------------------ per-row widgets */

	/** @param item the row item @return its "add to basket" button */
	public JButton createShoppingButton(ResultBeanItem item) {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("shopping.png"),
				"Add to the shopping basket");
		button.addActionListener(actionProxy("addToShoppingList", item));
		return rowControl(item, button);
	}

	/** @param item the row item @return its direct download button */
	public JButton createDownloadButton(ResultBeanItem item) {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("download.png"), "Download the data");
		button.addMouseListener(mouseProxy("doDirectDownloadData", item));
		return rowControl(item, button);
	}

	/** @param item the row item @return the combo choosing its download format */
	public JComboBox createDownloadCombo(final ResultBeanItem item) {
		final JComboBox combo = new JComboBox(DeliveryFormat.values());
		combo.setSelectedItem(DeliveryFormat.CEF);
		downloadFormats.put(item, DeliveryFormat.CEF);
		combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				downloadFormats.put(item, (DeliveryFormat) combo.getSelectedItem());
			}
		});
		return rowControl(item, combo);
	}

	/** @param item the dataset @return the combo choosing the interval of its delivered files */
	public Component createDeliveryCombo(final DatasetTO item) {
		final JComboBox combo = new JComboBox(DeliveryInterval.values());
		combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				deliveryIntervals.put(item, (DeliveryInterval) combo.getSelectedItem());
			}
		});
		return combo;
	}

	/**
	 * @return a combo of the units of the shown datasets; choosing one rebuilds the summary of the container with
	 *         only the datasets in those units
	 */
	public Component createUnitsCombo() {
		TreeSet<String> units = new TreeSet<String>();
		for (ResultBeanItem dataset : collectDatasets(results != null ? results.getResultBeanItems() : null)) {
			if (((DatasetTO) dataset).getUnits() != null) {
				units.add(((DatasetTO) dataset).getUnits());
			}
		}
		final JComboBox combo = new JComboBox();
		combo.addItem(ALL_UNITS);
		for (String unit : units) {
			combo.addItem(unit);
		}
		combo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED || !(resultsViewContainer instanceof JPanelResultsView)) {
					return;
				}
				HashMap<String, String> unit = new HashMap<String, String>();
				unit.put("unit", ALL_UNITS.equals(combo.getSelectedItem()) ? null : (String) combo.getSelectedItem());
				HashMap<String, HashMap<String, String>> skeleton = new HashMap<String, HashMap<String, String>>();
				skeleton.put("units", unit);
				try {
					((JPanelResultsView) resultsViewContainer).doUpdatePanel(skeleton);
				} catch (ActionException ex) {
					CfaViewUtils.showError(ex, "Units", getCastedMainObject().getAssociatedFrame());
				}
			}
		});
		return combo;
	}

	/**
	 * Collects the datasets of a result list: the DatasetTO items, and those held under "DATASETS_LIST" by summary
	 * rows and experiments (at any depth).
	 *
	 * @param items the items
	 * @return the datasets found
	 */
	protected static List<ResultBeanItem> collectDatasets(Collection<?> items) {
		List<ResultBeanItem> datasets = new ArrayList<ResultBeanItem>();
		if (items == null) {
			return datasets;
		}
		for (Object item : items) {
			if (item instanceof DatasetTO) {
				datasets.add((DatasetTO) item);
			} else if (item instanceof ResultBeanItem) {
				datasets.addAll(collectDatasets((Collection<?>) ((ResultBeanItem) item).getAttribute("DATASETS_LIST")));
			}
		}
		return datasets;
	}

	/** @param item the dataset @return its details button */
	public JButton createDatasetDetailsButton(DatasetTO item) {
		return detailsButton(item, "getDatasetDetails", "Dataset details");
	}

	/** @param item the experiment @return its details button */
	public JButton createExperimentDetailsButton(ExperimentTO item) {
		return detailsButton(item, "getExperimentDetails", "Experiment details");
	}

	/** @param item the instrument @return its details button */
	public JButton createInstrumentDetailsButton(InstrumentTO item) {
		return detailsButton(item, "getInstrumentDetails", "Instrument details");
	}

	/** @param item the parameter @return its details button */
	public JButton createParameterDetailsButton(ParameterTO item) {
		return detailsButton(item, "getParameterDetails", "Parameter details");
	}

	private JButton detailsButton(ResultBeanItem item, String handler, String tooltip) {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("details.png"), tooltip);
		button.addActionListener(actionProxy(handler, item));
		return button;
	}

	/** @param item the dataset @return the button listing its parameters in a new result view */
	public JButton createGetDatasetParametersButton(DatasetTO item) {
		return subQueryButton("Parameters", ResultViewSignatureType.DATASET_PARAMETERS, item.getDatasetOid(),
				item.getDatasetId());
	}

	/** @param item the dataset @return the button listing its experiments in a new result view */
	public JButton createGetDatasetExperimentsButton(DatasetTO item) {
		return subQueryButton("Experiments", ResultViewSignatureType.DATASET_EXPERIMENTS, item.getDatasetOid(),
				item.getDatasetId());
	}

	/** @param item the dataset @return the button listing its instruments in a new result view */
	public JButton createGetDatasetInstrumentsButton(DatasetTO item) {
		return subQueryButton("Instruments", ResultViewSignatureType.DATASET_INSTRUMENTS, item.getDatasetOid(),
				item.getDatasetId());
	}

	/** @param item the experiment @return the button listing its datasets in a new result view */
	public JButton createGetExperimentDatasetsButton(ExperimentTO item) {
		return subQueryButton("Datasets", ResultViewSignatureType.EXPERIMENT_DATASETS, item.getExperimentOid(),
				item.getName());
	}

	/** @param item the instrument @return the button listing its datasets in a new result view */
	public JButton createGetInstrumentDatasetsButton(InstrumentTO item) {
		return subQueryButton("Datasets", ResultViewSignatureType.INSTRUMENT_DATASETS, item.getInstrumentOid(),
				item.getName());
	}

	/**
	 * The sub-query goes to the result view hosting the container when there is one (so the new view is a result
	 * tab of its own), otherwise to the container.
	 */
	private JButton subQueryButton(String text, ResultViewSignatureType type, Integer oid, String shownName) {
		ResultViewSignature signature = new ResultViewSignature(type, String.valueOf(oid));
		signature.setAssociatedItemToShow(shownName);
		Object target = resultsViewContainer;
		if (target instanceof JPanelResultsView && ((JPanelResultsView) target).getParentView() != null) {
			target = ((JPanelResultsView) target).getParentView();
		}
		return ComponentFactory.createIconButtonWithBoldItalicLabel(CfaUtils.getPathImage("next.png"), text,
				"Show in a new view: " + signature.getNameItem(), target, "doExecuteSubQuery", new Object[] { signature });
	}

	/**
	 * A toggle for one spacecraft's dataset; it is enabled when the dataset exists (has an oid). Checking it
	 * selects the dataset (and reports it to the container for profiles).
	 *
	 * @param dataset the dataset of one spacecraft
	 * @return the button
	 */
	public JRadioButton createAvailableObservatoryButton(final DatasetTO dataset) {
		final JRadioButton button = new JRadioButton();
		final String key = dataset.getDatasetId();
		button.setName(key);
		button.setOpaque(false);
		button.setEnabled(dataset.getDatasetOid() != null);
		button.setToolTipText(dataset.getDatasetOid() == null ? key + ": not available" : "<html>" + key
				+ "<br>" + CfaDateUtils.formatCompleteDate(dataset.getStartDate()) + " / "
				+ CfaDateUtils.formatCompleteDate(dataset.getEndDate()) + "</html>");
		button.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				JPanelResultsView host = resultsViewContainer instanceof JPanelResultsView ? (JPanelResultsView) resultsViewContainer
						: null;
				if (button.isSelected()) {
					checkedItems.put(key, dataset);
					if (host != null) {
						host.addSelectedItem(key, dataset);
					}
				} else {
					checkedItems.remove(key);
					if (host != null) {
						host.removeSelectedItem(key);
					}
				}
				updateHeaderTable();
			}
		});
		if (key != null) {
			availabilityButtons.put(key, button);
		}
		return button;
	}

	/** @return the header button removing the selected (or all) items of a profile */
	public JButton createRemoveProfileContentsButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("trash.png"),
				"Remove the selected items from the profile");
		button.addActionListener(actionProxy("removeProfileContentItems"));
		return button;
	}

	/** @param tooltip what opening does @return the button opening the profile */
	public JButton createOpenProfileButton(String tooltip) {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("next.png"), tooltip);
		button.addActionListener(actionProxy("openProfile"));
		return button;
	}

	/** @return the button storing the profile on the server; enabled while the profile is modified */
	public JButton createUpdateProfileButton() {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("accept.png"),
				"Save the changes of this profile");
		button.addActionListener(actionProxy("updateProfile"));
		return button;
	}

	/** @param item the profile item @return the button removing it from the profile */
	public JButton createRemoveProfileItemButton(ResultBeanItem item) {
		JButton button = ComponentFactory.createIconButton(CfaUtils.getPathImage("remove.png"),
				"Remove this item from the profile");
		button.addActionListener(actionProxy("removeItemFromProfile", item));
		return button;
	}

	private <T extends JComponent> T rowControl(ResultBeanItem item, T control) {
		List<JComponent> controls = rowControls.get(item);
		if (controls == null) {
			controls = new ArrayList<JComponent>();
			rowControls.put(item, controls);
		}
		controls.add(control);
		return control;
	}

	private ActionListener actionProxy(String handler, Object... args) {
		return (ActionListener) ProxyListener.makeProxy(this, handler, ActionListener.class, args);
	}

	private MouseListener mouseProxy(String handler, Object... args) {
		return (MouseListener) ProxyListener.makeProxy(this, handler, MouseListener.class, args);
	}

	private static boolean isLeftPress(MouseEvent e) {
		return e.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e);
	}

	/* ------------------------------------------------------------------ actions */

	/**
	 * Adds an item to the shopping basket, with the date window of the view, or takes it out when it is in.
	 *
	 * @param item the item
	 */
	public void addToShoppingList(ResultBeanItem item) {
		toggleShopping(item, getCastedMainObject().isInShoppingBasket(item), true);
	}

	private void toggleShopping(ResultBeanItem item, boolean remove, boolean showUpdatedPanel) {
		if (remove) {
			getCastedMainObject().undoShopping(item, showUpdatedPanel);
		} else {
			getCastedMainObject().doShopping(item, getStartDate(), getEndDate(), showUpdatedPanel);
		}
	}

	/**
	 * Downloads the data of one item.
	 *
	 * @param item the item
	 * @param interval the interval of the delivered files; null takes the one chosen in its row
	 */
	public void doDirectDownloadData(ResultBeanItem item, DeliveryInterval interval) {
		List<ResultBeanItem> items = new ArrayList<ResultBeanItem>();
		items.add(item);
		downloadItems(items, interval != null ? interval : deliveryIntervals.get(item));
	}

	/**
	 * Handler of the header download button: on a left press on the enabled button, asks for the interval.
	 *
	 * @param e the mouse event
	 */
	public void setDownloadDeliveryInterval(MouseEvent e) {
		if (downloadDeliveryIntervalButton.isEnabled() && isLeftPress(e)) {
			setDeliveryIntervalAction(e);
		}
	}

	/**
	 * Shows the delivery intervals; choosing one downloads all the selected items with it.
	 *
	 * @param e the mouse event giving the place of the menu
	 */
	public void setDeliveryIntervalAction(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu("File Intervals");
		for (final DeliveryInterval interval : DeliveryInterval.values()) {
			JMenuItem menuItem = new JMenuItem(interval.name());
			menuItem.setName(interval.name());
			menuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					downloadItems(getSelectedItems(), interval);
				}
			});
			menu.add(menuItem);
		}
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * Default retrieval element of the current item, by its type, with the chosen format and interval.
	 *
	 * @return the element, or null for items that cannot be retrieved
	 */
	public RetrievalElement createRetrievalElement() {
		RetrievalElement element = createRetrievalElement(currentResultBeanItem, getCurrentDownloadType());
		if (element != null) {
			element.setValue("DELIVERY_INTERVAL", getCurrentDeliveryInterval());
		}
		return element;
	}

	/** @return the element of a dataset, experiment or instrument in a format (null: archived), else null */
	static RetrievalElement createRetrievalElement(ResultBeanItem item, DeliveryFormat format) {
		if (item instanceof DatasetTO) {
			return RetrievalBeanFactory.createRetrievalElementForDataset(((DatasetTO) item).getDatasetOid(), format);
		} else if (item instanceof ExperimentTO) {
			return RetrievalBeanFactory.createRetrievalElementForExperiment(((ExperimentTO) item).getExperimentOid(),
					format);
		}
		return item instanceof InstrumentTO ? RetrievalBeanFactory.createRetrievalElementForInstrument(
				((InstrumentTO) item).getInstrumentOid(), format) : null;
	}

	/**
	 * Builds one retrieval element per item through {@link #createRetrievalElement()}, with the view's dates.
	 *
	 * @param items the items
	 * @param interval the delivery interval
	 * @return the elements
	 */
	protected ArrayList<RetrievalElement> createRetrievalElements(List<ResultBeanItem> items, DeliveryInterval interval) {
		ArrayList<RetrievalElement> elements = new ArrayList<RetrievalElement>();
		currentDeliveryInterval = interval;
		for (ResultBeanItem item : items) {
			currentResultBeanItem = item;
			RetrievalElement element = createRetrievalElement();
			if (element != null) {
				if (getStartDate() != null && getEndDate() != null) {
					element.setValue("START_DATE", getStartDate());
					element.setValue("END_DATE", getEndDate());
				}
				elements.add(element);
			}
		}
		return elements;
	}

	/** Asks where to save, then retrieves the items on the server and downloads the package. */
	private void downloadItems(List<ResultBeanItem> items, DeliveryInterval interval) {
		final ArrayList<RetrievalElement> elements = createRetrievalElements(items, interval);
		if (elements.isEmpty()) {
			CfaViewUtils.showError(new UIArchiveException("empty.result"), "Data Download", getCastedMainObject()
					.getAssociatedFrame());
			return;
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File("cfa_data.tar.gz"));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		final File file = chooser.getSelectedFile();
		final UserTO user = getUser();
		final RetrievalBean request = new RetrievalBean(user.getUserName(), "TARGZ", new HashSet<RetrievalElement>(elements));
		CfaUtils.assignTaskToThreadPool(new SwingWorker(getCastedMainObject().getGlobalComponents(), this) {
			public void work() throws Exception {
				CfaUtils.retrieveDataToFile(request, user, file);
			}

			public void update() {
				ViewUtils.showInfoMessage("Data saved in " + file.getAbsolutePath(), "Data Download",
						getCastedMainObject().getAssociatedFrame());
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Data Download", getCastedMainObject().getAssociatedFrame());
			}
		}, getCastedMainObject().getAssociatedFrame(), "Data Download");
	}

	/** @return the current user, or the anonymous one */
	private UserTO getUser() {
		UserTO user = getCastedMainObject().getCurrentUser();
		return user != null ? user : CfaUtils.getAnonymousUser();
	}

	/** @param item the dataset whose details (and postcards) are shown */
	public void getDatasetDetails(DatasetTO item) {
		showDetails(singleton(item));
	}

	/** @param item the experiment whose details (and postcards) are shown */
	public void getExperimentDetails(ExperimentTO item) {
		showDetails(singleton(item));
	}

	/** @param item the instrument whose details (and postcards) are shown */
	public void getInstrumentDetails(InstrumentTO item) {
		showDetails(singleton(item));
	}

	/** @param item the parameter whose details are shown */
	public void getParameterDetails(ParameterTO item) {
		showDetails(singleton(item));
	}

	private static List<ResultBeanItem> singleton(ResultBeanItem item) {
		List<ResultBeanItem> items = new ArrayList<ResultBeanItem>();
		items.add(item);
		return items;
	}

	/**
	 * Fetches the postcards of the items and shows them with their metadata in the details view.
	 *
	 * @param items one item, or several (e.g. the spacecraft datasets of one title)
	 */
	protected void showDetails(final List<ResultBeanItem> items) {
		final UserTO user = getUser();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(getCastedMainObject().getGlobalComponents(), this) {
			private final List<String> postcards = new ArrayList<String>();

			public void work() throws Exception {
				for (ResultBeanItem item : items) {
					try {
						postcards.addAll(ActionHandler.doRetrieveSourcePostcards(CfaUtils.getRbItemId(item), user));
					} catch (Exception e) {
						logger.warn("No postcards for the item: " + e.getMessage());
					}
				}
			}

			public void update() {
				ResultDetailsView details = getCastedMainObject().getResultDetailsView();
				try {
					if (items.size() == 1) {
						details.updatePanel(items.get(0), postcards, user.getUserName(), user.getPassword());
					} else {
						details.updatePanel(items, postcards, user.getUserName(), user.getPassword());
					}
					getCastedMainObject().showResultsDetailsView();
				} catch (UIArchiveException e) {
					showError(e);
				}
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Item Details", getCastedMainObject().getAssociatedFrame());
			}
		}, getCastedMainObject().getAssociatedFrame(), "Item Details");
	}

	/** @return the selected items as a result bean */
	private ResultBean getSelectedResultBean() {
		ResultBean bean = new ResultBean();
		for (ResultBeanItem item : getSelectedItems()) {
			bean.addItem(item);
		}
		return bean;
	}

	/**
	 * On a left press, shows the send menu.
	 *
	 * @param e the mouse event
	 * @param onlySelected true to send the selected results, false for all the shown ones
	 */
	public void doSendSelectedResults(MouseEvent e, boolean onlySelected) {
		if (isLeftPress(e)) {
			doSendSelectedResultsAction(e, onlySelected);
		}
	}

	/**
	 * Shows the menu of the SAMP clients the results can be sent to.
	 *
	 * @param e the mouse event giving the place of the menu
	 * @param onlySelected true to send the selected results, false for all the shown ones
	 */
	public void doSendSelectedResultsAction(MouseEvent e, boolean onlySelected) {
		CfaViewUtils.createSendAllResultsPopupMenu(getCastedMainObject(), null,
				onlySelected ? getSelectedResultBean() : results, getHostView()).show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * On a left press, shows the save menu for the selected results.
	 *
	 * @param e the mouse event
	 */
	public void doSaveSelectedResults(MouseEvent e) {
		if (isLeftPress(e)) {
			doSaveSelectedResultsAction(e);
		}
	}

	/**
	 * Shows the menu of the formats the selected results can be saved in.
	 *
	 * @param e the mouse event giving the place of the menu
	 */
	public void doSaveSelectedResultsAction(MouseEvent e) {
		CfaViewUtils.createSaveAllResultsPopupMenu(getCastedMainObject(), null, getSelectedResultBean(), getHostView())
				.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * On a left press, shows the menu to save or send the selected results.
	 *
	 * @param e the mouse event
	 */
	public void doSaveSendSelectedResults(MouseEvent e) {
		if (isLeftPress(e)) {
			CfaViewUtils.createSaveSendAllResultsMenu(getCastedMainObject(), null, getSelectedResultBean(), getHostView())
					.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/** @return the view the menus belong to: the container when it is a view */
	private JPanelResultsView getHostView() {
		return resultsViewContainer instanceof JPanelResultsView ? (JPanelResultsView) resultsViewContainer : null;
	}
}
