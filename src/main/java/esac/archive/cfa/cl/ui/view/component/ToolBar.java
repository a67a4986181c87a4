/*
 * Application toolbar that sends each button's action to the UICfa main object and supplies a
 * bundled XML descriptor and an image folder for the toolbar. The one-argument constructor lets
 * the base class set up the buttons, then attaches mouse-press popups to the "Data Availability"
 * and "Register" buttons, which it looks up by label. Some child buttons are registered by
 * position as tab observers so views can drive their state. Three buttons are handed out as global
 * components with a fixed starting enabled state. The login popup is rebuilt on every press and
 * reads the current user each time, so its items match the login state when it opens.
 */
package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.ButtonTreeNode;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.AbstractToolBar;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.TabObservable;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.TabObserver;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.Constants;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class ToolBar extends AbstractToolBar{
    
    private static final long serialVersionUID = 1162122935292744774L;
    /** Logger */
    private static final Logger logger = Utils.getLogger(ToolBar.class);
    
    /**
     * @param mainObject
     * @throws Exception
     */
    public ToolBar(UICfa mainObject) throws Exception{
        // The base constructor must finish first, because both popup builders look up their
        // buttons by label with getButton and attach listeners to them.
        super(mainObject);
        
        this.createAvailabilityPopup();

        this.createRegisterLoginPopup();

    }
    
    /**
     * @param mainObject
     * @param left
     * @param right
     * @throws Exception
     */
    public ToolBar(final UICfa mainObject, final Image left, final Image right) throws Exception{
        // This variant passes two border images and a zero value to the base, and it attaches
        // neither popup, so the Data Availability and Register buttons get no menu when this
        // constructor is used.
        super(left, right, 0, mainObject);
    }
    
    /**
     * Creates a help Button.
     * @return JButton help button
     */
    public JButton createToolbarHelpButton() {

        // When the help factory throws, the error is only logged and null is returned, so callers
        // must be ready for a missing help button.
        try{

            JButton helpButton = 
                CfaUtils.getHelpFactory().createHelpButton();
            
            helpButton.setName("helpToolbarButton");
            return helpButton;

        }catch(UIArchiveException pe){
            logger.error("Error creating help button: " + pe.getMessage());
            return null;
        }

    }

    /**
     * Return the children images path
     * @return the children images path
     */
    public String getPathImages() {
        // The path ends in a slash, so an image file name can be appended directly to build a
        // classpath resource path.
        return "/esac/archive/cfa/cl/ui/resource/image/";
    }
    
    /**
     * @return the doc loaded
     */
    public Document loadToolBarDescriptor() throws Exception {
        // Toolbar descriptor bundled as a resource
        String toolbarDescriptionFile =
            "/esac/archive/cfa/cl/ui/resource/toolBarDescriptor.xml";
        // Obtain the file stream
        InputStream is = this.getClass()
            .getResourceAsStream(toolbarDescriptionFile);
        Document doc;

        DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        try {
            // If the resource is not found, getResourceAsStream yields null and parse throws
            // IllegalArgumentException. The finally block closes the stream whenever one was
            // opened, even when parsing fails.
            doc = db.parse(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }

        return doc;

    }
    
    /**
     * Register some of these buttons as oberservers of some views.
     * Those views will change their state depending on the button state.
     * @param subject
     */
    public void setButtonsAsObservers(
        TabObservable subject){
        
        
        // Children are addressed by position. Child 0 is bound to the "Search View" tab and child
        // 3 to "Shopping Basket", and both must implement TabObserver or the cast throws. Only the
        // no-children case returns early, so at least four children are needed here.
        ButtonTreeNode buttons = this.getButtons();
        
        if (!buttons.hasChildren()){
            return;
        }
                
        subject.attach("Search View", (TabObserver) 
                buttons.getChildren().get(0));
         
        subject.attach("Shopping Basket", (TabObserver) 
                buttons.getChildren().get(3));

    }
    
    public void setResultButtonAsObserver(TabObservable subject, String viewName){
        
        ButtonTreeNode buttons = this.getButtons();
        
        if (!buttons.hasChildren()) {
            return;
        }

        // Child 1 is the button tied to result views. With fewer than two children there is
        // nothing at that index, so nothing is attached.
        if (buttons.getChildren().size() < 2) {
            return;
        }
        
        // The caller supplies the view name, so each result view can attach the same button under
        // its own name.
        subject.attach(viewName, (TabObserver) buttons.getChildren().get(1));
        
    }
    
    //================================================================
    // Listener Methods
    //================================================================    

    public void closeAllResults(ActionEvent e) {
        
        ((UICfa)this.getMainObject()).closeAllResults();
        
    }

    /**
     * This makes the same call as loadNextSessionQuery, but with the flag false. The boolean alone
     * chooses which adjacent stored query is loaded.
     */
    public void loadLastSessionQuery(ActionEvent e) {
        ((UICfa)this.getMainObject()).loadAdjacentSessionQuery(false);
    }
    
    public void loadNextSessionQuery(ActionEvent e) {
        
        if (logger.isDebugEnabled()){
            logger.debug("LOAD NEXT SESSION");
        }
        
        ((UICfa)this.getMainObject()).loadAdjacentSessionQuery(true);
    }
    
    /**
     * The pressed button's action command is used as the view name, so any button wired here must
     * carry the exact view name as its command.
     */
    public void showView(ActionEvent e) {
        ((UICfa)this.getMainObject()).showView(e.getActionCommand());
    }
    
    /**
     * This does nothing. Picking an experiment in the popup built by createAvailabilityPopup is
     * what opens the data availability view.
     */
    public void showDataAvailability(ActionEvent e) {
    }
    
    public void cancelTasks(ActionEvent e){
        


        // The message shows the live task count, for example "There are 2 active task(s)". Any
        // answer other than Yes, including closing the dialog, returns and leaves the tasks
        // running.
        int option = ViewUtils
        .showConfirmDialog(
            MessageFormat
                .format(
                    "There are {0} active task(s). "
                        + "Do you really want to cancel them.",
                    UITaskHandler.getInstance().getAllTasks()
                        .size()), "Cancel active task(s)", this);
        
        if (option != JOptionPane.YES_OPTION) {
            return;
        }
        
        logger.info("About to cancel "
            + UITaskHandler.getInstance().getAllTasks().size()
            + " task(s).");

        // The tasks are stopped through the same UITaskHandler singleton whose count was shown and
        // logged.
        UITaskHandler.getInstance().stopCurrentTasks();
        
    }
    
    /**
     * This does nothing. The Register button's actions come from the popup built in
     * createRegisterLoginPopup.
     */
    public void showRegisterView(ActionEvent e) {
    }
    
    public void showGraphicalProductsView(ActionEvent e) {
        ((UICfa)this.getMainObject()).showGraphicalProductsView(null, null);
    }
    
    public void showProfileView(ActionEvent e) {
        ((UICfa)this.getMainObject()).showProfileView(false);
    }
    
    /**
     * Each of these three getters looks up a button by its label, sets its starting state and
     * wraps it as a GlobalComponent: Cancel Tasks off, Session Next on, Session Back off. Calling
     * a getter again resets that button to the same state.
     */
    public GlobalComponent getCancelTasksButton() {
        JButton button = this.getButton("Cancel Tasks");
        button.setEnabled(false);
        return (ViewUtils.createButtonAsGlobalComponent(button));
    }
    
    public GlobalComponent getNextSessionButton() {
        JButton button = this.getButton("Session Next");
        button.setEnabled(true);
        return (ViewUtils.createButtonAsGlobalComponent(button));
    }
    
    public GlobalComponent getBackSessionButton() {
        JButton button = this.getButton("Session Back");
        button.setEnabled(false);
        return (ViewUtils.createButtonAsGlobalComponent(button));
    }
    
    /**
     * Create a popup menu for when you click the button showList
     *
     */
    private void createAvailabilityPopup(){
        // Listening for mouse presses rather than actions means the menu opens on press, at the
        // pointer.
        JButton button = this.getButton("Data Availability");
        
        button.addMouseListener(
                new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e){
                        // A new menu is built on every press from Constants.EXPERIMENT_NAMES, with
                        // one item per experiment name.
                        JPopupMenu popup = new JPopupMenu();
                        for (String experiment : Constants.EXPERIMENT_NAMES){
                            
                            popup.add(new JMenuItem(
                                    new AbstractAction (experiment){
                                        // A JMenuItem with no explicit command reports its text as
                                        // the action command, so here it is the experiment name.
                                        // That name is stored on the main object before
                                        // showDataAvailability, so the view opens on the chosen
                                        // experiment.
                                        public void actionPerformed(ActionEvent e) {
                                            
                                            ((UICfa)ToolBar.this.getMainObject()).setDataAvailabilityExperimentName(e.getActionCommand());
                                            ((UICfa)ToolBar.this.getMainObject()).showDataAvailability();
                                        }
                                    }
                                    )
                            );
                            
                        }
                        // The coordinates are relative to the pressed button, so the menu appears
                        // where the press happened.
                        popup.show(e.getComponent(), e.getX(), e.getY());
                    }
        });
    	
    }
    
    private void createRegisterLoginPopup(){
        JButton button = this.getButton("Register");
        
        button.addMouseListener(
                new MouseAdapter() {
                    @Override
                    public void mousePressed(MouseEvent e){
                        JPopupMenu popup = new JPopupMenu();
                        // The four items are final locals so each action can change the other
                        // items' enabled states.
                        final JMenuItem loginItem = new JMenuItem();
                        final JMenuItem logoutItem = new JMenuItem();
                        final JMenuItem registerItem = new JMenuItem();
                        final JMenuItem lostPwdItem = new JMenuItem();
                        
                        loginItem.setAction(
                                new AbstractAction ("Login"){
                                    public void actionPerformed(ActionEvent e) {
                                       
                                        // The action is guarded on the current user, so pressing
                                        // Login while someone is logged in does nothing. After
                                        // doLogin, only this popup instance switches to the
                                        // logged-in pattern, and the next press rebuilds the menu
                                        // anyway.
                                        if (((UICfa)ToolBar.this.getMainObject()).getCurrentUser() == null){
                                            ((UICfa)ToolBar.this.getMainObject()).doLogin(e);
                                            loginItem.setEnabled(false);
                                            logoutItem.setEnabled(true);
                                            registerItem.setEnabled(false);
                                            lostPwdItem.setEnabled(false);
                                        }
                                       
                                    }
                                }
                        );
                        
                        logoutItem.setAction(
                                new AbstractAction ("Logout"){
                                    public void actionPerformed(ActionEvent e) {
                                        
                                        // This mirrors the login guard: Logout acts only while a
                                        // user is logged in, then restores the logged-out pattern
                                        // on this menu.
                                        if (((UICfa)ToolBar.this.getMainObject()).getCurrentUser() != null){
                                            ((UICfa)ToolBar.this.getMainObject()).doLogoutFromToolbar();
                                            loginItem.setEnabled(true);
                                            logoutItem.setEnabled(false);
                                            registerItem.setEnabled(true);
                                            lostPwdItem.setEnabled(true);
                                        }
                                        
                                       
                                    }
                                }
                        );
                                    
                        registerItem.setAction(
                                new AbstractAction ("Register As New User"){
                                    public void actionPerformed(ActionEvent e) {
                                       
                                        ((UICfa)ToolBar.this.getMainObject()).showUrl("http://www.portal.example/index.php?project=CLUSTER&page=UserRegistration");
                                       
                                    }
                                }
                        );
                        
                        lostPwdItem.setAction(
                                new AbstractAction ("Lost Password"){
                                    public void actionPerformed(ActionEvent e) {
                                       
                                        ((UICfa)ToolBar.this.getMainObject()).showUrl("http://www.portal.example/index.php?project=SYS&page=password_problems");
                                       
                                    }
                                }
                        );
                        
                        
                        popup.add(loginItem);
                        popup.add(logoutItem);
                        popup.add(registerItem);
                        popup.add(lostPwdItem);

                        // This block, not the actions above, sets the states a user sees, because
                        // it runs on each press. With a logged-in user only Logout is enabled.
                        // With no user, Logout is the only item disabled.
                        if (((UICfa)ToolBar.this.getMainObject()).getCurrentUser() != null){
                            loginItem.setEnabled(false);
                            logoutItem.setEnabled(true);
                            registerItem.setEnabled(false);
                            lostPwdItem.setEnabled(false);
                        }else{
                            loginItem.setEnabled(true);
                            logoutItem.setEnabled(false);
                            registerItem.setEnabled(true);
                            lostPwdItem.setEnabled(true);
                        }
                        
                        popup.show(e.getComponent(), e.getX(), e.getY());
                    }
        });
        
    	
    }
    
    /**
     * Common property of userProfile button, that's why it is in the same class
     * @param setEnabled
     */
    public void setEnabledProfile(boolean setEnabled) {
        // This enables or disables the "Profiles List" button, found by its label, through the
        // base class helper.
        this.setEnableButton(setEnabled, "Profiles List");
    }
    
}
