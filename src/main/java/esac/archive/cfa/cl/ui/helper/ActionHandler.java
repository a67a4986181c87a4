package esac.archive.cfa.cl.ui.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Gateway to the archive server: every call is an HTTP POST of the serialized operation name and
 * arguments to the URL of the setting <code>archive.server.url</code>. The answer is the serialized
 * result, or the exception thrown by the server, which is re-thrown here.
 */
public final class ActionHandler {

	private static final Logger logger = Utils.getLogger(ActionHandler.class);

	private ActionHandler() {
	}

	/** Sends one operation to the server and returns its answer. */
	@SuppressWarnings("unchecked")
	private static <T> T call(String operation, Object... args) throws Exception {
		logger.debug("Server call " + operation);
		HttpURLConnection con = (HttpURLConnection) new URL((String) Utils.getProperty("archive.server.url")).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(operation);
		oos.writeObject(args);
		oos.close();
		int status = con.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			con.disconnect();
			throw new Exception("Server call " + operation + " failed: status code = " + status);
		}
		InputStream in = con.getInputStream();
		try {
			ObjectInputStream ois = new ObjectInputStream(in);
			boolean failed = ois.readBoolean();
			Object answer = ois.readObject();
			if (failed) {
				throw (Exception) answer;
			}
			return (T) answer;
		} finally {
			in.close();
		}
	}

	/** Executes a query (logged on the server) and returns one page of results. */
	public static ResultBean doExecuteQuery(QueryBean query, UserTO user) throws Exception {
		return call("executeQuery", query, user);
	}

	/** Executes a query without logging it; a non-null pagination replaces the query's one. */
	public static ResultBean doExecuteQueryWithNoLog(QueryBean query, UserTO user, PaginationQB pagination) throws Exception {
		return call("executeQueryWithNoLog", query, user, pagination);
	}

	/** Returns the experiments of the query, each with its datasets matching its own condition; null when too big (502). */
	public static ResultBean doGetExperimentsPlusDatasets(QueryBean query, List<Condition> experimentConditions, UserTO user) throws Exception {
		try {
			return call("getExperimentsPlusDatasets", query, experimentConditions, null, null, user);
		} catch (Exception e) {
			if (e.getMessage() != null && e.getMessage().contains("status code = 502")) {
				return null;
			}
			throw e;
		}
	}

	/** Returns the experiments of the query, each with its datasets covering the date window. */
	public static ResultBean doGetExperimentsPlusDatasets(QueryBean query, Date start, Date end, UserTO user) throws Exception {
		return call("getExperimentsPlusDatasets", query, null, start, end, user);
	}

	/** Checks the credentials and returns the stored user. */
	public static UserTO doLogin(UserTO user) throws Exception {
		return call("login", user);
	}

	/** Registers a new user and returns it as stored. */
	public static UserTO doRegisterUser(UserTO user) throws Exception {
		return call("registerUser", user);
	}

	/** Replaces the details of the current user and returns the stored user. */
	public static UserTO doUpdateUser(UserTO current, UserTO edited) throws Exception {
		return call("updateUser", current, edited);
	}

	/** Records an access of the application (user may be null). */
	public static void doInsertAccessLog(UserTO user) throws Exception {
		call("insertAccessLog", user);
	}

	/** Returns the profiles of the user selected by the profile query. */
	public static ResultBean doGetProfilesForUser(QueryBean query, UserTO user) throws Exception {
		return call("getProfilesForUser", query, user);
	}

	/** Stores a new profile with its items and returns it as stored. */
	public static ResultBeanItem doSaveProfile(ResultBeanItem profile, ResultBean items) throws Exception {
		return call("saveProfile", profile, items);
	}

	/** Replaces the items of a stored profile. */
	public static void doUpdateProfile(ResultBeanItem profile, ResultBean items) throws Exception {
		call("updateProfile", profile, items);
	}

	/** Removes a stored profile. */
	public static void doRemoveProfile(ResultBeanItem profile) throws Exception {
		call("removeProfile", profile);
	}

	/** Returns the URLs of the postcards of a dataset, experiment or instrument. */
	public static List<String> doRetrieveSourcePostcards(Long oid, UserTO user) throws Exception {
		return call("retrieveSourcePostcards", oid, user);
	}

	/** Returns the URLs of the plots a graphical products retrieval bean asks for. */
	public static List<String> doRetrievePostcards(RetrievalBean request, UserTO user) throws Exception {
		return call("retrievePostcards", request, user);
	}

	/** Returns the graphical product panels. */
	public static ResultBean doGetPanels(UserTO user) throws Exception {
		return call("getPanels", user);
	}

	/** Returns the approximate size in bytes of the datasets' files within the window. */
	public static Double doExecuteQueryToGetAverageFileSize(List<Integer> datasetOids, Date start, Date end, UserTO user) throws Exception {
		return call("averageFileSize", datasetOids, start, end, user);
	}

	/** Builds the package a retrieval bean asks for and returns its URL. */
	public static String doRetrieveData(RetrievalBean request, UserTO user) throws Exception {
		return call("retrieveData", request, user);
	}

	/** Returns the coverage of an experiment's datasets: per dataset id, the spans (start, end) holding files. */
	public static Map<String, List<Date[]>> doGetDataAvailability(String experimentName, UserTO user) throws Exception {
		return call("dataAvailability", experimentName, user);
	}
}
