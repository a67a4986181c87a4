package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Holds static mock dataset results for the panel. One dataset object can sit in several result
 * beans and the shared list at once, so changing it is visible through all of them.
 */
public class MockDatasetItems {

	private static ResultBean scienceDatasetResults;
	private static ResultBean summaryDatasetResults;
	private static ResultBean summaryScienceResultBean;
	/**
	 * This is the next dataset oid to hand out. It starts at 1 and only grows.
	 */
	private static Long indexOid = new Long(1);
	/**
	 * This list is shared and is never cleared here. Each call of the fill method appends the two
	 * C1 datasets again.
	 */
	public static List<DatasetTO> peaceScienceParticleDistributionParticleFluxDatasets = new ArrayList<DatasetTO>();

	// Builds the mock PEACE electron 3D distribution particle flux datasets for the Cluster
	// spacecraft C1 to C4 and adds them to the result beans and the shared dataset list.
	private static void fillPeaceScienceParticleDistributionParticleFluxDatasets(
			ResultBean results) {

		// /////////////////////////////////////
		// PEACE ITEMS

		// Description text shared by all datasets below
		StringBuffer commonStrB = new StringBuffer();

		// ///////////////////
		// C1_CP_PEA_3DRH_DPFlux
		{
			DatasetTO d = new DatasetTO();
			// A new Long is made from the current counter, and the counter moves on. Each dataset
			// gets the next number in block order. For example, starting from 1, one call hands
			// out 1 to 8.
			d.setDatasetOid(new Long(indexOid));
			// The counter is static and is never reset, so a second call continues from where the
			// first stopped rather than reusing numbers.
			indexOid++;
			d.setDatasetId("C1_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");

			// The shared description text is built only here, inside the first block. Every later
			// block appends commonStrB to its own text, so this block must stay first, or the
			// later descriptions lose the common part.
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

			// toString() copies the buffer's content at this moment. Anything appended to
			// commonStrB after this line would not reach datasets whose description is already
			// set.
			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C1");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE1");
			results.addItem(d);
			// Only the C1 datasets (3DRH and 3DRL) go into the shared list and the two summary
			// beans. C2 to C4 go only into results and scienceDatasetResults.
			peaceScienceParticleDistributionParticleFluxDatasets.add(d);
			summaryDatasetResults.addItem(d);
			scienceDatasetResults.addItem(d);
			summaryScienceResultBean.addItem(d);
		}

		// ///////////////////
		// C2_CP_PEA_3DRH_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C2_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C2");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE2");
			results.addItem(d);
			// Unlike the C1 block, this dataset is kept out of the summary beans and the shared
			// flux list.
			scienceDatasetResults.addItem(d);

		}

		// ///////////////////
		// C3_CP_PEA_3DRH_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C3_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C3 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C3");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE4");
			results.addItem(d);
			scienceDatasetResults.addItem(d);
		}

		// ///////////////////
		// C4_CP_PEA_3DRH_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C4_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C4 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C4");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE4");
			results.addItem(d);
			scienceDatasetResults.addItem(d);
		}

		// ///////////////////
		// C1_CP_PEA_3DRL_DPFlux
		{
			// The LEEA blocks reuse commonStrB unchanged; only the sensor name and spacecraft in
			// the opening sentence differ from the HEEA blocks.
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C1_CP_PEA_3DRL_DPFlux");
			d
					.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C1");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE1");
			results.addItem(d);
			peaceScienceParticleDistributionParticleFluxDatasets.add(d);
			summaryDatasetResults.addItem(d);
			scienceDatasetResults.addItem(d);
			summaryScienceResultBean.addItem(d);
		}

		// ///////////////////
		// C2_CP_PEA_3DRL_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C2_CP_PEA_3DRL_DPFlux");
			d
					.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C2 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C2");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE2");
			results.addItem(d);
			scienceDatasetResults.addItem(d);
		}

		// ///////////////////
		// C3_CP_PEA_3DRL_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C3_CP_PEA_3DRL_DPFlux");
			d
					.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C3 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C3");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE3");
			results.addItem(d);
			scienceDatasetResults.addItem(d);
		}

		// ///////////////////
		// C4_CP_PEA_3DRL_DPFlux
		{
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C4_CP_PEA_3DRL_DPFlux");
			d
					.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C4 spacecraft.");

			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C4");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE4");
			results.addItem(d);
			scienceDatasetResults.addItem(d);
		}

	}

}
