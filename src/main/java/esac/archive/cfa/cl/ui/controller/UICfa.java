/*
 * The main Swing window of the archive client, built on a docking framework: it creates the menu,
 * tool and status bars and all panels, then lays them out in tabs and split windows and shows
 * floating dialogs on request. main sets the default time zone to GMT, loads combo data behind a
 * splash window, and then constructs the window on the event thread. A docking adapter widens the
 * frame while the details tab has content and restores the default width when it empties. Login
 * state, shopping basket, profiles, session query navigation and postcard display all go through
 * this class, which forwards the work to the views it owns and keeps the toolbar and menu
 * enablement in step. It also observes the basket, details and graphical search views, and
 * refreshes the postcard panels when they notify it.
 */
package esac.archive.cfa.cl.ui.controller;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.AbstractUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.UIConfig;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.CacheHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.SessionHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.ConsoleView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.PostCardView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.Observer;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.StatusBar;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.samp.Interop;
import esac.archive.absi.modules.cl.widgets.memorymonitor.MemoryMonitor;
import esac.archive.absi.modules.cl.widgets.splash.SplashWindow;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.ComboDataHandler;
import esac.archive.cfa.cl.ui.helper.Constants;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.component.MenuBar;
import esac.archive.cfa.cl.ui.view.component.PostCardContextualMenuFactory;
import esac.archive.cfa.cl.ui.view.component.ToolBar;
import esac.archive.cfa.cl.ui.view.panel.ConfigSkinView;
import esac.archive.cfa.cl.ui.view.panel.DataAvailabilityView;
import esac.archive.cfa.cl.ui.view.panel.DataResultsView;
import esac.archive.cfa.cl.ui.view.panel.GraphicalDetailsView;
import esac.archive.cfa.cl.ui.view.panel.LoginView;
import esac.archive.cfa.cl.ui.view.panel.ReportView;
import esac.archive.cfa.cl.ui.view.panel.ResultDetailsView;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;
import esac.archive.cfa.cl.ui.view.panel.ShoppingBasketView;
import esac.archive.cfa.cl.ui.view.panel.details.GraphicalProductPostCardView;
import esac.archive.cfa.cl.ui.view.panel.mock.MockResultsView;
import esac.archive.cfa.cl.ui.view.panel.profile.ProfileView;
import esac.archive.cfa.cl.ui.view.panel.profile.SaveProfileView;
import esac.archive.cfa.cl.ui.view.panel.search.GraphicalProductsSearchView;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowAdapter;
import net.infonode.docking.FloatingWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.WindowBar;
import net.infonode.docking.properties.TabWindowProperties;
import net.infonode.util.Direction;

/**
 * Main GUI class for the application.
 * 
 */
@SuppressWarnings("rawtypes")
public class UICfa extends AbstractUIArchive implements Observer {

	/**
	 * Panels created once in createViewMap. The docked ones are placed by setDefaultView; the
	 * floating ones are shown by passing them to createArchiveFloatingWindow.
	 */
	private SearchView searchView;
	private GraphicalProductsSearchView graphicalProductsSearchView;
	private ShoppingBasketView shoppingBasketView;
	private ProfileView profileView;
	private ResultDetailsView resultsDetailsView;
	private GraphicalDetailsView graphicalDetailsView;
	private LoginView loginView;
	private ReportView reportView;
	private ConsoleView consoleView;
	private PostCardView postCardView;
	private GraphicalProductPostCardView graphicalProductPostCardView;
	private ConfigSkinView configSkinView;
	private DataAvailabilityView dataAvailabilityView;
	private SaveProfileView saveProfileView;

	/**
	 * Replaced on every setDefaultView call. Its first four tabs are search, basket, graphical
	 * search and profile. showFirstResultView and showAdjacentResultViewName look among its direct
	 * children for result views.
	 */
	public  TabWindow mainTab;
	/**
	 * Re-pointed to the current parent of the details views whenever one is shown, so the docking
	 * adapter's comparisons use the tab that actually holds them.
	 */
	private TabWindow detailsTab;

	/**
	 * Each is passed to createArchiveFloatingWindow together with its view; dataAvailabilityWindow
	 * also keeps the window that call returns.
	 */
	private FloatingWindow loginWindow;
	private FloatingWindow postCardWindow;
	private FloatingWindow configSkinWindow;
	private FloatingWindow dataAvailabilityWindow;
	private FloatingWindow saveProfileWindow;

	/**
	 * Null while nobody is logged in; setCurrentUser may store a statistics copy rather than the
	 * object it receives.
	 */
	private UserTO currentUser;
	private Integer pageSize = Constants.DEFAULT_PAGE_SIZE;
	/**
	 * For each result-view name, holds the next number getResultsViewId will hand out; created on
	 * first use.
	 */
	private Map<String, Integer> resultsViewCounter;
	private MemoryMonitor memoryMonitor;
	private Interop interop;
	/**
	 * Index into the queries stored in the session file, or -1 when none is loaded. Session Back
	 * increases it and Session Next decreases it, so Next stops at index 0.
	 */
	private int currentSessionQuery = -1;
	/**
	 * Field initializers run only after the superclass constructor returns; the constructor then
	 * switches this to SUMMARY.
	 */
	private Constants.TabularFormat tabularFormat = Constants.TabularFormat.JTABLE;
	/**
	 * Cached result of getGlobalComponents, with the cancel-tasks button appended once.
	 */
	private List<GlobalComponent> cfaGlobalComponents;
	String dataAvailabilityExperimentName = "";

	/**
	 * Static cache for the reflective JNLP lookup. A failed lookup leaves the value null, so the
	 * next call tries again.
	 */
	private static Class basicServiceClass;
	private static Object basicServiceObject;


