// Stand-in for the unavailable archive UI framework: replaces the helper of its widget module.
package esac.archive.absi.modules.cl.widgets.helper;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Static helpers of the widgets: loggers, emptiness tests, typed bundle properties and the widget images.
 */
public final class WidgetsUtils {

	private static final String IMAGE_PATH = "/esac/archive/absi/modules/cl/widgets/resource/image/";

	private WidgetsUtils() {
	}

	/**
	 * @param c the class that logs
	 * @return its log4j logger
	 */
	public static Logger getLogger(Class<?> c) {
		return Logger.getLogger(c);
	}

	/**
	 * @param o a value, may be null
	 * @return true if it is null or an empty (blank) string
	 */
	public static boolean isEmpty(Object o) {
		return o == null || (o instanceof String && ((String) o).trim().length() == 0);
	}

	/**
	 * @param rb the bundle, may be null
	 * @param key the key
	 * @param def the value used when the bundle or the key is missing
	 * @return the trimmed value
	 */
	public static String getStringProperty(ResourceBundle rb, String key, String def) {
		if (rb == null || !rb.containsKey(key) || isEmpty(rb.getString(key))) {
			return def;
		}
		return rb.getString(key).trim();
	}

	/**
	 * @param rb the bundle, may be null
	 * @param key the key
	 * @param def the value used when the bundle or the key is missing or not a number
	 * @return the value
	 */
	public static int getIntProperty(ResourceBundle rb, String key, int def) {
		try {
			return Integer.parseInt(getStringProperty(rb, key, String.valueOf(def)));
		} catch (NumberFormatException e) {
			getLogger(WidgetsUtils.class).warn("Property " + key + " is not a number; using " + def);
			return def;
		}
	}

	/**
	 * @param rb the bundle, may be null
	 * @param key the key
	 * @param def the value used when the bundle or the key is missing
	 * @return the value
	 */
	public static boolean getBooleanProperty(ResourceBundle rb, String key, boolean def) {
		return Boolean.parseBoolean(getStringProperty(rb, key, String.valueOf(def)));
	}

	/**
	 * @param fileName name of an image of the widgets module
	 * @return the icon, or null if there is no such image
	 */
	public static Icon readImageIcon(String fileName) {
		URL url = WidgetsUtils.class.getResource(IMAGE_PATH + fileName);
		if (url == null) {
			getLogger(WidgetsUtils.class).warn("Image not found: " + IMAGE_PATH + fileName);
			return null;
		}
		return new ImageIcon(url);
	}
}
