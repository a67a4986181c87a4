package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Static fixture that builds mock PEACE DatasetTO items in code. All of its state lives in static
 * fields, so every caller in the JVM shares the same lists, result beans and OID counter.
 */
public class MockDatasetItems {

	/**
	 * Only the C1 electron-moments dataset is ever added here. Each call to
	 * fillPeaceScienceMomentsDatasets appends it again, so repeated calls leave entries with the
	 * same dataset ID but different OIDs.
	 */
	public static List<DatasetTO> peaceScienceMomentsDatasetList = new ArrayList<DatasetTO>();

	/**
	 * These three beans must be assigned before either fill method runs. The fill methods call
	 * addItem on them directly, so a null bean throws a NullPointerException partway through and
	 * leaves some items already added.
	 */
	private static ResultBean scienceDatasetResults;
	private static ResultBean summaryDatasetResults;
	private static ResultBean summaryScienceResultBean;

	/**
	 * Shared OID counter for both fill methods. It is never reset, so OIDs depend on call order.
	 * If the moments fill runs first, its items get 1 to 4 and the pitch-angle items get 5 to 16.
	 * If the pitch-angle fill runs first, its items get 1 to 12 and the moments items get 13 to
	 * 16.
	 */
	private static Long indexOid = new Long(1);

	/**
	 * Adds the four electron-moments datasets, one per spacecraft C1 to C4, to the given bean.
	 * Each dataset takes the next four OIDs from indexOid. Every item also goes into the static
	 * science bean, and C1 additionally goes into the summary beans and
	 * peaceScienceMomentsDatasetList. Each call creates new objects, so calling it twice
	 * duplicates every entry.
	 */
	private static void fillPeaceScienceMomentsDatasets(ResultBean results) {

		// C1 Electron Moments
		DatasetTO d1 = new DatasetTO();
		// Read the counter before incrementing it, so this item gets the current value and the
		// next item gets one more. Swapping the two lines would shift every OID by one and the
		// first item would no longer get 1. The Long is unboxed, incremented and reboxed.
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		d1.setDatasetId("C1_CP_PEA_MOMENTS");
		d1.setTitle("Electron Moments");
		d1.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C1 spacecraft.");
		d1.setActive(true);
		d1.setDataType("CP>CAA Parameter");
		// GregorianCalendar months count from zero, so 2 - 1 is month index 1, which is February.
		// This date is 9 February 2001 at 15:13:05 in the JVM's default time zone.
		d1.setStartDate(new GregorianCalendar(2001, 2 - 1, 9, 15, 13, 5).getTime());
		d1.setEndDate(new GregorianCalendar(2009, 12, 30, 20, 00, 59).getTime());
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(true);
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Moments");
		d1.setCef(true);
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		// Only this C1 item is added to the moments list and to both summary beans. C2 to C4 below
		// go only to the given bean and the science bean, so the summary views show a single
		// moments dataset.
		peaceScienceMomentsDatasetList.add(d1);
		summaryDatasetResults.addItem(d1);
		scienceDatasetResults.addItem(d1);
		summaryScienceResultBean.addItem(d1);
		// C2 Electron Moments
		DatasetTO d2 = new DatasetTO();
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_MOMENTS");
		d2.setTitle("Electron Moments");
		d2.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C2 spacecraft.");
		d2.setActive(true);
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, 2 - 1, 9, 15, 13, 5).getTime());
		d2.setEndDate(new GregorianCalendar(2009, 12, 30, 20, 00, 59).getTime());
		d2.setProcessingLevel("Calibrated");
		d2.setReleased(true);
		d2.addExperiment("PEACE");
		d2.setObservatory("C2");
		d2.setMainGroup("Science");
		d2.setCategory("Moments");
		d2.setCef(true);
		d2.addInstrument("PEACE2");
		// Same as C1 except for the spacecraft number, which appears in the dataset ID prefix, the
		// description, the observatory and the instrument suffix. These four must stay in step.
		results.addItem(d2);
		scienceDatasetResults.addItem(d2);
		// C3 Electron Moments
		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid(new Long(indexOid));
		indexOid++;
		d3.setDatasetId("C3_CP_PEA_MOMENTS");
		d3.setTitle("Electron Moments");
		d3.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C3 spacecraft.");
		d3.setActive(true);
		d3.setDataType("CP>CAA Parameter");
		d3.setStartDate(new GregorianCalendar(2001, 2 - 1, 9, 15, 13, 5).getTime());
		d3.setEndDate(new GregorianCalendar(2009, 12, 30, 20, 00, 59).getTime());
		d3.setProcessingLevel("Calibrated");
		d3.setReleased(true);
		d3.addExperiment("PEACE");
		d3.setObservatory("C3");
		d3.setMainGroup("Science");
		d3.setCategory("Moments");
		d3.setCef(true);
		d3.addInstrument("PEACE3");
		results.addItem(d3);
		scienceDatasetResults.addItem(d3);
		// C4 Electron Moments
		DatasetTO d4 = new DatasetTO();
		d4.setDatasetOid(new Long(indexOid));
		indexOid++;
		d4.setDatasetId("C4_CP_PEA_MOMENTS");
		d4.setTitle("Electron Moments");
		d4.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C4 spacecraft.");
		d4.setActive(true);
		d4.setDataType("CP>CAA Parameter");
		d4.setStartDate(new GregorianCalendar(2001, 2 - 1, 9, 15, 13, 5).getTime());
		d4.setEndDate(new GregorianCalendar(2009, 12, 30, 20, 00, 59).getTime());
		d4.setProcessingLevel("Calibrated");
		d4.setReleased(true);
		d4.addExperiment("PEACE");
		d4.setObservatory("C4");
		d4.setMainGroup("Science");
		d4.setCategory("Moments");
		d4.setCef(true);
		d4.addInstrument("PEACE4");
		results.addItem(d4);
		scienceDatasetResults.addItem(d4);
	}

	/**
	 * Adds twelve pitch-angle datasets to the given bean and to the static science bean. They come
	 * in three variants (SPIN, 3DRH and 3DRL), each repeated for C1 to C4. Each item takes the
	 * next OID from indexOid, so this method uses twelve consecutive OIDs. None of these items go
	 * into the summary beans or the moments list.
	 */
	private static void fillPeaceSciencePitchAngleParticleEnergyFluxDatasets(ResultBean results) {

		// C1 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d1 = new DatasetTO();
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		// The ID encodes the variant. SPIN is the spin-resolution product built from both sensors,
		// and 3DRH and 3DRL are the standard-resolution HEEA and LEEA products. The title must
		// match the variant named in the ID.
		d1.setDatasetId("C1_CP_PEA_PITCH_SPIN_DEFlux");
		d1.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d1.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C1 spacecraft.");
		d1.setActive(true);
		d1.setDataType("CP>CAA Parameter");
		d1.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d1.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d1.setProcessingLevel("Derived");
		d1.setReleased(true);
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Pitch Angle");
		d1.setCef(true);
		// Only the pitch-angle datasets set units. The moments datasets leave units at whatever
		// DatasetTO holds by default.
		d1.setUnits("Particle Energy Flux");
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		scienceDatasetResults.addItem(d1);
		// C2 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d2 = new DatasetTO();
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_PITCH_SPIN_DEFlux");
		d2.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d2.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C2 spacecraft.");
		d2.setActive(true);
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d2.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d2.setProcessingLevel("Derived");
		d2.setReleased(true);
		d2.addExperiment("PEACE");
		d2.setObservatory("C2");
		d2.setMainGroup("Science");
		d2.setCategory("Pitch Angle");
		d2.setCef(true);
		d2.setUnits("Particle Energy Flux");
		d2.addInstrument("PEACE2");
		results.addItem(d2);
		scienceDatasetResults.addItem(d2);
		// C3 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid(new Long(indexOid));
		indexOid++;
		d3.setDatasetId("C3_CP_PEA_PITCH_SPIN_DEFlux");
		d3.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d3.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C3 spacecraft.");
		d3.setActive(true);
		d3.setDataType("CP>CAA Parameter");
		d3.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d3.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d3.setProcessingLevel("Derived");
		d3.setReleased(true);
		d3.addExperiment("PEACE");
		d3.setObservatory("C3");
		d3.setMainGroup("Science");
		d3.setCategory("Pitch Angle");
		d3.setCef(true);
		d3.setUnits("Particle Energy Flux");
		d3.addInstrument("PEACE3");
		results.addItem(d3);
		scienceDatasetResults.addItem(d3);
		// C4 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d4 = new DatasetTO();
		d4.setDatasetOid(new Long(indexOid));
		indexOid++;
		d4.setDatasetId("C4_CP_PEA_PITCH_SPIN_DEFlux");
		d4.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d4.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C4 spacecraft.");
		d4.setActive(true);
		d4.setDataType("CP>CAA Parameter");
		d4.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d4.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d4.setProcessingLevel("Derived");
		d4.setReleased(true);
		d4.addExperiment("PEACE");
		d4.setObservatory("C4");
		d4.setMainGroup("Science");
		d4.setCategory("Pitch Angle");
		d4.setCef(true);
		d4.setUnits("Particle Energy Flux");
		d4.addInstrument("PEACE4");
		results.addItem(d4);
		scienceDatasetResults.addItem(d4);
		// C1 Pitch angle distribution (Standard resolution, HEEA sensor)
		DatasetTO d5 = new DatasetTO();
		// The OID sequence simply continues here. Inserting a new dataset earlier in this method
		// renumbers every dataset after it.
		d5.setDatasetOid(new Long(indexOid));
		indexOid++;
		d5.setDatasetId("C1_CP_PEA_PITCH_3DRH_DEFlux");
		d5.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d5.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d5.setActive(true);
		d5.setDataType("CP>CAA Parameter");
		d5.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d5.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d5.setProcessingLevel("Derived");
		d5.setReleased(true);
		d5.addExperiment("PEACE");
		d5.setObservatory("C1");
		d5.setMainGroup("Science");
		d5.setCategory("Pitch Angle");
		d5.setCef(true);
		d5.setUnits("Particle Energy Flux");
		d5.addInstrument("PEACE1");
		results.addItem(d5);
		scienceDatasetResults.addItem(d5);
		// C2 Pitch angle distribution (Standard resolution, HEEA sensor)
		DatasetTO d6 = new DatasetTO();
		d6.setDatasetOid(new Long(indexOid));
		indexOid++;
		d6.setDatasetId("C2_CP_PEA_PITCH_3DRH_DEFlux");
		d6.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d6.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d6.setActive(true);
		d6.setDataType("CP>CAA Parameter");
		d6.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d6.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d6.setProcessingLevel("Derived");
		d6.setReleased(true);
		d6.addExperiment("PEACE");
		d6.setObservatory("C2");
		d6.setMainGroup("Science");
		d6.setCategory("Pitch Angle");
		d6.setCef(true);
		d6.setUnits("Particle Energy Flux");
		d6.addInstrument("PEACE2");
		results.addItem(d6);
		scienceDatasetResults.addItem(d6);
		// C3 Pitch angle distribution (Standard resolution, HEEA sensor)
		DatasetTO d7 = new DatasetTO();
		d7.setDatasetOid(new Long(indexOid));
		indexOid++;
		d7.setDatasetId("C3_CP_PEA_PITCH_3DRH_DEFlux");
		d7.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d7.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d7.setActive(true);
		d7.setDataType("CP>CAA Parameter");
		d7.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d7.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d7.setProcessingLevel("Derived");
		d7.setReleased(true);
		d7.addExperiment("PEACE");
		d7.setObservatory("C3");
		d7.setMainGroup("Science");
		d7.setCategory("Pitch Angle");
		d7.setCef(true);
		d7.setUnits("Particle Energy Flux");
		d7.addInstrument("PEACE3");
		results.addItem(d7);
		scienceDatasetResults.addItem(d7);
		// C4 Pitch angle distribution (Standard resolution, HEEA sensor)
		DatasetTO d8 = new DatasetTO();
		d8.setDatasetOid(new Long(indexOid));
		indexOid++;
		d8.setDatasetId("C4_CP_PEA_PITCH_3DRH_DEFlux");
		d8.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d8.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d8.setActive(true);
		d8.setDataType("CP>CAA Parameter");
		d8.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d8.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d8.setProcessingLevel("Derived");
		d8.setReleased(true);
		d8.addExperiment("PEACE");
		d8.setObservatory("C4");
		d8.setMainGroup("Science");
		d8.setCategory("Pitch Angle");
		d8.setCef(true);
		d8.setUnits("Particle Energy Flux");
		d8.addInstrument("PEACE4");
		results.addItem(d8);
		scienceDatasetResults.addItem(d8);
		// C1 Pitch angle distribution (Standard resolution, LEEA sensor)
		DatasetTO d9 = new DatasetTO();
		d9.setDatasetOid(new Long(indexOid));
		indexOid++;
		// Apart from the sensor in the ID and title, the 3DRL descriptions are identical to the
		// 3DRH ones above, so a text change to one set should be applied to the other.
		d9.setDatasetId("C1_CP_PEA_PITCH_3DRL_DEFlux");
		d9.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d9.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d9.setActive(true);
		d9.setDataType("CP>CAA Parameter");
		d9.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d9.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d9.setProcessingLevel("Derived");
		d9.setReleased(true);
		d9.addExperiment("PEACE");
		d9.setObservatory("C1");
		d9.setMainGroup("Science");
		d9.setCategory("Pitch Angle");
		d9.setCef(true);
		d9.setUnits("Particle Energy Flux");
		d9.addInstrument("PEACE1");
		results.addItem(d9);
		scienceDatasetResults.addItem(d9);
		// C2 Pitch angle distribution (Standard resolution, LEEA sensor)
		DatasetTO d10 = new DatasetTO();
		d10.setDatasetOid(new Long(indexOid));
		indexOid++;
		d10.setDatasetId("C2_CP_PEA_PITCH_3DRL_DEFlux");
		d10.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d10.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d10.setActive(true);
		d10.setDataType("CP>CAA Parameter");
		d10.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d10.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d10.setProcessingLevel("Derived");
		d10.setReleased(true);
		d10.addExperiment("PEACE");
		d10.setObservatory("C2");
		d10.setMainGroup("Science");
		d10.setCategory("Pitch Angle");
		d10.setCef(true);
		d10.setUnits("Particle Energy Flux");
		d10.addInstrument("PEACE2");
		results.addItem(d10);
		scienceDatasetResults.addItem(d10);
		// C3 Pitch angle distribution (Standard resolution, LEEA sensor)
		DatasetTO d11 = new DatasetTO();
		d11.setDatasetOid(new Long(indexOid));
		indexOid++;
		d11.setDatasetId("C3_CP_PEA_PITCH_3DRL_DEFlux");
		d11.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d11.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d11.setActive(true);
		d11.setDataType("CP>CAA Parameter");
		d11.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d11.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d11.setProcessingLevel("Derived");
		d11.setReleased(true);
		d11.addExperiment("PEACE");
		d11.setObservatory("C3");
		d11.setMainGroup("Science");
		d11.setCategory("Pitch Angle");
		d11.setCef(true);
		d11.setUnits("Particle Energy Flux");
		d11.addInstrument("PEACE3");
		results.addItem(d11);
		scienceDatasetResults.addItem(d11);
		// C4 Pitch angle distribution (Standard resolution, LEEA sensor)
		DatasetTO d12 = new DatasetTO();
		d12.setDatasetOid(new Long(indexOid));
		indexOid++;
		d12.setDatasetId("C4_CP_PEA_PITCH_3DRL_DEFlux");
		d12.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d12.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d12.setActive(true);
		d12.setDataType("CP>CAA Parameter");
		d12.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
		d12.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 59).getTime());
		d12.setProcessingLevel("Derived");
		d12.setReleased(true);
		d12.addExperiment("PEACE");
		d12.setObservatory("C4");
		d12.setMainGroup("Science");
		d12.setCategory("Pitch Angle");
		d12.setCef(true);
		d12.setUnits("Particle Energy Flux");
		d12.addInstrument("PEACE4");
		results.addItem(d12);
		scienceDatasetResults.addItem(d12);
	}

}