	/**
	 * Constructor
	 * 
	 */
	public UICfa() {
		// configureLocalComponents dereferences mainTab and the menu and tool bars, so these must
		// already be set when this constructor body runs. The access log is written with whatever
		// getCurrentUser returns at this point.
		setTabularFormat(Constants.TabularFormat.SUMMARY);
		doInsertAccessLog();
		configureLocalComponents();
		postDraw();
	}

	/**
	 * Configure the local components of the gui
	 * 
	 */
	private void configureLocalComponents() {
		// Puts the menu in its logged-out state. resetSessionPointer then sets the index to -1 and
		// refreshes the session buttons, which needs both bars.
		getCastedMenuBar().updateLoginItems(null);
		resetSessionPointer();
		mainTab.addListener(new DockingWindowAdapter() {
		});
	}

	/**
	 * Resize the frame one pixel wider and back to force a relayout
	 * 
	 */
	private void postDraw() {
		// Worked example: with a configured screen width of 1280, the frame goes to 1281 and then
		// back to 1280, keeping its height; each step calls validate.
		Dimension newDimension = new Dimension(getUIConfig().getScreenSize().width + 1, getAssociatedFrame().getHeight());
		setFrameSize(newDimension, false);

		Dimension defDimension = new Dimension(getUIConfig().getScreenSize().width, getAssociatedFrame().getHeight());
		setFrameSize(defDimension, false);		
	}

