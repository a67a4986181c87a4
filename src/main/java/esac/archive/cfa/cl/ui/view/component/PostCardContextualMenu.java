package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.DataDownloadHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.RetrievalBeanFactory;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.details.GraphicalProductPostCardView;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Contextual menu of a postcard: save the image; for graphical-product plots also the PostScript
 * file and the CEF data (on-demand plots) or PNG (pregenerated plots); otherwise all postcards of
 * the item shown in the details view as one tar.gz bundle.
 */
public class PostCardContextualMenu extends JPopupMenu {

	private static final long serialVersionUID = -6208710436524190761L;
	private static final Logger logger = Utils.getLogger(PostCardContextualMenu.class);

	private final UICfa mainObject;

	/**
	 * @param mainObject the application
	 * @param postcard the postcard URL
	 * @param graphical true for a graphical-product plot
	 */
	public PostCardContextualMenu(IUIArchive mainObject, final String postcard, boolean graphical) {
		this.mainObject = (UICfa) mainObject;
		addItem("Save image...", () -> download("Postcard Retrieval", fileName(postcard), () -> postcard));
		if (graphical) {
			final GraphicalProductPostCardView view = this.mainObject.getGraphicalProductPostCardView();
			addItem("Save PostScript file...", () -> view.savePsFile(postcard));
			if (CfaUtils.isOnDemandPlot(postcard)) {
				addItem("Get CEF files...", () -> view.getPlotCefFiles(postcard));
			} else {
				addItem("Save PNG file...", () -> view.getPregenPngFile(postcard));
			}
		} else {
			final ResultBeanItem item = this.mainObject.getResultDetailsView().getItemToShow();
			addItem("Save all postcards (tar.gz)...", () -> download("Postcards Bundle Retrieval",
					"postcards.tar.gz", () -> ActionHandler.doRetrieveData(
							RetrievalBeanFactory.createRetrievalBeanToGetPostcards(item, getUser()), getUser())));
		}
	}

	private void addItem(String text, Runnable action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> action.run());
		add(item);
	}

	private static String fileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	private UserTO getUser() {
		UserTO user = mainObject.getCurrentUser();
		return user != null ? user : CfaUtils.getAnonymousUser();
	}

	/**
	 * Asks for the target file, then gets the data URL and downloads it in a background task.
	 */
	private void download(final String title, String suggestedName, final Callable<String> urlSource) {
		final File file = CfaViewUtils.chooseFileToSave(mainObject.getAssociatedFrame(), suggestedName, "");
		if (file == null) {
			return;
		}
		CfaUtils.assignTaskToThreadPool(new SwingWorker(mainObject.getGlobalComponents()) {
			public void work() throws Exception {
				String url = urlSource.call();
				if (Utils.isEmpty(url)) {
					throw new UIArchiveException("empty.result");
				}
				logger.info("Downloading " + url + " to " + file);
				UserTO user = mainObject.getCurrentUser();
				DataDownloadHandler.getInstance().downloadData(url, file.getPath(),
						user == null ? null : user.getUserName(), user == null ? null : user.getPassword());
			}

			public void update() {
				ViewUtils.showInfoMessage("Saved in " + file.getAbsolutePath(), title, mainObject.getAssociatedFrame());
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, title, mainObject.getAssociatedFrame());
			}
		}, mainObject.getAssociatedFrame(), title);
	}
}
