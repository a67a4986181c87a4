// Stand-in for the unavailable archive server: its catalogue, built from the program's mock records
// plus what they lack (inventory, types, flags, panels) derived from them and from catalogue.properties.
package archiveserver;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.cfa.cl.ui.view.panel.mock.MockDatasetItems;
import esac.archive.cfa.cl.ui.view.panel.mock.MockExperimentItems;
import esac.archive.cfa.cl.ui.view.panel.mock.MockInstrumentItems;
import esac.archive.cfa.cl.ui.view.panel.mock.MockParameterItems;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTypeTO;
import esac.archive.cfa.common.model.transferobjects.MeasurementTypeTO;
import esac.archive.cfa.common.model.transferobjects.ObservatoryTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The server's tables: one list of rows per entity of the data model, with the links that join
 * them (every entity hangs under DATASET, the instrument and measurement types under INSTRUMENT).
 */
final class Catalogue {

	/** One record of an entity: explicit values, else the transfer object's getters. */
	static final class Row {
		final Object to;
		final Map<String, Object> values = new HashMap<String, Object>();
		final Map<String, List<Row>> links = new HashMap<String, List<Row>>();

		Row(Object to) {
			this.to = to;
		}

		Object get(String attribute) {
			if (values.containsKey(attribute)) {
				return values.get(attribute);
			}
			if (to == null) {
				return null;
			}
			String camel = camel(attribute);
			for (String name : new String[] { "get" + camel, "is" + camel, "get" + camel(simpleEntity()) + camel }) {
				try {
					Method m = to.getClass().getMethod(name);
					return m.invoke(to);
				} catch (NoSuchMethodException e) {
					continue;
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
			throw new IllegalArgumentException("Unknown attribute " + attribute + " of " + to.getClass().getSimpleName());
		}

		private String simpleEntity() {
			return to.getClass().getSimpleName().replace("TO", "");
		}

		List<Row> linked(String entity) {
			return list(links, entity);
		}

		void link(String entity, Row other) {
			if (other != null && !linked(entity).contains(other)) {
				linked(entity).add(other);
			}
		}
	}

	final CFAModel m = CFAModel.getInstance();
	final String EXPERIMENT = m.EXPERIMENT.getEntityName(), DATASET = m.DATASET.getEntityName(),
			INVENTORY = m.DATASET_INVENTORY.getEntityName(), DATA_TYPE = m.DATA_TYPE.getEntityName(),
			INSTRUMENT = m.INSTRUMENT.getEntityName(), INSTRUMENT_TYPE = m.INSTRUMENT_TYPE.getEntityName(),
			MEASUREMENT_TYPE = m.MEASUREMENT_TYPE.getEntityName(), OBSERVATORY = m.OBSERVATORY.getEntityName(),
			PARAMETER = m.PARAMETER.getEntityName();
	/** Rows per entity name. */
	final Map<String, List<Row>> tables = new LinkedHashMap<String, List<Row>>();
	/** Parent of each entity in the join tree (DATASET is the root). */
	final Map<String, String> parent = new HashMap<String, String>();
	/** Graphical product panels, derived from the key products. */
	final List<PanelTO> panels = new ArrayList<PanelTO>();
	/** Size in bytes of one file of each dataset (by oid). */
	final Map<Integer, Long> fileSize = new HashMap<Integer, Long>();
	final Properties data;

	Catalogue(Properties data) {
		this.data = data;
		for (String e : new String[] { EXPERIMENT, OBSERVATORY, DATA_TYPE, INSTRUMENT, INVENTORY, PARAMETER }) {
			parent.put(e, DATASET);
		}
		parent.put(INSTRUMENT_TYPE, INSTRUMENT);
		parent.put(MEASUREMENT_TYPE, INSTRUMENT);
		Map<String, Row> experiments = new HashMap<String, Row>();
		int order = 0;
		for (Object o : MockExperimentItems.getExperimentResults().getResultBeanItems()) {
			ExperimentTO e = (ExperimentTO) o;
			for (String key : new String[] { "Investigator", "References", "Caveats" }) {
				e.setAttribute(key, data.getProperty("experiment." + e.getName() + "." + key, ""));
			}
			Row r = add(EXPERIMENT, e);
			r.values.put(name(m.EXPERIMENT.DISPLAY_ORDER), Integer.valueOf(++order));
			experiments.put(e.getName(), r);
		}
		Map<String, Row> instruments = new HashMap<String, Row>();
		Map<String, Row> instrumentTypes = new HashMap<String, Row>(), measurementTypes = new HashMap<String, Row>();
		for (Object o : MockInstrumentItems.getInstrumentResults().getResultBeanItems()) {
			InstrumentTO i = (InstrumentTO) o;
			Row r = add(INSTRUMENT, i);
			instruments.put(i.getName(), r);
			for (Object t : i.getInstrumentTypes()) {
				r.link(INSTRUMENT_TYPE, typeRow(INSTRUMENT_TYPE, (String) t, instrumentTypes));
			}
			for (Object t : i.getMeasurementTypes()) {
				r.link(MEASUREMENT_TYPE, typeRow(MEASUREMENT_TYPE, (String) t, measurementTypes));
			}
			i.setAttribute("InstrumentTypes", join(i.getInstrumentTypes()));
			i.setAttribute("MeasurementTypes", join(i.getMeasurementTypes()));
			i.setAttribute("Caveats", data.getProperty("instrument.caveats", ""));
		}
		Map<String, Row> observatories = new HashMap<String, Row>(), dataTypes = new HashMap<String, Row>();
		Map<String, Row> datasets = new HashMap<String, Row>();
		String keyTypes = data.getProperty("keyproduct.datatypes");
		for (Object o : MockDatasetItems.getDatasetResults().getResultBeanItems()) {
			DatasetTO d = (DatasetTO) o;
			Row r = add(DATASET, d);
			datasets.put(d.getDatasetId(), r);
			String abbreviation = d.getObservatory().getName();
			d.setObservatoryAbbreviation(abbreviation);
			Row obs = observatories.get(abbreviation);
			if (obs == null) {
				ObservatoryTO to = new ObservatoryTO();
				to.setName(data.getProperty("observatory." + abbreviation, abbreviation));
				obs = add(OBSERVATORY, to);
				observatories.put(abbreviation, obs);
			}
			r.link(OBSERVATORY, obs);
			String type = d.getDataType() == null ? "" : d.getDataType();
			String typeId = type.indexOf('>') > 0 ? type.substring(0, type.indexOf('>')) : type.length() == 2 ? type : "";
			r.link(DATA_TYPE, typeRow(DATA_TYPE, typeId, dataTypes));
			for (Object e : d.getExperiments()) {
				String en = ((ExperimentTO) e).getName();
				r.link(EXPERIMENT, experiments.get(en));
				if (d.getExperimentName() == null) {
					d.setExperimentName(en);
				}
			}
			for (Object i : d.getInstruments()) {
				r.link(INSTRUMENT, instruments.get(((InstrumentTO) i).getName()));
			}
			if (d.getGuiName() == null) {
				d.setGuiName(d.getTitle());
			}
			if (d.getFileExtension() == null) {
				d.setFileExtension(d.isCEF() ? ".cef" : ".cdf");
			}
			boolean key = "Science".equals(d.getMainGroup()) && ("," + keyTypes + ",").contains("," + typeId + ",");
			r.values.put(name(m.DATASET.KEY_PRODUCT), Integer.valueOf(key ? 1 : 0));
			fileSize.put(d.getDatasetOid(), Long.valueOf(Long.parseLong(data.getProperty("filesize." + typeId, data.getProperty("filesize")))
					* (1 + Math.abs(d.getDatasetId().hashCode()) % 4)));
			addInventory(r, d);
			if (key) {
				PanelTO p = new PanelTO();
				p.setPanelId(d.getDatasetId());
				p.setPanelExperiment(d.getExperimentName());
				panels.add(p);
			}
		}
		for (Row e : table(EXPERIMENT)) {
			boolean active = false;
			for (Row d : table(DATASET)) {
				active |= d.linked(EXPERIMENT).contains(e) && !Boolean.FALSE.equals(((DatasetTO) d.to).getActive());
			}
			e.values.put(name(m.EXPERIMENT.ACTIVE), Integer.valueOf(active ? 1 : 0));
		}
		for (Object o : MockParameterItems.getParameterResults().getResultBeanItems()) {
			ParameterTO p = (ParameterTO) o;
			Row r = add(PARAMETER, p);
			int i = p.getParameterId().indexOf("__");
			Row d = i < 0 ? null : datasets.get(p.getParameterId().substring(i + 2));
			if (d != null) {
				d.link(PARAMETER, r);
			}
		}
		// Oids are unique over all items, as the postcard operation gets an oid alone.
		int oid = 0;
		for (Row r : table(DATASET)) {
			oid = Math.max(oid, ((DatasetTO) r.to).getDatasetOid().intValue());
		}
		for (Row r : table(EXPERIMENT)) {
			((ExperimentTO) r.to).setExperimentOid(Integer.valueOf(++oid));
		}
		for (Row r : table(INSTRUMENT)) {
			((InstrumentTO) r.to).setInstrumentOid(Integer.valueOf(++oid));
		}
		for (Row r : table(PARAMETER)) {
			((ParameterTO) r.to).setParameterOid(Integer.valueOf(++oid));
		}
	}

	/** Inventory rows of a dataset: one per calendar month of its coverage, a few months with gaps. */
	private void addInventory(Row dataset, DatasetTO d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d.getStartDate());
		int gapEvery = Integer.parseInt(data.getProperty("inventory.gap.every"));
		int perDay = Integer.parseInt(data.getProperty("inventory.files.per.day"));
		while (c.getTime().before(d.getEndDate())) {
			Date start = c.getTime();
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
			Date end = c.getTime().after(d.getEndDate()) ? d.getEndDate() : c.getTime();
			int seed = Math.abs((d.getDatasetId() + start.getTime()).hashCode());
			int instances = seed % gapEvery == 0 ? 0 : (int) Math.max(1, (end.getTime() - start.getTime()) * perDay / 86400000L);
			Row r = add(INVENTORY, null);
			r.values.put(name(m.DATASET_INVENTORY.DATASET_INVENTORY_OID), Integer.valueOf(table(INVENTORY).size()));
			r.values.put(name(m.DATASET_INVENTORY.DATASET_ID), d.getDatasetId());
			r.values.put(name(m.DATASET_INVENTORY.START_TIME), start);
			r.values.put(name(m.DATASET_INVENTORY.END_TIME), end);
			r.values.put(name(m.DATASET_INVENTORY.NUM_INSTANCES), Integer.valueOf(instances));
			r.values.put(name(m.DATASET_INVENTORY.VERSION), Integer.valueOf(1 + seed % 3));
			dataset.link(INVENTORY, r);
		}
	}

