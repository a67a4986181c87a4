package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Static fixture of DatasetTO objects with fixed metadata. All state is held in static fields, so
 * results accumulate across calls.
 */
public class MockDatasetItems {
	/**
	 * Running object id shared by every call of the fill method. The first call hands out oids 1
	 * to 12 in block order. A later call continues from 13, so ids never restart while the class
	 * stays loaded.
	 */
	private static Long indexOid = (long) 1;
	/**
	 * Public and static, so every caller sees the same list. It only ever grows: each call of the
	 * fill method appends the three C1 datasets again, as new objects with new oids.
	 */
	public static List<DatasetTO> peaceSciencePitchAngleParticleFluxDatasets = new ArrayList<DatasetTO>();
	/**
	 * These beans are only read here and must already hold an instance when the fill method runs.
	 * If one is null, the first addItem on it throws NullPointerException. By then the oid counter
	 * has advanced and earlier targets already hold the dataset.
	 */
	private static ResultBean summaryDatasetResults, scienceDatasetResults;
	private static ResultBean summaryScienceResultBean;

	/**
	 * Builds the mock PEACE pitch angle particle flux datasets for the four
	 * Cluster spacecraft and adds them to the result beans. The C1 datasets
	 * also go to the shared dataset list and the summary result beans.
	 */
	private static void fillPeaceSciencePitchAngleParticleFluxDatasets(
			final ResultBean results) {

		DatasetTO peaceSciencePitchAngleParticleFluxDataset1 = new DatasetTO();
		// The oid is read before the increment, so this dataset gets the current counter value and
		// the next block gets the one after. Reordering the two lines would shift every oid by
		// one.
		peaceSciencePitchAngleParticleFluxDataset1.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset1
				.setDatasetId("C1_CP_PEA_PITCH_SPIN_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset1
				.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		peaceSciencePitchAngleParticleFluxDataset1
				.setDescription("This data product contains a single pitch angle distribution "
						+ "per spin, obtained by combining rebinned LEEA and HEEA data collected "
						+ "at various times during one spin on the Cluster C1 spacecraft.");
		// Every dataset here is created both active and released. No block sets either flag to
		// false.
		peaceSciencePitchAngleParticleFluxDataset1.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset1
				.setDataType("CP>CAA Parameter");
		// GregorianCalendar months are zero-based, so month 1 is the second month of the year. The
		// instant from getTime() depends on the JVM's default time zone, so the stored start date
		// moves with the host zone.
		Calendar startCal = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset1.setStartDate(startCal
				.getTime());
		// Month index 12 is one past the last zero-based month. The default lenient calendar rolls
		// it into the first month of the following year, so the end date comes out one calendar
		// month later than the literal digits read. The same rollover applies to every end date in
		// this method.
		Calendar endCal = new GregorianCalendar(2009, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset1.setEndDate(endCal.getTime());
		peaceSciencePitchAngleParticleFluxDataset1
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset1.setReleased(new Boolean(true));
		// Each block calls addExperiment and addInstrument exactly once on a new object, so each
		// dataset holds one experiment and one instrument.
		peaceSciencePitchAngleParticleFluxDataset1.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset1.setObservatory("C1");
		peaceSciencePitchAngleParticleFluxDataset1.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset1.setCategory("Pitch Angle");
		// All twelve datasets are flagged as CEF with the same data type, processing level, main
		// group, category and units. Only the id, title, description, observatory, instrument and
		// end year vary between blocks.
		peaceSciencePitchAngleParticleFluxDataset1.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset1
				.setUnits("Particle Flux");
		// Instrument names follow the spacecraft number: C1 pairs with PEACE1, C2 with PEACE2 and
		// so on. This pairing is kept in all twelve blocks.
		peaceSciencePitchAngleParticleFluxDataset1.addInstrument("PEACE1");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		// Only the C1 datasets (SPIN, 3DRH and 3DRL) go to the shared list and the two summary
		// beans. That gives the list the order SPIN, 3DRH, 3DRL.
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset1);
		// Called after the list append, so if this bean is null the dataset is already in the
		// shared list when the exception is thrown.
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		// The science bean receives all twelve datasets per call, the same set and order as the
		// caller's results.
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		// The summary science bean receives the same three C1 datasets as summaryDatasetResults,
		// in the same order.
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset1);

		// Same field values as the C1 spin block except the id prefix, observatory, instrument and
		// the spacecraft named in the description.
		DatasetTO peaceSciencePitchAngleParticleFluxDataset2 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset2.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset2
				.setDatasetId("C2_CP_PEA_PITCH_SPIN_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset2
				.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		peaceSciencePitchAngleParticleFluxDataset2
				.setDescription("This data product contains a single pitch angle distribution "
						+ "per spin, obtained by combining rebinned LEEA and HEEA data collected "
						+ "at various times during one spin on the Cluster C2 spacecraft.");
		peaceSciencePitchAngleParticleFluxDataset2.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset2
				.setDataType("CP>CAA Parameter");
		Calendar startCal2 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset2.setStartDate(startCal2
				.getTime());
		Calendar endCal2 = new GregorianCalendar(2009, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset2.setEndDate(endCal2.getTime());
		peaceSciencePitchAngleParticleFluxDataset2
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset2.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset2.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset2.setObservatory("C2");
		peaceSciencePitchAngleParticleFluxDataset2.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset2.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset2.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset2
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset2.addInstrument("PEACE2");
		// The C2, C3 and C4 datasets go only to the caller's results and the science bean. They
		// never reach the summary beans or the shared list.
		results.addItem(peaceSciencePitchAngleParticleFluxDataset2);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset2);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset3 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset3.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset3
				.setDatasetId("C3_CP_PEA_PITCH_SPIN_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset3
				.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		peaceSciencePitchAngleParticleFluxDataset3
				.setDescription("This data product contains a single pitch angle distribution "
						+ "per spin, obtained by combining rebinned LEEA and HEEA data collected "
						+ "at various times during one spin on the Cluster C3 spacecraft.");
		peaceSciencePitchAngleParticleFluxDataset3.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset3
				.setDataType("CP>CAA Parameter");
		Calendar startCal3 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset3.setStartDate(startCal3
				.getTime());
		Calendar endCal3 = new GregorianCalendar(2009, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset3.setEndDate(endCal3.getTime());
		peaceSciencePitchAngleParticleFluxDataset3
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset3.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset3.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset3.setObservatory("C3");
		peaceSciencePitchAngleParticleFluxDataset3.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset3.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset3.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset3
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset3.addInstrument("PEACE3");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset3);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset3);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset4 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset4.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset4
				.setDatasetId("C4_CP_PEA_PITCH_SPIN_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset4
				.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		peaceSciencePitchAngleParticleFluxDataset4
				.setDescription("This data product contains a single pitch angle distribution "
						+ "per spin, obtained by combining rebinned LEEA and HEEA data collected "
						+ "at various times during one spin on the Cluster C4 spacecraft.");
		peaceSciencePitchAngleParticleFluxDataset4.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset4
				.setDataType("CP>CAA Parameter");
		Calendar startCal4 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset4.setStartDate(startCal4
				.getTime());
		Calendar endCal4 = new GregorianCalendar(2009, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset4.setEndDate(endCal4.getTime());
		peaceSciencePitchAngleParticleFluxDataset4
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset4.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset4.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset4.setObservatory("C4");
		peaceSciencePitchAngleParticleFluxDataset4.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset4.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset4.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset4
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset4.addInstrument("PEACE4");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset4);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset4);

		// First standard-resolution HEEA block. It follows the spin-resolution pattern: C1 goes
		// everywhere, C2 to C4 only to the results and science beans.
		DatasetTO peaceSciencePitchAngleParticleFluxDataset5 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset5.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset5
				.setDatasetId("C1_CP_PEA_PITCH_3DRH_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset5
				.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset5
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the  Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset5.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset5
				.setDataType("CP>CAA Parameter");
		Calendar startCal5 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset5.setStartDate(startCal5
				.getTime());
		// The standard-resolution datasets (3DRH and 3DRL) end in an earlier year than the
		// spin-resolution ones. Their month index 12 rolls over in the same way as the spin end
		// dates.
		Calendar endCal5 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset5.setEndDate(endCal5.getTime());
		peaceSciencePitchAngleParticleFluxDataset5
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset5.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset5.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset5.setObservatory("C1");
		peaceSciencePitchAngleParticleFluxDataset5.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset5.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset5.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset5
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset5.addInstrument("PEACE1");
		// Placed in the shared list after the C1 spin dataset, so it is the second entry on a
		// first call.
		results.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset5);
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset5);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset6 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset6.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset6
				.setDatasetId("C2_CP_PEA_PITCH_3DRH_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset6
				.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset6
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the  Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset6.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset6
				.setDataType("CP>CAA Parameter");
		Calendar startCal6 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset6.setStartDate(startCal6
				.getTime());
		Calendar endCal6 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset6.setEndDate(endCal6.getTime());
		peaceSciencePitchAngleParticleFluxDataset6
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset6.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset6.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset6.setObservatory("C2");
		peaceSciencePitchAngleParticleFluxDataset6.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset6.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset6.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset6
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset6.addInstrument("PEACE2");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset6);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset6);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset7 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset7.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset7
				.setDatasetId("C3_CP_PEA_PITCH_3DRH_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset7
				.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset7
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the  Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset7.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset7
				.setDataType("CP>CAA Parameter");
		Calendar startCal7 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset7.setStartDate(startCal7
				.getTime());
		Calendar endCal7 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset7.setEndDate(endCal7.getTime());
		peaceSciencePitchAngleParticleFluxDataset7
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset7.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset7.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset7.setObservatory("C3");
		peaceSciencePitchAngleParticleFluxDataset7.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset7.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset7.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset7
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset7.addInstrument("PEACE3");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset7);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset7);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset8 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset8.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset8
				.setDatasetId("C4_CP_PEA_PITCH_3DRH_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset8
				.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset8
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the  Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset8.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset8
				.setDataType("CP>CAA Parameter");
		Calendar startCal8 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset8.setStartDate(startCal8
				.getTime());
		Calendar endCal8 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset8.setEndDate(endCal8.getTime());
		peaceSciencePitchAngleParticleFluxDataset8
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset8.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset8.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset8.setObservatory("C4");
		peaceSciencePitchAngleParticleFluxDataset8.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset8.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset8.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset8
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset8.addInstrument("PEACE4");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset8);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset8);

		// First standard-resolution LEEA block. Its description differs from the HEEA blocks only
		// in spacing, and the title names the LEEA sensor.
		DatasetTO peaceSciencePitchAngleParticleFluxDataset9 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset9.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset9
				.setDatasetId("C1_CP_PEA_PITCH_3DRL_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset9
				.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset9
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset9.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset9
				.setDataType("CP>CAA Parameter");
		Calendar startCal9 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset9.setStartDate(startCal9
				.getTime());
		Calendar endCal9 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset9.setEndDate(endCal9.getTime());
		peaceSciencePitchAngleParticleFluxDataset9
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset9.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset9.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset9.setObservatory("C1");
		peaceSciencePitchAngleParticleFluxDataset9.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset9.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset9.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset9
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset9.addInstrument("PEACE1");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset9);
		// Third and last C1 entry appended to the shared list on each call.
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset9);
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset9);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset9);
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset9);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset10 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset10.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset10
				.setDatasetId("C2_CP_PEA_PITCH_3DRL_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset10
				.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset10
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset10.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset10
				.setDataType("CP>CAA Parameter");
		Calendar startCal10 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset10.setStartDate(startCal10
				.getTime());
		Calendar endCal10 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset10.setEndDate(endCal10.getTime());
		peaceSciencePitchAngleParticleFluxDataset10
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset10
				.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset10.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset10.setObservatory("C2");
		peaceSciencePitchAngleParticleFluxDataset10.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset10.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset10.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset10
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset10.addInstrument("PEACE2");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset10);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset10);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset11 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset11.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset11
				.setDatasetId("C3_CP_PEA_PITCH_3DRL_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset11
				.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset11
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset11.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset11
				.setDataType("CP>CAA Parameter");
		Calendar startCal11 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset11.setStartDate(startCal11
				.getTime());
		Calendar endCal11 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset11.setEndDate(endCal11.getTime());
		peaceSciencePitchAngleParticleFluxDataset11
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset11
				.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset11.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset11.setObservatory("C3");
		peaceSciencePitchAngleParticleFluxDataset11.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset11.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset11.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset11
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset11.addInstrument("PEACE3");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset11);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset11);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset12 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset12.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset12
				.setDatasetId("C4_CP_PEA_PITCH_3DRL_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset12
				.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		peaceSciencePitchAngleParticleFluxDataset12
				.setDescription("This data product contains rebinned pitch angle distribution "
						+ "snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), "
						+ "and bottom, for the Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		peaceSciencePitchAngleParticleFluxDataset12.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset12
				.setDataType("CP>CAA Parameter");
		Calendar startCal12 = new GregorianCalendar(2001, 1, 11, 0, 0, 0);
		peaceSciencePitchAngleParticleFluxDataset12.setStartDate(startCal12
				.getTime());
		Calendar endCal12 = new GregorianCalendar(2007, 12, 31, 23, 59, 59);
		peaceSciencePitchAngleParticleFluxDataset12.setEndDate(endCal12.getTime());
		peaceSciencePitchAngleParticleFluxDataset12
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset12
				.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset12.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset12.setObservatory("C4");
		peaceSciencePitchAngleParticleFluxDataset12.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset12.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset12.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset12
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset12.addInstrument("PEACE4");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset12);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset12);

	}

}
