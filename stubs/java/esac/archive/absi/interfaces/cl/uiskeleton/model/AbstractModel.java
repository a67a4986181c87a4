// Stand-in for the unavailable framework: replaces its base class of view models.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import com.jgoodies.binding.beans.Model;

/**
 * Base of the view models: a bound bean whose setters fire property changes.
 */
public abstract class AbstractModel extends Model {

	private static final long serialVersionUID = 1L;

	/** Puts every property back to its initial value. */
	public abstract void reset();
}