	private Row typeRow(String entity, String type, Map<String, Row> known) {
		Row r = known.get(type);
		if (r == null) {
			r = add(entity, entity.equals(DATA_TYPE) ? null : entity.equals(INSTRUMENT_TYPE) ? new InstrumentTypeTO(type) : new MeasurementTypeTO(type));
			r.values.put(entity.equals(DATA_TYPE) ? name(m.DATA_TYPE.ID) : name(m.MEASUREMENT_TYPE.TYPE), type);
			known.put(type, r);
		}
		return r;
	}

	private Row add(String entity, Object to) {
		Row r = new Row(to);
		table(entity).add(r);
		return r;
	}

	List<Row> table(String entity) {
		return list(tables, entity);
	}

	/** The list under a key, created empty when missing. */
	static <K> List<Row> list(Map<K, List<Row>> map, K key) {
		if (!map.containsKey(key)) {
			map.put(key, new ArrayList<Row>());
		}
		return map.get(key);
	}

	/** Datasets of the given oids. */
	List<Row> datasets(List<? extends Number> oids) {
		List<Row> result = new ArrayList<Row>();
		for (Row r : table(DATASET)) {
			for (Number oid : oids) {
				if (oid != null && oid.intValue() == ((DatasetTO) r.to).getDatasetOid().intValue()) {
					result.add(r);
				}
			}
		}
		return result;
	}

