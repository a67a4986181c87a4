package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import java.util.GregorianCalendar;

/**
 * Builds mock dataset entries for the panel without going through a real query result.
 */
public class MockDatasetItems {	
	/**
	 * Shared list that collects every science dataset made by the fill methods. It must be
	 * non-null before any fill method runs, because each entry is added to it directly.
	 */
	private static ResultBean scienceDatasetResults;
	/**
	 * Running counter for dataset OIDs, kept across calls. With a fresh counter, the first call to
	 * the method below assigns OIDs 1 to 8. A second call continues at 9, so OIDs stay distinct.
	 */
	private static Long indexOid = new Long(1);	
	
	/**
	 * Adds eight PEACE 3DR phase space density datasets. The first four use the HEEA sensor and
	 * the last four use the LEEA sensor, each for spacecraft C1 to C4. Every entry goes to both
	 * the given results and the shared science list, in that order.
	 */
	private static void fillPeaceScienceParticleDistributionPhaseSpaceDensityDatasets(
			ResultBean results) {
		DatasetTO d1 = new DatasetTO();
		// The OID is read before the counter advances, so this entry gets the current value and
		// the next entry gets one more.
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		d1.setDatasetId("C1_CP_PEA_3DRH_PSD");
		d1.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");
		// This text is written once and appended to all eight descriptions. Editing it changes
		// every entry, while the per-spacecraft opening is rebuilt in strB for each entry.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append("This data product is usually produced onboard and is reduced by a factor ");
		commonStrB.append("of 8 from the full resolution 3DF product, but if not telemetered it can also be ");
		commonStrB.append("generated from higher resolution data in ground processing.\n");
		commonStrB.append("For all energy sweep modes (LAR/MAR/HAR) the extent of the data structure (including ");
		commonStrB.append("flyback information) will always be 16 azimuths x 6 polar angles x 16 energy bins.\n\n");
		commonStrB.append("For all energy sweep modes, the 12 polar anodes are summed to make 6 anode-pairs.");
		commonStrB.append("The remaining compression is achieved in the following way:\n");
		commonStrB.append("- LAR sums 4 energies to a bin and 1 (3DF) azimuth  to get a single 3DR azimuth.\n");
		commonStrB.append("- MAR sums 2 energies to a bin and 2 (3DF) azimuths to get a single 3DR azimuth.\n");
		commonStrB.append("- HAR does not sum energy bins but 4 (3DF) azimuths to get a single 3DR azimuth.\n\n");
		commonStrB.append("The effective time resolution of the data is reduced due to these summations.");
		commonStrB.append("Where a variable higher resolution dataset was used to generate the 3DR records ");
		commonStrB.append("there may be fill values in some energy bins.");
		// The description is the spacecraft-specific opening followed by the shared text, with
		// nothing inserted between them.
		d1.setDescription(strB.toString() + commonStrB.toString());
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		// GregorianCalendar months count from zero, so (2001, 1, 9) is 9 February 2001 at midnight
		// in the default time zone.
		d1.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d1.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		// The observatory, the C prefix of the dataset id and the instrument number must name the
		// same spacecraft. Here C1 pairs with PEACE1.
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		d1.setUnits("Phase Space Density");
		d1.addInstrument("PEACE1");		
		results.addItem(d1);
		scienceDatasetResults.addItem(d1);

		// The entries below repeat the first one's fields. Only the id, title, opening text,
		// observatory and instrument change, following the same pattern.
		DatasetTO d2 = new DatasetTO();
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_3DRH_PSD");
		d2.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		// A new buffer is created for each entry so the opening text of the previous spacecraft is
		// not carried over.
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");		
		d2.setDescription(strB.toString() + commonStrB.toString());
		d2.setActive(new Boolean(true));
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d2.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d2.setProcessingLevel("Calibrated");
		d2.setReleased(new Boolean(true));
		d2.addExperiment("PEACE");
		d2.setObservatory("C2");
		d2.setMainGroup("Science");
		d2.setCategory("Particle Distribution");
		d2.setCef(true);
		d2.setUnits("Phase Space Density");
		d2.addInstrument("PEACE2");		
		results.addItem(d2);
		scienceDatasetResults.addItem(d2);

		DatasetTO d3 = new DatasetTO();
		d3.setDatasetOid(new Long(indexOid));
		indexOid++;
		d3.setDatasetId("C3_CP_PEA_3DRH_PSD");
		d3.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C3 spacecraft.");		
		d3.setDescription(strB.toString() + commonStrB.toString());
		d3.setActive(new Boolean(true));
		d3.setDataType("CP>CAA Parameter");
		d3.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d3.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d3.setProcessingLevel("Calibrated");
		d3.setReleased(new Boolean(true));
		d3.addExperiment("PEACE");
		d3.setObservatory("C3");
		d3.setMainGroup("Science");
		d3.setCategory("Particle Distribution");
		d3.setCef(true);
		d3.setUnits("Phase Space Density");
		d3.addInstrument("PEACE3");		
		results.addItem(d3);
		scienceDatasetResults.addItem(d3);

		DatasetTO d4 = new DatasetTO();
		d4.setDatasetOid(new Long(indexOid));
		indexOid++;
		d4.setDatasetId("C4_CP_PEA_3DRH_PSD");
		d4.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C4 spacecraft.");		
		d4.setDescription(strB.toString() + commonStrB.toString());
		d4.setActive(new Boolean(true));
		d4.setDataType("CP>CAA Parameter");
		d4.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d4.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d4.setProcessingLevel("Calibrated");
		d4.setReleased(new Boolean(true));
		d4.addExperiment("PEACE");
		d4.setObservatory("C4");
		d4.setMainGroup("Science");
		d4.setCategory("Particle Distribution");
		d4.setCef(true);
		d4.setUnits("Phase Space Density");
		d4.addInstrument("PEACE4");		
		results.addItem(d4);
		scienceDatasetResults.addItem(d4);

		// From here on the ids use 3DRL and the text names the LEEA sensor. The spacecraft order
		// restarts at C1.
		DatasetTO d5 = new DatasetTO();
		d5.setDatasetOid(new Long(indexOid));
		indexOid++;
		d5.setDatasetId("C1_CP_PEA_3DRL_PSD");
		d5.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft.");		
		d5.setDescription(strB.toString() + commonStrB.toString());
		d5.setActive(new Boolean(true));
		d5.setDataType("CP>CAA Parameter");
		d5.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d5.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d5.setProcessingLevel("Calibrated");
		d5.setReleased(new Boolean(true));
		d5.addExperiment("PEACE");
		d5.setObservatory("C1");
		d5.setMainGroup("Science");
		d5.setCategory("Particle Distribution");
		d5.setCef(true);
		d5.setUnits("Phase Space Density");
		d5.addInstrument("PEACE1");		
		results.addItem(d5);
		scienceDatasetResults.addItem(d5);

		DatasetTO d6 = new DatasetTO();
		d6.setDatasetOid(new Long(indexOid));
		indexOid++;
		d6.setDatasetId("C2_CP_PEA_3DRL_PSD");
		d6.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C2 spacecraft.");		
		d6.setDescription(strB.toString() + commonStrB.toString());
		d6.setActive(new Boolean(true));
		d6.setDataType("CP>CAA Parameter");
		d6.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d6.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d6.setProcessingLevel("Calibrated");
		d6.setReleased(new Boolean(true));
		d6.addExperiment("PEACE");
		d6.setObservatory("C2");
		d6.setMainGroup("Science");
		d6.setCategory("Particle Distribution");
		d6.setCef(true);
		d6.setUnits("Phase Space Density");
		d6.addInstrument("PEACE2");		
		results.addItem(d6);
		scienceDatasetResults.addItem(d6);

		DatasetTO d7 = new DatasetTO();
		d7.setDatasetOid(new Long(indexOid));
		indexOid++;
		d7.setDatasetId("C3_CP_PEA_3DRL_PSD");
		d7.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C3 spacecraft.");		
		d7.setDescription(strB.toString() + commonStrB.toString());
		d7.setActive(new Boolean(true));
		d7.setDataType("CP>CAA Parameter");
		d7.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d7.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d7.setProcessingLevel("Calibrated");
		d7.setReleased(new Boolean(true));
		d7.addExperiment("PEACE");
		d7.setObservatory("C3");
		d7.setMainGroup("Science");
		d7.setCategory("Particle Distribution");
		d7.setCef(true);
		d7.setUnits("Phase Space Density");
		d7.addInstrument("PEACE3");		
		results.addItem(d7);
		scienceDatasetResults.addItem(d7);

		DatasetTO d8 = new DatasetTO();
		d8.setDatasetOid(new Long(indexOid));
		indexOid++;
		d8.setDatasetId("C4_CP_PEA_3DRL_PSD");
		d8.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C4 spacecraft.");		
		d8.setDescription(strB.toString() + commonStrB.toString());
		d8.setActive(new Boolean(true));
		d8.setDataType("CP>CAA Parameter");
		d8.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
		d8.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
		d8.setProcessingLevel("Calibrated");
		d8.setReleased(new Boolean(true));
		d8.addExperiment("PEACE");
		d8.setObservatory("C4");
		d8.setMainGroup("Science");
		d8.setCategory("Particle Distribution");
		d8.setCef(true);
		d8.setUnits("Phase Space Density");
		d8.addInstrument("PEACE4");		
		results.addItem(d8);
		scienceDatasetResults.addItem(d8);
	}	
}
