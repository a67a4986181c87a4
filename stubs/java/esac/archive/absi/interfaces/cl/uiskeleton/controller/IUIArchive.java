// Stand-in for the unavailable archive UI framework: replaces its interface of the main application object.
package esac.archive.absi.interfaces.cl.uiskeleton.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;

import javax.swing.JFrame;

/**
 * The main application object seen by the views; it observes the views attached to it.
 */
public interface IUIArchive extends Observer {

	/**
	 * @return the main frame of the application
	 */
	JFrame getAssociatedFrame();
}