	/** The catalogue item (dataset, experiment or instrument) with that oid, in that order of search. */
	IResultBeanItem item(String productType, long oid) {
		String entity = productType == null ? null : productType.equals("EXPERIMENT") ? EXPERIMENT : productType.equals("INSTRUMENT") ? INSTRUMENT : DATASET;
		for (String e : entity == null ? new String[] { DATASET, EXPERIMENT, INSTRUMENT, PARAMETER } : new String[] { entity }) {
			for (Row r : table(e)) {
				if (((Number) r.get("OID")).longValue() == oid) {
					return (IResultBeanItem) r.to;
				}
			}
		}
		return null;
	}

	/** Datasets of an item: itself, or those of the experiment, parameter or instrument. */
	List<Row> datasetsOf(IResultBeanItem item) {
		List<Row> result = new ArrayList<Row>();
		for (Row d : table(DATASET)) {
			boolean match = d.to == item;
			for (Row e : d.linked(item instanceof ExperimentTO ? EXPERIMENT : item instanceof ParameterTO ? PARAMETER : INSTRUMENT)) {
				match |= e.to == item;
			}
			if (match) {
				result.add(d);
			}
		}
		return result;
	}

	static String name(Attribute a) {
		return a.getName();
	}

	private static String join(List<?> l) {
		StringBuilder b = new StringBuilder();
		for (Object o : l) {
			b.append(b.length() > 0 ? ", " : "").append(o);
		}
		return b.toString();
	}

	static String camel(String attribute) {
		StringBuilder b = new StringBuilder();
		for (String part : attribute.toLowerCase().split("_")) {
			if (part.length() > 0) {
				b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			}
		}
		return b.toString();
	}
}
