/*
 * Builds the popup menu for one postcard URL. Two items are always added, for the image and the
 * PostScript file. A third item depends on CfaUtils.isOnDemandPlot: on-demand plots get the CEF
 * files and other plots the PNG. The image is downloaded here by a background worker, while the
 * other items pass the URL to the application's GraphicalProductPostCardView.
 */
package esac.archive.cfa.cl.ui.view.component;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.IUIArchive;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.DataDownloadHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.details.GraphicalProductPostCardView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Contextual menu of a postcard: save the image, the PostScript file and the CEF data (on-demand
 * plots) or PNG (pregenerated plots) of the plot.
 */
public class PostCardContextualMenu extends JPopupMenu {

	private static final long serialVersionUID = -6208710436524190761L;
	private static final Logger logger = Utils.getLogger(PostCardContextualMenu.class);

	private final UICfa mainObject;

	/**
	 * @param mainObject the application
	 * @param postcard the postcard URL
	 * @param graphical true for a graphical-product plot, as every caller passes
	 */
	public PostCardContextualMenu(IUIArchive mainObject, final String postcard, boolean graphical) {
		// The cast requires the application to be a UICfa. The postcard view is looked up once and
		// shared by the item listeners below.
		this.mainObject = (UICfa) mainObject;
		final GraphicalProductPostCardView view = this.mainObject.getGraphicalProductPostCardView();
		addItem("Save image...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				download(postcard);
			}
		});
		addItem("Save PostScript file...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				view.savePsFile(postcard);
			}
		});
		if (CfaUtils.isOnDemandPlot(postcard)) {
			addItem("Get CEF files...", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					view.getPlotCefFiles(postcard);
				}
			});
		} else {
			addItem("Save PNG file...", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					view.getPregenPngFile(postcard);
				}
			});
		}
	}

	private void addItem(String text, ActionListener action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		add(item);
	}

	/**
	 * Asks for the target file, then downloads the postcard in a background task.
	 */
	private void download(final String url) {
		final String title = "Postcard Retrieval";
		// The suggested file name is the text after the last '/', so ".../p/a.png" gives "a.png".
		// With no '/', lastIndexOf returns -1 and the whole URL is used.
		final File file = CfaViewUtils.chooseFileToSave(mainObject.getAssociatedFrame(), url.substring(url.lastIndexOf('/') + 1), "");
		// A null file means no target was chosen, so nothing is downloaded and no task is queued.
		if (file == null) {
			return;
		}
		// The download runs as a task in the thread pool, with the frame and title for its
		// feedback.
		CfaUtils.assignTaskToThreadPool(new SwingWorker(mainObject.getGlobalComponents()) {
			public void work() throws Exception {
				logger.info("Downloading " + url + " to " + file);
				// The user is read when the task runs. Without a logged-in user, the download is
				// made with a null user name and password.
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
