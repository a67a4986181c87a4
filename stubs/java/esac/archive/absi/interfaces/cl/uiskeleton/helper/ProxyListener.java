// Stand-in for the unavailable archive UI framework: replaces its reflective listener binding.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds listeners that forward their events to a handler method named by a string.
 */
public final class ProxyListener {

	private ProxyListener() {
	}

	/**
	 * Makes a listener whose every method calls {@code target.methodName(event, extraArgs...)}.
	 * @param target the handler object
	 * @param methodName the handler method name
	 * @param listenerInterface the listener interface, e.g. MouseListener
	 * @param extraArgs arguments passed after the event
	 * @return the listener
	 */
	public static Object makeProxy(final Object target, final String methodName, Class<?> listenerInterface,
			final Object... extraArgs) {
		return Proxy.newProxyInstance(listenerInterface.getClassLoader(), new Class<?>[] {listenerInterface},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getDeclaringClass() == Object.class) {
							return m.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
									: m.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy))
									: "Proxy " + methodName + " of " + target;
						}
						Object[] all = new Object[(args == null ? 0 : args.length) + extraArgs.length];
						if (args != null) {
							System.arraycopy(args, 0, all, 0, args.length);
						}
						System.arraycopy(extraArgs, 0, all, all.length - extraArgs.length, extraArgs.length);
						return invokeHandler(target, methodName, all);
					}
				});
	}

	/**
	 * Calls the public method of that name whose parameters accept the arguments' runtime classes.
	 * @param target the handler object
	 * @param methodName the method name
	 * @param args the arguments
	 * @return what the method returns
	 */
	public static Object invokeHandler(Object target, String methodName, Object... args) {
		Method found = null;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args)) {
				found = m;
				break;
			}
		}
		if (found == null) {
			throw new UIArchiveRuntimeException(new NoSuchMethodException(target.getClass().getName() + "."
					+ methodName), "handler.not.found");
		}
		found.setAccessible(true);
		try {
			return found.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new UIArchiveRuntimeException(e.getCause(), "handler.error");
		} catch (IllegalAccessException e) {
			throw new UIArchiveRuntimeException(e, "handler.error");
		}
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? wrapper(types[i]) : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> wrapper(Class<?> p) {
		return p == boolean.class ? Boolean.class : p == int.class ? Integer.class : p == long.class ? Long.class
				: p == double.class ? Double.class : p == float.class ? Float.class : p == char.class
				? Character.class : p == byte.class ? Byte.class : p == short.class ? Short.class : Void.class;
	}
}
