package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryFormat;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * The shopping basket: the datasets, experiments and instruments chosen for retrieval, each with
 * its date window. They are retrieved together in one package that is saved where the user picks.
 * The observers are told when the basket becomes empty.
 */
public class ShoppingBasketView extends AbstractView {

	private static final long serialVersionUID = 6468526303264734213L;
	private static final Logger logger = Utils.getLogger(ShoppingBasketView.class);
	/** Tab titles, which are also the types of {@link #updateShoppingPanels(String)}. */
	private static final String[] TYPES = { "Datasets", "Experiments", "Instruments" };
	private static final String ORIGINAL_FORMAT = "Archived format";

	/** Items by type and oid, in the order they were added (made with the component). */
	private Map<String, BasketItem> basket;
	/** Types whose items changed while their list was not rebuilt. */
	private Set<String> changedTypes = new HashSet<String>();
	private JTabbedPane tabs;
	private JPanel overviewPanel;
	private JComboBox formatCombo;
	private JComboBox intervalCombo;

	/**
	 * @param mainObject the application
	 */
	public ShoppingBasketView(UICfa mainObject) {
		super(mainObject, "Shopping Basket");
		attach(mainObject);
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		basket = new LinkedHashMap<String, BasketItem>();
		tabs = new JTabbedPane();
		formatCombo = new JComboBox(new Object[] { ORIGINAL_FORMAT, DeliveryFormat.CEF, DeliveryFormat.CDF });
		intervalCombo = new JComboBox(DeliveryInterval.values());
		overviewPanel = new JPanel();
		tabs.addTab("Overview", ViewUtils.getScrollablePanel(overviewPanel));
		for (String type : TYPES) {
			tabs.addTab(type, ViewUtils.getScrollablePanel(createTypePanel(type)));
		}
		rebuildOverview();
		return tabs;
	}

	/**
	 * Puts an item in the basket, replacing the same item put before.
	 * @param item a dataset, experiment or instrument
	 * @param start start of its window, or null for all its data
	 * @param end end of its window, or null for all its data
	 * @param showUpdatedPanel whether the panels are rebuilt now (false while adding many)
	 */
	public void addShoppingItem(ResultBeanItem item, Date start, Date end, boolean showUpdatedPanel) {
		basket.put(getKey(item), new BasketItem(item, start, end));
		logger.debug("Basket item added: " + getKey(item));
		changedTypes.add(getType(item));
		if (showUpdatedPanel) {
			updateShoppingPanels(getType(item));
		}
	}

	/**
	 * Takes an item out of the basket.
	 * @param item the item
	 * @param showUpdatedPanel whether the panels are rebuilt now
	 */
	public void removeShoppingItem(ResultBeanItem item, boolean showUpdatedPanel) {
		if (basket.remove(getKey(item)) != null) {
			changedTypes.add(getType(item));
			if (showUpdatedPanel) {
				updateShoppingPanels(getType(item));
			}
			if (basket.isEmpty()) {
				notifyObservers();
			}
		}
	}

	/**
	 * Rebuilds the list of one type of items, those of every type changed since its last rebuild, and the overview.
	 * @param type "Datasets", "Experiments" or "Instruments"
	 */
	public void updateShoppingPanels(String type) {
		changedTypes.add(type);
		for (String changed : changedTypes) {
			int index = tabs.indexOfTab(changed);
			if (index > 0) {
				tabs.setComponentAt(index, ViewUtils.getScrollablePanel(createTypePanel(changed)));
			}
		}
		changedTypes.clear();
		rebuildOverview();
	}

	/**
	 * @param item a dataset, experiment or instrument
	 * @return true when the item is in the basket
	 */
	public boolean containsShoppingItem(ResultBeanItem item) {
		return basket.containsKey(getKey(item));
	}

	/** @return true when nothing is in the basket */
	public boolean isShoppingBasketEmpty() {
		return basket.isEmpty();
	}

