// Stand-in for the unavailable archive UI framework: replaces its factory type of contextual menus.
package esac.archive.absi.interfaces.cl.uiskeleton.view.helper;

import javax.swing.JPopupMenu;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.WindowPopupMenuFactory;

/**
 * Builds the contextual (right-click) menu of a view; usable as the docking popup menu factory of a
 * window (for example {@code PostCardView.setPopupMenuFactory}).
 */
public interface PopupMenuFactory extends WindowPopupMenuFactory {

	/**
	 * @return a new contextual menu
	 */
	JPopupMenu createPopupMenu();

	/** {@inheritDoc} */
	default JPopupMenu createPopupMenu(DockingWindow window) {
		return createPopupMenu();
	}
}
