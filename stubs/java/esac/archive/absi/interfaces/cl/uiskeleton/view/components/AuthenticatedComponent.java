// Stand-in for the unavailable archive UI framework: replaces its interface of components that react to a login.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

/**
 * A component that is told when an authentication attempt has finished.
 */
public interface AuthenticatedComponent {

	/**
	 * Called after a login attempt, successful or not.
	 */
	void postAuthentication();
}
