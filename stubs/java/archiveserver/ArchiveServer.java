// Stand-in for the unavailable archive server: an HTTP server answering the client's ActionHandler
// calls by computing them from its catalogue, and serving the files it generates under /files/.
package archiveserver;

import archiveserver.Catalogue.Row;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.cfa.common.model.transferobjects.AbstractProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetProfileTO;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.GraphicalProfileTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.DeliveryInterval;
import esac.archive.cfa.common.model.utils.CfaRetrievalInterface.ProductType;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

/**
 * The archive server stand-in. POST /archive takes a serialized operation name and argument array
 * and answers a flag (true = failed) plus the result or the exception; answers larger than the
 * setting max.answer.bytes, and retrievals larger than max.retrieval.bytes, get status 502.
 */
public class ArchiveServer {

	private static final Logger logger = Utils.getLogger(ArchiveServer.class);

	/** Thrown when a request is too big to be answered: the gateway answers 502. */
	private static final class TooBig extends RuntimeException {
		private static final long serialVersionUID = 1L;

		TooBig(String message) {
			super(message);
		}
	}

	private final Properties settings = load("server.properties");
	private final Catalogue cat = new Catalogue(load("catalogue.properties"));
	private final QueryEvaluator evaluator = new QueryEvaluator(cat);
	private final Products products = new Products(cat);
	private final Map<String, UserTO> users = new HashMap<String, UserTO>();
	private final List<String> accessLog = new ArrayList<String>();
	private final File files = new File(settings.getProperty("files.dir", System.getProperty("java.io.tmpdir") + "/archiveserver-files"));
	private final ThreadLocal<String> base = new ThreadLocal<String>(), host = new ThreadLocal<String>();
	private final HttpServer http;
	private int retrievals;

	/**
	 * Starts the server on localhost.
	 * @param port the port, 0 for any free one
	 * @throws IOException if it cannot listen
	 */
	public ArchiveServer(int port) throws IOException {
		for (String key : settings.stringPropertyNames()) {
			if (key.startsWith("account.")) {
				String[] v = settings.getProperty(key).split(",", -1);
				UserTO u = new UserTO();
				u.setUserName(key.substring(8));
				u.setPassword(v[0], false);
				u.setEmail(v[1]);
				users.put(u.getUserName(), u);
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/archive", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				answerCall(ex);
			}
		});
		http.createContext("/files/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serveFile(ex);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		logger.info("Archive server stand-in listening on http://localhost:" + getPort() + "/archive, files in " + files);
	}

	/** @return the port it listens on */
	public int getPort() {
		return http.getAddress().getPort();
	}

	/** @return a copy of the access log records, oldest first */
	public List<String> getAccessLog() {
		return new ArrayList<String>(accessLog);
	}

	/** Stops the server. */
	public void stop() {
		http.stop(0);
	}

	/**
	 * Runs the server.
	 * @param args optional port (default: setting port)
	 * @throws IOException if it cannot listen
	 */
	public static void main(String[] args) throws IOException {
		new ArchiveServer(Integer.parseInt(args.length > 0 ? args[0] : load("server.properties").getProperty("port")));
	}

