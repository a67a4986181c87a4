/*
 * Builds a query condition for a search screen from values held by the view. A science branch and
 * an ancillary branch each join a group filter with an optional list of category matches. The two
 * branches are merged with the flag false, and that result is merged with a short-list filter
 * using the flag true. The two subgroup lists are bound properties, and their property names are
 * also the keys used to read the view values. reset clears both lists after the parent's reset.
 */
package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Peace Search Model
 */
public class PeaceSearchModel extends GeneralExperimentSearchModel{

	private static final long serialVersionUID = -1418404649258021464L;
	public static final String S_SUBGROUPS = "scienceSubGroups";
	public static final String A_SUBGROUPS = "ancillarySubGroups";
	/**
	 * Both lists start null through the constructor's reset, and the setters store the given list
	 * as is, without copying it.
	 */
	private List<?> s_subGroups, a_subGroups;

	/**
	 * Constructor that initializes the subgroup lists.
	 */
	public PeaceSearchModel() {
		// Calls the overriding reset, so a new model starts with both subgroup properties set to
		// null.
		reset();
	}
	
	/**
	 * @return the s_subGroups
	 */
	public List<?> getScienceSubGroups() {
		return s_subGroups;
	}

	/**
	 * @param subGrps the subGrps to set
	 */
	public void setScienceSubGroups(List<?> subGrps) {
		// The old value is read before the assignment so that the change notification carries both
		// the previous and the new list.
		List<?> old = getScienceSubGroups();
		this.s_subGroups = subGrps;
		firePropertyChange(S_SUBGROUPS, old, subGrps);
	}
	
	/**
	 * @return list of ancillary sub groups
	 */
	public List<?> getAncillarySubGroups() {
		return a_subGroups;
	}

	/**
	 * @param subGrps the subGrps to set
	 */
	public void setAncillarySubGroups(List<?> subGrps) {
		List<?> old = getAncillarySubGroups();
		this.a_subGroups = subGrps;
		firePropertyChange(A_SUBGROUPS, old, subGrps);
	}
	
	@Override
	public void reset() {
		super.reset();
		setScienceSubGroups(null);
		setAncillarySubGroups(null);
	}

	/**
	 * The unchecked casts assume the view holds Boolean flags and lists of String. A list with
	 * other element types fails with ClassCastException only when the loop below reads that
	 * element.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException{
		//Science group
		Boolean isSelected = (Boolean) getPmView().getValue("scienceSelected");
		Condition mainGroupCondition = 
			QueryBeanFactory.createConditionalStringFormCondition(
					isSelected, "Science" ,getFilterMap().get("scienceSelected"));
		// The subgroups are read from the view, not from the s_subGroups field.
		Condition categoryCondition = createConditionsAssociatedToSubGroupList((List<String>)getPmView().getValue(S_SUBGROUPS));
		Condition scienceCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition, true);

		//Ancillary group
		isSelected = (Boolean) getPmView().getValue("ancillarySelected");
		mainGroupCondition = 
			QueryBeanFactory.createConditionalStringFormCondition(
					isSelected, "Ancillary" ,getFilterMap().get("ancillarySelected"));
		categoryCondition = createConditionsAssociatedToSubGroupList((List<String>)getPmView().getValue(A_SUBGROUPS));
		Condition ancillaryCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition, true);
		// The science and ancillary branches are merged with the flag false, unlike the flag true
		// used inside each branch and for the short list.
		Condition OrCondition = QueryBeanFactory.convertConditionListToCondition(scienceCondition, ancillaryCondition, false);

		//Short List
		isSelected = (Boolean) getPmView().getValue(SHORT_LIST);
		Condition keyProductCondition = QueryBeanFactory.createConditionalIntegerFormCondition(
				isSelected, SHORT_LIST_VALUE ,getFilterMap().get(SHORT_LIST));
		
		return QueryBeanFactory.convertConditionListToCondition(OrCondition, keyProductCondition, true);
	}

	/**
	 * Create the condition for subgroup list
	 * @param selectedSubgroups subgroups.
	 * @return the condition.
	 * @throws InvalidLiteralItemException
	 */
	private Condition createConditionsAssociatedToSubGroupList(List<String> selectedSubgroups) 
	throws InvalidLiteralItemException, ParseException{
		// A null list, an empty list or exactly ["All"] returns null, so no category filter is
		// built.
		if(selectedSubgroups == null || selectedSubgroups.isEmpty() ||
				selectedSubgroups.size() == 1 && "All".equals(selectedSubgroups.get(0))){
			return null;
		}
		List<Condition> conditionList = new ArrayList<Condition>();
		// Example: ["All", "A", "B"] skips "All" and yields two EQ comparisons on the category
		// attribute, one for "A" and one for "B". Duplicate entries give repeated comparisons.
		for(String subgroup : selectedSubgroups){
			if("All".equals(subgroup)) {
				continue; // "All" adds no condition
			}
			conditionList.add(new Comparison(Comparison.Type.EQ,
					new AttributeItem(csaModel.DATASET.CATEGORY), 
					new LiteralItem(subgroup,LiteralType.STRING)));
		}
		// A list holding only "All" entries, such as ["All", "All"], passes the first check but
		// ends here as null. Otherwise the comparisons are merged with the flag false.
		return conditionList.isEmpty() ? null : QueryBeanFactory.convertConditionListToCondition(conditionList, false);
	}
}
