// Stand-in for the unavailable archive UI framework: replaces its base of the result details view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import com.jgoodies.forms.layout.CellConstraints;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.ProxyListener;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.DetachPanelAction;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

/**
 * Details of a result item: its metadata panel (row 2 of the main panel) and its postcards (row 4).
 * Clicking a postcard calls {@link #doShowWindowPostCard(String)}, the popup trigger
 * {@link #doShowPopuMenuPostCard(MouseEvent, String)}. The main object is attached as observer and
 * told whenever the postcards change. The undock button detaches a clone of the view.
 */
public abstract class AbstractResultDetailsView extends AbstractView {

	private static final long serialVersionUID = 1L;
	private final Dimension postcardSize;
	private JPanel mainPanel;
	private transient ResultBeanItem itemToShow;
	@SuppressWarnings("rawtypes")
	private List postcards;
	private JPanel detailsMetadataPanel;

	/**
	 * @param mainObject the main object
	 * @param postcardSize size of the postcards shown
	 */
	public AbstractResultDetailsView(IUIArchive mainObject, Dimension postcardSize) {
		super(mainObject, "Result Details", false);
		this.postcardSize = postcardSize;
		buildView();
		attach(mainObject);
		getWindowProperties().getTabProperties().getNormalButtonProperties().getUndockButtonProperties()
				.setTo(new DetachPanelAction(mainObject) {
					private static final long serialVersionUID = 1L;

					public View getViewClone() throws ActionException, BuildingException {
						return createClone();
					}

					public void postAction() {
						doPostDetaching();
					}
				});
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		return createMainPanel();
	}

	/** @return the component of the view; it sets the main panel */
	public abstract Component createMainPanel();

	/**
	 * @param postcard the postcard URL to show on its own
	 */
	public abstract void doShowWindowPostCard(String postcard);

	/**
	 * @param e the popup trigger event
	 * @param postcard the postcard URL
	 */
	public abstract void doShowPopuMenuPostCard(MouseEvent e, String postcard);

	/**
	 * @return a copy of the view, for detaching
	 * @throws ActionException if the copy cannot be filled
	 * @throws BuildingException if the copy cannot be built
	 */
	public abstract View createClone() throws ActionException, BuildingException;

	/** Runs after a copy of the view was detached. */
	public abstract void doPostDetaching();

	/**
	 * @return the metadata panel of the shown item
	 * @throws BuildingException if the item is of an unknown kind
	 */
	public abstract JPanel createMetadataDetailsPanel() throws BuildingException;

	/** @return the id of the shown item */
	public abstract String getItemId();

	/**
	 * Handler of the mouse events on a postcard.
	 * @param e the event
	 * @param postcard the postcard URL
	 */
	public void showWindowPostCard(MouseEvent e, String postcard) {
		if (e.isPopupTrigger()) {
			doShowPopuMenuPostCard(e, postcard);
		} else if (e.getID() == MouseEvent.MOUSE_CLICKED && SwingUtilities.isLeftMouseButton(e)) {
			doShowWindowPostCard(postcard);
		}
	}

	/**
	 * Shows the postcards of the item in row 4 of the main panel, downloaded with the credentials,
	 * then tells the observers.
	 * @param login user name, or null
	 * @param pwd password, or null
	 * @throws ActionException not thrown by this base
	 * @throws BuildingException not thrown by this base
	 */
	public void updatePostcardsPanel(String login, String pwd) throws ActionException, BuildingException {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (postcards != null) {
			for (Object p : postcards) {
				String postcard = (String) p;
				PostCardItem item = new PostCardItem(postcardSize);
				try {
					item.updatePanel(postcard, null, login, pwd);
					item.addMouseListener((MouseListener) ProxyListener.makeProxy(this, "showWindowPostCard",
							MouseListener.class, postcard));
					panel.add(item);
				} catch (Exception e) {
					Utils.getLogger(AbstractResultDetailsView.class).error("Cannot show the postcard " + postcard, e);
					panel.add(new JLabel("Postcard not available"));
				}
			}
		}
		mainPanel.add(panel, new CellConstraints(2, 4));
		notifyObservers();
	}

	/** @param p the main panel */
	protected void setMainPanel(JPanel p) {
		mainPanel = p;
	}

	/** @return the main panel */
	protected JPanel getMainPanel() {
		return mainPanel;
	}

	/** @return the shown item, or null */
	public ResultBeanItem getItemToShow() {
		return itemToShow;
	}

	/** @param i the item to show */
	public void setItemToShow(ResultBeanItem i) {
		itemToShow = i;
	}

	/** @return the postcard URLs of the shown item */
	@SuppressWarnings("rawtypes")
	public List getPostcards() {
		return postcards;
	}

	/** @param p the postcard URLs */
	@SuppressWarnings("rawtypes")
	public void setPostcards(List p) {
		postcards = p;
	}

	/** @param p the metadata panel */
	protected void setDetailsMetadataPanel(JPanel p) {
		detailsMetadataPanel = p;
	}

	/** @return the metadata panel */
	protected Component getDetailsMetadataPanel() {
		return detailsMetadataPanel;
	}
}
