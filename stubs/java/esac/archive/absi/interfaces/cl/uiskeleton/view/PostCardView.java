// Stand-in for the unavailable archive UI framework: replaces its postcard (quick-look image) view.
package esac.archive.absi.interfaces.cl.uiskeleton.view;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Shows one postcard of a list, downloaded from its URL with the user's credentials, with buttons to
 * the previous and next postcards. Its contextual menu comes from the inherited popup menu factory.
 */
public class PostCardView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private final Dimension postcardDimension;
	private List<?> postcards = new ArrayList<Object>();
	private String currentPostcard;
	private String itemId;
	private String login;
	private String pwd;
	private PostCardItem postCardItem;
	private JButton prevButton;
	private JButton nextButton;

	/**
	 * @param mainObject the main object
	 * @param postcardSize size of the shown postcard
	 */
	public PostCardView(IUIArchive mainObject, Dimension postcardSize) {
		super(mainObject, "Postcard", false);
		this.postcardDimension = postcardSize;
		buildView();
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		return createMainPanel();
	}

	/** @return the panel with the navigation buttons and the postcard */
	public Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		prevButton = ComponentFactory.createBorderIconButton(null, "<", "See previous postcard", this, "showPrevPostCard");
		nextButton = ComponentFactory.createBorderIconButton(null, ">", "See next postcard", this, "showNextPostCard");
		buttons.add(prevButton);
		buttons.add(nextButton);
		panel.add(buttons, BorderLayout.NORTH);
		postCardItem = new PostCardItem(postcardDimension);
		panel.add(postCardItem, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Shows a postcard of a list with the current credentials.
	 * @param postcard the postcard URL to show
	 * @param postcards all the postcards
	 * @param itemId the item the postcards belong to
	 */
	public void updatePanel(String postcard, List<String> postcards, String itemId) {
		updatePanel(postcard, postcards, itemId, getLogin(), getPwd());
	}

	/**
	 * Shows a postcard of a list.
	 * @param postcard the postcard URL to show
	 * @param postcards all the postcards
	 * @param itemId the item the postcards belong to
	 * @param login user name for the download, or null
	 * @param pwd password for the download, or null
	 */
	@SuppressWarnings("rawtypes")
	public void updatePanel(String postcard, List postcards, String itemId, String login, String pwd) {
		setPostcards(postcards);
		this.itemId = itemId;
		setLogin(login);
		setPwd(pwd);
		setCurrentPostcard(postcard, true);
	}

	/**
	 * Downloads and shows the current postcard.
	 * @throws UnauthorizedAccessException if the credentials are refused
	 * @throws Exception if the postcard cannot be shown
	 */
	public void updatePostCard() throws UnauthorizedAccessException, Exception {
		postCardItem.updatePanel(getCurrentPostcard(), null, getLogin(), getPwd());
	}

	/** @return the URL of the shown postcard */
	public String getCurrentPostcard() {
		return currentPostcard;
	}

	/**
	 * Shows a postcard.
	 * @param postcard the postcard URL
	 * @param showErrorMessage true to tell the user of a failed download, false to only log it
	 */
	public void setCurrentPostcard(String postcard, boolean showErrorMessage) {
		currentPostcard = postcard;
		try {
			updatePostCard();
		} catch (Exception e) {
			Utils.getLogger(PostCardView.class).error("Error downloading the postcard " + postcard, e);
			if (showErrorMessage) {
				ViewUtils.showDataDownloadErrorMessage(e, postcard, this);
			}
		}
		int index = postcards.indexOf(postcard);
		if (prevButton != null) {
			prevButton.setEnabled(index > 0);
			nextButton.setEnabled(index < postcards.size() - 1);
		}
	}

	/** @param e the button event */
	public void showPrevPostCard(ActionEvent e) {
		int index = postcards.indexOf(getCurrentPostcard());
		if (index > 0) {
			setCurrentPostcard((String) postcards.get(index - 1), true);
		}
	}

	/** @param e the button event */
	public void showNextPostCard(ActionEvent e) {
		int index = postcards.indexOf(getCurrentPostcard());
		if (index < postcards.size() - 1) {
			setCurrentPostcard((String) postcards.get(index + 1), true);
		}
	}

	/** @param p the postcard URLs, or null for none */
	protected void setPostcards(List<?> p) {
		postcards = p == null ? new ArrayList<Object>() : p;
	}

	/** @return the postcard URLs */
	@SuppressWarnings("rawtypes")
	public List getPostcards() {
		return postcards;
	}

	/** @return the postcard URLs as an array */
	public Object[] getPostcardsAsArray() {
		return postcards.toArray();
	}

	/** @return the size of the shown postcard */
	public Dimension getPostcardDimension() {
		return postcardDimension;
	}

	/** @return the item the postcards belong to */
	public String getItemId() {
		return itemId;
	}

	/** @param login user name for the downloads */
	public void setLogin(String login) {
		this.login = login;
	}

	/** @return user name for the downloads */
	public String getLogin() {
		return login;
	}

	/** @param pwd password for the downloads */
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/** @return password for the downloads */
	public String getPwd() {
		return pwd;
	}
}
