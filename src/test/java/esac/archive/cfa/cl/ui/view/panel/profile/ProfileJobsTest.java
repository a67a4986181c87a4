package esac.archive.cfa.cl.ui.view.panel.profile;

import static esac.archive.cfa.cl.ui.JobTestSupport.*;
import static org.junit.Assert.*;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.view.panel.DataResultsView;
import esac.archive.cfa.cl.ui.view.panel.JPanelResultsView;
import esac.archive.cfa.cl.ui.view.panel.LoginView;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXTaskPane;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Login, logout and profiles (jobs A16, A17, A20-A22), through the main window and the server stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfileJobsTest {

	private static final String NAME = "Two ions " + System.nanoTime();
	private static UICfa ui;
	private static List<String> datasets = new ArrayList<String>();

	@BeforeClass
	public static void setUp() throws Exception {
		ui = start();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		close(ui);
	}

	/** @return the first component of that type in a showing window, or null */
	private static <T> T shown(Class<T> type) throws Exception {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && !find(w, type).isEmpty()) {
				return find(w, type).get(0);
			}
		}
		return null;
	}

	private static boolean profilesListEnabled() throws Exception {
		return onEdt(() -> {
			for (JButton b : find(ui.getAssociatedFrame(), JButton.class)) {
				if ("Profiles List".equals(b.getName())) {
					return b.isEnabled();
				}
			}
			throw new AssertionError("no Profiles List button");
		});
	}

	private static String login(final String user, final String pwd) throws Exception {
		onEdt(() -> {
			ui.doLogin(null);
			LoginView view = shown(LoginView.class);
			find(view, JTextField.class).get(0).setText(user);
			find(view, JPasswordField.class).get(0).setText(pwd);
			later(() -> button(view, "Sign In").doClick());
			return null;
		});
		String text = answerDialog("OK");
		idle();
		return text;
	}

	/** Clicks a menu item of the popup menu that is showing. */
	private static void clickShownItem(final String text) throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				for (JMenuItem i : find(w, JMenuItem.class)) {
					if (i.isShowing() && text.equals(i.getText())) {
						i.doClick();
						return null;
					}
				}
			}
			throw new AssertionError("no menu item " + text);
		});
	}

	/** @return the contents view of the test's profile in the profiles list */
	private static DatasetProfileContentsView contents() throws Exception {
		return onEdt(() -> {
			for (JXTaskPane pane : find(ui.getProfileView(), JXTaskPane.class)) {
				if (NAME.equals(pane.getTitle())) {
					return find(pane, DatasetProfileContentsView.class).get(0);
				}
			}
			return null;
		});
	}

	/** @return the rows the profile's table shows (one dataset per line) and the ids of the profile's datasets */
	private static String rows() throws Exception {
		final DatasetProfileContentsView view = contents();
		return onEdt(() -> {
			StringBuilder sb = new StringBuilder();
			for (String line : text(view).split("\n")) {
				if (line.contains(" / ")) {
					sb.append(line).append('\n');
				}
			}
			for (IResultBeanItem d : view.getResults().getResultBeanItems()) {
				sb.append(((DatasetTO) d).getDatasetId()).append(' ');
			}
			return sb.toString();
		});
	}

	/** Selects datasets in the result tab shown and chooses an item of its profile button's menu. */
	private static void addToProfile(String menuItem, final String... dataset) throws Exception {
		onEdt(() -> {
			JPanelResultsView results = null;
			for (JPanelResultsView v : find(ui.getAssociatedFrame(), JPanelResultsView.class)) {
				results = v.isShowing() ? v : results;
			}
			for (JRadioButton r : find(results, JRadioButton.class)) {
				if (Arrays.asList(dataset).contains(r.getName()) && !r.isSelected()) {
					r.doClick();
				}
			}
			AbstractButton add = button(results, "Add the selected item either to an exisiting General Profile or create a new one");
			results.doSaveDatasetProfile(new MouseEvent(add, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false));
			return null;
		});
		clickShownItem(menuItem);
	}

	/** A wrong password shows the server's refusal and leaves the user logged out. */
	@Test
	public void a_wrongPasswordIsRefused() throws Exception {
		String shown = login("guest", "wrong");
		assertTrue(shown, shown.contains("Wrong user name or password"));
		assertNull(ui.getCurrentUser());
		assertFalse(profilesListEnabled());
	}

	/** A listed account logs in: welcome, user in the status bar, "Profiles List" enabled. */
	@Test
	public void b_loginEnablesProfilesList() throws Exception {
		String shown = login("guest", "guest");
		assertTrue(shown, shown.contains("Welcome"));
		assertTrue(onEdt(() -> text(ui.getAssociatedFrame())).contains("User: guest"));
		assertTrue(profilesListEnabled());
		assertNotNull(ui.getProfileView().getListOfProfiles("General"));
	}

	/** Two datasets selected in a result tab saved as a new profile appear in the profiles list with both. */
	@Test
	public void c_saveTwoDatasetsAsNewProfile() throws Exception {
		onEdt(() -> {
			find(ui.getAssociatedFrame(), SearchView.class).get(0).executeQuery((ActionEvent) null);
			return null;
		});
		idle();
		onEdt(() -> {
			for (JRadioButton r : find(ui.getAssociatedFrame(), JRadioButton.class)) {
				if (r.isEnabled() && r.getName() != null && r.getName().contains("ION") && datasets.size() < 3) {
					datasets.add(r.getName());
				}
			}
			return null;
		});
		addToProfile("New General Profile...", datasets.get(0), datasets.get(1));
		onEdt(() -> {
			SaveProfileView save = shown(SaveProfileView.class);
			JTextField name = find(save, JTextField.class).get(0);
			name.setText(NAME);
			for (FocusListener l : name.getFocusListeners()) {
				l.focusLost(new FocusEvent(name, FocusEvent.FOCUS_LOST));
			}
			later(() -> button(save, "Save").doClick());
			return null;
		});
		idle();
		String rows = rows();
		assertTrue(rows, rows.split("\n").length == 3 && rows.endsWith(datasets.get(0) + " " + datasets.get(1) + " "));
	}

	/** Removing one item of the profile and updating it leaves the other one on the server. */
	@Test
	public void d_removeItemAndUpdate() throws Exception {
		final DatasetProfileContentsView view = contents();
		later(() -> view.removeItemFromProfile(null, (DatasetTO) view.getResults().getResultBeanItems().get(0)));
		assertTrue(answerDialog("Yes").contains("remove this item"));
		idle();
		final DatasetProfileContentsView updated = contents();
		onEdt(() -> {
			updated.updateProfile(null);
			return null;
		});
		idle();
		UserTO user = ui.getCurrentUser();
		ResultBean items = null;
		for (IResultBeanItem p : ActionHandler.doGetProfilesForUser(QueryBeanFactory.createProfileGeneralQuery(user), user).getResultBeanItems()) {
			if (NAME.equals(((DatasetProfileTO) p).getProfileName())) {
				items = (ResultBean) ((DatasetProfileTO) p).getAttribute("PROFILE_ITEMS_LIST");
			}
		}
		assertEquals(1, items.size());
		assertEquals(datasets.get(1), ((DatasetTO) items.getResultBeanItems().get(0)).getDatasetId());
		assertFalse(ui.getProfileView().checkForUnsavedProfiles());
	}

	/** Opening the profile opens a results tab with its dataset selected. */
	@Test
	public void e_openProfileOpensResultsTab() throws Exception {
		int tabs = onEdt(() -> find(ui.getAssociatedFrame(), DataResultsView.class).size());
		final DatasetProfileContentsView view = contents();
		onEdt(() -> {
			view.openProfile(null);
			return null;
		});
		idle();
		String selected = onEdt(() -> {
			List<DataResultsView> views = find(ui.getAssociatedFrame(), DataResultsView.class);
			StringBuilder sb = new StringBuilder(views.size() + " ");
			for (JRadioButton r : find(views.get(views.size() - 1), JRadioButton.class)) {
				if (r.isSelected()) {
					sb.append(r.getName()).append(' ');
				}
			}
			return sb.toString();
		});
		assertEquals((tabs + 1) + " " + datasets.get(1) + " ", selected);
	}

	/** Adding to an existing profile marks it unsaved, and logging out then warns about it. */
	@Test
	public void f_logoutWithUnsavedProfileWarns() throws Exception {
		addToProfile("Add to '" + NAME + "'", datasets.get(2));
		assertTrue(ui.getProfileView().checkForUnsavedProfiles());
		later(() -> ui.doLogout(null));
		String shown = answerDialog("Yes");
		idle();
		assertTrue(shown, shown.contains("There are unsaved profiles"));
		assertNull(ui.getCurrentUser());
		assertFalse(profilesListEnabled());
	}
}