	private void answerCall(HttpExchange ex) throws IOException {
		boolean failed = false;
		Object answer;
		try {
			ObjectInputStream in = new ObjectInputStream(ex.getRequestBody());
			String operation = (String) in.readObject();
			Object[] args = (Object[]) in.readObject();
			base.set("http://" + ex.getRequestHeaders().getFirst("Host") + "/files/");
			host.set(ex.getRemoteAddress().getAddress().getHostAddress());
			answer = invoke(operation, args);
		} catch (TooBig e) {
			logger.warn(e.getMessage());
			ex.sendResponseHeaders(502, -1);
			ex.close();
			return;
		} catch (Exception e) {
			logger.info("Call failed: " + e);
			failed = true;
			answer = e;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeBoolean(failed);
		out.writeObject(answer);
		out.close();
		if (bytes.size() > Long.parseLong(settings.getProperty("max.answer.bytes"))) {
			logger.warn("Answer of " + bytes.size() + " bytes is over the limit");
			ex.sendResponseHeaders(502, -1);
		} else {
			ex.sendResponseHeaders(200, bytes.size());
			ex.getResponseBody().write(bytes.toByteArray());
		}
		ex.close();
	}

	private Object invoke(String operation, Object[] args) throws Exception {
		for (Method m : ArchiveServer.class.getDeclaredMethods()) {
			if (m.getName().equals(operation) && m.getParameterTypes().length == args.length && m.getModifiers() == 0) {
				try {
					synchronized (this) {
						return m.invoke(this, args);
					}
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new UnsupportedOperationException("Unknown operation " + operation);
	}

	private void serveFile(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/files/".length());
		File f = new File(files, path);
		if (path.contains("..") || !f.isFile()) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.sendResponseHeaders(200, f.length());
			Files.copy(f.toPath(), ex.getResponseBody());
		}
		ex.close();
	}

	// ---- operations (names as ActionHandler sends them) ----

	ResultBean executeQuery(QueryBean query, UserTO user) {
		logger.info("Query of " + name(user) + ": " + query);
		return evaluator.execute(query, null, null);
	}

	ResultBean executeQueryWithNoLog(QueryBean query, UserTO user, PaginationQB pagination) {
		return evaluator.execute(query, null, pagination);
	}

	/** Experiments of the query that hold matching datasets, each with its summary rows under DATASETS_LIST (a query of other items: its page). */
	ResultBean getExperimentsPlusDatasets(QueryBean query, List<Condition> conditions, Date start, Date end, UserTO user) {
		logger.info("Query of " + name(user) + ": " + query + " " + conditions);
		if (!cat.EXPERIMENT.equals(query.getSelectionItems().get(0).getEntity().getEntityName())) {
			return evaluator.execute(query, null, null);
		}
		Map<Row, List<Row>> byExperiment = new LinkedHashMap<Row, List<Row>>();
		for (Condition c : conditions == null ? Collections.<Condition>singletonList(null) : conditions) {
			for (Row d : evaluator.rows(query, c, cat.DATASET)) {
				DatasetTO to = (DatasetTO) d.to;
				if (start == null || end == null || (!to.getEndDate().before(start) && !to.getStartDate().after(end))) {
					for (Row e : d.linked(cat.EXPERIMENT)) {
						Catalogue.list(byExperiment, e).add(d);
					}
				}
			}
		}
		List<Row> experiments = new ArrayList<Row>();
		for (Row e : evaluator.rows(query, null, cat.EXPERIMENT)) {
			if (byExperiment.containsKey(e)) {
				experiments.add(e);
			}
		}
		ResultBean result = new ResultBean();
		for (Row e : QueryEvaluator.paged(experiments, query.getPaginationQB(), result)) {
			ExperimentTO exp = (ExperimentTO) copy(e.to);
			exp.setAttribute("DATASETS_LIST", summaryRows(byExperiment.get(e)));
			result.addItem(exp);
		}
		return result;
	}

	/** Groups datasets by id without the spacecraft prefix: one row per group, its 4 spacecraft datasets C1..C4. */
	private ArrayList<ScalarTO> summaryRows(List<Row> datasets) {
		Map<String, DatasetTO[]> groups = new LinkedHashMap<String, DatasetTO[]>();
		for (Row r : datasets) {
			DatasetTO d = (DatasetTO) copy(r.to);
			String suffix = d.getDatasetId().substring(2);
			if (!groups.containsKey(suffix)) {
				groups.put(suffix, new DatasetTO[4]);
			}
			char n = d.getDatasetId().charAt(1);
			DatasetTO[] slots = groups.get(suffix);
			for (int i = 0; i < 4; i++) {
				if (n == '1' + i || (!Character.isDigit(n) && slots[i] == null)) {
					slots[i] = d;
				}
			}
		}
		ArrayList<ScalarTO> rows = new ArrayList<ScalarTO>();
		for (Map.Entry<String, DatasetTO[]> g : groups.entrySet()) {
			ArrayList<DatasetTO> four = new ArrayList<DatasetTO>();
			DatasetTO any = null;
			for (DatasetTO d : g.getValue()) {
				any = d != null ? d : any;
			}
			for (int i = 0; i < 4; i++) {
				DatasetTO d = g.getValue()[i];
				if (d == null) {
					d = new DatasetTO();
					d.setDatasetId(any.getDatasetId().charAt(0) + "" + (i + 1) + g.getKey());
					d.setTitle(any.getTitle());
					d.setFileExtension(any.getFileExtension());
				}
				four.add(d);
			}
			ScalarTO row = new ScalarTO(any.getGuiName());
			row.setAttribute("DATASETS_LIST", four);
			rows.add(row);
		}
		return rows;
	}

	UserTO login(UserTO user) throws UnauthorizedAccessException {
		UserTO stored = users.get(user.getUserName());
		if (stored == null || stored.getPassword() == null || !stored.getPassword().equals(user.getPassword())) {
			throw new UnauthorizedAccessException("Wrong user name or password for " + user.getUserName());
		}
		accessLog.add(new Date() + " login " + user.getUserName() + " from " + user.getOrigin() + " " + host.get());
		return stored;
	}

	UserTO registerUser(UserTO user) throws Exception {
		if (user.getUserName() == null || user.getUserName().length() == 0 || users.containsKey(user.getUserName())) {
			throw new Exception("The user name " + user.getUserName() + " is empty or already taken");
		}
		users.put(user.getUserName(), user);
		return user;
	}

	UserTO updateUser(UserTO current, UserTO edited) throws Exception {
		login(current);
		users.remove(current.getUserName());
		if (edited.getPassword() == null) {
			edited.setPassword(current.getPassword(), false);
		}
		return registerUser(edited);
	}

	Object insertAccessLog(UserTO user) {
		accessLog.add(new Date() + " access " + name(user) + " from " + host.get());
		logger.info(accessLog.get(accessLog.size() - 1));
		return null;
	}

	ResultBean getProfilesForUser(QueryBean query, UserTO user) {
		return evaluator.execute(query, null, null);
	}

	ResultBeanItem saveProfile(ResultBeanItem profile, ResultBean items) throws Exception {
		if (findProfile(profile) != null) {
			throw new Exception("A profile named " + ((AbstractProfileTO) profile).getProfileName() + " already exists");
		}
		profile.setAttribute("PROFILE_ITEMS_LIST", items);
		profile.setAttribute("IS_MODIFIED", Boolean.FALSE);
		cat.table(profileEntity(profile)).add(new Row(profile));
		return profile;
	}

	Object updateProfile(ResultBeanItem profile, ResultBean items) throws Exception {
		Row stored = findProfile(profile);
		if (stored == null) {
			return saveProfile(profile, items);
		}
		((ResultBeanItem) stored.to).setAttribute("PROFILE_ITEMS_LIST", items);
		return null;
	}

	Object removeProfile(ResultBeanItem profile) throws Exception {
		Row stored = findProfile(profile);
		if (stored == null) {
			throw new Exception("No profile named " + ((AbstractProfileTO) profile).getProfileName());
		}
		cat.table(profileEntity(profile)).remove(stored);
		return null;
	}

	private Row findProfile(ResultBeanItem profile) {
		AbstractProfileTO p = (AbstractProfileTO) profile;
		for (Row r : cat.table(profileEntity(profile))) {
			AbstractProfileTO s = (AbstractProfileTO) r.to;
			if (s.getProfileName().equalsIgnoreCase(p.getProfileName()) && String.valueOf(s.getUsername()).equals(String.valueOf(p.getUsername()))) {
				return r;
			}
		}
		return null;
	}

	private String profileEntity(ResultBeanItem profile) {
		return (profile instanceof DatasetProfileTO ? cat.m.DATASET_PROFILE : profile instanceof GraphicalProfileTO ? cat.m.GRAPHICAL_PROFILE
				: cat.m.TIME_PROFILE).getEntityName();
	}

	/** Postcards of an item (by oid): one per year of its (first datasets') coverage, the latest years first, at most postcards.max. */
	List<String> retrieveSourcePostcards(Long oid, UserTO user) throws IOException {
		int max = Integer.parseInt(settings.getProperty("postcards.max"));
		List<String> urls = new ArrayList<String>();
		for (Row d : cat.datasetsOf(cat.item(null, oid.longValue()))) {
			if (urls.size() < max) {
				urls.addAll(postcards(d, null, null));
			}
		}
		return new ArrayList<String>(urls.subList(0, Math.min(max, urls.size())));
	}

	/** Graphical plots asked for by the elements of a retrieval bean. */
	List<String> retrievePostcards(RetrievalBean request, UserTO user) throws IOException {
		List<String> urls = new ArrayList<String>();
		for (RetrievalElement e : request.getElements()) {
			urls.addAll(plots(e, (Date) e.getValue("START_DATE"), (Date) e.getValue("END_DATE")));
		}
		return urls;
	}

	/** The graphical product panels. */
	ResultBean getPanels(UserTO user) {
		ResultBean result = new ResultBean();
		for (PanelTO p : cat.panels) {
			result.addItem((PanelTO) copy(p));
		}
		return result;
	}

	/** Approximate bytes of the datasets' files within the window: files per inventory row times the dataset's file size. */
	Double averageFileSize(List<Integer> oids, Date start, Date end, UserTO user) {
		double total = 0;
		for (Row d : cat.datasets(oids)) {
			for (Row inv : d.linked(cat.INVENTORY)) {
				long s = ((Date) inv.get("START_TIME")).getTime(), e = ((Date) inv.get("END_TIME")).getTime();
				long from = Math.max(s, start == null ? s : start.getTime()), to = Math.min(e, end == null ? e : end.getTime());
				if (to > from) {
					total += ((Number) inv.get("NUM_INSTANCES")).doubleValue() * (to - from) / (e - s) * cat.fileSize.get(((DatasetTO) d.to).getDatasetOid());
				}
			}
		}
		return Double.valueOf(Math.rint(total));
	}

	/** Builds the package of a retrieval bean and returns its URL ("" when nothing matches). */
	String retrieveData(RetrievalBean request, UserTO user) throws IOException {
		Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
		for (RetrievalElement e : request.getElements()) {
			Date start = (Date) e.getValue("START_DATE"), end = (Date) e.getValue("END_DATE");
			for (Row d : datasetsOf(e)) {
				DatasetTO to = (DatasetTO) d.to;
				String dir = folder(e, to);
				Date s = start != null ? start : to.getStartDate(), en = end != null ? end : to.getEndDate();
				if ("POSTCARD".equals(e.getValue("RETRIEVAL_TYPE"))) {
					for (String url : postcards(d, s, en)) {
						File f = new File(files, url.substring(base.get().length()));
						entries.put(dir + f.getName(), Files.readAllBytes(f.toPath()));
					}
					continue;
				}
				if (averageFileSize(Collections.singletonList(to.getDatasetOid()), s, en, user) > Double.parseDouble(settings.getProperty("max.retrieval.bytes"))) {
					throw new TooBig("Retrieval of " + to.getDatasetId() + " is too big");
				}
				Object format = e.getValue("DELIVERY_FORMAT");
				boolean cef = format == null ? to.isCEF() : "CEF".equals(format.toString());
				Object interval = e.getValue("DELIVERY_INTERVAL");
				for (long[] iv : Products.intervals(s.getTime(), en.getTime(), step(interval), Integer.parseInt(settings.getProperty("max.files")))) {
					if (averageFileSize(Collections.singletonList(to.getDatasetOid()), new Date(iv[0]), new Date(iv[1]), user) > 0) {
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						products.dataFile(b, d, new Date(iv[0]), new Date(iv[1]), cef);
						entries.put(dir + to.getDatasetId() + "__" + Products.format("yyyyMMdd_HHmmss").format(new Date(iv[0])) + "_"
								+ Products.format("yyyyMMdd_HHmmss").format(new Date(iv[1])) + (cef ? ".cef" : ".cdf"), b.toByteArray());
					}
				}
				if (Short.valueOf((short) 1).equals(e.getValue("REF_DATASET_FLAG"))) {
					entries.put(dir + to.getDatasetId() + "_REFERENCE.txt", (to.getDatasetId() + "\n" + to.getTitle() + "\n\n" + to.getDescription()).getBytes("UTF-8"));
				}
			}
		}
		if (entries.isEmpty()) {
			return "";
		}
		String name = "retrieval/" + (request.getUserName() == null || request.getUserName().length() == 0 ? "anonymous" : request.getUserName())
				+ "_" + (++retrievals);
		if ("LOOSE".equals(request.getPackaging()) && entries.size() == 1) {
			String only = entries.keySet().iterator().next();
			name += "_" + only.substring(only.indexOf('/') + 1);
			write(name, entries.get(only));
		} else if ("TARGZ".equals(request.getPackaging())) {
			name += ".tar.gz";
			write(name, targz(entries));
		} else {
			name += ".zip";
			write(name, zip(entries));
		}
		return base.get() + name;
	}

	/** Coverage of an experiment's datasets: per dataset id, the merged spans of its inventory rows that hold files. */
	LinkedHashMap<String, List<Date[]>> dataAvailability(String experiment, UserTO user) {
		LinkedHashMap<String, List<Date[]>> coverage = new LinkedHashMap<String, List<Date[]>>();
		for (Row e : cat.table(cat.EXPERIMENT)) {
			for (Row d : ((ExperimentTO) e.to).getName().equals(experiment) ? cat.datasetsOf((ExperimentTO) e.to) : Collections.<Row>emptyList()) {
				List<Date[]> spans = new ArrayList<Date[]>();
				for (Row inv : d.linked(cat.INVENTORY)) {
					Date s = (Date) inv.get("START_TIME"), en = (Date) inv.get("END_TIME");
					if (((Number) inv.get("NUM_INSTANCES")).intValue() == 0) {
						continue;
					} else if (!spans.isEmpty() && !spans.get(spans.size() - 1)[1].before(s)) {
						spans.get(spans.size() - 1)[1] = en;
					} else {
						spans.add(new Date[] { s, en });
					}
				}
				coverage.put(((DatasetTO) d.to).getDatasetId(), spans);
			}
		}
		return coverage;
	}

	// ---- helpers ----

	/** The package folder of an element's files, as the basket reports them: the experiment or instrument asked for, else the dataset's experiment. */
	private String folder(RetrievalElement e, DatasetTO d) {
		String type = (String) e.getValue(ProductType.DATASET.getKey());
		Object item = cat.item(type, ((Number) e.getValue(ProductType.valueOf(type).getOidKey())).longValue());
		return (item instanceof ExperimentTO ? ((ExperimentTO) item).getName() : item instanceof InstrumentTO ? ((InstrumentTO) item).getName() : d.getExperimentName()) + "/";
	}

	private List<Row> datasetsOf(RetrievalElement e) {
		String type = (String) e.getValue(ProductType.DATASET.getKey());
		Number oid = (Number) e.getValue(ProductType.valueOf(type).getOidKey());
		return oid == null ? Collections.<Row>emptyList() : cat.datasetsOf(cat.item(type, oid.longValue()));
	}

	private List<String> postcards(Row d, Date start, Date end) throws IOException {
		DatasetTO to = (DatasetTO) d.to;
		List<String> urls = new ArrayList<String>();
		List<long[]> windows = new ArrayList<long[]>();
		if (start != null && end != null) {
			windows.add(new long[] { start.getTime(), end.getTime() });
		} else {
			int first = Integer.parseInt(Products.format("yyyy").format(to.getStartDate()));
			for (int y = Integer.parseInt(Products.format("yyyy").format(to.getEndDate())); y >= first && windows.size() < Integer.parseInt(settings.getProperty("postcards.max")); y--) {
				windows.add(new long[] { Math.max(to.getStartDate().getTime(), Products.format("yyyy").parse("" + y, new java.text.ParsePosition(0)).getTime()),
						Math.min(to.getEndDate().getTime(), Products.format("yyyy").parse("" + (y + 1), new java.text.ParsePosition(0)).getTime()) });
			}
		}
		for (long[] w : windows) {
			String name = "postcards/" + to.getDatasetId() + "_" + Products.format("yyyyMMddHHmm").format(new Date(w[0])) + "_"
					+ Products.format("yyyyMMddHHmm").format(new Date(w[1])) + ".png";
			File f = target(name);
			if (!f.isFile()) {
				products.postcard(f, d, new Date(w[0]), new Date(w[1]));
			}
			urls.add(base.get() + name);
		}
		return urls;
	}

	/**
	 * Plots of the element's panels, one per delivery interval and panel, with CEF_<dir>.zip in their folder. A range
	 * of whole intervals has pregenerated plots (PNG, each with its .ps); any other range is plotted on demand
	 * (plot_NN.gif, with one plot.ps).
	 */
	@SuppressWarnings("unchecked")
	private List<String> plots(RetrievalElement e, Date start, Date end) throws IOException {
		List<String> ids = (List<String>) e.getValue(ProductType.GRAPHICAL.getOidKey());
		List<Row> panels = new ArrayList<Row>();
		for (Row d : cat.table(cat.DATASET)) {
			if (ids.contains(((DatasetTO) d.to).getDatasetId())) {
				panels.add(d);
			}
		}
		Collections.sort(panels, (a, b) -> ids.indexOf(((DatasetTO) a.to).getDatasetId()) - ids.indexOf(((DatasetTO) b.to).getDatasetId()));
		long step = step(e.getValue("DELIVERY_INTERVAL"));
		boolean pregenerated = step > 0 && start.getTime() % step == 0 && (end.getTime() - start.getTime()) % step == 0;
		List<long[]> intervals = Products.intervals(start.getTime(), end.getTime(), step, Integer.parseInt(settings.getProperty("plots.max")));
		String dir = "P" + Integer.toHexString((ids + "|" + start.getTime() + "|" + end.getTime() + "|" + intervals.size()).hashCode());
		List<String> urls = new ArrayList<String>();
		Map<String, byte[]> cefs = new LinkedHashMap<String, byte[]>();
		for (long[] iv : intervals) {
			for (Row d : panels) {
				if (pregenerated) {
					String name = "plots/" + dir + "/" + ((DatasetTO) d.to).getDatasetId() + "_" + Products.format("yyyyMMddHHmm").format(new Date(iv[0]));
					products.plot(target(name + ".png"), d, iv[0], iv[1]);
					products.postscript(target(name + ".ps"), Collections.singletonList(d), iv[0], iv[1]);
					urls.add(base.get() + name + ".png");
				} else if (urls.size() < 99) {
					String name = String.format("plots/%s/plot_%02d.gif", dir, urls.size() + 1);
					products.plot(target(name), d, iv[0], iv[1]);
					urls.add(base.get() + name);
				}
			}
		}
		if (!pregenerated && !panels.isEmpty()) {
			products.postscript(target("plots/" + dir + "/plot.ps"), panels, start.getTime(), end.getTime());
		}
		for (Row d : panels) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			products.dataFile(b, d, start, end, true);
			cefs.put(((DatasetTO) d.to).getDatasetId() + ".cef", b.toByteArray());
		}
		write("plots/" + dir + "/CEF_" + dir + ".zip", zip(cefs));
		return urls;
	}

	private static long step(Object interval) {
		DeliveryInterval i = interval == null ? DeliveryInterval.ALL : DeliveryInterval.valueOf(interval.toString());
		long[] hours = { 0, 1, 6, 24, 168, 720 };
		return hours[i.ordinal()] * 3600000L;
	}

	private static byte[] zip(Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(b);
		for (Map.Entry<String, byte[]> e : entries.entrySet()) {
			z.putNextEntry(new ZipEntry(e.getKey()));
			z.write(e.getValue());
			z.closeEntry();
		}
		z.close();
		return b.toByteArray();
	}

	/** A gzipped tar (ustar) archive of the entries. */
	private static byte[] targz(Map<String, byte[]> entries) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		GZIPOutputStream z = new GZIPOutputStream(b);
		for (Map.Entry<String, byte[]> e : entries.entrySet()) {
			byte[] h = new byte[512];
			byte[] n = e.getKey().getBytes("UTF-8");
			System.arraycopy(n, 0, h, 0, Math.min(n.length, 100));
			String[][] fields = { { "0000644", "100" }, { "0000000", "108" }, { "0000000", "116" },
					{ String.format("%011o", e.getValue().length), "124" }, { String.format("%011o", System.currentTimeMillis() / 1000), "136" },
					{ "        ", "148" }, { "0", "156" }, { "ustar", "257" }, { "00", "263" } };
			for (String[] f : fields) {
				System.arraycopy(f[0].getBytes("US-ASCII"), 0, h, Integer.parseInt(f[1]), f[0].length());
			}
			int sum = 0;
			for (byte x : h) {
				sum += x & 0xff;
			}
			System.arraycopy(String.format("%06o\0 ", sum).getBytes("US-ASCII"), 0, h, 148, 8);
			z.write(h);
			z.write(e.getValue());
			z.write(new byte[(512 - e.getValue().length % 512) % 512]);
		}
		z.write(new byte[1024]);
		z.close();
		return b.toByteArray();
	}

	private File target(String name) {
		File f = new File(files, name);
		f.getParentFile().mkdirs();
		return f;
	}

	private void write(String name, byte[] content) throws IOException {
		OutputStream out = new FileOutputStream(target(name));
		out.write(content);
		out.close();
	}

	private static String name(UserTO user) {
		return user == null ? "anonymous" : user.getUserName();
	}

	/** A deep copy (by serialization), so answers never share the catalogue's objects. */
	static Object copy(Object o) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(b);
			out.writeObject(o);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(b.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Properties load(String name) {
		Properties p = new Properties();
		try {
			InputStream in = ArchiveServer.class.getResourceAsStream("/archiveserver/" + name);
			p.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + name, e);
		}
		return p;
	}
}
