// Stand-in for the unavailable framework: replaces its general helper (logging, settings, strings).
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Static helpers: loggers, the settings of {@code archive.properties}, string tests.
 */
public final class Utils {

	private static final String SETTINGS_FILE = "/archive.properties";

	private static Properties settings;

	private Utils() {
	}

	/**
	 * @param c the class that logs
	 * @return its log4j logger
	 */
	public static Logger getLogger(Class<?> c) {
		return Logger.getLogger(c);
	}

	/**
	 * @param s a string, may be null
	 * @return true if it is null or empty
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Reads a setting: a JVM system property of that name wins over {@code archive.properties}
	 * at the classpath root.
	 * @param key the setting name
	 * @return its value, or null when not set
	 */
	public static Object getProperty(String key) {
		String value = System.getProperty(key);
		return value != null ? value : getSettings().getProperty(key);
	}

	/**
	 * @param pattern a message with a {0} placeholder
	 * @param arg the value for {0}
	 * @return the formatted message
	 */
	public static String createDataAccessErrorMsg(String pattern, String arg) {
		return MessageFormat.format(pattern, arg);
	}

	private static synchronized Properties getSettings() {
		if (settings == null) {
			settings = new Properties();
			InputStream in = Utils.class.getResourceAsStream(SETTINGS_FILE);
			if (in != null) {
				try {
					settings.load(in);
					in.close();
				} catch (IOException e) {
					getLogger(Utils.class).error("Cannot read " + SETTINGS_FILE, e);
				}
			}
		}
		return settings;
	}
}
