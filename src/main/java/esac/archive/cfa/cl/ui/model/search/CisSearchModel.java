/*
 * Adds science and ancillary subgroup selections on top of the inherited main-group and short-list
 * search. The two lists are bean properties that fire change events, are serialized into the
 * values map, and are cleared by reset. createAssociatedCondition reads the current form values
 * from the pm view. It pairs each main group with its selected dataset categories, ORs the two
 * pairs, and ANDs the result with the short-list condition.
 */
package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CisSearchModel extends GeneralExperimentSearchModel {


	private static final long serialVersionUID = -1418404649258021464L;

	// FORM FIELDS
	public final static String S_SUBGROUPS = "scienceSubGroups";

	/**
	 * This key is used both to store the serialized list and to read the selection back from the
	 * pm view.
	 */
	private final static String A_SUBGROUPS = "ancillarySubGroups";

	// Bean properties
	private List<?> s_subGroups;
	private List<?> a_subGroups;

	// Constructor
	public CisSearchModel(){
		// The superclass constructor has already run reset once through dynamic dispatch, before
		// this body. A field initializer added to the list fields would run between those two
		// calls.
		reset();
	}

	public List<?> getScienceSubGroups(){
		return s_subGroups;
	}

	public void setScienceSubGroups(List<?> subGrps){
		List<?> old = getScienceSubGroups();
		s_subGroups = subGrps;
		// The literal matches S_SUBGROUPS, so listeners keyed on the form field name receive this
		// event.
		firePropertyChange("scienceSubGroups", old, subGrps);
	}

	public List<?> getAncillarySubGroups(){
		return a_subGroups;
	}

	public void setAncillarySubGroups(List<?> subGrps){
		List<?> old = getAncillarySubGroups();
		a_subGroups = subGrps;
		firePropertyChange("ancillarySubGroups", old, subGrps);
	}



	/* (non-Javadoc)
	 * @see esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractSearchModel#createValuesMap()
	 */
	@Override
	public Map createValuesMap() throws Exception {
		Map valuesMap = super.createValuesMap();

		// Each list is stored in serialized form under its form field key, next to the entries
		// from the superclass.
		valuesMap.put(S_SUBGROUPS, CfaUtils.serializeList(getScienceSubGroups()));
		valuesMap.put(A_SUBGROUPS, CfaUtils.serializeList(getAncillarySubGroups()));

		return valuesMap;
	}

	public void reset(){
		super.reset();
		setScienceSubGroups(null);
		setAncillarySubGroups(null);
	}

	/**
	 * The result is the combination (Science AND science categories) OR (Ancillary AND ancillary
	 * categories), ANDed with the short-list condition. The values come from the pm view, not from
	 * this bean's fields.
	 */
	public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException{



		Boolean isSelected = (Boolean)(getPmView().getValue(SCIENCE));
		Condition mainGroupCondition = QueryBeanFactory
		.createConditionalStringFormCondition(isSelected,
				SCIENCE_VALUE,
				getFilterMap().get(SCIENCE));

		// This is an unchecked cast. Each element must be a String, or the loop in the helper
		// throws ClassCastException.
		Condition categoryCondition = createConditionsAssociatedToSubGroupList((List)
				getPmView().getValue(S_SUBGROUPS));

		Condition scienceCondition =
			QueryBeanFactory.convertConditionListToCondition(
					mainGroupCondition, categoryCondition, true);


		isSelected = (Boolean)(getPmView().getValue(ANCILLARY));
		mainGroupCondition = QueryBeanFactory
		.createConditionalStringFormCondition(isSelected, ANCILLARY_VALUE,
				getFilterMap().get(ANCILLARY));


		categoryCondition = createConditionsAssociatedToSubGroupList((List)
				getPmView().getValue(A_SUBGROUPS));

		Condition ancillaryCondition =
			QueryBeanFactory.convertConditionListToCondition(
					mainGroupCondition, categoryCondition, true);

		Condition OrCondition =
			QueryBeanFactory.convertConditionListToCondition(
					scienceCondition, ancillaryCondition, false);

		isSelected = (Boolean)(getPmView().getValue(SHORT_LIST));


		Condition keyProductCondition =
			QueryBeanFactory.createConditionalIntegerFormCondition(isSelected,
					SHORT_LIST_VALUE,
					getFilterMap().get(SHORT_LIST));

		return 	QueryBeanFactory.convertConditionListToCondition(OrCondition,
				keyProductCondition, true);
	}

	/**
	 * A null list, an empty list, or a list holding only "All" gives null. Otherwise "All" entries
	 * are skipped and the remaining entries are ORed as category equality tests. ["All","A","B"]
	 * gives category=A OR category=B. ["All","All"] passes the guard, but every entry is skipped,
	 * so the result is null.
	 */
	private Condition createConditionsAssociatedToSubGroupList(List<String> selectedSubgroups)
	throws InvalidLiteralItemException, ParseException {

		if (selectedSubgroups == null || selectedSubgroups.isEmpty()
				|| (selectedSubgroups.size() == 1 &&
						"All".equals(selectedSubgroups.get(0)))) {

			return null;
		}
		List<Condition> conditionList = new ArrayList<Condition>();
		for(String subgroup: selectedSubgroups){
			if("All".equals(subgroup)){
				continue;
			}
			conditionList.add(new Comparison(Comparison.Type.EQ,
					new AttributeItem(csaModel.DATASET.CATEGORY),
					new LiteralItem(subgroup, LiteralType.STRING) ) );
		}

		return conditionList.isEmpty()?
				null :
					QueryBeanFactory.convertConditionListToCondition(conditionList, false);

	}
}
