package esac.archive.cfa.cl.ui.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITask;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.DataDownloadHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ViewUtils;
import esac.archive.absi.interfaces.common.model.exceptions.UnavailableThreadsException;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.producerconsumer.AbstractConsumer;
import esac.archive.absi.modules.common.producerconsumer.AbstractConsumerManager;
import esac.archive.absi.modules.common.producerconsumer.DefaultBlockingQueue;
import esac.archive.absi.modules.common.producerconsumer.IBlockingQueue;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;
import esac.archive.cfa.common.model.transferobjects.TimeProfileTO;

import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.RootWindow;

import org.apache.log4j.Logger;

/**
 * Static helpers of the application: logging, resources, users, result items, serialisation of
 * form lists, background tasks, and export of results to VOTable or CSV files.
 */
public final class CfaUtils {

	private static final Logger logger = Utils.getLogger(CfaUtils.class);
	private static final String IMAGES_PATH = "/esac/archive/cfa/cl/ui/resource/image/";
	private static final char LIST_SEPARATOR = ';';
	private static final HelpFactory HELP_FACTORY = new HelpFactory();
	/** At most two external viewers are watched at a time. */
	private static final ExecutorService VIEWER_POOL = new ThreadPoolExecutor(0, 2, 60,
			TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

	private CfaUtils() {
	}

	// ------------------------------------------------------------------ logging, names, resources

	/** @return the application logger */
	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Asks the server for a data package and saves it to a file; run it off the event thread.
	 * @param request the retrieval request
	 * @param user the user, whose credentials the download uses
	 * @param file the file written
	 */
	public static void retrieveDataToFile(RetrievalBean request, UserTO user, File file) throws Exception {
		String url = ActionHandler.doRetrieveData(request, user);
		if (Utils.isEmpty(url)) {
			throw new UIArchiveException("empty.result");
		}
		DataDownloadHandler.getInstance().downloadData(url, file.getAbsolutePath(), user.getUserName(),
				user.getPassword());
	}

	/** @return the archive name shown in titles (setting archive.name) */
	public static String getArchiveName() {
		return (String) Utils.getProperty("archive.name");
	}

	/**
	 * @param method a method name
	 * @param cls its class
	 * @return "package.Class.method()", for log messages
	 */
	public static String getPathMethod(String method, Class<?> cls) {
		return cls.getName() + "." + method + "()";
	}

	/**
	 * @param fileName an image file name
	 * @return its classpath resource path
	 */
	public static String getPathImage(String fileName) {
		return IMAGES_PATH + fileName;
	}

	/**
	 * @param fileName an image file name
	 * @return the image, or null when the resource is missing
	 */
	public static ImageIcon readImageIcon(String fileName) {
		URL url = CfaUtils.class.getResource(getPathImage(fileName));
		if (url == null) {
			logger.warn("Image not found: " + fileName);
			return null;
		}
		return new ImageIcon(url);
	}

	/** @return the factory of help buttons */
	public static HelpFactory getHelpFactory() {
		return HELP_FACTORY;
	}

	/**
	 * Creates buttons that open the on-line help (setting help.url) in the browser.
	 */
	public static final class HelpFactory {

		private HelpFactory() {
		}

		/**
		 * @return a button opening the help start page
		 * @throws UIArchiveException when no help location is configured
		 */
		public JButton createHelpButton() throws UIArchiveException {
			return createHelpButton(null);
		}

		/**
		 * @param helpKey the help topic, e.g. "search.mission_panel", or null for the start page
		 * @return a button opening that topic
		 * @throws UIArchiveException when no help location is configured
		 */
		public JButton createHelpButton(final String helpKey) throws UIArchiveException {
			final String base = (String) Utils.getProperty("help.url");
			if (Utils.isEmpty(base)) {
				throw new UIArchiveException("help.not.available");
			}
			final JButton button = new JButton(readImageIcon("help.png"));
			button.setToolTipText("Help");
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showHelp(base + (helpKey == null ? "" : "#" + helpKey), button);
				}
			});
			return button;
		}

		private void showHelp(String url, JButton parent) {
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (Exception e) {
				logger.warn("Cannot open the browser on " + url + ": " + e.getMessage());
				JOptionPane.showMessageDialog(parent, "Help is available at " + url, "Help",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * @param absolutePath a local file path
	 * @return its file URL
	 * @throws MalformedURLException never for a valid path
	 */
	public static String getUrlAssociated(String absolutePath) throws MalformedURLException {
		return new File(absolutePath).toURI().toURL().toString();
	}

	// ------------------------------------------------------------------ users

	/** @return the user the server requests run as when nobody is logged in */
	public static UserTO getAnonymousUser() {
		UserTO user = new UserTO();
		user.setUserName("anonymous");
		user.setOrigin("UI");
		return user;
	}

	/**
	 * @param user the logged-in user
	 * @return a copy whose origin also names this host, for the server statistics
	 * @throws UnknownHostException if the local host name cannot be resolved
	 */
	public static UserTO createUserTOForStatistics(UserTO user) throws UnknownHostException {
		UserTO copy = new UserTO();
		copy.setUserName(user.getUserName());
		copy.setPassword(user.getPassword(), user.isPasswordEncrypted());
		copy.setEmail(user.getEmail());
		copy.setOrigin((user.getOrigin() == null ? "UI" : user.getOrigin()) + "@"
				+ InetAddress.getLocalHost().getHostName());
		return copy;
	}

	// ------------------------------------------------------------------ result items

	/**
	 * @param item a result item, possibly a scalar wrapping an entity
	 * @return the entity transfer object it holds
	 */
	public static ResultBeanItem getEntityFromResultBeanItem(ResultBeanItem item) {
		if (item instanceof ScalarTO && ((ScalarTO) item).getValue() instanceof ResultBeanItem) {
			return (ResultBeanItem) ((ScalarTO) item).getValue();
		}
		return item;
	}

	private static <T> T getEntity(ResultBeanItem item, Class<T> type) {
		ResultBeanItem entity = getEntityFromResultBeanItem(item);
		return type.isInstance(entity) ? type.cast(entity) : null;
	}

	/** @param item a result item @return the dataset it holds, or null */
	public static DatasetTO getDatasetTO(ResultBeanItem item) {
		return getEntity(item, DatasetTO.class);
	}

	/** @param item a result item @return the experiment it holds, or null */
	public static ExperimentTO getExperimentTO(ResultBeanItem item) {
		return getEntity(item, ExperimentTO.class);
	}

	/** @param item a result item @return the instrument it holds, or null */
	public static InstrumentTO getInstrumentTO(ResultBeanItem item) {
		return getEntity(item, InstrumentTO.class);
	}

	/** @param item a result item @return the parameter it holds, or null */
	public static ParameterTO getParameterTO(ResultBeanItem item) {
		return getEntity(item, ParameterTO.class);
	}

	/** @param item a result item @return the plot panel it holds, or null */
	public static PanelTO getPanelTO(ResultBeanItem item) {
		return getEntity(item, PanelTO.class);
	}

	/**
	 * @param profile a profile item
	 * @return "General", "Graphical Products" or "Time", or null for other items
	 */
	public static String getProfileType(ResultBeanItem profile) {
		ResultBeanItem entity = getEntityFromResultBeanItem(profile);
		if (entity instanceof DatasetProfileTO) {
			return "General";
		}
		if (entity instanceof GraphicalProfileTO) {
			return "Graphical Products";
		}
		return entity instanceof TimeProfileTO ? "Time" : null;
	}

	/**
	 * @param item a dataset, experiment, instrument or parameter item
	 * @return its oid, or null for other items
	 */
	public static Long getRbItemId(ResultBeanItem item) {
		ResultBeanItem entity = getEntityFromResultBeanItem(item);
		Integer oid = null;
		if (entity instanceof DatasetTO) {
			oid = ((DatasetTO) entity).getDatasetOid();
		} else if (entity instanceof ExperimentTO) {
			oid = ((ExperimentTO) entity).getExperimentOid();
		} else if (entity instanceof InstrumentTO) {
			oid = ((InstrumentTO) entity).getInstrumentOid();
		} else if (entity instanceof ParameterTO) {
			oid = ((ParameterTO) entity).getParameterOid();
		}
		return oid == null ? null : Long.valueOf(oid.longValue());
	}

	private static boolean resultContains(ResultBean result, Class<?> type) {
		if (result == null || result.size() == 0) {
			return false;
		}
		List<IResultBeanItem> items = result.getResultBeanItems();
		return items.get(0) instanceof ResultBeanItem
				&& getEntity((ResultBeanItem) items.get(0), type) != null;
	}

	/** @param result a result @return true if its items are datasets */
	public static boolean resultContainDatasets(ResultBean result) {
		return resultContains(result, DatasetTO.class);
	}

	/** @param result a result @return true if its items are experiments */
	public static boolean resultContainExperiments(ResultBean result) {
		return resultContains(result, ExperimentTO.class);
	}

	/** @param result a result @return true if its items are parameters */
	public static boolean resultContainParameters(ResultBean result) {
		return resultContains(result, ParameterTO.class);
	}

	/** @param result a result @return true if its items are instruments */
	public static boolean resultContainInstruments(ResultBean result) {
		return resultContains(result, InstrumentTO.class);
	}

	// ------------------------------------------------------------------ errors and formatting

	/**
	 * @param e a failure
	 * @return the text shown to the user: for message keys the setting "error.KEY", plus the cause
	 */
	public static String getErrorMessage(Exception e) {
		if (!(e instanceof UIArchiveException)) {
			return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
		}
		String key = ((UIArchiveException) e).getAssociatedProperty();
		Object text = key == null ? null : Utils.getProperty("error." + key);
		String msg = text != null ? text.toString() : key != null ? key.replace('.', ' ') : e.toString();
		Throwable cause = e.getCause();
		return cause != null && cause.getMessage() != null ? msg + ": " + cause.getMessage() : msg;
	}

	/**
	 * @param a an integer or null
	 * @param b an integer or null
	 * @return true if both are null or equal
	 */
	public static boolean areEqualsIntegers(Integer a, Integer b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * @param list the values of a form list
	 * @return one string holding them, undone by {@link #parseSerializedList(String)}
	 */
	public static String serializeList(List<?> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					sb.append(LIST_SEPARATOR);
				}
				String s = String.valueOf(list.get(i));
				sb.append(s.replace("\\", "\\\\").replace(String.valueOf(LIST_SEPARATOR), "\\" + LIST_SEPARATOR));
			}
		}
		return sb.toString();
	}

	/**
	 * @param serialized a string made by {@link #serializeList(List)}, may be null
	 * @return the list of values, empty for null or ""
	 */
	public static List<String> parseSerializedList(String serialized) {
		List<String> list = new ArrayList<String>();
		if (Utils.isEmpty(serialized)) {
			return list;
		}
		StringBuilder current = new StringBuilder();
		for (int i = 0; i < serialized.length(); i++) {
			char c = serialized.charAt(i);
			if (c == '\\' && i + 1 < serialized.length()) {
				current.append(serialized.charAt(++i));
			} else if (c == LIST_SEPARATOR) {
				list.add(current.toString());
				current.setLength(0);
			} else {
				current.append(c);
			}
		}
		list.add(current.toString());
		return list;
	}

	/**
	 * @param bytes a size in bytes
	 * @return the size in the largest fitting unit, e.g. "1.5 MB"
	 */
	public static String formatFileSize(Double bytes) {
		String[] units = {"bytes", "KB", "MB", "GB", "TB"};
		double value = bytes.doubleValue();
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new DecimalFormat(unit == 0 ? "0" : "0.##").format(value) + " " + units[unit];
	}

	/**
	 * @param postcardUrl the URL of a graphical-product plot
	 * @return true for a plot generated on demand (named NAME_NN.gif), false for a pregenerated one
	 */
	public static boolean isOnDemandPlot(String postcardUrl) {
		return postcardUrl != null && postcardUrl.toLowerCase().matches(".*_\\d\\d\\.gif$");
	}

	// ------------------------------------------------------------------ tasks

	/**
	 * Starts a background task; a failure to start is shown to the user.
	 * @param task the task
	 * @param frame the parent of the error dialog
	 * @param taskName the task name, for the log and the dialog title
	 */
	public static void assignTaskToThreadPool(SwingWorker task, Frame frame, String taskName) {
		logger.info("Starting task: " + taskName);
		try {
			task.start();
		} catch (RuntimeException e) {
			logger.error("Task " + taskName + " could not start", e);
			CfaViewUtils.showError(e, taskName, frame);
		}
	}

	/**
	 * Registers a task so that it can be stopped from the UI.
	 * @param task the task
	 * @param owner the object it works for, or null
	 */
	public static void registerUITask(UITask task, Object owner) {
		UITaskHandler.getInstance().registerTask(task, owner);
	}

	/**
	 * @param task a task registered with {@link #registerUITask(UITask, Object)}
	 * @param owner its owner, or null
	 */
	public static void unregisterUITask(UITask task, Object owner) {
		if (task != null) {
			UITaskHandler.getInstance().unregisterTask(task);
		}
	}

	// ------------------------------------------------------------------ result views

	/**
	 * @param rootWindow the root of the docking tree
	 * @param name a view title
	 * @return the result view with that title, or null
	 */
	public static ResultsView findResultView(RootWindow rootWindow, String name) {
		for (ResultsView view : findResultViewList(rootWindow, null)) {
			if (view.getTitle().equals(name)) {
				return view;
			}
		}
		return null;
	}

	/**
	 * @param rootWindow the root of the docking tree
	 * @param name a result view name, e.g. "Data Request"
	 * @return true if a result view titled with that name (e.g. "Data Request #2") is open
	 */
	public static boolean isFamilyResultView(RootWindow rootWindow, String name) {
		return !findResultViewList(rootWindow, name).isEmpty();
	}

	/**
	 * @param rootWindow the root of the docking tree
	 * @param name a result view name, or null for every result view
	 * @return the open result views whose title starts with that name
	 */
	public static List<ResultsView> findResultViewList(RootWindow rootWindow, String name) {
		List<ResultsView> views = new ArrayList<ResultsView>();
		collectResultViews(rootWindow, name, views);
		return views;
	}

	private static void collectResultViews(DockingWindow window, String name, List<ResultsView> views) {
		if (window == null) {
			return;
		}
		if (window instanceof ResultsView && (name == null || ((ResultsView) window).getTitle().startsWith(name))) {
			views.add((ResultsView) window);
		}
		for (int i = 0; i < window.getChildWindowCount(); i++) {
			collectResultViews(window.getChildWindow(i), name, views);
		}
	}

	// ------------------------------------------------------------------ export and SAMP

	/**
	 * Writes a result, or every page of a query, to a VOTable file (a CSV file when its name ends
	 * with ".csv").
	 * @param result the rows to write, or null to run the query
	 * @param query the query run page by page when result is null
	 * @param mainObject the application (current user, dialogs)
	 * @param file the file to write
	 * @param inBackground true to write in a background task and report the outcome in a dialog
	 * @throws Exception when writing in the calling thread fails
	 */
	public static void exportResultToFile(final ResultBean result, final QueryBean query,
			final UICfa mainObject, final File file, boolean inBackground) throws Exception {
		if (!inBackground) {
			writeResults(result, query, mainObject, file);
			return;
		}
		assignTaskToThreadPool(new SwingWorker(mainObject.getGlobalComponents()) {
			public void work() throws Exception {
				writeResults(result, query, mainObject, file);
			}

			public void update() {
				ViewUtils.showInfoMessage("Results saved in " + file.getAbsolutePath(), "Save Results",
						mainObject.getAssociatedFrame());
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, "Save Results", mainObject.getAssociatedFrame());
			}
		}, mainObject.getAssociatedFrame(), "Save Results");
	}

	private static void writeResults(ResultBean result, QueryBean query, UICfa mainObject, File file)
			throws Exception {
		final TableWriter writer = new TableWriter(file);
		try {
			if (result != null) {
				writer.write(result);
			} else {
				IBlockingQueue<ResultBean> queue = new DefaultBlockingQueue<ResultBean>(10);
				// A single consumer keeps the pages in order.
				AbstractConsumerManager<ResultBean> manager = new AbstractConsumerManager<ResultBean>(queue, 1) {
					public AbstractConsumer<ResultBean> createConsumer() {
						return new AbstractConsumer<ResultBean>(getBlockingQueue()) {
							public void consume(ResultBean page) {
								writer.write(page);
							}
						};
					}

					public void finalizeConsumer() {
						logger.debug("[CfaUtils] all result pages written to " + writer.file);
					}
				};
				saveResults(query, mainObject.getCurrentUser(), queue, manager, false);
			}
		} finally {
			writer.close();
		}
	}

	/**
	 * Producer side of the page-by-page processing of a query: runs it page after page and puts
	 * each page into the queue, for the consumers of the manager.
	 * @param query the query
	 * @param user the user running it, may be null
	 * @param queue the queue of pages
	 * @param manager the consumers of the pages, started here
	 * @param inBackground true to return at once, false to return when every page was consumed
	 * @throws Exception when a page cannot be fetched, or on interruption
	 */
	public static void saveResults(final QueryBean query, final UserTO user,
			final IBlockingQueue<ResultBean> queue, AbstractConsumerManager<ResultBean> manager,
			boolean inBackground) throws Exception {
		manager.start();
		if (inBackground) {
			new Thread(new Runnable() {
				public void run() {
					try {
						producePages(query, user, queue);
					} catch (Exception e) {
						logger.error("[CfaUtils] Error fetching the result pages", e);
					}
				}
			}, "save-results").start();
			return;
		}
		producePages(query, user, queue);
		manager.join();
	}

	private static void producePages(QueryBean query, UserTO user, IBlockingQueue<ResultBean> queue)
			throws Exception {
		try {
			QueryBean pageQuery = (QueryBean) query.clone();
			PaginationQB pagination = query.getPaginationQB();
			int pageSize = pagination != null && pagination.getPageSize() != null
					? pagination.getPageSize().intValue() : Constants.DEFAULT_PAGE_SIZE.intValue();
			int page = Constants.DEFAULT_PAGE_NUMBER.intValue();
			int fetched = 0;
			while (!Thread.currentThread().isInterrupted()) {
				pageQuery.setPaginationQB(new PaginationQB(Integer.valueOf(page++), Integer.valueOf(pageSize)));
				ResultBean result = ActionHandler.doExecuteQuery(pageQuery, user);
				if (result == null || result.size() == 0) {
					break;
				}
				queue.put(result);
				fetched += result.size();
				PaginationRB rb = result.getPaginationRB();
				if (rb != null && rb.getTotal() != null ? fetched >= rb.getTotal().intValue() : result.size() < pageSize) {
					break;
				}
			}
		} finally {
			queue.producersEnded();
		}
	}

	/**
	 * Consumes pages already put into the manager's queue (e.g. a selection).
	 * @param manager the consumers, started here
	 * @param inBackground true to return at once, false to return when every page was consumed
	 * @throws InterruptedException if interrupted while waiting
	 */
	public static void saveSelectedResults(AbstractConsumerManager<ResultBean> manager,
			boolean inBackground) throws InterruptedException {
		manager.start();
		if (!inBackground) {
			manager.join();
		}
	}

	/**
	 * Opens a data file in TOPCAT (command of the setting topcat.command) and logs its output.
	 * @param data the URL of the file
	 * @throws UnavailableThreadsException when too many viewers are already running
	 */
	public static void sendFileToTopcat(final URL data) throws UnavailableThreadsException {
		String path = data.getPath().toLowerCase();
		final List<String> command = new ArrayList<String>(Arrays.asList(
				((String) Utils.getProperty("topcat.command")).split(" ")));
		if (path.lastIndexOf('.') > 0) {
			command.add("-f");
			command.add(path.substring(path.lastIndexOf('.') + 1));
		}
		command.add(data.toExternalForm());
		try {
			VIEWER_POOL.execute(new Runnable() {
				public void run() {
					runViewer(command);
				}
			});
		} catch (RejectedExecutionException e) {
			throw new UnavailableThreadsException("no.available.threads");
		}
	}

	private static void runViewer(List<String> command) {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				logger.info("[TOPCAT] " + line);
			}
			logger.info("[TOPCAT] ended with status " + process.waitFor());
		} catch (Exception e) {
			logger.error("Cannot run " + command, e);
		}
	}

	/**
	 * Writes result pages as a VOTable (TABLEDATA) or as CSV. The columns are the simple bean
	 * properties and attributes of the first item written.
	 */
	private static final class TableWriter {

		private final File file;
		private final boolean csv;
		private final PrintWriter out;
		private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		private List<Object[]> columns;

		TableWriter(File file) throws IOException {
			this.file = file;
			this.csv = file.getName().toLowerCase().endsWith(".csv");
			this.out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		/** Column = {name, getter Method or attribute key, VOTable datatype, is a date}. */
		private void defineColumns(ResultBeanItem item) throws Exception {
			columns = new ArrayList<Object[]>();
			for (PropertyDescriptor p : Introspector.getBeanInfo(item.getClass(), ResultBeanItem.class)
					.getPropertyDescriptors()) {
				String type = p.getReadMethod() == null ? null : datatype(p.getPropertyType());
				if (type != null) {
					columns.add(new Object[]{p.getName(), p.getReadMethod(), type,
							Boolean.valueOf(Date.class.isAssignableFrom(p.getPropertyType()))});
				}
			}
			for (Map.Entry<String, Object> a : item.getAttributes().entrySet()) {
				String type = a.getValue() == null ? "char" : datatype(a.getValue().getClass());
				if (type != null) {
					columns.add(new Object[]{a.getKey(), a.getKey(), type, Boolean.valueOf(a.getValue() instanceof Date)});
				}
			}
			if (csv) {
				StringBuilder header = new StringBuilder();
				for (Object[] c : columns) {
					header.append(header.length() > 0 ? "," : "").append(csvValue((String) c[0]));
				}
				out.println(header);
				return;
			}
			writeVotableStart();
			for (Object[] c : columns) {
				out.println("<FIELD name=\"" + xml((String) c[0]) + "\" datatype=\"" + c[2] + "\""
						+ ("char".equals(c[2]) ? " arraysize=\"*\"" : "") + ((Boolean) c[3] ? " xtype=\"timestamp\"" : "") + "/>");
			}
			out.println("<DATA><TABLEDATA>");
		}

		private void writeVotableStart() {
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<VOTABLE version=\"1.3\" xmlns=\"http://www.ivoa.net/xml/VOTable/v1.3\">");
			out.println("<RESOURCE><TABLE name=\"" + xml(file.getName()) + "\">");
		}

		private static String datatype(Class<?> type) {
			if (type == Integer.class || type == int.class) {
				return "int";
			}
			if (type == Long.class || type == long.class) {
				return "long";
			}
			if (type == Short.class || type == short.class) {
				return "short";
			}
			if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
				return "double";
			}
			if (type == Boolean.class || type == boolean.class) {
				return "boolean";
			}
			boolean text = type == String.class || type == Object.class || Date.class.isAssignableFrom(type)
					|| type.isEnum() || type == Character.class;
			return text ? "char" : null;
		}

		void write(ResultBean page) {
			List<IResultBeanItem> items = page.getResultBeanItems();
			for (IResultBeanItem i : items) {
				try {
					ResultBeanItem item = (ResultBeanItem) i;
					if (columns == null) {
						defineColumns(item);
					}
					StringBuilder row = new StringBuilder(csv ? "" : "<TR>");
					for (int n = 0; n < columns.size(); n++) {
						Object[] c = columns.get(n);
						Object value = c[1] instanceof Method
								? (((Method) c[1]).getDeclaringClass().isInstance(item) ? ((Method) c[1]).invoke(item) : null)
								: item.getAttribute((String) c[1]);
						String s = value == null ? "" : value instanceof Date ? dateFormat.format((Date) value)
								: value instanceof Boolean && !csv ? ((Boolean) value ? "T" : "F") : value.toString();
						if (csv) {
							row.append(n > 0 ? "," : "").append(csvValue(s));
						} else {
							row.append("<TD>").append(xml(s)).append("</TD>");
						}
					}
					out.println(csv ? row : row.append("</TR>"));
				} catch (Exception e) {
					logger.error("[CfaUtils] Cannot write result item " + i, e);
				}
			}
		}

		void close() throws IOException {
			if (!csv) {
				if (columns == null) {
					writeVotableStart();
					out.println("<DATA><TABLEDATA>");
				}
				out.println("</TABLEDATA></DATA></TABLE></RESOURCE></VOTABLE>");
			}
			out.close();
			if (out.checkError()) {
				throw new IOException("Error writing " + file.getAbsolutePath());
			}
		}

		private static String xml(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}

		private static String csvValue(String s) {
			return s.matches("(?s).*[,\"\n\r].*") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
		}
	}
}
