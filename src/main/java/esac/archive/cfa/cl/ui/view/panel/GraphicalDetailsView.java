package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.controller.UICfaConfig;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.details.PanelTitleView;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Details tab of the graphical search: the panels asked for and the plots received, one thumbnail
 * per plot; clicking a plot opens it in the graphical postcard window.
 */
public class GraphicalDetailsView extends AbstractView {

	private static final long serialVersionUID = 2361790263094862313L;
	private static final Logger logger = Utils.getLogger(GraphicalDetailsView.class);

	private JPanel mainPanel;
	private List<String> plots;

	/**
	 * @param mainObject the application
	 */
	public GraphicalDetailsView(UICfa mainObject) {
		super(mainObject, "Graphical Details");
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		mainPanel = new JPanel();
		return ViewUtils.getScrollablePanel(mainPanel);
	}

	/** @return true when there are no plots to show */
	public boolean isEmpty() {
		return plots == null || plots.isEmpty();
	}

	/**
	 * Shows new plots: the panels, then the thumbnails, loaded in the background.
	 * @param panels the panels of the plots
	 * @param newPlots the plot URLs, in order
	 */
	public void updatePanel(List<ResultBeanItem> panels, final List<String> newPlots) {
		plots = newPlots;
		mainPanel.removeAll();
		final DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout("4dlu, fill:pref:grow, 4dlu", ""), mainPanel);
		builder.setLeadingColumnOffset(1);
		if (panels != null && !panels.isEmpty()) {
			builder.append(new PanelTitleView((UICfa) getMainObject(), panels));
		}
		mainPanel.revalidate();
		final UICfa main = (UICfa) getMainObject();
		final UserTO user = main.getCurrentUser();
		CfaUtils.assignTaskToThreadPool(new SwingWorker(main.getGlobalComponents(), this) {
			private final List<PostCardItem> items = new ArrayList<PostCardItem>();

			public void work() throws Exception {
				// The thumbnails are not on screen yet, so they are filled here off the event thread.
				for (String plot : newPlots) {
					PostCardItem item = new PostCardItem(UICfaConfig.INSTANCE.getSmallPostcardDimension());
					item.updatePanel(plot, null, user == null ? null : user.getUserName(), user == null ? null
							: user.getPassword());
					// The image label inside takes the clicks too (it has a tooltip), so both listen.
					MouseAdapter listener = createPlotListener(plot);
					item.addMouseListener(listener);
					for (Component c : item.getComponents()) {
						c.addMouseListener(listener);
					}
					item.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
					items.add(item);
				}
			}

			public void update() {
				if (plots != newPlots) {
					return;
				}
				for (PostCardItem item : items) {
					builder.append(item);
				}
				mainPanel.revalidate();
				mainPanel.repaint();
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Graphical Details", getParentFrame());
			}
		}, getParentFrame(), "Graphical Details");
	}

	/** @return a listener opening the plot in the graphical postcard window */
	private MouseAdapter createPlotListener(final String plot) {
		return new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				logger.debug("Opening plot " + plot);
				((UICfa) getMainObject()).showGraphicalPostcardView(plot, plots, "Plot Image File");
			}
		};
	}
}
