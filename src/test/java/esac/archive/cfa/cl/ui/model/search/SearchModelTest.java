/*
 * Fills a SearchModel the way the search view does and compares the text of the query beans it
 * builds. The tests cover the full data request with its filter, ordering and paging, the choice
 * between inventory and dataset date conditions, and the per-experiment conditions under inventory
 * display. setUp gives each test a fresh model, so no settings carry over between tests.
 */
package esac.archive.cfa.cl.ui.model.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import esac.archive.cfa.cl.ui.helper.CfaDateUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The query beans built from the search form, with the form filled as the search view fills it.
 */
public class SearchModelTest {

	/**
	 * Leaves its outer parenthesis open, so each use closes it, either after the NUM_INSTANCES
	 * condition or with its own brackets; the first %s is the start and the second the end.
	 */
	private static final String INVENTORY_DATES = "(NOT (DATASET_INVENTORY.END_TIME < '%s') AND NOT (DATASET_INVENTORY.START_TIME > '%s')";

	private SearchModel model;

	@Before
	public void setUp() {
		model = new SearchModel();
	}

	/**
	 * A null argument leaves that bound unset instead of parsing it, which lets a test ask for the
	 * model's default start.
	 */
	private void dates(String start, String end) throws Exception {
		model.setStartDate(start == null ? null : CfaDateUtils.parseCompleteDate(start));
		model.setEndDate(end == null ? null : CfaDateUtils.parseCompleteDate(end));
	}

	private String filter() throws Exception {
		return model.createQueryBeanAssociated(25).getSearchFilter().toString();
	}

	@Test
	public void dataRequestFiltersOnTextDatesAndListAlternatives() throws Exception {
		model.setDatasetTitle("flux");
		model.setDatasetId("C1");
		dates("2005-01-01 00:00:00", "2005-01-03 00:00:00");
		model.setObservatories(Arrays.asList("Cluster-1", "Cluster-3"));
		model.setMeasurementTypes(Arrays.asList("Magnetic_Field"));
		model.setDataTypeIds(Arrays.asList("CP", "PP"));
		// Text fields become LIKE conditions wrapped in %, the two-day span gives the inventory
		// date window, and each list becomes one equality or an OR of equalities.
		assertEquals("SELECT DISTINCT [EXPERIMENT.*] WHERE ((DATASET.TITLE LIKE '%flux%' AND DATASET.DATASET_ID LIKE '%C1%' AND "
				+ String.format(INVENTORY_DATES, "2005-01-01 00:00:00", "2005-01-03 00:00:00")
				+ " AND DATASET_INVENTORY.NUM_INSTANCES > 0)) AND (OBSERVATORY.NAME = 'Cluster-1' OR OBSERVATORY.NAME = 'Cluster-3')"
				+ " AND MEASUREMENT_TYPE.TYPE = 'Magnetic_Field' AND (DATA_TYPE.ID = 'CP' OR DATA_TYPE.ID = 'PP'))"
				+ " ORDER BY [EXPERIMENT.DISPLAY_ORDER ASC] PAGE 1 SIZE 25", model.createQueryBeanAssociated(25).toString());
	}

	@Test
	public void dateWindowOfAWeekUsesInventoryLongerUsesDatasetDates() throws Exception {
		// All adds no observatory condition, so the first filter holds only the title.
		model.setObservatories(Arrays.asList("All"));
		model.setDatasetTitle("x");
		assertEquals("(DATASET.TITLE LIKE '%x%')", filter());
		model.setDatasetTitle(null);
		dates("2005-01-01 00:00:00", "2005-01-08 00:00:00");
		assertEquals("(" + String.format(INVENTORY_DATES, "2005-01-01 00:00:00", "2005-01-08 00:00:00")
				+ " AND DATASET_INVENTORY.NUM_INSTANCES > 0))", filter());
		// Three hours past a week switches to DATASET.START_DATE and END_DATE, without the
		// NUM_INSTANCES condition.
		dates("2005-01-01 00:00:00", "2005-01-08 03:00:00");
		assertEquals("((NOT (DATASET.END_DATE < '2005-01-01 00:00:00') AND NOT (DATASET.START_DATE > '2005-01-08 03:00:00')))",
				filter());
		// A missing start falls back to 2001-01-01 00:00:00.
		dates(null, "2005-01-08 03:00:00");
		assertEquals("((NOT (DATASET.END_DATE < '2001-01-01 00:00:00') AND NOT (DATASET.START_DATE > '2005-01-08 03:00:00')))",
				filter());
	}

	@Test
	public void experimentsGiveOneConditionEachWithTheirSubGroups() throws Exception {
		// With no experiments chosen the result is null, not an empty list.
		assertNull(model.createExperimentConditionsList());
		model.setExperiments(Arrays.asList("FGM", "CIS"));
		((GeneralExperimentSearchModel) model.getExperimentModelAssociated("FGM")).setShortListSelected(Boolean.TRUE);
		CisSearchModel cis = (CisSearchModel) model.getExperimentModelAssociated("CIS");
		cis.setScienceSelected(Boolean.TRUE);
		// The All entry adds no category; only Moments and Pitch Angle appear in cisCondition.
		cis.setScienceSubGroups(Arrays.asList("All", "Moments", "Pitch Angle"));
		cis.setAncillarySelected(Boolean.TRUE);
		String fgm = "(DATASET.KEY_PRODUCT = 1 AND EXPERIMENT.NAME = 'FGM')";
		String cisCondition = "(((DATASET.MAIN_GROUP = 'Science' AND (DATASET.CATEGORY = 'Moments' OR DATASET.CATEGORY = 'Pitch Angle'))"
				+ " OR DATASET.MAIN_GROUP = 'Ancillary') AND EXPERIMENT.NAME = 'CIS')";
		List<?> conditions = model.createExperimentConditionsList();
		assertEquals(Arrays.asList(fgm, cisCondition), Arrays.asList(conditions.get(0).toString(), conditions.get(1).toString()));

		// With no dates set, this display uses the window 2001-01-01 00:00:00 to 2014-12-31
		// 23:59:59, ORs the experiment conditions and requires an active experiment.
		model.setResultsDisplay(SearchModel.RESULT_DISPLAY_INVENTORY);
		assertEquals("SELECT DISTINCT [DATASET_INVENTORY.DATASET_INVENTORY_OID, DATASET_INVENTORY.DATASET_ID, DATASET_INVENTORY.START_TIME,"
				+ " DATASET_INVENTORY.END_TIME, DATASET_INVENTORY.NUM_INSTANCES, DATASET_INVENTORY.VERSION] WHERE (("
				+ String.format(INVENTORY_DATES, "2001-01-01 00:00:00", "2014-12-31 23:59:59") + ")) AND ((" + fgm + " OR "
				+ cisCondition + ") AND EXPERIMENT.ACTIVE = 1))"
				+ " ORDER BY [DATASET_INVENTORY.DATASET_ID ASC, DATASET_INVENTORY.START_TIME ASC] PAGE 1 SIZE 25",
				model.createQueryBeanAssociated(25).toString());
	}
}