	/**
	 * Main method to program the application startup.
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args) throws Exception {
		try {
			// TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so all
			// default date formatting here runs in GMT either way.
			TimeZone.setDefault(TimeZone.getTimeZone("GMT0"));
			
			SplashWindow.setProgressMessage("Starting " + CfaUtils.getArchiveName() + "...");
			// Combo data is loaded on the main thread while the splash window shows, before any
			// Swing component exists.
			ComboDataHandler.getInstance().loadComboData();
			SplashWindow.setProgressMessage("Building " + CfaUtils.getArchiveName() + "...");
			// invokeAndWait blocks main until construction finishes on the event thread. An
			// exception thrown there arrives wrapped and is handled by the catch below.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					new UICfa();
				}
			});
		} catch (Exception e) {
			// On any startup failure the splash is removed, the error is logged and shown in a
			// dialog, and the process exits with status 0.
			SplashWindow.disposeSplash();
			CfaUtils.getLogger().error("Error loading the application.");
			System.out.println("Error loading the application.");
			if (CfaUtils.getLogger().isDebugEnabled()){
				e.printStackTrace();
				CfaUtils.getLogger().debug(CfaUtils.getPathMethod("main", UICfa.class), e);
			}
			CfaViewUtils.showError(e, "Starting up " + CfaUtils.getArchiveName(), null);
			System.exit(0);
		}
	}

	// From abstract methods
	protected UIConfig getUIConfig(){
		return UICfaConfig.INSTANCE;
	}

	public JMenuBar createMenuBar() throws Exception {
		// interop is assigned as a side effect of building the menu bar, so getInterop returns
		// null until this has run. The icon and documentation URL come from application
		// properties.
		setInterop(new Interop("CSA", "Cluster Science Archive", Interop.GuiServiceMode.AUTOMATIC, (String) Utils.getProperty("samp.icon"), (String) Utils.getProperty("samp.documentation.url")));
		return new MenuBar(this);
	}

	public Component createStatusBar() {
		// The status bar starts with the user known at creation time; setCurrentUser updates it
		// later.
		return new StatusBar(getCurrentUser());
	}

	public JToolBar createToolBar() throws Exception {
		return new ToolBar(this);
	}

	public void createViewMap() throws Exception {

		// Only views in this list get viewMap ids, numbered in insertion order: search 0,
		// graphical search 1, basket 2, result details 3, graphical details 4, console 5, report
		// 6, profile 7. The postcard, login, skin, data availability and save-profile views go
		// only to floatingViews.
		List<View> views = new ArrayList<View>();

		// Created only when absent, so a repeated call appends to the existing list.
		if (floatingViews == null) {
			floatingViews = new ArrayList<View>();
		}

		searchView = new SearchView(this);
		views.add(searchView);
		
		graphicalProductsSearchView = new GraphicalProductsSearchView(this);
		views.add(graphicalProductsSearchView);

		shoppingBasketView = new ShoppingBasketView(this);
		views.add(shoppingBasketView);
		
		postCardView = new PostCardView(this, getUIConfig().getBigPostcardDimension());
		resultsDetailsView = new ResultDetailsView(this);
		views.add(resultsDetailsView);
		
		graphicalProductPostCardView = new GraphicalProductPostCardView(this, getUIConfig().getBigPostcardDimension());
		graphicalDetailsView = new GraphicalDetailsView (this);
		views.add(graphicalDetailsView);

		// The console shows messages at the application logger's current level and below the given
		// package prefix.
		consoleView = new ConsoleView(CfaUtils.getLogger().getLevel(), "esac.archive.cfa");
		views.add(consoleView);

		reportView = new ReportView(this);
		views.add(reportView);
		
		dataAvailabilityView = new DataAvailabilityView(this);

		profileView = new ProfileView(this);
		views.add(profileView);

		loginView = new LoginView(this);
		configSkinView = new ConfigSkinView(this);
		saveProfileView = new SaveProfileView(this);
		
		floatingViews.add(loginView);
		floatingViews.add(postCardView);
		floatingViews.add(graphicalProductPostCardView);
		floatingViews.add(configSkinView);
		floatingViews.add(dataAvailabilityView);
		floatingViews.add(saveProfileView);

		int cont = 0;
		for (View view : views) {
			viewMap.addView(cont++, view);
		}
	}

	public DockingWindowAdapter createDockingWindowAdapter() throws Exception{

		return new DockingWindowAdapter() {

			public void windowClosed(DockingWindow window) {
				
				// When the last docked child of the details tab has closed (it has no parent any more), the
				// frame returns to the default width it had before details were shown.
				if (!window.isUndocked() && (window == resultsDetailsView || window == graphicalDetailsView) && detailsTab.getChildWindowCount() == 0) {
					setDefaultFrameWidth();
				}
				// The window's toString is used as the result-view name, both for the Close All
				// button and for moving focus to a neighbouring result view.
				updateCloseAllResultViewsButton(window.toString());
				// Remembers the selected tab, clears the selection, then restores focus to that
				// tab so the focus is refreshed after the close.
				DockingWindow tmpSelectedWindow = mainTab.getSelectedWindow();
				mainTab.setSelectedTab(-1);
				tmpSelectedWindow.restoreFocus();
			}

			public void windowDocking(DockingWindow window) {
				
				// A child count of 0 while the window's parent is already detailsTab means this is
				// the first view docked there, so the frame widens to the details width.
				if (window.getWindowParent() != null && window.getWindowParent().equals(detailsTab) && detailsTab.getChildWindowCount() == 0) {
					setFrameSizeWidthDetails();
				}
			}

			public void windowUndocking(DockingWindow window) {
			
				// A count of 1 means the only view is leaving detailsTab, so the frame goes back
				// to the default width.
				if (window.getWindowParent() != null && window.getWindowParent().equals(detailsTab) && detailsTab.getChildWindowCount() == 1) {
					setDefaultFrameWidth();
				}
				showAdjacentResultViewName(window.toString());
			}
		};
	}

	public void setDefaultView(Boolean repaint){
		// The four main tabs are added at fixed indexes 0 to 3. showDefaultView relies on search
		// being index 0, and closeAllResults selects index 0.
		mainTab = new TabWindow();
		mainTab.addTab(searchView, 0);
		mainTab.addTab(shoppingBasketView, 1);
		mainTab.addTab(graphicalProductsSearchView, 2);
		mainTab.addTab(profileView, 3);
		setMainTabProperties();

		// setTabListeners needs both mainTab and detailsTab, so it runs only after both are built.
		detailsTab = new TabWindow();
		detailsTab.addTab(resultsDetailsView, 0);
		detailsTab.addTab(graphicalDetailsView, 1);
		setTabListeners();

		// Layout: the left 60% holds mainTab above the report view (85% to 15%), the right 40%
		// holds details, and the whole is split 80% to 20% with the console below.
		SplitWindow mainWindow = new SplitWindow(true, 0.6f, new  SplitWindow(false, 0.85f, mainTab,  reportView), detailsTab);

		rootWindow.setWindow(new SplitWindow(false, 0.8f, mainWindow, consoleView));
		WindowBar windowBar = rootWindow.getWindowBar(Direction.DOWN);
		// Each close removes the child at index 0, so the loop empties the bottom window bar
		// before the console is placed there as its only tab.
		while (windowBar.getChildWindowCount() > 0)
			windowBar.getChildWindow(0).close();
		windowBar.addTab(consoleView);

		// These views are placed in the layout first and then closed, so the window opens with
		// only the search tab visible; showView reopens them later.
		detailsTab.close();
		resultsDetailsView.close();
		shoppingBasketView.close();
		reportView.close();
		graphicalProductsSearchView.close();
		graphicalDetailsView.close();
		profileView.close();

		showDefaultView();
		// Only the menu action that resets the layout passes true; it also clears the search form
		// and repaints the status and menu bars.
		if (repaint) {
			rePaintViews();
			searchView.reset();
			((StatusBar) statusBar).rePaint();
			((MenuBar) menuBar).rePaint();
		}

		// Ends with the configured full screen size, centred on screen.
		setFrameSize(getUIConfig().getScreenSize(), true);
	}

	public UserTO getCurrentUser() {
		return currentUser;
	}

	public ReportView getReportView() {
		return reportView;
	}
	public void setCurrentUser(UserTO inputCurrentUser){
		// A non-null user is replaced by a statistics copy. If the local host cannot be resolved,
		// the original object is kept. The status bar and menus are still given the input object,
		// not the copy.
		if (inputCurrentUser != null) {
			try {
				currentUser = CfaUtils.createUserTOForStatistics(inputCurrentUser);
			} catch (UnknownHostException exc) {
				CfaUtils.getLogger().error("Unknown local host. Exception: " + exc.getMessage());
				if (CfaUtils.getLogger().isDebugEnabled())
					CfaUtils.getLogger().debug("[UICfa] Exception", exc);
				currentUser = inputCurrentUser;
			}
		} else {
			currentUser = inputCurrentUser;
		}
		((StatusBar) getStatusBar()).updateStatusBar(inputCurrentUser);
		if (CfaUtils.getLogger().isDebugEnabled())
			CfaUtils.getLogger().debug("[UIcfa] set current user, updated");

		// Profile controls in the menu, toolbar and graphical search are enabled only while
		// someone is logged in.
		getCastedMenuBar().updateLoginItems(inputCurrentUser);
		getCastedMenuBar().setEnabledProfile(inputCurrentUser != null);
		getCastedToolBar().setEnabledProfile(inputCurrentUser != null);
		graphicalProductsSearchView.setEnabledProfile(inputCurrentUser != null);
	}

	public ResultDetailsView getResultDetailsView() {
		return resultsDetailsView;
	}

	public PostCardView getPostCardView() {
		return postCardView;
	}
	
	public GraphicalDetailsView getGraphicalDetailsView() {
		return graphicalDetailsView;
	}
	
	public GraphicalProductPostCardView getGraphicalProductPostCardView() {
		return graphicalProductPostCardView;
	}
	
	public MenuBar getCastedMenuBar() {
		return (MenuBar) super.menuBar;
	}


	public StatusBar getCastedStatusBar() {
		return (StatusBar) super.statusBar;
	}

	public ToolBar getCastedToolBar() {
		return (ToolBar) super.toolBar;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public DataAvailabilityView getDataAvailabilityView(){
		return dataAvailabilityView;
	}
	
	public ProfileView getProfileView(){
		return profileView;
	}
	public void setDataAvailabilityExperimentName(String name){
		this.dataAvailabilityExperimentName = name;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}	

	public Interop getInterop() {
		return interop;
	}

	public void setInterop(Interop interop) {
		this.interop = interop;
	}
	
	public int getCurrentSessionQuery() {
		return currentSessionQuery;
	}

	public void setCurrentSessionQuery(int currentSessionQuery) {
		// Every change of the index refreshes the Session Next and Back buttons and the session
		// menu.
		this.currentSessionQuery = currentSessionQuery;
		updateSessionButtons();
	}

	public String getPostScriptForPostcard(String postcard) {
		return graphicalProductsSearchView.getPostScriptForPostcard(postcard);
	}

	public Constants.TabularFormat getTabularFormat() {
		return tabularFormat;
	}

	public void setTabularFormat(Constants.TabularFormat tabularFormat) {
		this.tabularFormat = tabularFormat;
	}
	
	public ResultsView getResultView(String nameView){
		// Searches the whole docking tree under rootWindow, not just mainTab.
		return CfaUtils.findResultView(rootWindow, nameView);
	}	

	/**
	 * @param nameView the title of a mock result view
	 * @return the open mock result view with that title, or null
	 */
	public MockResultsView getMockResultView(String nameView) {
		return findMockResultView(rootWindow, nameView);
	}

