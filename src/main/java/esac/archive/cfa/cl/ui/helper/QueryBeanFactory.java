package esac.archive.cfa.cl.ui.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveRuntimeException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.FormField;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.model.ResultViewSignatureType;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EProfile;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Helper factory class, with static methods to create QueryBean objects and their conditions.
 */
public final class QueryBeanFactory {

	private static final Logger logger = Utils.getLogger(QueryBeanFactory.class);

	private static final CFAModel MODEL = CFAModel.getInstance();

	private QueryBeanFactory() {
	}

	/**
	 * Joins the non-null conditions of the list with AND (isAnd true) or OR.
	 * @return the joined condition, the only one, or null when there is none
	 */
	public static Condition convertConditionListToCondition(List<Condition> conditions, boolean isAnd) {
		List<Condition> present = new ArrayList<Condition>();
		if (conditions != null) {
			for (Condition condition : conditions) {
				if (condition != null) {
					present.add(condition);
				}
			}
		}
		if (present.size() < 2) {
			return present.isEmpty() ? null : present.get(0);
		}
		return isAnd ? new Conjunction(present) : new Disjunction(present);
	}

	/**
	 * Joins two conditions, either of which may be null, with AND (isAnd true) or OR.
	 * @return the joined condition, the non-null one, or null
	 */
	public static Condition convertConditionListToCondition(Condition first, Condition second, boolean isAnd) {
		return convertConditionListToCondition(Arrays.asList(first, second), isAnd);
	}

	/** @return the field's comparison with the value when selected is true, otherwise null */
	public static Condition createConditionalStringFormCondition(Boolean selected, String value, FormField field)
			throws InvalidLiteralItemException {
		return createConditionalFormCondition(selected, value, LiteralType.STRING, field);
	}

	/** @return the field's comparison with the value when selected is true, otherwise null */
	public static Condition createConditionalIntegerFormCondition(Boolean selected, Integer value, FormField field)
			throws InvalidLiteralItemException {
		return createConditionalFormCondition(selected, value, LiteralType.INTEGER, field);
	}

	private static Condition createConditionalFormCondition(Boolean selected, Object value, LiteralType type,
			FormField field) throws InvalidLiteralItemException {
		return Boolean.TRUE.equals(selected) ? new Comparison(field.getOperator(), new AttributeItem(field.getAttribute()),
				new LiteralItem(value, type), field.isNegated()) : null;
	}

	/** @return the condition selecting the experiment of the given name */
	public static Condition createExperimentConstraint(String experimentName) throws InvalidLiteralItemException {
		return equal(MODEL.EXPERIMENT.NAME, experimentName, LiteralType.STRING);
	}

	/** @return the condition selecting active experiments */
	public static Condition createExperimentActiveConstraint() throws InvalidLiteralItemException {
		return equal(MODEL.EXPERIMENT.ACTIVE, Integer.valueOf(1), LiteralType.INTEGER);
	}

	/** @return the query of the user's dataset profiles */
	public static QueryBean createProfileGeneralQuery(UserTO user) {
		return createProfileQuery(MODEL.DATASET_PROFILE, user);
	}

	/** @return the query of the user's graphical product profiles */
	public static QueryBean createProfileGraphicalQuery(UserTO user) {
		return createProfileQuery(MODEL.GRAPHICAL_PROFILE, user);
	}

	/** @return the query of the user's time profiles */
	public static QueryBean createProfileTimeQuery(UserTO user) {
		return createProfileQuery(MODEL.TIME_PROFILE, user);
	}

	private static QueryBean createProfileQuery(EProfile profile, UserTO user) {
		try {
			return createQuery(profile, equal(profile.USERNAME, user.getUserName(), LiteralType.STRING),
					profile.PROFILE_NAME, Constants.DEFAULT_PAGE_SIZE);
		} catch (InvalidLiteralItemException e) {
			throw new UIArchiveRuntimeException(e, "invalid.literal.type");
		}
	}

	/** @return a new query of every experiment, with no date range */
	public static QueryBean createQueryToGetAllExperimentsWithoutDateRange() throws InvalidLiteralItemException {
		return createQuery(MODEL.EXPERIMENT, null, MODEL.EXPERIMENT.DISPLAY_ORDER, Constants.DEFAULT_PAGE_SIZE);
	}

