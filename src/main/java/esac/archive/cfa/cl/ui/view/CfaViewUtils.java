package esac.archive.cfa.cl.ui.view;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.samp.NotificationSenderListener;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.CfaTableLoadPostcardsListener;
import esac.archive.cfa.cl.ui.controller.CfaTableLoadVotableListener;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultContentsView;
import esac.archive.cfa.cl.ui.view.panel.JPanelResultsView;
import esac.archive.cfa.common.model.transferobjects.AbstractProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.log4j.Logger;
import org.astrogrid.samp.Client;

/**
 * Static helpers for the program's Swing components: error dialogs, borders, labels, text areas,
 * cell identifiers, and the popup menus to download, save, send over SAMP and add to profiles.
 */
public final class CfaViewUtils {

	private static final Logger logger = Utils.getLogger(CfaViewUtils.class);
	private static final String VOTABLE_MTYPE = "table.load.votable";
	private static final String POSTCARDS_MTYPE = "image.load.fits";

	private CfaViewUtils() {
	}

	/**
	 * Logs a failure and shows it in an error dialog.
	 * @param e the failure
	 * @param title the dialog title
	 * @param parent the dialog parent, may be null
	 */
	public static void showError(Exception e, String title, Component parent) {
		logger.error(title + ": " + e);
		if (logger.isDebugEnabled()) {
			logger.debug("[CfaViewUtils] " + title, e);
		}
		ViewUtils.showErrorMessage(CfaUtils.getErrorMessage(e), title, parent);
	}

	/** @return the application icon for frames */
	public static Image getDefaultFrameIcon() {
		ImageIcon icon = CfaUtils.readImageIcon("cluster2_logo_satellites_24px.jpg");
		return icon == null ? null : icon.getImage();
	}

	/**
	 * @param index the row index
	 * @return the alternating ("pyjamas") row background, starting with the even colour
	 */
	public static Color getColorBackgroundItemPanel(int index) {
		Color c = UIManager.getColor(index % 2 == 0 ? "Archive.pyjamas0" : "Archive.pyjamas1");
		return c != null ? c : (index % 2 == 0 ? Color.WHITE : new Color(0xEEF2F7));
	}