	/**
	 * Depth-first search that returns the first match in child order. A null window fails the
	 * instanceof test and skips the loop, so it yields null.
	 */
	private static MockResultsView findMockResultView(DockingWindow window, String nameView) {
		if (window instanceof MockResultsView && window.getTitle().equals(nameView)) {
			return (MockResultsView) window;
		}
		for (int i = 0; window != null && i < window.getChildWindowCount(); i++) {
			MockResultsView view = findMockResultView(window.getChildWindow(i), nameView);
			if (view != null) {
				return view;
			}
		}
		return null;
	}

	public Integer getResultsViewId(String nameResultView) {

		// The counter restarts at MINIMUM_COUNTER_VIEW when the name is new or no view of that
		// family is open any more. Example: the first call returns the minimum and stores
		// minimum+1; a second call while that view is still open returns minimum+1.
		if (resultsViewCounter == null) {
			resultsViewCounter = new HashMap<String, Integer>();
		}

		if (!resultsViewCounter.containsKey(nameResultView) || !CfaUtils.isFamilyResultView(rootWindow,nameResultView)) {
			resultsViewCounter.put(nameResultView, Constants.MINIMUM_COUNTER_VIEW);
		}
		// When the stored value reaches MAXIMUM_COUNTER_VIEW it wraps back to the minimum, so the
		// maximum itself is never returned.
		if (resultsViewCounter.get(nameResultView).compareTo(Constants.MAXIMUM_COUNTER_VIEW) == 0){
			resultsViewCounter.put(nameResultView, Constants.MINIMUM_COUNTER_VIEW);
		}

		Integer value = resultsViewCounter.get(nameResultView);

		// Stores the number after the one returned, so consecutive calls hand out consecutive ids.
		resultsViewCounter.put(nameResultView, new Integer(value.intValue() + 1));

		return value;
	}

	public void setDefaultFrameSize() {
		setFrameSize(getUIConfig().getScreenSize(), true);
	}

	public void setDefaultFrameWidth() {
		// Keeps the current height and changes only the width, so a user-resized height survives.
		Dimension newDimension = new Dimension(getUIConfig().getScreenSize().width, getAssociatedFrame().getHeight());
		setFrameSize(newDimension, false);
	}

	private void setFrameSize(Dimension frameSize, boolean centerFrame) {
		// validate forces the new size to be laid out immediately; centring is done only when
		// asked for.
		getAssociatedFrame().setSize(frameSize);
		getAssociatedFrame().validate();
		if (centerFrame) {
			ViewUtils.centerWindowOnScreen(getAssociatedFrame());
		}
	}

	private void setFrameSizeWidthDetails() {
		Dimension newDimension = new Dimension(getUIConfig().getScreenWidthDetailsSize().width,getAssociatedFrame().getHeight());
		setFrameSize(newDimension, false);
	}

	@Override
	public List<GlobalComponent> getGlobalComponents() {

		// Caches the superclass list after appending the cancel-tasks button, which adds to the
		// list the superclass returned. If the superclass returns null nothing is cached, so later
		// calls try again.
		if (cfaGlobalComponents == null) {
			if (super.getGlobalComponents() == null) {
				return null;
			}
			cfaGlobalComponents = super.getGlobalComponents();
			cfaGlobalComponents.add(getCastedToolBar().getCancelTasksButton());
		}
		return cfaGlobalComponents;
	}

	private void setMainTabProperties() {
		// Hides the close, undock, minimise and maximise buttons on the main tab, so it stays
		// docked and open.
		TabWindowProperties tabProps = mainTab.getTabWindowProperties();
		tabProps.getCloseButtonProperties().setVisible(false);
		tabProps.getUndockButtonProperties().setVisible(false);
		tabProps.getMinimizeButtonProperties().setVisible(false);
		tabProps.getMaximizeButtonProperties().setVisible(false);		
	}