	/**
	 * Creates the query of the items related to the signature's item, whose oid (or, for a single
	 * dataset, experiment or instrument view, the oid of that item) is the associated item.
	 * @return the query, paginated with the given page size
	 */
	public static QueryBean createSubQuery(ResultViewSignature signature, Integer pageSize, UserTO user)
			throws InvalidLiteralItemException, ParseException {
		ResultViewSignatureType type = signature.getResultViewType();
		Integer oid = Integer.valueOf(signature.getAssociatedItem());
		logger.debug("[QueryBeanFactory] sub-query " + type + " of " + oid);
		if (ResultViewSignatureType.EXPERIMENT_DATASETS.equals(type)) {
			return createDatasetQuery(equal(MODEL.EXPERIMENT.EXPERIMENT_OID, oid, LiteralType.INTEGER), pageSize);
		} else if (ResultViewSignatureType.INSTRUMENT_DATASETS.equals(type)) {
			return createDatasetQuery(equal(MODEL.INSTRUMENT.INSTRUMENT_OID, oid, LiteralType.INTEGER), pageSize);
		} else if (ResultViewSignatureType.DATASET.equals(type)) {
			return createDatasetQuery(datasetConstraint(oid), pageSize);
		} else if (ResultViewSignatureType.DATASET_EXPERIMENTS.equals(type)) {
			return createQuery(MODEL.EXPERIMENT, datasetConstraint(oid), MODEL.EXPERIMENT.DISPLAY_ORDER, pageSize);
		} else if (ResultViewSignatureType.EXPERIMENT.equals(type)) {
			return createQuery(MODEL.EXPERIMENT, equal(MODEL.EXPERIMENT.EXPERIMENT_OID, oid, LiteralType.INTEGER),
					MODEL.EXPERIMENT.DISPLAY_ORDER, pageSize);
		} else if (ResultViewSignatureType.DATASET_INSTRUMENTS.equals(type)) {
			return createQuery(MODEL.INSTRUMENT, datasetConstraint(oid), MODEL.INSTRUMENT.NAME, pageSize);
		} else if (ResultViewSignatureType.INSTRUMENT.equals(type)) {
			return createQuery(MODEL.INSTRUMENT, equal(MODEL.INSTRUMENT.INSTRUMENT_OID, oid, LiteralType.INTEGER),
					MODEL.INSTRUMENT.NAME, pageSize);
		} else if (ResultViewSignatureType.DATASET_PARAMETERS.equals(type)
				|| ResultViewSignatureType.PARAMETER.equals(type)) {
			return createQuery(MODEL.PARAMETER, datasetConstraint(oid), MODEL.PARAMETER.PARAMETER_ID, pageSize);
		}
		throw new IllegalArgumentException("No sub-query for result views of type " + type);
	}

	private static Condition datasetConstraint(Integer oid) throws InvalidLiteralItemException {
		return equal(MODEL.DATASET.DATASET_OID, oid, LiteralType.INTEGER);
	}

	private static QueryBean createDatasetQuery(Condition filter, Integer pageSize) {
		return createQuery(MODEL.DATASET, filter, MODEL.DATASET.TITLE, pageSize);
	}

	private static Condition equal(Attribute attribute, Object value, LiteralType type)
			throws InvalidLiteralItemException {
		return new Comparison(Comparison.Type.EQ, new AttributeItem(attribute), new LiteralItem(value, type));
	}

	private static QueryBean createQuery(IEntity entity, Condition filter, Attribute order, Integer pageSize) {
		QueryBean query = new QueryBean();
		query.setDistinct(true);
		query.setSelectionItems(Arrays.asList(new SelectionItem[] { new EntityItem(entity) }));
		query.setOrderByList(Arrays.asList(new OrderBy[] { new OrderBy(new AttributeItem(order), Boolean.TRUE) }));
		query.setSearchFilter(filter);
		query.setPaginationQB(new PaginationQB(Constants.DEFAULT_PAGE_NUMBER, pageSize));
		return query;
	}
}
