// Stand-in for the unavailable framework: replaces its exception for a full thread pool.
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when no thread is available to run a task.
 */
public class UnavailableThreadsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 */
	public UnavailableThreadsException(String message) {
		super(message);
	}
}
