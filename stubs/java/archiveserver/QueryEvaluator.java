// Stand-in for the unavailable archive server: its query engine, evaluating QueryBeans over the
// catalogue (joins, conditions, LIKE, AND/OR, distinct, ordering, pagination).
package archiveserver;

import archiveserver.Catalogue.Row;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Junction;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Evaluates a QueryBean: the entities it names are joined along the catalogue's links, the rows
 * kept are those satisfying the filter, then projected, made distinct, ordered and paged.
 */
final class QueryEvaluator {

	private final Catalogue cat;

	QueryEvaluator(Catalogue cat) {
		this.cat = cat;
	}

	/** One projected result with the first join binding that produced it (used for ordering). */
	private static final class Hit {
		final Object key;
		final Map<String, Row> binding;

		Hit(Object key, Map<String, Row> binding) {
			this.key = key;
			this.binding = binding;
		}
	}

	/** Runs the query, with an optional extra condition ANDed to its filter and an optional page override. */
	ResultBean execute(QueryBean q, Condition extra, PaginationQB page) {
		ResultBean result = new ResultBean();
		for (Hit h : paged(select(q, extra, null), page != null ? page : q.getPaginationQB(), result)) {
			result.addItem(item(q.getSelectionItems(), h));
		}
		return result;
	}

	/** The page of a list a pagination asks for (all of it without one), noting the pagination in the result. */
	static <T> List<T> paged(List<T> all, PaginationQB p, ResultBean result) {
		if (p == null || p.getPageSize() == null || p.getPageSize().intValue() <= 0) {
			return all;
		}
		int number = p.getPage() == null ? 1 : Math.max(1, p.getPage().intValue());
		int from = Math.min(all.size(), (number - 1) * p.getPageSize().intValue());
		result.setPaginationRB(new PaginationRB(p.getPageSize(), Integer.valueOf(number), Integer.valueOf(all.size())));
		return all.subList(from, Math.min(all.size(), from + p.getPageSize().intValue()));
	}

	/** The distinct rows of one entity satisfying the query's filter and the extra condition, in the query's order. */
	List<Row> rows(QueryBean q, Condition extra, String entity) {
		List<Row> rows = new ArrayList<Row>();
		for (Hit h : select(q, extra, entity)) {
			rows.add((Row) h.key);
		}
		return rows;
	}

	private List<Hit> select(QueryBean q, Condition extra, String entity) {
		Set<String> entities = new LinkedHashSet<String>();
		for (SelectionItem s : q.getSelectionItems()) {
			entities.add(s.getEntity().getEntityName());
		}
		String whole = entity != null ? entity
				: q.getSelectionItems().get(0) instanceof AttributeItem ? null : q.getSelectionItems().get(0).getEntity().getEntityName();
		if (entity != null) {
			entities.add(entity);
		}
		if (q.getOrderByList() != null) {
			for (OrderBy o : q.getOrderByList()) {
				entities.add(o.getItem().getEntity().getEntityName());
			}
		}
		Map<Object, Hit> hits = new LinkedHashMap<Object, Hit>();
		List<Hit> all = new ArrayList<Hit>();
		boolean wholeRows = whole != null;
		for (Map<String, Row> b : bindings(filter(q, extra), entities)) {
			Object key;
			if (wholeRows) {
				key = b.get(whole);
			} else {
				List<Object> values = new ArrayList<Object>();
				for (SelectionItem s : q.getSelectionItems()) {
					values.add(value(b, (AttributeItem) s));
				}
				key = values;
			}
			if (wholeRows || q.isDistinct()) {
				if (!hits.containsKey(key)) {
					hits.put(key, new Hit(key, b));
				}
			} else {
				all.add(new Hit(key, b));
			}
		}
		List<Hit> result = wholeRows || q.isDistinct() ? new ArrayList<Hit>(hits.values()) : all;
		if (q.getOrderByList() != null) {
			order(result, q.getOrderByList());
		}
		return result;
	}

	private static Condition filter(QueryBean q, Condition extra) {
		if (extra == null || q.getSearchFilter() == null) {
			return extra == null ? q.getSearchFilter() : extra;
		}
		return new Conjunction(Arrays.asList(q.getSearchFilter(), extra));
	}

	@SuppressWarnings("unchecked")
	private IResultBeanItem item(List<SelectionItem> selection, Hit h) {
		if (h.key instanceof Row) {
			return (IResultBeanItem) ArchiveServer.copy(((Row) h.key).to);
		}
		List<Object> values = (List<Object>) h.key;
		if (values.size() == 1) {
			return new ScalarTO(values.get(0));
		}
		ResultBeanItem tuple = new ResultBeanItem();
		for (int i = 0; i < values.size(); i++) {
			tuple.setAttribute(((AttributeItem) selection.get(i)).getAttribute().getCompleteName(), values.get(i));
		}
		return tuple;
	}

