// Stand-in for the unavailable archive UI framework: replaces its "detach a copy of the view" action.
package esac.archive.absi.interfaces.cl.uiskeleton.view.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.AbstractUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;

import javax.swing.Icon;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.View;
import net.infonode.docking.action.DockingWindowAction;
import net.infonode.docking.action.UndockWithAbortWindowAction;

/**
 * Docking action that opens a clone of a view in its own floating window, then runs
 * {@link #postAction()}.
 */
public abstract class DetachPanelAction extends DockingWindowAction {

	private static final long serialVersionUID = 1L;
	private final transient IUIArchive mainObject;

	/** @param mainObject the main object, which owns the floating windows */
	public DetachPanelAction(IUIArchive mainObject) {
		this.mainObject = mainObject;
	}

	/**
	 * @return the copy of the view to detach
	 * @throws ActionException if the copy cannot be filled
	 * @throws BuildingException if the copy cannot be built
	 */
	public abstract View getViewClone() throws ActionException, BuildingException;

	/** Runs after the copy is shown. */
	public abstract void postAction();

	/** {@inheritDoc} */
	public String getName() {
		return "Detach";
	}

	/** {@inheritDoc} */
	public Icon getIcon() {
		return UndockWithAbortWindowAction.INSTANCE.getIcon();
	}

	/** {@inheritDoc} */
	public boolean isPerformable(DockingWindow window) {
		return true;
	}

	/** Floats a clone of the view and runs {@link #postAction()}. */
	public void perform(DockingWindow window) {
		try {
			((AbstractUIArchive) mainObject).createArchiveFloatingWindow(null, getViewClone());
			postAction();
		} catch (Exception e) {
			Utils.getLogger(DetachPanelAction.class).error("Cannot detach the view", e);
			ViewUtils.showErrorMessage("The view could not be detached: " + e.getMessage(), "Detach view",
					mainObject.getAssociatedFrame());
		}
	}
}
