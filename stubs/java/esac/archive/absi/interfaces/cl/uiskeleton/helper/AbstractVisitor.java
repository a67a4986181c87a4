// Stand-in for the unavailable archive UI framework: replaces its reflective visitor base.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Visitor whose subclasses declare public {@code visit(X)} overloads; {@link #voidVisit(Object)}
 * calls the one whose parameter best fits the subject's runtime class.
 */
public abstract class AbstractVisitor {

	/**
	 * Calls the most specific {@code visit} method accepting the subject; a subject no method accepts
	 * is ignored.
	 * @param subject the object to visit
	 * @throws Exception what the visit method throws
	 */
	public void voidVisit(Object subject) throws Exception {
		if (subject == null) {
			return;
		}
		Method best = null;
		for (Method m : getClass().getMethods()) {
			Class<?>[] p = m.getParameterTypes();
			if (m.getName().equals("visit") && p.length == 1 && p[0].isInstance(subject)
					&& (best == null || best.getParameterTypes()[0].isAssignableFrom(p[0]))) {
				best = m;
			}
		}
		if (best == null) {
			Utils.getLogger(AbstractVisitor.class).debug("No visit method for " + subject.getClass().getName());
			return;
		}
		best.setAccessible(true);
		try {
			best.invoke(this, subject);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw (Error) e.getCause();
		}
	}
}
