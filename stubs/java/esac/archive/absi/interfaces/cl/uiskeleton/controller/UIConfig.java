// Stand-in for the unavailable archive UI framework: replaces its UI configuration (sizes and colours).
package esac.archive.absi.interfaces.cl.uiskeleton.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.apache.log4j.Logger;

/**
 * UI configuration: window and postcard sizes, and the archive colours, which are kept in a local
 * file in the user's home and loaded when the configuration is created.
 */
public class UIConfig {

	private static final Logger logger = Utils.getLogger(UIConfig.class);
	private static final String[] KEYS = {"dark", "medium", "pale", "pyjamas0", "pyjamas1"};

	private ColorsArchiveModel colorsArchive = new ColorsArchiveModel();

	/**
	 * Creates the configuration with the default colours, replaced by those of the local file if any.
	 */
	protected UIConfig() {
		File file = getUIConfigFile();
		if (file.isFile()) {
			try {
				Properties p = new Properties();
				InputStream in = new FileInputStream(file);
				try {
					p.load(in);
				} finally {
					in.close();
				}
				Color[] c = new Color[KEYS.length];
				for (int i = 0; i < KEYS.length; i++) {
					c[i] = new Color(Integer.parseInt(p.getProperty(KEYS[i])));
				}
				colorsArchive = new ColorsArchiveModel(c[0], c[1], c[2], c[3], c[4]);
			} catch (Exception e) {
				logger.warn("Cannot read the UI configuration file " + file + ", using the default colours", e);
			}
		}
	}

	/** @return the local file holding the chosen colours */
	private File getUIConfigFile() {
		return new File(System.getProperty("user.home"), "." + getClass().getSimpleName() + ".properties");
	}

	/**
	 * Puts the archive colours into the Swing defaults; those of the look and feel as UI resources, so
	 * that components take them again when their UI is updated.
	 */
	public void applyUIColors() {
		ColorsArchiveModel c = colorsArchive;
		UIManager.put("TitledBorder.titleColor", c.getDark());
		UIManager.put("ToolBar.background", new ColorUIResource(c.getPale()));
		UIManager.put("Table.selectionBackground", new ColorUIResource(c.getMedium()));
		UIManager.put("Table.selectionForeground", new ColorUIResource(c.getPale()));
		UIManager.put("List.selectionBackground", new ColorUIResource(c.getMedium()));
		UIManager.put("ProgressBar.foreground", new ColorUIResource(c.getMedium()));
		UIManager.put("ToolTip.background", new ColorUIResource(c.getPale()));
		UIManager.put("Table.alternateRowColor", new ColorUIResource(c.getPyjamas1()));
		UIManager.put("Archive.pyjamas0", c.getPyjamas0());
		UIManager.put("Archive.pyjamas1", c.getPyjamas1());
	}

	/** @return the archive colours */
	public ColorsArchiveModel getColorsArchive() {
		return colorsArchive;
	}

	/** @param m the new archive colours */
	public void setColorsArchive(ColorsArchiveModel m) {
		colorsArchive = m;
	}

	/**
	 * Restores the default colours and applies them.
	 */
	public void reset() {
		colorsArchive = new ColorsArchiveModel();
		applyUIColors();
	}

	/**
	 * Stores the current colours in the local configuration file.
	 * @throws BuildingException if the file cannot be written
	 */
	public void saveUIConfigFile() throws BuildingException {
		Color[] c = {colorsArchive.getDark(), colorsArchive.getMedium(), colorsArchive.getPale(),
				colorsArchive.getPyjamas0(), colorsArchive.getPyjamas1()};
		Properties p = new Properties();
		for (int i = 0; i < KEYS.length; i++) {
			p.setProperty(KEYS[i], Integer.toString(c[i].getRGB()));
		}
		try {
			OutputStream out = new FileOutputStream(getUIConfigFile());
			try {
				p.store(out, "Archive UI colours");
			} finally {
				out.close();
			}
		} catch (Exception e) {
			logger.error("Cannot write the UI configuration file", e);
			throw new BuildingException("saving.ui.config.error");
		}
	}

	/**
	 * Deletes the local configuration file, so the next start uses the default colours.
	 */
	public void deleteUIConfigFile() {
		File file = getUIConfigFile();
		if (file.exists() && !file.delete()) {
			logger.warn("Cannot delete the UI configuration file " + file);
		}
	}

	/** @return the screen size, or 1280x1024 without a display */
	private static Dimension getScreen() {
		return GraphicsEnvironment.isHeadless() ? new Dimension(1280, 1024)
				: Toolkit.getDefaultToolkit().getScreenSize();
	}

	/** @return the default size of the main frame */
	public Dimension getScreenSize() {
		Dimension s = getScreen();
		return new Dimension(s.width * 3 / 5, s.height * 17 / 20);
	}

	/** @return the size of the main frame while the details are shown */
	public Dimension getScreenWidthDetailsSize() {
		Dimension s = getScreen();
		return new Dimension(s.width * 19 / 20, s.height * 17 / 20);
	}

	/** @return the size of a postcard shown on its own */
	public Dimension getBigPostcardDimension() {
		return new Dimension(640, 480);
	}

	/** @return the size of a postcard shown in the details */
	public Dimension getSmallPostcardDimension() {
		return new Dimension(240, 180);
	}

	/**
	 * The five archive colours: dark, medium and pale tones, and the two alternating row colours.
	 */
	public static class ColorsArchiveModel implements Serializable {

		private static final long serialVersionUID = 1L;
		private Color dark;
		private Color medium;
		private Color pale;
		private Color pyjamas0;
		private Color pyjamas1;

		/** Creates the default colours. */
		public ColorsArchiveModel() {
			this(new Color(0x1F3A5F), new Color(0x4F7CAC), new Color(0xE8EEF5), Color.WHITE, new Color(0xEEF2F7));
		}

		/**
		 * @param dark dark tone
		 * @param medium medium tone
		 * @param pale pale tone
		 * @param pyjamas0 even row colour
		 * @param pyjamas1 odd row colour
		 */
		public ColorsArchiveModel(Color dark, Color medium, Color pale, Color pyjamas0, Color pyjamas1) {
			this.dark = dark;
			this.medium = medium;
			this.pale = pale;
			this.pyjamas0 = pyjamas0;
			this.pyjamas1 = pyjamas1;
		}

		/** @return the dark tone */
		public Color getDark() {
			return dark;
		}

		/** @param c the dark tone */
		public void setDark(Color c) {
			dark = c;
		}

		/** @return the medium tone */
		public Color getMedium() {
			return medium;
		}

		/** @param c the medium tone */
		public void setMedium(Color c) {
			medium = c;
		}

		/** @return the pale tone */
		public Color getPale() {
			return pale;
		}

		/** @param c the pale tone */
		public void setPale(Color c) {
			pale = c;
		}

		/** @return the even row colour */
		public Color getPyjamas0() {
			return pyjamas0;
		}

		/** @param c the even row colour */
		public void setPyjamas0(Color c) {
			pyjamas0 = c;
		}

		/** @return the odd row colour */
		public Color getPyjamas1() {
			return pyjamas1;
		}

		/** @param c the odd row colour */
		public void setPyjamas1(Color c) {
			pyjamas1 = c;
		}
	}
}
