package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Menu bar of the main frame. Its items call the ActionEvent handlers of {@link UICfa}.
 * It is built inside the base constructor, so the handlers are only reached on user action.
 */
public class MenuBar extends JMenuBar {

	private static final long serialVersionUID = 4725169230876345102L;
	private static final Logger logger = Utils.getLogger(MenuBar.class);

	private final JMenuItem loginItem;
	private final JMenuItem logoutItem;
	private final JMenuItem profilesItem;
	private final JMenuItem clearSessionItem;

	/**
	 * Builds the File, Session, Profiles and View menus.
	 * @param mainObject the application
	 */
	public MenuBar(final UICfa mainObject) {

		JMenu file = addMenu("File", KeyEvent.VK_F);
		loginItem = addItem(file, "Login", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.doLogin(e);
			}
		});
		logoutItem = addItem(file, "Logout", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.doLogout(e);
			}
		});
		file.addSeparator();
		addItem(file, "Exit", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.exit(e);
			}
		});

		JMenu session = addMenu("Session", KeyEvent.VK_S);
		clearSessionItem = addItem(session, "Clear Session Data", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.doClearSession(e);
			}
		});
		addItem(session, "Clear Cache", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.doClearCache(e);
			}
		});

		JMenu profiles = addMenu("Profiles", KeyEvent.VK_P);
		profilesItem = addItem(profiles, "Profiles List", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.showProfileView(false);
			}
		});
		profilesItem.setEnabled(false);

		JMenu view = addMenu("View", KeyEvent.VK_V);
		addItem(view, "Configure Colours", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.configSkinView(e);
			}
		});
		addItem(view, "Default Layout", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.setDefaultView(e);
			}
		});
		addItem(view, "Memory Monitor", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainObject.showMemoryMonitor(e);
			}
		});
		applyColors();
	}

	/** Paints the bar and its menus in the archive menu colours (Menu.background, Menu.foreground). */
	private void applyColors() {
		setBackground(UIManager.getColor("Menu.background"));
		for (int i = 0; i < getMenuCount(); i++) {
			getMenu(i).setForeground(UIManager.getColor("Menu.foreground"));
		}
	}

	private JMenu addMenu(String text, int mnemonic) {
		JMenu menu = new JMenu(text);
		menu.setMnemonic(mnemonic);
		add(menu);
		return menu;
	}

	private JMenuItem addItem(JMenu menu, String text, ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		menu.add(item);
		return item;
	}

	/**
	 * Switches the login-dependent items.
	 * @param user the current user, null when logged out
	 */
	public void updateLoginItems(UserTO user) {
		loginItem.setEnabled(user == null);
		logoutItem.setEnabled(user != null);
	}

	/**
	 * @param enabled whether the profiles menu item is usable (a user is logged in)
	 */
	public void setEnabledProfile(boolean enabled) {
		profilesItem.setEnabled(enabled);
	}

	/**
	 * @param enabled whether stored session data exists that can be cleared
	 */
	public void setEnabledSession(boolean enabled) {
		clearSessionItem.setEnabled(enabled);
	}

	/**
	 * Re-applies the current look-and-feel colours to the menu bar and its menus.
	 */
	public void rePaint() {
		SwingUtilities.updateComponentTreeUI(this);
		for (int i = 0; i < getMenuCount(); i++) {
			SwingUtilities.updateComponentTreeUI(getMenu(i).getPopupMenu());
		}
		applyColors();
		repaint();
	}
}
