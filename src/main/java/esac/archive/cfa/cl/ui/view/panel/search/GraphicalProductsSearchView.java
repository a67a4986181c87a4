package esac.archive.cfa.cl.ui.view.panel.search;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants.PlotType;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.component.CfaDateFactory;
import esac.archive.cfa.cl.ui.view.component.CfaDateField;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Graphical products search: the user chooses plot panels, a time range and a plot type, and the
 * server plots them. The plots go to the graphical details view, and the observers are told.
 */
public class GraphicalProductsSearchView extends AbstractView {

	private static final long serialVersionUID = -7733035180473960284L;
	private static final Logger logger = Utils.getLogger(GraphicalProductsSearchView.class);
	private static final String TITLE = "Graphical Products";

	private DefaultListModel panelsModel;
	private JList panelsList;
	private CfaDateField startField;
	private CfaDateField endField;
	private JComboBox plotTypeCombo;
	private JButton profileButton;
	private List<String> currentPostcards;

	/**
	 * @param mainObject the application
	 */
	public GraphicalProductsSearchView(UICfa mainObject) {
		super(mainObject, TITLE);
		attach(mainObject);
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		panelsModel = new DefaultListModel();
		panelsList = new JList(panelsModel);
		panelsList.setVisibleRowCount(12);
		panelsList.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
					boolean focus) {
				return super.getListCellRendererComponent(list, CfaViewUtils.createPanelGuiId((PanelTO) value), index,
						selected, focus);
			}
		});
		CfaDateFactory dates = CfaDateFactory.getInstance("archive.properties");
		try {
			startField = dates.createDateField(null, CfaDateUtils.parseCompleteDate("2005-01-01 00:00:00"));
			endField = dates.createDateField(null, CfaDateUtils.parseCompleteDate("2005-01-02 00:00:00"));
		} catch (ParseException e) {
			throw new IllegalStateException(e);
		}
		plotTypeCombo = new JComboBox(PlotType.values());
		profileButton = ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("profile-add.png"),
				"Save as Profile", "Saves the chosen panels as a graphical products profile", this,
				"doSaveGraphicalProfile");
		profileButton.setEnabled(false);
		JPanel buttons = new JPanel();
		buttons.add(ComponentFactory.createBorderIconButton(CfaUtils.getPathImage("search.png"), "Get Plots",
				"Plots the chosen panels over the time range", this, "executeQuery"));
		buttons.add(profileButton);

		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("10dlu, right:pref, 6dlu, pref:grow, 10dlu",
				""));
		builder.setLeadingColumnOffset(1);
		builder.appendSeparator("Plot Panels");
		builder.append(new JScrollPane(panelsList), 3);
		builder.appendSeparator("Time Range and Plot Type");
		builder.append("Start:", startField.getComponent());
		builder.append("End:", endField.getComponent());
		builder.append("Plot type:", plotTypeCombo);
		builder.append(buttons, 3);
		return ViewUtils.getScrollablePanel(builder.getPanel());
	}

	/**
	 * Opens the search: without panels, lists the panels the server offers; with panels (of a
	 * profile), chooses them and asks for their plots at once.
	 * @param profile the profile the panels come from, or null
	 * @param panels the panels to plot, or null
	 * @return the number of plots, 0 when nothing was asked, negative when no plot came back
	 */
	public int doExecuteQuery(GraphicalProfileTO profile, List<IResultBeanItem> panels) {
		if (panels == null) {
			if (panelsModel.isEmpty()) {
				loadPanels();
			}
			return 0;
		}
		logger.info("Plotting the panels of profile " + (profile == null ? "" : profile.getProfileName()));
		try {
			if (panelsModel.isEmpty()) {
				setPanels(ActionHandler.doGetPanels(getUser()));
			}
			List<Integer> indices = new ArrayList<Integer>();
			for (IResultBeanItem item : panels) {
				for (int i = 0; i < panelsModel.size(); i++) {
					if (((PanelTO) panelsModel.get(i)).getPanelId().equals(((PanelTO) item).getPanelId())) {
						indices.add(Integer.valueOf(i));
					}
				}
			}
			int[] selection = new int[indices.size()];
			for (int i = 0; i < selection.length; i++) {
				selection[i] = indices.get(i).intValue();
			}
			panelsList.setSelectedIndices(selection);
			return showPlots(ActionHandler.doRetrievePostcards(createRequest(), getUser()));
		} catch (Exception e) {
			CfaViewUtils.showError(e, TITLE, getParentFrame());
			return -1;
		}
	}

	/** @param e the event of the Get Plots button: asks the server for the plots in the background */
	public void executeQuery(ActionEvent e) {
		final RetrievalBean request;
		try {
			request = createRequest();
		} catch (UIArchiveException ex) {
			CfaViewUtils.showError(ex, TITLE, getParentFrame());
			return;
		}
		final UserTO user = getUser();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(((UICfa) getMainObject()).getGlobalComponents(), this) {
			private List<String> plots;

			public void work() throws Exception {
				plots = ActionHandler.doRetrievePostcards(request, user);
			}

			public void update() {
				showPlots(plots);
			}

			public void showError(Exception ex) {
				CfaViewUtils.showError(ex, TITLE, getParentFrame());
			}
		}, getParentFrame(), "Graphical Products Query");
	}

	/** @param e the event of the Save as Profile button: offers the profiles to add the panels to */
	public void doSaveGraphicalProfile(ActionEvent e) {
		ResultBean panels = new ResultBean();
		for (Object panel : panelsList.getSelectedValuesList()) {
			panels.addItem((PanelTO) panel);
		}
		if (panels.size() == 0) {
			ViewUtils.showInfoMessage("Please, choose the panels of the profile.", TITLE, getParentFrame());
			return;
		}
		Component button = (Component) e.getSource();
		CfaViewUtils.createAddToProfileMenu((UICfa) getMainObject(), "Graphical Products", panels, this).show(button, 0,
				button.getHeight());
	}

	/** @return the URLs of the current plots, in order */
	public List<String> getCurrentListOfPostcards() {
		return currentPostcards;
	}

	/**
	 * @param postcardUrl the URL of a pregenerated plot
	 * @return the URL of its PostScript file, beside it with the extension ".ps"
	 */
	public String getPostScriptForPostcard(String postcardUrl) {
		return postcardUrl.replaceFirst("\\.[^./]*$", ".ps");
	}

	/** @param enabled whether saving the panels as a profile is offered (a user is logged in) */
	public void setEnabledProfile(boolean enabled) {
		profileButton.setEnabled(enabled);
	}

	/** Lists the panels the server offers, in the background. */
	private void loadPanels() {
		final UserTO user = getUser();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(((UICfa) getMainObject()).getGlobalComponents(), this) {
			private ResultBean panels;

			public void work() throws Exception {
				panels = ActionHandler.doGetPanels(user);
			}

			public void update() {
				setPanels(panels);
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, TITLE, getParentFrame());
			}
		}, getParentFrame(), "Graphical Products Panels");
	}

	private void setPanels(ResultBean panels) {
		panelsModel.clear();
		for (Object panel : panels.getResultBeanItems()) {
			panelsModel.addElement(panel);
		}
	}

	/**
	 * @return the request for the plots of the chosen panels over the time range
	 * @throws UIArchiveException when no panel is chosen or the range is invalid
	 */
	private RetrievalBean createRequest() throws UIArchiveException {
		List<String> ids = new ArrayList<String>();
		for (Object panel : panelsList.getSelectedValuesList()) {
			ids.add(((PanelTO) panel).getPanelId());
		}
		if (ids.isEmpty()) {
			throw new UIArchiveException("no.panel.selected");
		}
		if (startField.getDate() == null || endField.getDate() == null || !endField.getDate().after(startField.getDate())) {
			throw new UIArchiveException("invalid.date.range");
		}
		return RetrievalBeanFactory.createRetrievalBeanToGetGraphicalPostcards(ids, startField.getDate(),
				endField.getDate(), (PlotType) plotTypeCombo.getSelectedItem(), getUser());
	}

	/**
	 * Makes the plots current: shows them in the graphical details view and tells the observers.
	 * @param plots the plot URLs
	 * @return their number, or -1 when there are none
	 */
	private int showPlots(List<String> plots) {
		if (plots == null || plots.isEmpty()) {
			ViewUtils.showInfoMessage("No plots for the chosen panels and time range.", TITLE, getParentFrame());
			return -1;
		}
		currentPostcards = plots;
		List<ResultBeanItem> panels = new ArrayList<ResultBeanItem>();
		for (Object panel : panelsList.getSelectedValuesList()) {
			panels.add((PanelTO) panel);
		}
		UICfa main = (UICfa) getMainObject();
		main.getGraphicalDetailsView().updatePanel(panels, plots);
		notifyObservers();
		main.showGraphicalDetailsView();
		return plots.size();
	}

	/** @return the current user, or the anonymous one */
	private UserTO getUser() {
		UserTO user = ((UICfa) getMainObject()).getCurrentUser();
		return user != null ? user : CfaUtils.getAnonymousUser();
	}
}
