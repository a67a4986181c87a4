package esac.archive.cfa.cl.ui.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.AbstractComboDataHandler;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.model.ComboDataItemModel;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Singleton that supplies combo box values, either from a query or from the fixed lists registered
 * in loadComboData.
 */
public class ComboDataHandler extends AbstractComboDataHandler {

	private static final Logger logger = Utils.getLogger(ComboDataHandler.class);

	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static final ComboDataHandler INSTANCE = new ComboDataHandler();

	CFAModel CSAMODEL = CFAModel.getInstance();


	public static ComboDataHandler getInstance() {
		return INSTANCE;
	}

	private ComboDataHandler() {
		// do nothing
	}

	/**
	 * Request data for a combo
	 * 
	 * @param queryBean
	 *            - Query used to load the combo values
	 * 
	 * @return - The values for the combo
	 */
	public Object[] requestComboData(QueryBean queryBean) {
		List<Object> dataCombo = new ArrayList<Object>();
		ResultBean result = null;

		// Only the exact string "false" disables loading; any other value, including "FALSE",
		// still runs the query.
		try {
			// we verify, if the the combo data loading is enable, in other case we will not load any data
			if (Utils.getProperty("enable.combo.data.loading").equals("false")) {
				return dataCombo.toArray();
			}
			// Execute the query
			result = ActionHandler.doExecuteQueryWithNoLog(queryBean, null, null);

		} catch (Exception e) {
			// Any failure, including in the property check, is logged and yields an empty array
			// instead of propagating.
			logger.error(
					"Error loading combo data: " + e.getMessage(), e);
			return dataCombo.toArray();
		}
		// Collect the non-null values of the result
		while (result.hasNextItem()) {
			Object value = result.nextItem();
			// ScalarTO items are unwrapped and those with a null value are dropped; other items
			// are added as they are. Result order and duplicates are kept.
			if (value instanceof ScalarTO)  {
				ScalarTO scalar = (ScalarTO) value;
				if (scalar.getValue() == null) {
					continue;
				}
				dataCombo.add(scalar.getValue());				
			} else {
				dataCombo.add(value);
			}
		}
		return dataCombo.toArray();
	}

	/**
	 * List of combo fields to load when the CL is started
	 */
	public List<ComboDataItemModel> getComboDataList() {

		// We'll have a list of fields to load their combo data when the application is loaded
		List<ComboDataItemModel> comboDataList = new ArrayList<ComboDataItemModel>();

		// The experiment names are requested from the server at start-up.
		try {
			createExperimentComboDataList(comboDataList);
		} catch (Exception e) {
			logger.error("Error building the combo data list: " + e.getMessage(), e);
		}
		return comboDataList;
	}

	/**
	 * Get the key used to find the this fields in the cache
	 * 
	 * @param attribute
	 *            - Field name
	 * @param constraint
	 *            - WHERE clause to apply to
	 * @return - The key used for this combo data
	 */
	public String getKeyComboData(Attribute attribute, Condition constraint) {
		// With no constraint the key is just the attribute's complete name; a constraint adds "."
		// plus its toString(), so the same field with different constraints gets separate entries.
		return attribute.getCompleteName() + (constraint == null ? "" : ("." + constraint.toString()));
	}

	/**
	 * Create a ComboDataItemModel for this field
	 * 
	 * @param attribute
	 *            - Field name
	 * @param constraint
	 *            - WHERE clause to apply to
	 * @return - The ComboDataItemModel values for this field
	 */
	private ComboDataItemModel createComboDataItemModel(Attribute attribute, Condition constraint) {
		// Built with getKeyComboData so the model's key matches the one used for cache lookups.
		return new ComboDataItemModel(getKeyComboData(attribute, constraint),
				new AttributeItem(attribute), constraint, null, null, null);
	}


	/**
	 * Add the experiment name combo field to the given list
	 * 
	 * @param comboDataList
	 * @throws Exception
	 */
	private void createExperimentComboDataList(List<ComboDataItemModel> comboDataList) throws Exception {

		comboDataList.add(createComboDataItemModel(CSAMODEL.EXPERIMENT.NAME, null));
	}

	@Override
	public void loadComboData() {
		// Base loading runs first. The fixed lists below are then added under keys with no
		// constraint.
		super.loadComboData();


		// Hardcoded combo values for experiments, measurement types and instrument types
		addComboData(createComboDataItemModel(CSAMODEL.EXPERIMENT.NAME, null), 
				new Object[] {   "ASPOC",
								 "CIS",
                                 "DWP",
                                 "EDI",
                                 "EFW",
                                 "FGM",
                                 "PEACE",
                                 "RAPID",
                                 "STAFF",
                                 "WBD",
                                 "WHISPER"       
					});		
		addComboData(createComboDataItemModel(CSAMODEL.MEASUREMENT_TYPE.TYPE, null), 
				new Object[] {    "Electric_Field",
								 "Emitted_Current",
                                 "Energetic_Particles",
                                 "Instrument_Status",
                                 "Ion_Composition",
                                 "Magnetic_Field",
                                 "Particle_Correlator",
                                 "Radio_and_Plasma_Waves",
                                 "Radio_Soundings",
                                 "Spacecraft_Status",
                                 "Status",
                                 "Thermal_Plasma"       
					});
		addComboData(createComboDataItemModel(CSAMODEL.INSTRUMENT_TYPE.TYPE, null), 
				new Object[] {      "IT1",
				                    "IT2",
				                    "IT3"             
					});
	}

}