	/**
	 * @param title the title
	 * @return a titled border with a red line, for panels reporting errors
	 */
	public static Border createErrorPanelBorder(String title) {
		return BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED.darker()), title);
	}

	/** @return the default border of the program's panels */
	public static Border createDefaultBorder() {
		return ViewUtils.createDefaultBorder();
	}

	/**
	 * @param text the text
	 * @return a bold label in the dark colour of the current skin
	 */
	public static Component createColouredLabel(String text) {
		JLabel label = new JLabel(text);
		Color dark = UIManager.getColor("TitledBorder.titleColor");
		label.setForeground(dark != null ? dark : Color.DARK_GRAY);
		label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
		return label;
	}

	/**
	 * @param text the label text
	 * @param helpKey the help topic opened by the icon
	 * @return the label followed by a help icon (no icon when help is not configured)
	 */
	public static JComponent createLabelWithHelpIcon(String text, String helpKey) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		panel.setOpaque(false);
		panel.add(new JLabel(text));
		try {
			panel.add(CfaUtils.getHelpFactory().createHelpButton(helpKey));
		} catch (UIArchiveException e) {
			logger.debug("No help for " + helpKey + ": " + e.getAssociatedProperty());
		}
		return panel;
	}

	/**
	 * @param text the text
	 * @param rows the visible rows
	 * @return a read-only wrapping text area (to be put in a scroll pane)
	 */
	public static Component createScrollabledTextArea(String text, int rows) {
		JTextArea area = new JTextArea(text, rows, 0);
		area.setEditable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setCaretPosition(0);
		return area;
	}

	/**
	 * @param text the text
	 * @param rows the visible rows, 0 to fit the text
	 * @param background the background, null for a transparent area
	 * @return a read-only wrapping text area
	 */
	public static Component createScrollTextArea(String text, int rows, Color background) {
		JTextArea area = (JTextArea) createScrollabledTextArea(text, rows);
		area.setOpaque(background != null);
		if (background != null) {
			area.setBackground(background);
		}
		area.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		return area;
	}

	/**
	 * @param dataset a dataset of a profile
	 * @param experimentName one of its experiments
	 * @return the text identifying it in a profile table, e.g. "FGM / C1 / Spin resolution"
	 */
	public static Object createDatasetGuiId(DatasetTO dataset, String experimentName) {
		String name = Utils.isEmpty(dataset.getGuiName()) ? dataset.getDatasetId() : dataset.getGuiName();
		String observatory = dataset.getObservatoryAbbreviation();
		return experimentName + " / " + (Utils.isEmpty(observatory) ? "" : observatory + " / ") + name;
	}

	/**
	 * @param panel a plot panel of a profile
	 * @return the text identifying it in a profile table, e.g. "FGM / panel id"
	 */
	public static Object createPanelGuiId(PanelTO panel) {
		return panel.getPanelExperiment() + " / " + panel.getPanelId();
	}

	/**
	 * One radio item per delivery interval, named after the constant; selecting one calls the
	 * view's public doDirectDownloadByInterval(ItemEvent, item type).
	 * @param view the result table
	 * @param item the dataset, experiment or instrument to download
	 * @return the menu
	 */
	public static JPopupMenu createDeliveryIntervalMenu(final AbstractResultContentsView view,
			final ResultBeanItem item) {
		JPopupMenu menu = new JPopupMenu("Delivery interval");
		final Method handler = findHandler(view, "doDirectDownloadByInterval", item);
		for (DeliveryInterval interval : DeliveryInterval.values()) {
			String words = interval.name().replace('_', ' ').toLowerCase();
			JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(
					"Files of " + (interval == DeliveryInterval.ALL ? "the whole range" : words + " data"));
			menuItem.setName(interval.name());
			menuItem.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						try {
							handler.invoke(view, e, item);
						} catch (InvocationTargetException ex) {
							showError(ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex, "Download", view);
						} catch (Exception ex) {
							showError(ex, "Download", view);
						}
					}
				}
			});
			menu.add(menuItem);
		}
		return menu;
	}

	private static Method findHandler(Object target, String name, Object arg) {
		for (Method m : target.getClass().getMethods()) {
			Class<?>[] p = m.getParameterTypes();
			if (m.getName().equals(name) && p.length == 2 && p[0] == ItemEvent.class && p[1].isInstance(arg)) {
				return m;
			}
		}
		throw new IllegalArgumentException(target.getClass().getName() + " has no " + name + " for " + arg);
	}

	/**
	 * A "New profile" entry and one entry per existing profile of that type.
	 * @param mainObject the application
	 * @param profileType "General", "Graphical Products" or "Time"
	 * @param items the items to add
	 * @param view the view the menu is shown on
	 * @return the menu
	 */
	public static JPopupMenu createAddToProfileMenu(final UICfa mainObject, final String profileType,
			final ResultBean items, AbstractView view) {
		JPopupMenu menu = new JPopupMenu("Add to profile");
		JMenuItem newProfile = new JMenuItem("New " + profileType + " Profile...");
		newProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.doSaveProfile(profileType, items);
			}
		});
		menu.add(newProfile);
		Set<ResultBeanItem> profiles = mainObject.getProfileView().getListOfProfiles(profileType);
		if (profiles != null && !profiles.isEmpty()) {
			menu.addSeparator();
			for (ResultBeanItem profile : profiles) {
				final String name = ((AbstractProfileTO) profile).getProfileName();
				JMenuItem add = new JMenuItem("Add to '" + name + "'");
				add.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mainObject.addToProfile(name, profileType, items);
					}
				});
				menu.add(add);
			}
		}
		return menu;
	}

	/**
	 * A "Save" submenu with the file formats and a "Send" submenu with the SAMP targets.
	 * @param mainObject the application
	 * @param query the query of all results, or null to use the given results
	 * @param results the results
	 * @param view the view the menu is shown on
	 * @return the menu
	 */
	public static JPopupMenu createSaveSendAllResultsMenu(UICfa mainObject, QueryBean query,
			ResultBean results, AbstractView view) {
		JPopupMenu menu = new JPopupMenu();
		JMenu save = submenu("Save");
		addSaveItems(save, mainObject, query, results, view);
		JMenu send = submenu("Send");
		addSendItems(send, mainObject, query, results);
		menu.add(save);
		menu.add(send);
		return menu;
	}

	/**
	 * @param mainObject the application
	 * @param query the query of all results, or null to use the given results
	 * @param results the results
	 * @param view the view the menu is shown on (parent of the file chooser)
	 * @return a menu of the file formats the results can be saved in
	 */
	public static JPopupMenu createSaveAllResultsPopupMenu(UICfa mainObject, QueryBean query,
			ResultBean results, AbstractView view) {
		JPopupMenu menu = new JPopupMenu("Save");
		addSaveItems(menu, mainObject, query, results, view);
		return menu;
	}

	/**
	 * @param mainObject the application
	 * @param query the query of all results, or null to use the given results
	 * @param results the results
	 * @param view the view the menu is shown on
	 * @return a menu sending the results (as a table, or their postcards) to SAMP applications
	 */
	public static JPopupMenu createSendAllResultsPopupMenu(UICfa mainObject, QueryBean query,
			ResultBean results, AbstractView view) {
		JPopupMenu menu = new JPopupMenu("Send");
		addSendItems(menu, mainObject, query, results);
		return menu;
	}

	private static void addSaveItems(Container menu, final UICfa mainObject, QueryBean query,
			final ResultBean results, final Component parent) {
		// All results: the given query, else the query of the tab the menu is shown on, run page by page.
		final QueryBean all = query != null ? query
				: parent instanceof JPanelResultsView ? ((JPanelResultsView) parent).getQuery() : null;
		String[][] formats = {{"VOTable (XML)", ".xml"}, {"Comma separated values (CSV)", ".csv"}};
		for (final String[] format : formats) {
			if (results != null) {
				JMenuItem item = new JMenuItem("Save as " + format[0] + "...");
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						saveToChosenFile(mainObject, null, results, parent, format[1]);
					}
				});
				menu.add(item);
			}
			if (all != null) {
				JMenuItem item = new JMenuItem("Save all results as " + format[0] + "...");
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						saveToChosenFile(mainObject, all, null, parent, format[1]);
					}
				});
				menu.add(item);
			}
		}
	}

	private static void saveToChosenFile(UICfa mainObject, QueryBean query, ResultBean results,
			Component parent, String extension) {
		File file = chooseFileToSave(parent, "results", extension);
		if (file == null) {
			return;
		}
		try {
			CfaUtils.exportResultToFile(results, query, mainObject, file, true);
		} catch (Exception e) {
			showError(e, "Save Results", parent);
		}
	}

	/**
	 * Asks for the file to save in, adding the extension and confirming an overwrite.
	 * @return the file, or null when the user cancels
	 */
	public static File chooseFileToSave(Component parent, String name, String extension) {
		JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(new File(name + extension));
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		if (!file.getName().toLowerCase().endsWith(extension)) {
			file = new File(file.getPath() + extension);
		}
		return !file.exists() || JOptionPane.showConfirmDialog(parent,
				"The file already exists. Confirm you want to overwrite it.", "File already exists",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION ? file : null;
	}

	private static void addSendItems(Container menu, UICfa mainObject, QueryBean query, ResultBean results) {
		Interop interop = mainObject.getInterop();
		menu.add(createSampClientsMenu("Table (VOTable)", query != null
				? new CfaTableLoadVotableListener(VOTABLE_MTYPE, interop, mainObject, query)
				: new CfaTableLoadVotableListener(VOTABLE_MTYPE, interop, mainObject, results), interop));
		menu.add(createSampClientsMenu("Postcards", query != null
				? new CfaTableLoadPostcardsListener(POSTCARDS_MTYPE, interop, mainObject, query)
				: new CfaTableLoadPostcardsListener(POSTCARDS_MTYPE, interop, mainObject, results), interop));
	}

	/** A submenu for a popup, in the colour of popup entries (the menu bar colours would hide it). */
	private static JMenu submenu(String text) {
		JMenu menu = new JMenu(text);
		menu.setForeground(UIManager.getColor("MenuItem.foreground"));
		return menu;
	}

	/**
	 * A submenu sending with the listener to all subscribed SAMP applications or to one of them.
	 * The item action command is the client id, or "sendToAll".
	 * @param text the submenu text
	 * @param listener the SAMP sender
	 * @param interop the SAMP connection
	 * @return the submenu
	 */
	public static JMenu createSampClientsMenu(String text, NotificationSenderListener listener, Interop interop) {
		JMenu menu = submenu(text);
		List<Client> clients = interop.getClientsSubscribed(listener.getMType());
		if (clients == null || clients.isEmpty()) {
			JMenuItem none = new JMenuItem(interop.isConnected() ? "No SAMP application accepts "
					+ listener.getMType() : "No SAMP hub is running");
			none.setEnabled(false);
			menu.add(none);
			return menu;
		}
		JMenuItem all = new JMenuItem("All applications");
		all.setActionCommand("sendToAll");
		all.addActionListener(listener);
		menu.add(all);
		menu.addSeparator();
		for (Client client : clients) {
			Object name = client.getMetadata() == null ? null : client.getMetadata().getName();
			JMenuItem item = new JMenuItem(name != null ? name.toString() : client.getId());
			item.setActionCommand(client.getId());
			item.addActionListener(listener);
			menu.add(item);
		}
		return menu;
	}
}