	/** Shows the basket at its overview. */
	public void showShoppingBasketOverview() {
		tabs.setSelectedIndex(0);
		((UICfa) getMainObject()).showView(this);
	}

	/** Empties the basket without asking. */
	public void doRemoveAllWithNoConfirmation() {
		boolean hadItems = !basket.isEmpty();
		basket.clear();
		for (String type : TYPES) {
			updateShoppingPanels(type);
		}
		if (hadItems) {
			notifyObservers();
		}
	}

	/** @param e the event of the Remove All button, which asks first */
	public void doRemoveAll(ActionEvent e) {
		if (ViewUtils.showConfirmDialog("Please, confirm you want to empty the shopping basket", "Shopping Basket",
				getParentFrame()) == JOptionPane.YES_OPTION) {
			doRemoveAllWithNoConfirmation();
		}
	}

	/**
	 * Retrieves every item of the basket with its window, in the chosen format and file interval,
	 * as one package saved in the file the user picks; the outcome is reported per experiment.
	 * @param e the event of the Retrieve button
	 */
	public void doRetrieve(ActionEvent e) {
		final UICfa main = (UICfa) getMainObject();
		final UserTO user = main.getCurrentUser() != null ? main.getCurrentUser() : CfaUtils.getAnonymousUser();
		Object format = formatCombo.getSelectedItem();
		Set<RetrievalElement> elements = new HashSet<RetrievalElement>();
		final Set<String> experiments = new LinkedHashSet<String>();
		for (BasketItem entry : basket.values()) {
			RetrievalElement element = AbstractResultContentsView.createRetrievalElement(entry.item,
					format instanceof DeliveryFormat ? (DeliveryFormat) format : null);
			if (entry.start != null && entry.end != null) {
				element.setValue("START_DATE", entry.start);
				element.setValue("END_DATE", entry.end);
			}
			element.setValue("DELIVERY_INTERVAL", intervalCombo.getSelectedItem());
			elements.add(element);
			experiments.add(getExperimentName(entry.item));
		}
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File("cfa_basket.tar.gz"));
		if (elements.isEmpty() || chooser.showSaveDialog(getParentFrame()) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		final File file = chooser.getSelectedFile();
		final RetrievalBean request = new RetrievalBean(user.getUserName(), "TARGZ", elements);
		request.setEmail(user.getEmail());
		final List<String> names = new ArrayList<String>();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(main.getGlobalComponents(), this) {
			public void work() throws Exception {
				CfaUtils.retrieveDataToFile(request, user, file);
				names.addAll(packageNames(file));
			}

			public void update() {
				Map<String, Object> report = new LinkedHashMap<String, Object>();
				for (String experiment : experiments) {
					int n = 0;
					for (String name : names) {
						n += name.startsWith(experiment + "/") ? 1 : 0;
					}
					report.put(experiment, n > 0 ? n + " file(s) saved in " + file.getAbsolutePath() : new UIArchiveException("empty.result"));
				}
				main.showReportView(report);
			}

			public void showError(Exception ex) {
				Map<String, Object> report = new LinkedHashMap<String, Object>();
				for (String experiment : experiments) {
					report.put(experiment, ex);
				}
				main.showReportView(report);
				CfaViewUtils.showError(ex, "Shopping Basket Retrieval", getParentFrame());
			}
		}, getParentFrame(), "Shopping Basket Retrieval");
	}

	/** Rebuilds the overview: the count of each type, the retrieval choices and the buttons. */
	private void rebuildOverview() {
		overviewPanel.removeAll();
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("10dlu, right:pref, 6dlu, pref:grow, 10dlu",
				""), overviewPanel);
		builder.setLeadingColumnOffset(1);
		builder.appendSeparator("Shopping Basket Overview");
		for (String type : TYPES) {
			int count = 0;
			for (BasketItem entry : basket.values()) {
				count += getType(entry.item).equals(type) ? 1 : 0;
			}
			builder.append(type + ":", ComponentFactory.createLabel(String.valueOf(count)));
		}
		builder.appendSeparator("Retrieval");
		builder.append("Delivery format:", formatCombo);
		builder.append("File interval:", intervalCombo);
		JPanel buttons = new JPanel();
		JButton retrieve = ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("download.png"), "Retrieve",
				"Retrieves all the items of the basket", this, "doRetrieve");
		JButton removeAll = ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("trash.png"), "Remove All",
				"Empties the shopping basket", this, "doRemoveAll");
		retrieve.setEnabled(!basket.isEmpty());
		removeAll.setEnabled(!basket.isEmpty());
		buttons.add(retrieve);
		buttons.add(removeAll);
		builder.append(buttons, 3);
		overviewPanel.revalidate();
		overviewPanel.repaint();
	}

	/** @return the list of the items of one type: remove button, name and window */
	private JPanel createTypePanel(String type) {
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout(
				"10dlu, pref, 6dlu, pref:grow, 6dlu, pref, 10dlu", ""));
		builder.setLeadingColumnOffset(1);
		builder.nextColumn();
		int index = 0;
		for (final BasketItem entry : basket.values()) {
			if (!getType(entry.item).equals(type)) {
				continue;
			}
			JButton remove = ComponentFactory.createIconButton(CfaUtils.getPathImage("remove.png"),
					"Removes the item from the basket");
			remove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					removeShoppingItem(entry.item, true);
				}
			});
			builder.append(remove, ComponentFactory.createLabel(getName(entry.item)), ComponentFactory
					.createItalicLabel(entry.start == null || entry.end == null ? "Whole range" : CfaDateUtils
							.formatCompleteDate(entry.start) + " - " + CfaDateUtils.formatCompleteDate(entry.end)));
			index++;
		}
		if (index == 0) {
			builder.append(ComponentFactory.createItalicLabel("No " + type.toLowerCase() + " in the basket."), 5);
		}
		return builder.getPanel();
	}

	/** @return the tab of the item's type */
	private static String getType(ResultBeanItem item) {
		return item instanceof DatasetTO ? TYPES[0] : item instanceof ExperimentTO ? TYPES[1] : TYPES[2];
	}

	/** @return the key of the item in the basket: its type and oid */
	private static String getKey(ResultBeanItem item) {
		return getType(item) + ":" + CfaUtils.getRbItemId(item);
	}

	/** @return the name shown for the item */
	private static String getName(ResultBeanItem item) {
		if (item instanceof DatasetTO) {
			DatasetTO dataset = (DatasetTO) item;
			return dataset.getDatasetId() + " (" + dataset.getTitle() + ")";
		}
		return item instanceof ExperimentTO ? ((ExperimentTO) item).getName() : ((InstrumentTO) item).getName();
	}

	/** @return the experiment the item is reported under (an instrument under its own name) */
	private static String getExperimentName(ResultBeanItem item) {
		String experiment = item instanceof DatasetTO ? ((DatasetTO) item).getExperimentName() : null;
		return experiment != null ? experiment : getName(item);
	}

	/** @return the names of the files in a tar.gz package, each under its experiment's folder */
	static List<String> packageNames(File file) throws IOException {
		List<String> names = new ArrayList<String>();
		DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)));
		try {
			byte[] header = new byte[512];
			for (in.readFully(header); header[0] != 0; in.readFully(header)) {
				names.add(new String(header, 0, 100, "UTF-8").trim());
				in.skipBytes((int) ((Long.parseLong(new String(header, 124, 12, "US-ASCII").trim(), 8) + 511) / 512 * 512));
			}
		} finally {
			in.close();
		}
		return names;
	}

	/** An item of the basket with its date window. */
	private static final class BasketItem {
		private final ResultBeanItem item;
		private final Date start;
		private final Date end;

		private BasketItem(ResultBeanItem item, Date start, Date end) {
			this.item = item;
			this.start = start;
			this.end = end;
		}
	}
}
