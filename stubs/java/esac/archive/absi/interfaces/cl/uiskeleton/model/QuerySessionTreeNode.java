// Stand-in for the unavailable framework: replaces its stored search (query history entry).
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored form values of a search model and, as child nodes, of its child models.
 */
public class QuerySessionTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String key;
	private final String tagName;
	private final Map<String, String> values;
	private final List<QuerySessionTreeNode> children = new ArrayList<QuerySessionTreeNode>();

	/**
	 * @param key the key of the model among its parent's children, null for the root
	 * @param tagName the session tag of the model
	 * @param values the model's values by property name
	 */
	public QuerySessionTreeNode(String key, String tagName, Map<String, String> values) {
		this.key = key;
		this.tagName = tagName;
		this.values = values;
	}

	/** @return the key among the parent's children, null for the root */
	public String getKey() {
		return key;
	}

	/** @return the values by property name */
	public Map<String, String> getValues() {
		return values;
	}

	/** @return the child nodes */
	public List<QuerySessionTreeNode> getChildren() {
		return children;
	}

	/** @param child the node to add as a child */
	public void addChild(QuerySessionTreeNode child) {
		children.add(child);
	}

	@Override
	public String toString() {
		return tagName + values;
	}
}