	/**
	 * Registers the toolbar button tied to the named result view with the shared tab window
	 * listener.
	 */
	public void setResultsToolbarListener(String resultViewName) {
		((ToolBar) toolBar).setResultButtonAsObserver(tabWindowListener, resultViewName);
	}

	public void setTabListeners() {
		super.setTabListeners(mainTab);
		super.setTabListeners(detailsTab);
		((ToolBar) toolBar).setButtonsAsObservers(tabWindowListener);
	}	

	public void updateCloseAllResultViewsButton(String nameResultView){

		// Counts result views across the whole root window. With none left, Close All Results is
		// disabled; otherwise focus moves to a neighbour of the named view when a name is given.
		int numberOfResultViews = CfaUtils.findResultViewList(rootWindow, null).size();

		if (numberOfResultViews  == 0) {
			getCastedToolBar().setEnableButton(false, "Close All Results");
		} else {
			getCastedToolBar().setEnableButton(true,"Close All Results");
			if (!Utils.isEmpty(nameResultView)){
				showAdjacentResultViewName(nameResultView);
			}			
		}
	}

	public void updateSessionButtons() {
		// Example with three stored queries: at -1, Next is off and Back is on (-1 < 2); at 2,
		// Back is off; at 0, Next is off. If reading the session fails the size stays 0, which
		// disables Back and the session menu.
		getCastedToolBar().setEnableButton((getCurrentSessionQuery() > 0), "Session Next");

		int sessionSize = 0;
		try {
			sessionSize = SessionHandler.getNumberOfQueries(Constants.SESSION_FILE);
		} catch (Exception e) {
			CfaUtils.getLogger().warn("Error reading queries stored in session");
			if (CfaUtils.getLogger().isDebugEnabled())
				CfaUtils.getLogger().debug("[UICfa] Error reading queries stored in session", e);
		}

		getCastedToolBar().setEnableButton(sessionSize > 0 && getCurrentSessionQuery() < sessionSize - 1,
				"Session Back");
		getCastedMenuBar().setEnabledSession(sessionSize > 0);
	}

	public void resetSessionPointer() {
		this.setCurrentSessionQuery(-1);
	}

