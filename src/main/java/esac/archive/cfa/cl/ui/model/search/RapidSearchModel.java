/*
 * Turns the search screen's view values into one query condition. Science and ancillary filters,
 * each optionally narrowed by category comparisons, are merged with the flag false, and the result
 * is combined with a short-list filter using the flag true. The subgroup lists are bound
 * properties, and their names also serve as the keys for reading view values. reset clears both
 * lists after the parent's reset.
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
 * Rapid Search Model
 */
public class RapidSearchModel extends GeneralExperimentSearchModel{

	private static final long serialVersionUID = -1418404649258021464L;
	public static final String S_SUBGROUPS = "scienceSubGroups";
	public static final String A_SUBGROUPS = "ancillarySubGroups";
	/**
	 * The setters assign the caller's list directly, and reset sets both fields back to null.
	 */
	private List<?> s_subGroups, a_subGroups;

	/**
	 * Constructor that initializes the subgroup lists.
	 */
	public RapidSearchModel() {
		// A new instance goes through reset, which leaves both subgroup properties null.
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
		// The previous list is captured before it is replaced so the property change event can
		// report old and new values.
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
	 * The casts expect a Boolean for each flag and a List of String for each subgroup value. A
	 * non-String element raises ClassCastException when the loop below reads it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException{
		//Science group
		Boolean isSelected = (Boolean) getPmView().getValue("scienceSelected");
		Condition mainGroupCondition = 
			QueryBeanFactory.createConditionalStringFormCondition(
					isSelected, "Science" ,getFilterMap().get("scienceSelected"));
		// The category condition comes from the view value under the same key as the property
		// name, not from the stored field.
		Condition categoryCondition = createConditionsAssociatedToSubGroupList((List<String>)getPmView().getValue(S_SUBGROUPS));
		Condition scienceCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition, true);

		//Ancillary group
		isSelected = (Boolean) getPmView().getValue("ancillarySelected");
		mainGroupCondition = 
			QueryBeanFactory.createConditionalStringFormCondition(
					isSelected, "Ancillary" ,getFilterMap().get("ancillarySelected"));
		categoryCondition = createConditionsAssociatedToSubGroupList((List<String>)getPmView().getValue(A_SUBGROUPS));
		Condition ancillaryCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition, true);
		// The flag false joins the two group branches, while the flag true is used within each
		// branch and for the final short-list merge.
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
		// Returns null with no category filter when the list is null or empty, or when its only
		// entry is "All".
		if(selectedSubgroups == null || selectedSubgroups.isEmpty() ||
				selectedSubgroups.size() == 1 && "All".equals(selectedSubgroups.get(0))){
			return null;
		}
		List<Condition> conditionList = new ArrayList<Condition>();
		// For ["X", "All", "Y"], "All" is skipped and EQ comparisons on the category attribute are
		// built for "X" and "Y". A repeated name yields a repeated comparison.
		for(String subgroup : selectedSubgroups){
			if("All".equals(subgroup)) {
				continue; // "All" adds no condition
			}
			conditionList.add(new Comparison(Comparison.Type.EQ,
					new AttributeItem(csaModel.DATASET.CATEGORY), 
					new LiteralItem(subgroup,LiteralType.STRING)));
		}
		// If every entry was "All", as in ["All", "All"], nothing was added and null is returned.
		// Otherwise the list is merged with the flag false.
		return conditionList.isEmpty() ? null : QueryBeanFactory.convertConditionListToCondition(conditionList, false);
	}
}
