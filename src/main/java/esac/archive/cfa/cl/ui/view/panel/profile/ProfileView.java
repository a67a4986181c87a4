/*
 * Keeps a cache of the current user's profiles, grouped under the keys "General", "Graphical
 * Products" and "Time", and shows each group as one tab of a tabbed pane. When a type has no cache
 * entry, its profiles are fetched by a background worker. The worker's update step stores them in
 * the map and then builds the tab, putting it back at the index the old tab had. Edits change the
 * cached profile beans in place, set their IS_MODIFIED attribute and rebuild the affected tab from
 * the cache. The tabbed pane is created only by initViewComponent, so reset and every tab update
 * need that call to have run first.
 */
package esac.archive.cfa.cl.ui.view.panel.profile;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AuthenticatedComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.transferobjects.TimeProfileTO;
import esac.archive.cfa.common.model.transferobjects.TimeRangeTO;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * Shows the list of profiles for the logged user.
 */
public class ProfileView extends AbstractView
    implements AuthenticatedComponent {

    private static final long serialVersionUID = 5367749472736715603L;
    /**
     * DEBUG Log4j logger.
     */
    private static Logger log = Utils.getLogger(ProfileView.class);

    /**
     * The list of profiles associated to a certain logged user.
     */
    private LinkedHashMap<String, LinkedHashSet<ResultBeanItem>> profilesMap =
        new LinkedHashMap<String, LinkedHashSet<ResultBeanItem>>();

    /**
     * The main panel for this view.
     */
    private JPanel mainPanel;

    /**
     * The tabbed pane.
     */
    private JTabbedPane profileTabbedPane;

    /**
     * Cell constraints for next JGoodies form.
     */
    private static CellConstraints cc = new CellConstraints();

    /**
     * Constructs a <code>ProfileView</code> with the specified main object.
     * 
     * @param mainObject
     *            The main object of the application.
     */
    public ProfileView(IUIArchive mainObject) {
        super(mainObject, "Profiles List");
        // Registers the new view with the same main object that was just passed to the superclass
        // constructor.
        attach(getMainObject());
    }

    /**
     * Creates the view component: a scrollable panel holding the profile tabs.
     * 
     * @return The component as a <code>JComponent</code>.
     */
    public Component initViewComponent() {
        Component profilePanel = null;
        // The method cannot declare the checked exception, so it is rethrown unchecked; only its
        // cause and associated property are carried over.
        try {
            profilePanel = createMainPanel();
        }
        catch (UIArchiveException uie) {
            throw new UIArchiveRuntimeException(uie.getCause(),
                uie.getAssociatedProperty());
        }
        // The cast holds because createMainPanel always returns the JPanel it builds.
        return ViewUtils.getScrollablePanel((JPanel)profilePanel);
    }

    /**
     * Creates the main panel.
     * 
     * @return the main panel.
     * @throws UIArchiveException
     *             Any exception that may occur during panel creation.
     */
    private Component createMainPanel() throws UIArchiveException {
        mainPanel = new JPanel();
        // Three columns and three rows: fixed 10dlu margins around one growing centre cell, with
        // the content pinned to the top of that cell.
        mainPanel.setLayout(new FormLayout("10dlu, pref:grow, 10dlu",
            "10dlu, top:pref:grow, 10dlu"));

        profileTabbedPane = new JTabbedPane();
        // CellConstraints.xy changes and returns the one shared static instance, so its result
        // must be passed to add straight away, as here.
        mainPanel.add(profileTabbedPane, cc.xy(2, 2));
        return mainPanel;
    }

    /**
     * Returns the main object casted to {@link UICfa}.
     * 
     * @return the main object casted to {@link UICfa}.
     */
    protected UICfa getCastedMainObject() {
        // Throws ClassCastException if the application's main object is not a UICfa.
        return (UICfa)getMainObject();
    }

    /**
     * Reset the contents of the list.
     */
    public void reset() {
        if (log.isDebugEnabled()) {
            log.debug("[ProfileView] reset contents");
        }
        // A fresh map leaves every type without an entry, so the next update of any type queries
        // the server again instead of using stale data.
        profilesMap = new LinkedHashMap<String, LinkedHashSet<ResultBeanItem>>();
        // Needs initViewComponent to have run, because profileTabbedPane is null until
        // createMainPanel assigns it.
        profileTabbedPane.removeAll();
    }

    /**
     * Checks if there is at least one modified (or new) profiles on the profile
     * list for the current user.
     * 
     * @return True if there exists at least one modified (or new) profiles in
     *         the profile list, false otherwise.
     */
    public boolean checkForUnsavedProfiles() {
        // Stops at the first profile whose IS_MODIFIED attribute is Boolean true; a missing (null)
        // or false attribute counts as saved, and an empty map gives false.
        boolean isThereUnsavedProfile = false;
        Set<String> keyTypeSet = profilesMap.keySet();
        for (String keyType : keyTypeSet) {
            // Stops the outer loop once the inner loop has found a modified profile.
            if (isThereUnsavedProfile)
                break;
            LinkedHashSet<ResultBeanItem> profilesSet =
                profilesMap.get(keyType);
            for (ResultBeanItem profile : profilesSet) {
                Boolean isModifiedAttr =
                    (Boolean)profile.getAttribute("IS_MODIFIED");
                if (isModifiedAttr != null && isModifiedAttr) {
                    isThereUnsavedProfile = true;
                    break;
                }
            }
        }
        return isThereUnsavedProfile;
    }

    /**
     * Updates the list with the profiles for the respective user.
     */
    public void updateAllProfilePanels() {
        // Each call either rebuilds the tab from the cache at once or starts an asynchronous
        // query, so the tabs may come back in a different order in time.
        updateProfilePanel("General");
        updateProfilePanel("Graphical Products");
        updateProfilePanel("Time");
    }

    /**
     * Updates a specific profile panel for a certain type.
     */
    private void updateProfilePanel(String type) {
        // Removes actual profile panel for that type if exists
        int tabIndex = profileTabbedPane.indexOfTab(type);
        // The removed tab's index is kept so that the rebuilt tab is inserted at the same
        // position.
        if (tabIndex > -1) {
            profileTabbedPane.removeTabAt(tabIndex);
        }
        // If do not have still the profiles for that type
        if (getListOfProfiles(type) == null) {
            // A null set means this type was never fetched, unlike an empty set, which means it
            // was fetched with no profiles. The tab stays removed until the worker's update step
            // rebuilds it.
            doQuery(type, tabIndex);
        }
        else {
            finishUpdateOfProfilePanel(tabIndex, type);
        }
    }

    /**
     * Builds the tab from the cached set for the type. For example, with tabs General(0),
     * Graphical Products(1) and Time(2), updating Graphical Products removes index 1 and reinserts
     * it at 1. An index of -1 appends the tab after the last current tab.
     */
    private void finishUpdateOfProfilePanel(int tabIndex, String type) {
        Component newProfilesPanel = null;
        int newTabIndex =
            (tabIndex > -1) ? tabIndex : profileTabbedPane.getTabCount();
        // creates a panel with all the profile items
        newProfilesPanel = createTypePanel(getListOfProfiles(type), type);
        // adds a tab with the profile items panel
        profileTabbedPane.insertTab(type, null, newProfilesPanel, null,
            newTabIndex);
        // The rebuilt tab becomes the selected one, and the view then requests focus.
        profileTabbedPane.setSelectedComponent(newProfilesPanel);
        requestFocus();
    }

    /**
     * Chooses the server query for one of the three type keys, matched exactly by case. Any other
     * type leaves the query null, and a null type does nothing at all.
     */
    private void doQuery(String type, int tabIndex) {
        // searches on the server for all the profiles for that user
        if (type != null) {
            QueryBean query = null;
            if (type.equals("General")) {
                query =
                    QueryBeanFactory
                        .createProfileGeneralQuery(getCastedMainObject()
                            .getCurrentUser());
            }
            else if (type.equals("Graphical Products")) {
                query =
                    QueryBeanFactory
                        .createProfileGraphicalQuery(getCastedMainObject()
                            .getCurrentUser());
            }
            else if (type.equals("Time")) {
                query =
                    QueryBeanFactory
                        .createProfileTimeQuery(getCastedMainObject()
                            .getCurrentUser());
            }
            doExecuteAssociatedQuery(query, type, tabIndex);
        }
    }

    private void doExecuteAssociatedQuery(final QueryBean query,
        final String type, final int tabIndex) {
        // A non-null query runs on the thread pool, with the parent frame and a task name passed
        // along.
        if (query != null) {
            CfaUtils
                .assignTaskToThreadPool(
                    createSwingWorkerAssociatedToExecuteProfileQuery(this,
                        query, type, tabIndex), getParentFrame(),
                    "Perform Profile Query");
        }
        else {
            // With no query, an empty set is cached so that later lookups find an entry instead of
            // querying again; no tab is inserted on this path.
            LinkedHashSet<ResultBeanItem> setOfProfiles =
                new LinkedHashSet<ResultBeanItem>();
            profilesMap.put(type, setOfProfiles);
        }
    }

    private SwingWorker createSwingWorkerAssociatedToExecuteProfileQuery(
        final ProfileView profileView, final QueryBean query,
        final String type, final int tabIndex) {

        // work fetches the profiles and update applies them. The result field carries the fetched
        // bean from work to update.
        SwingWorker doQueryTask = new SwingWorker(null, this) {

            private ResultBean result;

            public void work() throws Exception {
                // Passes the current user to ActionHandler.doGetProfilesForUser together with the
                // query.
                result =
                    ActionHandler.doGetProfilesForUser(query,
                        ProfileView.this.getCastedMainObject().getCurrentUser());
            }

            public void update() {
                // The set must be stored before finishUpdateOfProfilePanel runs, because that
                // method reads the profiles back from the map.
                profileView.setProfilesIntoMap(result, type);
                profileView.finishUpdateOfProfilePanel(tabIndex, type);
            }

            public void showError(Exception e) {
                // Passes the exception to CfaViewUtils.showError under the "Search Query" title,
                // with this view's parent frame.
                CfaViewUtils.showError(e, "Search Query",
                    ProfileView.this.getParentFrame());
            }
        };

        return doQueryTask;
    }

    /**
     * Replaces the cached set for the type. A null result caches an empty set, which still marks
     * the type as fetched.
     */
    protected void setProfilesIntoMap(ResultBean result, String type) {
        LinkedHashSet<ResultBeanItem> setOfProfiles =
            new LinkedHashSet<ResultBeanItem>();
        if (result != null) {
            for (IResultBeanItem profile : result.getResultBeanItems()) {
                // The type check is made on the entity that CfaUtils extracts, but the item added
                // is the result item itself, cast to that entity's class.
                ResultBeanItem entityProfile =
                    CfaUtils
                        .getEntityFromResultBeanItem((ResultBeanItem)profile);
                // Items whose entity is none of the three profile classes are dropped. The
                // LinkedHashSet keeps server order and keeps only one of any items that are equal.
                if (entityProfile instanceof DatasetProfileTO) {
                    setOfProfiles.add((DatasetProfileTO)profile);
                }
                else if (entityProfile instanceof GraphicalProfileTO) {
                    setOfProfiles.add((GraphicalProfileTO)profile);
                }
                else if (entityProfile instanceof TimeProfileTO) {
                    setOfProfiles.add((TimeProfileTO)profile);
                }
            }
        }
        profilesMap.put(type, setOfProfiles);
    }

    /**
     * Returns the profiles for a certain type.
     */
    public LinkedHashSet<ResultBeanItem> getListOfProfiles(String type) {
        // Returns null only when the type has no entry at all; callers use that null to decide
        // whether to query.
        if (profilesMap.containsKey(type)) {
            return profilesMap.get(type);
        }
        else {
            return null;
        }
    }

    private JPanel createTypePanel(LinkedHashSet<ResultBeanItem> profilesSet,
        String profileType) {
        // create a panel with all the profiles panel joined
        JPanel containerTypePanel =
            new JPanel(
                new FormLayout("2dlu, pref:grow, 2dlu", "2dlu, top:pref:grow, 2dlu"));
        containerTypePanel.add(createProfilesPanel(profilesSet, profileType),
            cc.xy(2, 2));

        return containerTypePanel;
    }

    private JPanel createProfilesPanel(LinkedHashSet<ResultBeanItem> profilesSet,
        String profileType) {
        // A null or unknown type falls through to a plain empty JPanel. Here the type names are
        // compared without regard to case, unlike the exact matches used elsewhere.
        Container container = new JPanel();
        if (profileType != null) {
            if (profileType.equalsIgnoreCase("General")) {
                container =
                    new ProfileGeneralView(getCastedMainObject(), profilesSet);
            }
            else if (profileType.equalsIgnoreCase("Graphical Products")) {
                container =
                    new ProfileGraphicalView(getCastedMainObject(), profilesSet);
            }
            else if (profileType.equalsIgnoreCase("Time")) {
                container =
                    new ProfileTimeView(getCastedMainObject(), profilesSet);
            }
        }
        // The cast requires each of the three profile view classes to be a JPanel.
        return (JPanel)container;
    }

    /**
     * Removes a profile from the user profiles list.
     * 
     * @param profileItem
     *            The profile to remove.
     */
    public void removeProfile(final ResultBeanItem profileItem) {
        // The type comes from the profile itself, so the profile is removed from the cache entry
        // it belongs to.
        final String type = CfaUtils.getProfileType(profileItem);
        LinkedHashSet<ResultBeanItem> profilesSet = getListOfProfiles(type);

        // A type with no cache entry is ignored, and then no server call is made.
        if (profilesSet != null) {
            // first updates the map
            profilesSet.remove(profileItem);
            profilesMap.put(type, profilesSet);
            // then remove profile from server
            CfaUtils.assignTaskToThreadPool(
                createSwingWorkerAssociatedToRemoveProfile(this, type,
                    profileItem), getParentFrame(), "Perform Remove Profile");
        }
    }

    private SwingWorker createSwingWorkerAssociatedToRemoveProfile(
        final ProfileView profileView, final String type,
        final ResultBeanItem profileItem) {

        // Unlike the query worker, which passes null, this worker is given the main object's
        // global components.
        final SwingWorker removeTask = new SwingWorker(getCastedMainObject()
            .getGlobalComponents(), this) {

            public void work() throws Exception {
                ActionHandler.doRemoveProfile(profileItem);
            }

            public void update() {
                // The type still has a cache entry, so this rebuilds the tab from the cache and
                // does not query again.
                profileView.updateProfilePanel(type);
            }

            public void showError(Exception e) {
                CfaViewUtils.showError(e, "Remove Profile failed",
                    ProfileView.this.getParentFrame());
            }
        };

        return removeTask;
    }

    /**
     * Finds the profile in its type's set by equals and removes the given items from its
     * PROFILE_ITEMS_LIST bean.
     */
    public void removeProfileItems(ResultBeanItem profile,
        List<ResultBeanItem> items) {
        String type = CfaUtils.getProfileType(profile);
        LinkedHashSet<ResultBeanItem> profilesSet = getListOfProfiles(type);
        if (profilesSet != null) {
            for (ResultBeanItem currentProfile : profilesSet) {
                if (currentProfile.equals(profile)) {
                    // The PROFILE_ITEMS_LIST attribute must hold a ResultBean; if it is null,
                    // removeItems fails with a NullPointerException.
                    ResultBean contentsResultBean =
                        (ResultBean)profile.getAttribute("PROFILE_ITEMS_LIST");
                    // remove entity
                    contentsResultBean = removeItems(items, contentsResultBean);
                    // and attribute
                    profile.setAttribute("PROFILE_ITEMS_LIST",
                        contentsResultBean);
                    // Mark profile as modified
                    profile.setAttribute("IS_MODIFIED", true);
                    // IS_MODIFIED is set once the profile is found, even if none of the items were
                    // present.
                    break;
                }
            }
        }
        // Runs whether or not the profile was found; if the type had no cache entry, this starts a
        // server query instead of a rebuild.
        updateProfilePanel(type);
    }

    /**
     * Removes the passed profile item from the list of items of the passed
     * profile.
     */
    public void removeProfileItem(ResultBeanItem profile, ResultBeanItem item) {
        // Does the same as removeProfileItems, but for one item. Collection.remove drops at most
        // one element equal to the item.
        String type = CfaUtils.getProfileType(profile);
        LinkedHashSet<ResultBeanItem> profilesSet = getListOfProfiles(type);
        if (profilesSet != null) {
            for (ResultBeanItem currentProfile : profilesSet) {
                if (currentProfile.equals(profile)) {
                    ResultBean contentsResultBean =
                        (ResultBean)profile.getAttribute("PROFILE_ITEMS_LIST");
                    // remove entity
                    contentsResultBean.getResultBeanItems().remove(item);
                    // and attribute
                    profile.setAttribute("PROFILE_ITEMS_LIST",
                        contentsResultBean);
                    // Mark profile as modified
                    profile.setAttribute("IS_MODIFIED", true);
                    break;
                }
            }
        }
        // The tab is rebuilt from the cache, or queried for, even when no matching profile was
        // found.
        updateProfilePanel(type);
    }

    /**
     * Each call to remove takes out at most one element equal to the item, and items that are
     * absent are skipped. The same bean is returned after it has been changed in place.
     */
    private ResultBean removeItems(List<ResultBeanItem> items,
        ResultBean contentsResultBean) {

        for (ResultBeanItem item : items) {
            contentsResultBean.getResultBeanItems().remove(item);
        }
        return contentsResultBean;
    }

    /**
     * Only a type that is already cached is changed; otherwise nothing happens and no query is
     * started. The type names must match exactly.
     */
    public void addToProfileItems(String profileName, String profileType,
        ResultBean list) {

        LinkedHashSet<ResultBeanItem> profilesSet =
            getListOfProfiles(profileType);
        if (profilesSet != null) {
            if (profileType.equals("General")) {
                addToDatasetProfileItems(profileName, profilesSet, list);
            }
            else if (profileType.equals("Graphical Products")) {
                addToGraphicalProfileItems(profileName, profilesSet, list);
            }
            else if (profileType.equals("Time")) {
                addToTimeProfileItems(profileName, profilesSet, list);
            }
            // A cached type that matches none of the three names is still rebuilt, with its
            // profiles left as they were.
            updateProfilePanel(profileType);
        }
    }

    /**
     * Adds the new dataset items to the profile items.
     */
    private void addToDatasetProfileItems(String profileName,
        LinkedHashSet<ResultBeanItem> profilesSet, ResultBean list) {

        // Every member of the set is cast to DatasetProfileTO, so the set given must hold only
        // dataset profiles. Only the first profile whose name matches, ignoring case, is updated.
        for (ResultBeanItem currentProfile : profilesSet) {
            String currentName =
                ((DatasetProfileTO)currentProfile).getProfileName();
            if (profileName.equalsIgnoreCase(currentName)) {
                ResultBean contentsResultBean =
                    (ResultBean)currentProfile.getAttribute("PROFILE_ITEMS_LIST");
                // The size before adding is kept so that IS_MODIFIED is set only when something
                // was really added.
                int nrOfDatasetsBefore = contentsResultBean.size();
                // The ids are collected once, before the loop, and are not extended as items are
                // added. An id repeated within the incoming list is therefore added once for each
                // time it appears.
                List<String> contentsIdList =
                    getDatasetsId(contentsResultBean);
                // start add newest items
                for (IResultBeanItem item : list.getResultBeanItems()) {
                    // Add if dataset is not contained yet
                    String id = ((DatasetTO)item).getDatasetId();
                    if (!contentsIdList.contains(id)) {
                        // add entity
                        contentsResultBean.addItem(item);
                        if (log.isDebugEnabled()) {
                            log.debug("[ProfileView] add Dataset ["
                                + ((DatasetTO)item).getDatasetId() + "]");
                        }
                    }
                }
                // then add attribute
                currentProfile.setAttribute("PROFILE_ITEMS_LIST",
                    contentsResultBean);
                // Mark profile as modified if
                // saved datasets list changed its size
                if (nrOfDatasetsBefore != contentsResultBean.size()) {
                    currentProfile.setAttribute("IS_MODIFIED", true);
                }
                break;
            }
        }
    }

    private List<String> getDatasetsId(ResultBean contentsResultBean) {
        List<String> idsList = new ArrayList<String>();
        for (IResultBeanItem item : contentsResultBean.getResultBeanItems()) {
            // Every item in the bean must be a DatasetTO, or the cast throws ClassCastException.
            String id = ((DatasetTO)item).getDatasetId();
            idsList.add(id);
        }
        return idsList;
    }

    /**
     * Adds the new panel items to the profile items.
     */
    private void addToGraphicalProfileItems(String profileName,
        LinkedHashSet<ResultBeanItem> profilesSet, ResultBean list) {

        // Works like the dataset version, but for panels: panels are told apart only by their
        // panel id, and only the first profile whose name matches, ignoring case, is changed.
        for (ResultBeanItem currentProfile : profilesSet) {
            String currentName =
                ((GraphicalProfileTO)currentProfile).getProfileName();
            if (profileName.equalsIgnoreCase(currentName)) {
                ResultBean contentsResultBean =
                    (ResultBean)currentProfile.getAttribute("PROFILE_ITEMS_LIST");
                int nrOfPanelsBefore = contentsResultBean.size();
                // As with datasets, the id snapshot is taken before any panel is added, so it does
                // not change while the incoming panels are checked.
                List<String> contentsIdList = getPanelsId(contentsResultBean);
                // start add newest panels
                for (IResultBeanItem item : list.getResultBeanItems()) {
                    // add if not contained yet by the the profile list
                    String id = ((PanelTO)item).getPanelId();
                    if (!contentsIdList.contains(id)) {
                        // add entity
                        contentsResultBean.addItem(item);
                        if (log.isDebugEnabled()) {
                            log.debug("[ProfileView] add Panel ["
                                + ((PanelTO)item).getPanelId() + "] with exp ["
                                + ((PanelTO)item).getPanelExperiment() + "]");
                        }
                    }
                }
                // then add attribute
                currentProfile.setAttribute("PROFILE_ITEMS_LIST",
                    contentsResultBean);
                // Mark profile as modified if
                // saved panels list changed its size
                if (nrOfPanelsBefore != contentsResultBean.size()) {
                    // The flag is set only if the number of panels grew; when nothing was added it
                    // is left untouched.
                    currentProfile.setAttribute("IS_MODIFIED", true);
                }
                break;
            }
        }
    }

    private List<String> getPanelsId(ResultBean contentsResultBean) {
        List<String> idsList = new ArrayList<String>();
        for (IResultBeanItem item : contentsResultBean.getResultBeanItems()) {
            // Every item must be a PanelTO.
            String id = ((PanelTO)item).getPanelId();
            idsList.add(id);
        }
        return idsList;
    }

    /**
     * Adds the new time items to the profile items.
     */
    private void addToTimeProfileItems(String profileName,
        LinkedHashSet<ResultBeanItem> profilesSet, ResultBean list) {

        for (ResultBeanItem currentProfile : profilesSet) {
            String currentName =
                ((TimeProfileTO)currentProfile).getProfileName();
            if (profileName.equalsIgnoreCase(currentName)) {
                ResultBean contentsResultBean =
                    (ResultBean)currentProfile.getAttribute("PROFILE_ITEMS_LIST");
                // Start and end dates are kept as two parallel lists, one entry per existing
                // range, at the same indexes.
                int nrOfRangesBefore = contentsResultBean.size();
                List<Date> startDatesList = new ArrayList<Date>();
                List<Date> endDatesList = new ArrayList<Date>();
                extractStartEndDates(contentsResultBean, startDatesList,
                    endDatesList);
                // start add newest times
                for (IResultBeanItem item : list.getResultBeanItems()) {
                    // add if time is not contained yet
                    Date startDate = ((TimeRangeTO)item).getStartTime();
                    Date endDate = ((TimeRangeTO)item).getEndTime();
                    int index = startDatesList.indexOf(startDate);
                    // indexOf finds the first existing range with an equal start, and only that
                    // range's end is compared. Example: with [s1,e1] stored, an incoming [s1,e2]
                    // is added and [s1,e1] is skipped. If [s1,e1] and [s1,e2] are both stored, an
                    // incoming [s1,e2] is checked only against e1, so it is added again.
                    if (index == -1
                        || endDate.compareTo(endDatesList.get(index)) != 0) {
                        // add entity
                        contentsResultBean.addItem(item);
                        if (log.isDebugEnabled()) {
                            log.debug("[ProfileView] add Time range ["
                                + ((TimeRangeTO)item).getStartTime() + ", "
                                + ((TimeRangeTO)item).getEndTime() + "]");
                        }
                    }
                }
                // then add attribute
                currentProfile.setAttribute("PROFILE_ITEMS_LIST",
                    contentsResultBean);
                // Mark profile as modified if
                // saved time ranges list changed its size
                if (nrOfRangesBefore != contentsResultBean.size()) {
                    // Set only when at least one range was added.
                    currentProfile.setAttribute("IS_MODIFIED", true);
                }
                break;
            }
        }
    }

    private void extractStartEndDates(ResultBean contentsResultBean,
        List<Date> startDatesList, List<Date> endDatesList) {
        for (IResultBeanItem item : contentsResultBean.getResultBeanItems()) {
            // Both lists are filled in the same loop, so index i in each list refers to the same
            // range.
            startDatesList.add(((TimeRangeTO)item).getStartTime());
            endDatesList.add(((TimeRangeTO)item).getEndTime());
        }
    }

    public void postAuthentication() {
        if (log.isDebugEnabled()) {
            log.debug("[ProfileView] postAuthentication");
        }
        // Nothing is fetched when no user is logged in.
        if (getCastedMainObject().getCurrentUser() != null) {
            // All three types are queried without checking the cache, and -1 makes each tab append
            // at the end. The final tab order therefore follows the order in which the workers'
            // update steps run.
            doQuery("General", -1);
            doQuery("Graphical Products", -1);
            doQuery("Time", -1);
        }
    }
}
