package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.PopupMenuFactory;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.panel.details.GraphicalProductPostCardView;

import javax.swing.JPopupMenu;

/**
 * Builds the {@link PostCardContextualMenu} of one postcard for the postcard windows.
 */
public class PostCardContextualMenuFactory implements PopupMenuFactory {

	private final IUIArchive mainObject;
	private final String postcard;
	private final boolean graphical;

	/**
	 * @param mainObject the application
	 * @param postcard the postcard URL
	 * @param graphical true for a graphical-product plot
	 */
	public PostCardContextualMenuFactory(UICfa mainObject, String postcard, boolean graphical) {
		this((IUIArchive) mainObject, postcard, graphical);
	}

	/**
	 * @param view the postcard window showing the postcard
	 * @param postcard the postcard URL
	 * @param graphical true for a graphical-product plot
	 */
	public PostCardContextualMenuFactory(GraphicalProductPostCardView view, String postcard, boolean graphical) {
		this(view.getMainObject(), postcard, graphical);
	}

	private PostCardContextualMenuFactory(IUIArchive mainObject, String postcard, boolean graphical) {
		this.mainObject = mainObject;
		this.postcard = postcard;
		this.graphical = graphical;
	}

	/** {@inheritDoc} */
	public JPopupMenu createPopupMenu() {
		return new PostCardContextualMenu(mainObject, postcard, graphical);
	}
}