	public void closeAllResults() {

		// Anything other than Yes, including closing the dialog, cancels the operation.
		if (JOptionPane.showConfirmDialog(getAssociatedFrame(),
				"Please, confirm you want to close all the Result Views.",
				"Close All Result Views", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION ){
			return;
		}

		// The search tab is selected before the result views close.
		mainTab.setSelectedTab(0);

		// The list is captured before any close, so the loop walks a fixed snapshot while the tree
		// changes.
		List<ResultsView> views = CfaUtils.findResultViewList(rootWindow, null);
		for (int i = 0; i < views.size(); i++) {
			(views.get(i)).close();
		}
	}

	public void configSkinView(ActionEvent e) {
		// The skin view is reset before it is shown, so earlier edits are discarded.
		configSkinView.reset();
		createArchiveFloatingWindow(configSkinWindow, configSkinView);
	}
	public void doClearCache(ActionEvent e){
		CacheHandler.clear();
		JOptionPane.showMessageDialog(getAssociatedFrame(), "Cache memory has been cleared!");
	}

	public void doClearSession(ActionEvent e){		
		if (JOptionPane.showConfirmDialog(getAssociatedFrame(),
				"Please, confirm you want to clean session data",
				"Session Data", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION ){
			// After the session file is removed the index goes back to -1, which also refreshes
			// and disables the session controls.
			SessionHandler.removeSessionFile(Constants.SESSION_FILE);
			JOptionPane.showMessageDialog(getAssociatedFrame(), "Session data has been removed!");
			resetSessionPointer();
		}		
	}

	public void doInsertAccessLog() {
		try {
			// Failures are logged and swallowed, so a logging error never blocks construction.
			ActionHandler.doInsertAccessLog(getCurrentUser());
		} catch (Exception e) {
			CfaUtils.getLogger().error("Error inserting the access log.");
			if (CfaUtils.getLogger().isDebugEnabled())
				CfaUtils.getLogger().debug("[UICfa] " + CfaUtils.getPathMethod("doInsertAccessLog", UICfa.class), e);
		}
	}

	public void doLogin(ActionEvent e) {
		// Unlike performLogin, this path sets no caller component and uses the four-argument
		// overload with null for the last two arguments.
		loginView.reset();
		createArchiveFloatingWindow(loginWindow, loginView, null, null);
	}

	public void performLogin(AuthenticatedComponent callerComponent) {
		// The caller component is stored before the dialog opens, so the login view can reach
		// whoever asked for authentication.
		this.loginView.setCallerComponent(callerComponent);
		this.loginView.reset();
		createArchiveFloatingWindow(this.loginWindow, this.loginView);
	}

	public void doLogout(ActionEvent e) {
		commonLogoutTasks();
	}

	private void commonLogoutTasks() {
		// Does nothing when no user is logged in. The prompt warns about losing work only if
		// unsaved profiles exist.
		if (getCurrentUser() != null) {
			boolean shouldLogout = false;

			if (profileView.checkForUnsavedProfiles()) {
				shouldLogout = JOptionPane.showConfirmDialog(getAssociatedFrame(), "There are unsaved profiles, if you continue the changes will be lost.\nPlease, confirm you want to log out",
						"Confirmation Message", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;				
			} else {
				shouldLogout = JOptionPane.showConfirmDialog(getAssociatedFrame(), "Please, confirm you want to log out",
						"Logout", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
			}

			if (shouldLogout) {
				// The user name is logged before setCurrentUser(null) clears it. Then the basket
				// is emptied without asking, selections are cleared in every data result view, and
				// the profile view is reset and closed.
				CfaUtils.getLogger().info(getCurrentUser().getUserName() + " has left CSA.");
				setCurrentUser(null);
				shoppingBasketView.doRemoveAllWithNoConfirmation();

				List<ResultsView> views = CfaUtils.findResultViewList(rootWindow, null);
				for (int i = 0; i < views.size(); i++)
					if (views.get(i) instanceof DataResultsView)
						((DataResultsView) views.get(i)).removeAllSelectedItems();

				profileView.reset();
				profileView.close();
			}
		}
	}

	public void doLogoutFromToolbar() {
		commonLogoutTasks();
	}

	public void exit(ActionEvent e) {
		// Same confirmation logic as logout; only Yes proceeds.
		boolean shouldExit = false;
		if (profileView.checkForUnsavedProfiles()){
			shouldExit = JOptionPane.showConfirmDialog(getAssociatedFrame(), "There are unsaved profiles, if you continue the changes will be lost.\nPlease, confirm you want to leave the application",
					"Confirmation Message", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;			
		} else {
			shouldExit = JOptionPane.showConfirmDialog(getAssociatedFrame(), "Please, confirm you want to leave the application",
					"Exit " + CfaUtils.getArchiveName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}

		if (shouldExit){
			// The base class closes every window, which ends the program.
			closeFrame();
		}
	}

	public void doSaveProfile(String profileType, ResultBean selectedItems) {
		
		// The confirmation appears only when unsaved profiles exist. Answering No or closing it leaves
		// the save dialog unopened.
		if (profileView.checkForUnsavedProfiles()){
			if (JOptionPane.showConfirmDialog(
					getAssociatedFrame(),
					"There are unsaved profiles, if you continue the changes will be lost.\nPlease, confirm you want to continue.",
					"Confirmation Message", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}			
		}
		
		// The save dialog is reset and then filled with the profile type and selected items before
		// it is shown.
		saveProfileView.reset();
		saveProfileView.setItemsList(profileType, selectedItems);
		createArchiveFloatingWindow(saveProfileWindow, saveProfileView);

	}

	public void setDefaultView(ActionEvent e) {

		// Only OK proceeds. The stored UI configuration file is deleted and the in-memory config
		// reset before the layout is rebuilt with repaint enabled.
		if (JOptionPane.showConfirmDialog(getAssociatedFrame(),
				"Please, confirm you want to set the default colours. Views will be reseted!",
				"Setting Default UI Layout", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}

		getUIConfig().deleteUIConfigFile();
		getUIConfig().reset();

		setDefaultView(Boolean.TRUE);
	}

	public void showDefaultView() {
		// Index 0 is the search tab, as placed by setDefaultView.
		showView(searchView);
		mainTab.setSelectedTab(0);
	}

	public void  showDataAvailability(){
		// The experiment name stored through setDataAvailabilityExperimentName is pushed to the
		// view before its panel is refreshed.
		dataAvailabilityView.setExperimentName(dataAvailabilityExperimentName);
		dataAvailabilityView.updatePanel();
		dataAvailabilityWindow = createArchiveFloatingWindow(dataAvailabilityWindow, dataAvailabilityView, null, Constants.DATA_AVAILABILITY_VIEW_SIZE);
	}
	
	public void showGraphicalProductsView(GraphicalProfileTO graphicalProfile, List<IResultBeanItem> panelsList) {

		// A negative status leaves the graphical search view hidden.
		int status = graphicalProductsSearchView.doExecuteQuery(graphicalProfile, panelsList);

		if (status >= 0) {
			showView(graphicalProductsSearchView);
		}
	}
	
	public void showProfileView(boolean mustReset) {
		if (mustReset) {
			profileView.reset();
		}

		// Profile panels are refreshed on every call; a reset happens first only when requested.
		profileView.updateAllProfilePanels();
		showView(profileView);
	}

	public void showReportView(Map errorMap) {
		reportView.updatePanel(errorMap);
		showView(reportView);
	}

	public void showFirstResultView() {
		// Only direct children of mainTab are checked; the first result view in tab order gets
		// focus.
		for (int i = 0; i < mainTab.getChildWindowCount(); i++) {
			Object itemTab = null;
			if ((itemTab = mainTab.getChildWindow(i)) instanceof ResultsView) {
				((View) itemTab).restoreFocus();
				return;
			}
		}
		JOptionPane.showMessageDialog(getAssociatedFrame(), "No results to show!");
	}

	public void showMemoryMonitor(ActionEvent e) {
		if (memoryMonitor == null) {
			memoryMonitor = new MemoryMonitor();
			memoryMonitor.setIconImage(CfaViewUtils.getDefaultFrameIcon());
		}
		memoryMonitor.setVisible(true);
	}

	public void showPostcardView(String postCard, List<String> postCards, DatasetTO dataset) {
		// With no dataset, the id comes from the item currently shown in the result details view.
		postCardView.updatePanel(postCard, postCards, dataset == null ? resultsDetailsView.getItemId() : dataset.getDatasetId());
		createArchiveFloatingWindow(postCardWindow, postCardView);
	}
	
	public void showGraphicalPostcardView(String postCard, List<String> postCards, String exposureId) {
		graphicalProductPostCardView.updatePanel(postCard, postCards, exposureId);
		// A new contextual menu factory is set for each postcard shown, bound to that postcard.
		graphicalProductPostCardView.setPopupMenuFactory(new PostCardContextualMenuFactory(this, postCard, true));
		createArchiveFloatingWindow(postCardWindow, graphicalProductPostCardView);
	}
	
	public void showPostcardView(PostCardView view, String postCard, List<String> postCards, DatasetTO dataset) {
		// This overload reads dataset without a null check, so callers must pass a dataset.
		view.updatePanel(postCard, postCards, dataset.getDatasetId());
		createArchiveFloatingWindow(postCardWindow, view);
	}	

	public void showResultsDetailsView() {
		// Whether the details tab is showing is read before showView, which would make it showing.
		// The frame widens only when the tab was hidden.
		boolean viewExists = detailsTab.isShowing();

		showView(resultsDetailsView);
		detailsTab = (TabWindow) resultsDetailsView.getWindowParent();

		if (!viewExists) {
			setFrameSizeWidthDetails();
		}
	}
	
	public void showGraphicalDetailsView() {
		
		// An empty graphical details view shows a message instead of opening.
		if (graphicalDetailsView.isEmpty() ) {
			JOptionPane.showMessageDialog(getAssociatedFrame(), "No plots to display.");
			return;
		}
		
		boolean viewExists = detailsTab.isShowing();

		showView(graphicalDetailsView);
		detailsTab = (TabWindow) graphicalDetailsView.getWindowParent();

		if (!viewExists) {
			setFrameSizeWidthDetails();
		}
	}

	@Override
	public void showView(View view) {

		super.showView(view);
	}

	@Override
	public void showView(String nameView) {
		// "Results" focuses the first open result view. Both basket names show a message when the
		// basket is empty; otherwise "Shopping Basket" opens the view and then the overview, while
		// "Shopping Basket Overview" shows only the overview.
		if (nameView.equals("Results")) {
			showFirstResultView();
		} else 

			if (nameView.equals("Shopping Basket")	|| nameView.equals("Shopping Basket Overview")) {

				if (shoppingBasketView.isShoppingBasketEmpty()) {
					JOptionPane.showMessageDialog(getAssociatedFrame(), "Shopping Basket is empty.");
				} else {
					if (nameView.equals("Shopping Basket")) {
						super.showView(nameView);
					}
					shoppingBasketView.showShoppingBasketOverview();
				}

			} else {
				if (CfaUtils.getLogger().isDebugEnabled()){
					CfaUtils.getLogger().debug("[UICfa] Name View: " + nameView);
				}
				super.showView(nameView);
			}
	}

	@SuppressWarnings("unchecked")
	public void showAdjacentResultViewName(String nameResultView) {

		// Collects the result views among mainTab's direct children in tab order.
		List<ResultsView> tmpResultViews = new ArrayList<ResultsView>();

		for (int i = 0; i < mainTab.getChildWindowCount(); i++) {
			Object itemTab = mainTab.getChildWindow(i);
			if (itemTab instanceof  ResultsView){
				tmpResultViews.add((ResultsView) itemTab);
			}
		}

		//Just one ResultView
		if (tmpResultViews.size() == 1){
			// With a single result view there is no neighbour; this return also keeps i+1 from
			// going past the end.
			return;
		}

		for (int i = 0; i < tmpResultViews.size(); i++) {
			if (nameResultView.equals(tmpResultViews.get(i).getTitle())) {
				// Focus goes to the previous view, or to the next one when the named view is
				// first. Example: with A, B and C, naming A focuses B and naming C focuses B. A
				// name not in the list changes nothing.
				tmpResultViews.get((i > 0) ? i-1 : i+1).restoreFocus();
				return;
			}
		}
	}

	public void doShopping(ResultBeanItem resultbeanItem,
			Date startDate,
			Date endDate,
			boolean showUpdatedPanel) {
		
		if (CfaUtils.getLogger().isDebugEnabled()) CfaUtils.getLogger().debug("[UiCfa] doShopping with Start Date: " + startDate);
		// The basket view owns the item list; this only forwards the call.
		shoppingBasketView.addShoppingItem(resultbeanItem, startDate, endDate, showUpdatedPanel);
	}

	public void undoShopping(ResultBeanItem resultbeanItem, boolean showUpdatedPanel) {
		shoppingBasketView.removeShoppingItem(resultbeanItem, showUpdatedPanel);
	}

	/** @return whether the item is in the shopping basket */
	public boolean isInShoppingBasket(ResultBeanItem resultbeanItem) {
		return shoppingBasketView.containsShoppingItem(resultbeanItem);
	}

	public void removeProfile(ResultBeanItem profileItem) {
		profileView.removeProfile(profileItem);
	}

	public void removeProfileItems(ResultBeanItem profile, List<ResultBeanItem> list) {
		profileView.removeProfileItems(profile, list);
	}

	public void removeProfileItem(ResultBeanItem profile, ResultBeanItem item) {
		profileView.removeProfileItem(profile, item);
	}

	public void addToProfile(String profileName, String profileType, ResultBean list) {		
		profileView.addToProfileItems(profileName, profileType, list);
	}

	public void update(Observable subject) {

		// A notification from the basket closes it and returns to search. A notification from the
		// details view loads its first postcard into the postcard view, and one from graphical
		// search loads its first plot; a null or empty postcard list changes nothing.
		if (subject instanceof ShoppingBasketView) {
			shoppingBasketView.close();
			showDefaultView();
		} else {
			if (subject instanceof ResultDetailsView) {
				ResultDetailsView detailsView = (ResultDetailsView) subject;
				if (detailsView.getPostcards() == null || detailsView.getPostcards().size() == 0) {
					return;
				}
				String postcardToShow = (String) detailsView.getPostcards().get(0);
				postCardView.updatePanel(postcardToShow, detailsView.getPostcards(), detailsView.getItemId());		
			} else {
				if (subject instanceof GraphicalProductsSearchView) {
					GraphicalProductsSearchView graphicalProdSearchView = (GraphicalProductsSearchView) subject;			
					if (graphicalProdSearchView.getCurrentListOfPostcards() == null || graphicalProdSearchView.getCurrentListOfPostcards().size() == 0) {
						return;
					}
					
					String postcardToShow = graphicalProdSearchView.getCurrentListOfPostcards().get(0);
					
					// The fixed label is passed where other callers pass a dataset id.
					graphicalProductPostCardView.updatePanel(postcardToShow, graphicalProdSearchView.getCurrentListOfPostcards(), "Plot Image File");
					graphicalProductPostCardView.setPopupMenuFactory(new PostCardContextualMenuFactory(this, postcardToShow, true));
				}
			}
		}
	}

	public void doUpdateShoppingPanels(String type) {
		shoppingBasketView.updateShoppingPanels(type);
	}

	public void loadAdjacentSessionQuery(boolean next) {

		// Next decreases the index and Back increases it; for example, Back from -1 loads query 0.
		// The setter refreshes the buttons before the query is loaded.
		showDefaultView();

		setCurrentSessionQuery((next? getCurrentSessionQuery() - 1 : getCurrentSessionQuery() + 1));
		try {
			searchView.getCastedModel().loadQueriesFromSession(getCurrentSessionQuery());
		} catch (Exception e){
			// Any load failure is reported with the session file error key.
			CfaViewUtils.showError(new UIArchiveException ("reading.session.file.error"), "Loading session query", getAssociatedFrame());			
		}
	}

	public void doLogout() {
		// Asks the same leave-the-application question as exit, but on Yes calls System.exit
		// directly instead of closeFrame.
		boolean shouldExit = false;
		if (profileView.checkForUnsavedProfiles()){
			shouldExit = JOptionPane.showConfirmDialog(getAssociatedFrame(), "There are unsaved profiles, if you continue the changes will be lost.\nPlease, confirm you want to leave the application",
					"Confirmation Message", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;			
		} else {
			shouldExit = JOptionPane.showConfirmDialog(getAssociatedFrame(), "Please, confirm you want to leave the application",
					"Exit " + CfaUtils.getArchiveName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;				
		}

		if (shouldExit){
			System.exit(0);
		}
	}

	public void showResultsViewFromProfile(DatasetProfileTO datasetProfile, List<IResultBeanItem> list){
		// Resets the tabular format to SUMMARY and names the view "Data Request" with the next id
		// for that family.
		setTabularFormat(Constants.TabularFormat.SUMMARY);
		ResultViewSignature signature = new ResultViewSignature("Data Request", getResultsViewId("Data Request").toString());
		
		try {
			
			QueryBean generalQuery = QueryBeanFactory.createQueryToGetAllExperimentsWithoutDateRange();
			QueryBean generalQueryWithoutDateRange = QueryBeanFactory.createQueryToGetAllExperimentsWithoutDateRange();
			
			// The view is built with the fixed range parsed from these two literals, in the GMT
			// default zone set by main.
			Date startDate = CfaDateUtils.parseCompleteDate("2001-01-01 00:00:00");
			Date endDate = CfaDateUtils.parseCompleteDate("2014-12-31 23:59:59");
			DataResultsView newResultsView = new DataResultsView(this, signature, generalQuery, generalQueryWithoutDateRange, null, null, this.getTabularFormat(), startDate, endDate);
			
			// The profile items are opened in the new data results view.
			newResultsView.doOpenProfile(list);
		} catch (InvalidLiteralItemException e) {
			// Both failure types are logged and then shown in a dialog that names the profile.
			CfaUtils.getLogger().error("[UICfa] Error while opening the profile. " + e.getMessage());
			displayErrorWhileOpeningProfile(e, datasetProfile.getProfileName());
		} catch (ParseException e) {
			CfaUtils.getLogger().error("[UICfa] Error while opening the profile. " + e.getMessage());
			displayErrorWhileOpeningProfile(e, datasetProfile.getProfileName());
		}
	}

	private void displayErrorWhileOpeningProfile(Exception e, String profileName) {
		CfaViewUtils.showError(e, "Error while opening profile '" + profileName + "'", getAssociatedFrame());
	}
	
	public void showUrl(String url) {

		// When the JNLP service is unavailable the call returns without logging or showing
		// anything.
		if (getBasicServiceObject() == null || getBasicServiceClass() == null)
			return;

		CfaUtils.getLogger().info("[UICfa.showUrl] " + url);
		try {

			// Through reflection, javax.jnlp is needed only at run time. A malformed URL or a
			// failed invocation is caught and logged.
			Method method = getBasicServiceClass().getMethod("showDocument", URL.class);
			method.invoke(getBasicServiceObject(), new URL(url));

		} catch (Exception e) {
			CfaUtils.getLogger().error("Could not show URL in a browser: " + url.toString(), e);
		}

	}

	private static Class getBasicServiceClass() {
		// A failed class lookup leaves the field null, so each later call tries again.
		if (basicServiceClass == null) {
			try {
				basicServiceClass = Class.forName("javax.jnlp.BasicService");
			} catch (Exception e) {
				basicServiceClass = null;
				CfaUtils.getLogger().info("[UICfa] Could not get BasicService class", e);
			}
		}
		return basicServiceClass;
	}

	/*
	 * Looks up the JNLP BasicService through reflection and caches it.
	 */
	private static Object getBasicServiceObject() {
		if (basicServiceObject == null) {
			try {
				Class serviceMgr = Class.forName("javax.jnlp.ServiceManager");
				Method lookup = serviceMgr.getMethod("lookup", String.class);
				// lookup is a static method, hence the null target; the service name is passed as
				// its string argument.
				basicServiceObject = lookup.invoke(null, "javax.jnlp.BasicService");
			} catch (Exception e) {
				basicServiceObject = null;
				CfaUtils.getLogger().info("[UICfa] Could not get BasicService object", e);
			}
		}
		return basicServiceObject;
	}
}
