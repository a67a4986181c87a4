// Stand-in for the unavailable framework: replaces its exception for a denied data access.
package esac.archive.absi.interfaces.cl.uiskeleton.exception;

/**
 * The user may not access the requested data.
 */
public class UnauthorizedAccessException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 */
	public UnauthorizedAccessException(String message) {
		super(message);
	}
}
