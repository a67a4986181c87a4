// Stand-in for the unavailable framework: replaces its base class of search form models.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;

import com.jgoodies.binding.PresentationModel;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the search form models: a filter map of form fields, child models (one per
 * sub-form), a presentation model for the views, the condition the form builds, and storing to and
 * restoring from the query session.
 */
public abstract class AbstractSearchModel extends AbstractModel {

	private static final long serialVersionUID = 1L;

	private Map<String, FormField> filterMap;
	private Map<String, AbstractSearchModel> children;
	private transient PresentationModel<AbstractSearchModel> pmView;

	/** Builds the filter map through {@link #createFilterMap()}. */
	public AbstractSearchModel() {
		createFilterMap();
	}

	/** Builds the form fields and stores them with {@link #setFilterMap(Map)}. */
	public abstract void createFilterMap();

	/**
	 * @return the condition the form's values select, null for none
	 * @throws InvalidLiteralItemException if a value does not fit its field
	 * @throws ParseException if a text value cannot be parsed
	 */
	public abstract Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException;

	/** @return the presentation model on this bean, for reading and binding its properties */
	public PresentationModel<AbstractSearchModel> getPmView() {
		if (pmView == null) {
			pmView = new PresentationModel<AbstractSearchModel>(this);
		}
		return pmView;
	}

	/** @return the form fields by property name */
	public Map<String, FormField> getFilterMap() {
		return filterMap;
	}

	/** @param filterMap the form fields by property name */
	public void setFilterMap(Map<String, FormField> filterMap) {
		this.filterMap = filterMap;
	}

	/** @return the child models by key, may be null */
	public Map<String, AbstractSearchModel> getChildren() {
		return children;
	}

	/** @param children the child models by key */
	public void setChildren(Map<String, AbstractSearchModel> children) {
		this.children = children;
	}

	/**
	 * Texts of the simple (text, date, boolean, number) bean properties that are set; dates as
	 * milliseconds.
	 * @return a mutable map from property name to text
	 * @throws Exception if a property cannot be read
	 */
	public Map createValuesMap() throws Exception {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (PropertyDescriptor pd : getSimpleProperties()) {
			Object value = pd.getReadMethod().invoke(this);
			if (value instanceof Date) {
				values.put(pd.getName(), String.valueOf(((Date) value).getTime()));
			} else if (value instanceof String || value instanceof Boolean || value instanceof Number) {
				values.put(pd.getName(), value.toString());
			}
		}
		return values;
	}

	/**
	 * Sets the simple bean properties found in the map, converting the texts of
	 * {@link #createValuesMap()} back.
	 * @param values property texts by name
	 * @throws Exception if a property cannot be set
	 */
	public void updateModel(Map values) throws Exception {
		for (PropertyDescriptor pd : getSimpleProperties()) {
			if (values.containsKey(pd.getName())) {
				String text = (String) values.get(pd.getName());
				pd.getWriteMethod().invoke(this, text == null ? null : fromText(text, pd.getPropertyType()));
			}
		}
	}

	/**
	 * Restores this model and its children from a stored query.
	 * @param treeNode the stored query
	 * @throws Exception if a value cannot be restored
	 */
	public void updateFromSession(QuerySessionTreeNode treeNode) throws Exception {
		updateModel(treeNode.getValues());
		for (QuerySessionTreeNode childNode : treeNode.getChildren()) {
			AbstractSearchModel child = children == null ? null : children.get(childNode.getKey());
			if (child != null) {
				child.updateFromSession(childNode);
			}
		}
	}

	/**
	 * Stores this model and its children as a query session node.
	 * @param key the key of this model among its parent's children, null for the root
	 * @return the node
	 * @throws Exception if a value cannot be read
	 */
	@SuppressWarnings("unchecked")
	public QuerySessionTreeNode createAssociatedSessionQuery(String key) throws Exception {
		QuerySessionTreeNode node = new QuerySessionTreeNode(key, getSessionTagName(), createValuesMap());
		if (children != null) {
			for (Map.Entry<String, AbstractSearchModel> e : children.entrySet()) {
				node.addChild(e.getValue().createAssociatedSessionQuery(e.getKey()));
			}
		}
		return node;
	}

	/** @return the tag naming this model in the session */
	protected String getSessionTagName() {
		return getClass().getName();
	}

	private List<PropertyDescriptor> getSimpleProperties() throws Exception {
		List<PropertyDescriptor> result = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(getClass()).getPropertyDescriptors()) {
			Class<?> t = pd.getPropertyType();
			if (pd.getReadMethod() != null && pd.getWriteMethod() != null && (t == Object.class
					|| t == String.class || Date.class.isAssignableFrom(t) || t == Boolean.class
					|| t == boolean.class || t == Integer.class || t == int.class)) {
				result.add(pd);
			}
		}
		return result;
	}

	private static Object fromText(String text, Class<?> type) {
		if (Date.class.isAssignableFrom(type)) {
			return new Date(Long.parseLong(text));
		}
		if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(text);
		}
		if (type == Integer.class || type == int.class) {
			return Integer.valueOf(text);
		}
		return text;
	}
}
