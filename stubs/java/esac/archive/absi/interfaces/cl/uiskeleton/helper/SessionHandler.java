// Stand-in for the unavailable archive UI framework: replaces its query session (history) file handler.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.model.QuerySessionTreeNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the history of the queries in a local session file (in the user's home when the name is
 * relative). The most recent query is at index 0, so "back" moves to higher indexes.
 */
public final class SessionHandler {

	private SessionHandler() {
	}

	private static File toFile(String file) {
		File f = new File(file);
		return f.isAbsolute() ? f : new File(System.getProperty("user.home"), file);
	}

	/**
	 * @param file the session file
	 * @return the number of stored queries
	 * @throws Exception if the file cannot be read
	 */
	public static int getNumberOfQueries(String file) throws Exception {
		return loadSessionQueries(file).size();
	}

	/**
	 * Deletes the session file.
	 * @param file the session file
	 */
	public static void removeSessionFile(String file) {
		File f = toFile(file);
		if (f.exists() && !f.delete()) {
			Utils.getLogger(SessionHandler.class).warn("Cannot delete the session file " + f);
		}
	}

	/**
	 * Stores a query as the most recent one of the session.
	 * @param query the query
	 * @param file the session file
	 * @throws Exception if the file cannot be read or written
	 */
	public static synchronized void appendQueryToSession(QuerySessionTreeNode query, String file) throws Exception {
		List<QuerySessionTreeNode> queries = loadSessionQueries(file);
		queries.add(0, query);
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(toFile(file)));
		try {
			out.writeObject(queries);
		} finally {
			out.close();
		}
	}

	/**
	 * @param file the session file
	 * @return the stored queries, most recent first; empty when there is no file
	 * @throws Exception if the file cannot be read
	 */
	@SuppressWarnings("unchecked")
	public static synchronized List<QuerySessionTreeNode> loadSessionQueries(String file) throws Exception {
		File f = toFile(file);
		if (!f.exists()) {
			return new ArrayList<QuerySessionTreeNode>();
		}
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
		try {
			return (List<QuerySessionTreeNode>) in.readObject();
		} finally {
			in.close();
		}
	}
}
