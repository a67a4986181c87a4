package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.modules.cl.widgets.helper.WidgetsUtils;

import java.util.Date;
import java.util.Locale;
import java.util.Observer;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * DateFactory for projects
 *
 */
public final class CfaDateFactory {

    private final static Logger logger = WidgetsUtils.getLogger(CfaDateFactory.class);
	/**
	 * The calendar bundle of this factory and of the fields it creates.
	 */
	private ResourceBundle properties;

	/**
	 * Constructors.
	 */
	private CfaDateFactory(){
		this(null);
	}

	/**
	 * Constructors.
	 * @param propertiesFile properties file.
	 */
	private CfaDateFactory(String propertiesFile){
		init(propertiesFile);
	}

	/**
	 * Factory method
	 * @return a new instance.
	 */
	public static CfaDateFactory getInstance(){
		// Each call builds a new factory and reruns init; no instance is kept.
		return new CfaDateFactory();
	}

	/**
	 * Factory method
	 * @param propertiesFile the properties file.
	 * @return a new instance.
	 */
	public static CfaDateFactory getInstance(String propertiesFile){
		return new CfaDateFactory(propertiesFile);
	}

	/**
	 * Return CfaDateField component initialized
	 * @return CfaDateField component initialized
	 */
	public CfaDateField createDateField() {
		return new CfaDateField();
	}
	
	/**
	 * Return CfaDateField component initialized
	 * @param observer observer.
	 * @return CfaDateField component initialized
	 */
	public CfaDateField createDateField(Observer observer) {
		return new CfaDateField(observer, properties, null);
	}
	
	/**
	 * Return CfaDateField component initialized
	 * @param observer observer.
	 * @param initialDate initial date
	 * @return CfaDateField component initialized
	 */
	public CfaDateField createDateField(Observer observer, Date initialDate) {
		return new CfaDateField(observer, properties, initialDate);
	}

	/**
	 * Init components
	 * @param propertiesFile properties file.
	 */
	private void init(String propertiesFile){

		if (!WidgetsUtils.isEmpty(propertiesFile)){
			try {
				// getBundle takes a base name, so the ".properties" suffix is stripped first.
				propertiesFile = propertiesFile.trim().replaceAll("\\.properties$", "");
				// getBundle throws MissingResourceException instead of returning null; the catch
				// below then falls through to the default calendar bundle.
				properties = ResourceBundle.getBundle(propertiesFile, Locale.getDefault());
				if (properties != null){
					logger.debug("[CfaDateFactory.init] " + propertiesFile + " properties file loaded OK ");
					return;
				}
			} catch (Exception e) {
				logger.error("[CfaDateFactory.init] Exception loading properties file " + propertiesFile, e);
			}
		}

		// Reached when no file name was given or the given bundle failed to load.
		try {
			properties = ResourceBundle.getBundle("esac.archive.absi.modules.cl.widgets.resource.calendar", Locale.getDefault());
		} catch (Exception e) {
			logger.error("[CfaDateFactory.init] Exception loading properties file", e);
		}
		logger.debug("[CfaDateFactory.init] esac.archive.absi.modules.cl.widgets.resource.calendar properties file loaded OK ");
	}

	/**
	 * Return the date format supported by internal calendar instance
	 * @return the date format supported by internal calendar instance
	 */
	public String getDateFormat() {
		// If the bundle has no "dateFormat" key, the pattern falls back to one with a time part.
		return WidgetsUtils.getStringProperty(properties, "dateFormat", 
				"yyyy/MM/dd HH:mm:ss");
	}
}
