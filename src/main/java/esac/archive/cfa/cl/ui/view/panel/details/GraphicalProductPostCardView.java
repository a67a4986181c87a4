/*
 * Displays a series of graphical-product postcards one at a time inside a dockable view. Previous
 * and next buttons sit beside it, along with buttons to download the PostScript, CEF zip or PNG
 * file behind the current postcard. The current postcard string drives the view: setting it
 * reloads the PostCardItem image, replaces the contextual menu factory, and recomputes which
 * buttons are enabled or visible. Each download runs as a SwingWorker on the CfaUtils thread pool:
 * work() works out a URL, update() passes it to a save dialog, and DataDownloadHandler fetches it
 * with the view's login and password. Undocking builds a clone that carries the same postcards,
 * position and credentials.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.AbstractUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.ActionException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.DataDownloadHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.PostCardView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.DetachPanelAction;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.component.PostCardContextualMenuFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.infonode.docking.View;

import org.apache.log4j.Logger;

public class GraphicalProductPostCardView extends PostCardView {

	private static final long serialVersionUID = -5922913627368827248L;

	private static final Logger logger = Utils.getLogger(GraphicalProductPostCardView.class);

	private PostCardItem postCardPanel;
	/**
	 * Created on the first download and reused afterwards, so the dialog reopens in the folder
	 * used last time.
	 */
	private JFileChooser fileChooser = null;
    /**
     * Postcard identifier, used as a URL string throughout. It stays null until it is set, or
     * until getCurrentPostcard defaults it to the first postcard.
     */
    private String currentPostcard;

    // Buttons
    private JButton buttonPrev;
    private JButton buttonNext;
    private JButton buttonSavePostScript;
    private JButton buttonGetCefFiles;
    private JButton buttonGetPngFile;
    
    private static CellConstraints cc =  new CellConstraints();

    public GraphicalProductPostCardView(IUIArchive mainObject, Dimension dimension) {
        super(mainObject, dimension);
    }

    /**
     * Used only by createClone. Each argument is applied only when it is non-null. The list is set
     * before the current postcard, and with showErrorMessage true that postcard loads at once and
     * reports a failed load in a dialog.
     */
    private GraphicalProductPostCardView(IUIArchive mainObject, List<?> postcards, String inputCurrentPostcard, 
                                            Dimension postcardDimension, String login, String pwd) {
        super(mainObject, postcardDimension);
        if(postcards!=null){
            setPostcards(postcards);
        }
        if(inputCurrentPostcard!=null){
            setCurrentPostcard(inputCurrentPostcard, true);
        }
        if(login!=null){
            setLogin(login);
        }
        if(pwd!=null){
            setPwd(pwd);
        }
    }

    /**
     * Builds the panel first, then adjusts the window properties, and returns the panel for the
     * view to host.
     */
    public Component initViewComponent() {
        Component panel = createMainPanel();
        configureComponents();
        return panel;
    }

    private void configureComponents() {
        // Here we add all the post-building actions/modifications, such as 
        // configuration pop-up menu, set panel non-closable, etc.
        getWindowProperties().getTabProperties().getNormalButtonProperties().getUndockButtonProperties().setTo( new DetachPanelAction(getMainObject()){

            private static final long serialVersionUID = 0L;

            public void postAction(){
                GraphicalProductPostCardView.this.close();
            }

            public View getViewClone() throws ActionException, BuildingException{
                return GraphicalProductPostCardView.this.createClone();
            }
        });

        // Avoids to close, dock, maximize or minimize this component
        getWindowProperties().setDockEnabled(false);
        getWindowProperties().setUndockEnabled(false);
        getWindowProperties().setCloseEnabled(false);
        getWindowProperties().setMinimizeEnabled(false);
        getWindowProperties().setMaximizeEnabled(false);
    }

    /**
     * The clone gets the same postcard list, current postcard, size and credentials, plus a title
     * naming this view's item id. The popup factory is set last, so it replaces any factory the
     * clone installed while loading in its constructor.
     */
    private View createClone() throws ActionException, BuildingException {
        GraphicalProductPostCardView postCardViewClone = new GraphicalProductPostCardView(getMainObject(), getPostcards(), getCurrentPostcard(), getPostcardDimension(),
                                                                                            getLogin(), getPwd());
        postCardViewClone.getViewProperties().setTitle(MessageFormat.format("Detached Postcards for Item {0}", getItemId()));
        postCardViewClone.getViewProperties().setAlwaysShowTitle(false);
        postCardViewClone.setPopupMenuFactory( getPopupMenuFactory() );

        return postCardViewClone;
    }

    public Component createMainPanel() {
        // Add main components (including PostCardItem)
        JPanel  thePanel =  new JPanel();
        // Three columns (4dlu margins around a growing centre) and five rows. Buttons go in row 2
        // and the postcard in row 4, which takes the spare height.
        thePanel.setLayout(new FormLayout(
                "4dlu, pref:grow, 4dlu",
                "10dlu, pref, 4dlu, pref:grow, 10dlu"));
        thePanel.add(createButtonsPanel(),
                cc.xy(2, 2, "center, top"));
        try {
            // If PostCardItem cannot be built, the panel has buttons only and postCardPanel stays
            // null. updatePostCard then throws, and setCurrentPostcard catches it.
            postCardPanel = new PostCardItem(getPostcardDimension());
            thePanel.add(postCardPanel, cc.xy(2, 4, "fill, fill"));
        } catch (Exception e) {
            logger.error("PostCardView.createMainPanel error in PostCardItem creation");
        }
        return thePanel;
    }
    
    /**
     * Two-column grid: prev and next in row 1, PostScript at (1,3), and both CEF and PNG at (2,3).
     * They can share that cell because updateButtonsPanel keeps only one of the two visible.
     */
    private JPanel createButtonsPanel(){
        JPanel  buttonsPanel =  new JPanel(new FormLayout(
                "pref, pref",
                "pref, 4dlu:grow, pref"));
        
        // The last argument names a public method of this view. The three download names match the
        // ActionEvent overloads below, so rename them together.
        buttonPrev = ComponentFactory.createIconButton(CfaUtils.getPathImage("previous.png"), "See previous postcard", this, "showPrevPostCard");
        buttonNext = ComponentFactory.createIconButton(CfaUtils.getPathImage("next.png"), "See next postcard", this, "showNextPostCard");
        buttonSavePostScript = ComponentFactory.createIconButton(CfaUtils.getPathImage("postscript.png"), "Download PostScript file", this, "savePsFile");
        buttonGetCefFiles = ComponentFactory.createIconButton(CfaUtils.getPathImage("cef_files.png"), "Download CEF files used to generate this plot", this, "getPlotCefFiles");
        buttonGetPngFile = ComponentFactory.createIconButton(CfaUtils.getPathImage("image_png.png"), "Download the image file in PNG format", this, "getPregenPngFile");
        
        buttonsPanel.add(buttonPrev, cc.xy(1, 1));
        buttonsPanel.add(buttonNext, cc.xy(2, 1));
        buttonsPanel.add(buttonSavePostScript, cc.xy(1, 3));
        buttonsPanel.add(buttonGetCefFiles, cc.xy(2, 3));
        buttonsPanel.add(buttonGetPngFile, cc.xy(2, 3));
        
        return buttonsPanel;
    }
    
    private void updateButtonsPanel(){
        // Index -1 (current postcard not in the list) leaves Next enabled and Prev disabled. With
        // three postcards, index 0 gives Prev off and Next on, and index 2 gives Prev on and Next
        // off. An empty list gives -1 == -1, so Next is off.
        int index = getPostCardIndex();
        buttonNext.setEnabled((index!=(getPostcardsAsArray().length-1)));
        buttonPrev.setEnabled((index>0));
        
        // CEF icon is shown only when the plot belongs to an OnDemand exposure
        // PNG icon is shown only when the plot belongs to a Pregenerated exposure
        boolean isOnDemandPlot = CfaUtils.isOnDemandPlot(getCurrentPostcard());
        buttonGetCefFiles.setVisible(isOnDemandPlot);
        buttonGetPngFile.setVisible(!isOnDemandPlot);
    }
    
    /**
     * Linear search comparing the current postcard text with each list entry cast to String.
     * Returns the first match, or -1 when nothing matches. With an empty list the loop never calls
     * getCurrentPostcard.
     */
    private int getPostCardIndex(){
        for(int i=0; i<getPostcardsAsArray().length; i++){
            if(getCurrentPostcard().toString().equals((String)getPostcardsAsArray()[i])){
                return i;
            }
        }
        return -1;
    }

    public void updatePostCard() throws UnauthorizedAccessException , Exception{
        // The second argument is passed as null. Throws if postCardPanel is null or the load
        // fails. The popup factory is replaced only after a successful load, so the contextual
        // menu refers to the postcard shown.
        postCardPanel.updatePanel(getCurrentPostcard(), null, getLogin(), getPwd());
        setPopupMenuFactory(new PostCardContextualMenuFactory(this, getCurrentPostcard(), true));
    }
    
    public String getCurrentPostcard() {
        // Lazy default: when no postcard is chosen and the list is not empty, the first one is
        // selected and loaded, with errors only logged. Returns null for an empty list.
        if(currentPostcard==null && getPostcardsAsArray().length>0){
        	setCurrentPostcard(((String)getPostcardsAsArray()[0]), false);
        }
        return currentPostcard;
    }

    public void setCurrentPostcard(String currentPostcard, boolean showErrorMessage) {
        // Assigned before loading because updatePostCard and updateButtonsPanel read it back
        // through getCurrentPostcard. With the field already set, that getter does not re-enter
        // this method.
        this.currentPostcard = currentPostcard;
        try{
            updatePostCard();
        } catch (Exception e){
            // An explicit selection reports a failure in a dialog. The lazy default only logs it:
            // the stack trace at debug level and the message at error level.
            if(showErrorMessage){
            	ViewUtils.showDataDownloadErrorMessage(e, currentPostcard.toString(), this);
            }else{
                logger.debug("Error downloading the postcard "+currentPostcard.toString(),e);
                logger.error("Error downloading the postcard "+currentPostcard.toString());
            }
        }
        // updates buttons
        updateButtonsPanel();
    }
    
    /**
     * The event is ignored; each button handler acts on the current postcard.
     */
    public void savePsFile(ActionEvent e) {
        savePsFile(getCurrentPostcard());
    }
    
    public void getPlotCefFiles(ActionEvent e) {
        getPlotCefFiles(getCurrentPostcard());
    }
    
    public void getPregenPngFile(ActionEvent e) {
        getPregenPngFile(getCurrentPostcard());
    }

    /**
     * Queued on the CfaUtils thread pool with the main frame and a task label. The worker's
     * update() opens the save dialog once a URL is known.
     */
    public void savePsFile(String postcard) {
        CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToDownloadPostScript(postcard), 
                            getMainObject().getAssociatedFrame(), "Postcard PS Retrieval");
    }

    private SwingWorker createSwingWorkerAssociatedToDownloadPostScript(final String postCard){
        return new SwingWorker(((AbstractUIArchive) getMainObject()).getGlobalComponents())
        {
            private String urlData = null;

            public void work() throws Exception{
                // For on-demand plots the PS URL is derived from the postcard path; for other
                // plots the UICfa controller supplies it.
                if(CfaUtils.isOnDemandPlot(postCard)){
                    urlData = getPsFullUrl(postCard);
                } else {
                    urlData = ((UICfa)getMainObject()).getPostScriptForPostcard(postCard);
                }
            }

            public void update(){
                downloadAfterFileChooser(urlData);
            }

            public void showError(Exception e){
                logger.warn("Error parsing the PS file name", e);
                ViewUtils.showDataDownloadErrorMessage(e, postCard, GraphicalProductPostCardView.this);
            }
        };
    }
    
    /**
     * Example: "dir/run1/plot_03.gif" splits at the last slash into "dir/run1/" and "plot_03.gif".
     * Splitting on _NN.gif leaves "plot", which gives "dir/run1/plot.ps". A name without that
     * suffix is kept whole, so "plot.png" becomes "plot.png.ps". On failure a message is shown and
     * null is returned, so update() downloads nothing.
     */
    private String getPsFullUrl(String postCard){
        String fullUrl = null;
        boolean urlIsWrong = false;
        
        if(logger.isDebugEnabled()){
            logger.debug("[GraphicalProductPostCardView].getPsFullUrl("+postCard+")");
        }
        
        int indexLastPathChar = postCard.lastIndexOf("/");
        if(indexLastPathChar!=-1){
            String path = postCard.substring(0, indexLastPathChar+1);
            String fileName = postCard.substring(indexLastPathChar+1);
            // The result is empty only when the whole name is one match, such as "_03.gif",
            // because split drops trailing empty strings.
            String[] names = fileName.split("_\\d\\d\\.gif");
            if(names.length>0){
                fullUrl = path+names[0]+".ps";
            }else{
                logger.debug("[GraphicalProductPostCardView] Filename [ "+fileName+" ] could not be splitted for removing the extension");
                urlIsWrong = true;
            }
        }else{
            logger.debug("[GraphicalProductPostCardView] There is not path separator at [ "+postCard+" ] ");
            urlIsWrong = true;
        }
        
        if(urlIsWrong){
            logger.warn("[GraphicalProductPostCardView] Wrong postCard URL: "+postCard);
            ViewUtils.showErrorMessage(Utils.createDataAccessErrorMsg("Error dowloading file related to {0}", postCard), 
                        "Download PostScript file", this);
        }
        return fullUrl;
    }
    
    public void getPlotCefFiles(String postcard) {
        CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToDownloadCefFiles(postcard), 
                            getMainObject().getAssociatedFrame(), "Postcard CEFs Retrieval");
    }

    private SwingWorker createSwingWorkerAssociatedToDownloadCefFiles(final String postCard){
        return new SwingWorker(((AbstractUIArchive) getMainObject()).getGlobalComponents())
        {
            private String urlData = null;

            public void work() throws Exception{
                urlData = getCefZipFullUrl(postCard);
            }

            public void update(){
                downloadAfterFileChooser(urlData);
            }

            // Only logs. Unlike the PostScript worker, this one shows no dialog when work()
            // throws.
            public void showError(Exception e){
                logger.warn("Error obtaining CEF files", e);
            }
        };
    }
    
    /**
     * Example: "dir/run1/plot_03.gif" takes "run1" from between the last two slashes and gives
     * "dir/run1/CEF_run1.zip". It fails when there are fewer than two slashes, or when the last
     * two are adjacent, as in "dir//plot.gif", which leaves an empty directory name.
     */
    private String getCefZipFullUrl(String postCard){
        String fullUrl = null;
        boolean urlIsWrong = false;
        
        if(logger.isDebugEnabled()){
            logger.debug("[GraphicalProductPostCardView].getCefZipFulUrl("+postCard+")");
        }
        
        int indexLastPathChar = postCard.lastIndexOf("/");
        if(indexLastPathChar!=-1){
            String path = postCard.substring(0, indexLastPathChar+1);
            // If the last slash is at index 0, searching back from -1 returns -1, which is handled
            // as no directory.
            int indexPreviousPathChar = postCard.lastIndexOf("/", indexLastPathChar-1); // Second to last
            if(indexPreviousPathChar!=-1){
                String dirName = postCard.substring(indexPreviousPathChar+1, indexLastPathChar);
                if(dirName!=null && dirName.length()!=0){
                    fullUrl = path+"CEF_"+dirName+".zip";
                }else{
                    logger.debug("[GraphicalProductPostCardView] Directory name [ "+dirName+" ] extracted, is not valid");
                    urlIsWrong = true;
                }
            }else{
                logger.debug("[GraphicalProductPostCardView] Directory name cannot be extracted from [ "+postCard+" ] ");
                urlIsWrong = true;
            }
        }else{
            logger.debug("[GraphicalProductPostCardView] There is not path separator at [ "+postCard+" ] ");
            urlIsWrong = true;
        }
        
        if(urlIsWrong){
            logger.warn("[GraphicalProductPostCardView] Wrong postCard URL: "+postCard);
            ViewUtils.showErrorMessage(Utils.createDataAccessErrorMsg("Error dowloading file related to {0}", postCard), 
                        "Download CEF files", this);
        }
        return fullUrl;
    }
    
    /**
     * A null URL means there is nothing to download, so no dialog opens. Cancelling either dialog
     * stops before anything is written. Any exception is logged and shown as a download error for
     * the URL.
     */
    private void downloadAfterFileChooser(String urlData){
        if(urlData==null){
            return;
        }
        
        try{
            if(fileChooser==null)
                fileChooser = new JFileChooser();

            fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
            fileChooser.setVisible(true);
            
            URL url = new URL(urlData);
            // The suggested name is the URL's path made canonical against the local file system,
            // so the dialog proposes the remote directory layout as a local path.
            String canonicalPath = new File(url.getFile()).getCanonicalPath();
            // PostScript names get a UTC timestamp inserted: ".../plot.ps" becomes
            // ".../plot_V<yyyyMMddHHmmss>.ps".
            if(canonicalPath.endsWith(".ps")){
                canonicalPath = canonicalPath.substring(0, canonicalPath.length()-".ps".length());
                canonicalPath += "_V"+formatDate(new Date())+".ps";
            }
            
            logger.debug("[GraphPostcardView] canonical path = "+canonicalPath);
            File postcardFile = new File(canonicalPath);
            fileChooser.setSelectedFile(postcardFile);
            
            int ret = fileChooser.showDialog(this, "Save");
            if (ret != JFileChooser.APPROVE_OPTION) {
                return;
            }
            File file = new File(fileChooser.getSelectedFile().getAbsolutePath());

            // An existing file is overwritten only after an explicit Yes.
            if (file.exists()) {
                int option = JOptionPane
                        .showConfirmDialog(
                                this,
                                "The file already exists. Confirm you want to overwrite it.",
                                "File already exists", JOptionPane.YES_NO_OPTION);
                if (option != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            // The target is the absolute path chosen in the dialog; the download uses this view's
            // login and password.
            DataDownloadHandler.getInstance().downloadData(urlData, file.getPath(), getLogin(), getPwd());
        } catch (Exception e){
            logger.error("Error downloading the file "+urlData, e);
            ViewUtils.showDataDownloadErrorMessage(e, urlData, this);
        }
    }
    
    private String formatDate(Date date){
        // Each call also replaces the JVM-wide default time zone with GMT, which affects all later
        // date handling in the process that relies on the default. The formatter yields 14 digits
        // in GMT.
        TimeZone tzGMT = TimeZone.getTimeZone("GMT0");
        TimeZone.setDefault(tzGMT);
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        formatter.setTimeZone(tzGMT);
        return formatter.format(date);
    }
    
    public void getPregenPngFile(final String postCard) {
        CfaUtils.assignTaskToThreadPool(createSwingWorkerAssociatedToDownloadPngFile(postCard), 
                            getMainObject().getAssociatedFrame(), "Pregenerated Plot Retrieval");
    }

    private SwingWorker createSwingWorkerAssociatedToDownloadPngFile(final String postCard){
        return new SwingWorker(((AbstractUIArchive) getMainObject()).getGlobalComponents())
        {
            private String urlData = null;

            public void work() throws Exception{
                // For a null or empty postcard, the message is shown from work() and urlData stays
                // null, so update() skips the download. Otherwise the postcard string itself is
                // the PNG's URL.
                if(postCard==null || postCard.length()<=0){
                    urlData = null;
                    logger.warn("[GraphicalProductPostCardView] Wrong postCard URL: "+postCard);
                    ViewUtils.showErrorMessage(Utils.createDataAccessErrorMsg("Error dowloading file related to {0}", postCard), 
                                "Download PNG file", GraphicalProductPostCardView.this);
                }else{
                    urlData = postCard;
                }
            }

            public void update(){
                downloadAfterFileChooser(urlData);
            }

            // Only logs; no dialog is shown.
            public void showError(Exception e){
                logger.warn("Error downloading PNG file", e);
            }
        };
    }

}