	private static void order(List<Hit> hits, final List<OrderBy> orderBy) {
		Collections.sort(hits, new Comparator<Hit>() {
			public int compare(Hit a, Hit b) {
				for (OrderBy o : orderBy) {
					AttributeItem item = (AttributeItem) o.getItem();
					Object x = value(a.binding, item), y = value(b.binding, item);
					int c = x == null ? (y == null ? 0 : 1) : y == null ? -1 : compareValues(x, y);
					if (c != 0) {
						return Boolean.FALSE.equals(o.getAscOrder()) ? -c : c;
					}
				}
				return 0;
			}
		});
	}

	/** All join bindings over the entities named by the condition and the given ones, filtered. */
	List<Map<String, Row>> bindings(Condition condition, Set<String> entities) {
		Set<String> named = new LinkedHashSet<String>(entities);
		collect(condition, named);
		List<String> order = joinOrder(named);
		List<Map<String, Row>> out = new ArrayList<Map<String, Row>>();
		expand(order, 0, new HashMap<String, Row>(), condition, out);
		return out;
	}

	private void expand(List<String> order, int i, Map<String, Row> b, Condition condition, List<Map<String, Row>> out) {
		if (i == order.size()) {
			if (condition == null || holds(condition, b)) {
				out.add(new HashMap<String, Row>(b));
			}
			return;
		}
		String entity = order.get(i);
		List<Row> rows = i == 0 ? cat.table(entity) : b.get(cat.parent.get(entity)).linked(entity);
		for (Row r : rows) {
			b.put(entity, r);
			expand(order, i + 1, b, condition, out);
		}
		b.remove(entity);
	}

	/** The entities to enumerate, parents first: the paths from each named entity up to their common ancestor. */
	private List<String> joinOrder(Set<String> named) {
		List<List<String>> paths = new ArrayList<List<String>>();
		for (String e : named) {
			List<String> path = new ArrayList<String>();
			for (String p = e; p != null; p = cat.parent.get(p)) {
				path.add(0, p);
			}
			paths.add(path);
		}
		int common = 0;
		while (sharedAt(paths, common)) {
			common++;
		}
		if (common == 0) {
			throw new IllegalArgumentException("Entities cannot be joined: " + named);
		}
		List<String> order = new ArrayList<String>();
		for (int depth = common - 1;; depth++) {
			boolean any = false;
			for (List<String> path : paths) {
				if (depth < path.size()) {
					any = true;
					if (!order.contains(path.get(depth))) {
						order.add(path.get(depth));
					}
				}
			}
			if (!any) {
				break;
			}
		}
		return order;
	}

	private static boolean sharedAt(List<List<String>> paths, int depth) {
		for (List<String> path : paths) {
			if (depth >= path.size() || !path.get(depth).equals(paths.get(0).get(depth))) {
				return false;
			}
		}
		return true;
	}

	private static void collect(Condition c, Set<String> entities) {
		if (c instanceof Junction) {
			for (Condition sub : ((Junction) c).getConditions()) {
				collect(sub, entities);
			}
		} else if (c instanceof Comparison) {
			entities.add(((Comparison) c).getLeft().getEntity().getEntityName());
		} else if (c instanceof Like) {
			entities.add(((Like) c).getLeft().getEntity().getEntityName());
		}
	}

	private static boolean holds(Condition c, Map<String, Row> b) {
		if (c instanceof Junction) {
			boolean and = c instanceof Conjunction;
			for (Condition sub : ((Junction) c).getConditions()) {
				if (sub != null && holds(sub, b) != and) {
					return !and;
				}
			}
			return and || ((Junction) c).getConditions().isEmpty();
		}
		if (c instanceof Like) {
			Object v = value(b, ((Like) c).getLeft());
			String pattern = String.valueOf(((Like) c).getPattern().getValue());
			return v != null && Pattern.compile(("\\Q" + pattern + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"),
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(v.toString()).matches();
		}
		Comparison cmp = (Comparison) c;
		Object v = value(b, cmp.getLeft());
		if (v == null) {
			return false;
		}
		int r = compareValues(v, cmp.getRight().getValue());
		boolean result;
		switch (cmp.getType()) {
		case EQ:
			result = r == 0;
			break;
		case LT:
			result = r < 0;
			break;
		case GT:
			result = r > 0;
			break;
		case LE:
			result = r <= 0;
			break;
		default:
			result = r >= 0;
		}
		return result != cmp.isNegated();
	}

	private static Object value(Map<String, Row> b, AttributeItem item) {
		return b.get(item.getEntity().getEntityName()).get(item.getAttributeName());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int compareValues(Object x, Object y) {
		if (x instanceof Number && y instanceof Number) {
			return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
		}
		if (x instanceof Date && y instanceof Date) {
			return ((Date) x).compareTo((Date) y);
		}
		if (x instanceof Comparable && x.getClass() == y.getClass()) {
			return ((Comparable) x).compareTo(y);
		}
		return String.valueOf(x).compareTo(String.valueOf(y));
	}
}
