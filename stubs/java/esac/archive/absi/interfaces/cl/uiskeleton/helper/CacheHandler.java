// Stand-in for the unavailable archive UI framework: replaces its in-memory cache of server answers.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of values fetched from the server, shared by the client; clearing it makes the next
 * reads fetch again.
 */
public final class CacheHandler {

	private static final Map<String, Object> CACHE = new HashMap<String, Object>();

	private CacheHandler() {
	}

	/**
	 * @param key the key
	 * @return the cached value, or null
	 */
	public static synchronized Object get(String key) {
		return CACHE.get(key);
	}

	/**
	 * @param key the key
	 * @param value the value to keep
	 */
	public static synchronized void put(String key, Object value) {
		CACHE.put(key, value);
	}

	/** Empties the cache. */
	public static synchronized void clear() {
		Utils.getLogger(CacheHandler.class).info("Clearing " + CACHE.size() + " cached entries");
		CACHE.clear();
	}
}
