package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Static fixture of DatasetTO entries for the mock panel. All state is static, so the OID counter
 * and the collections are shared by every caller of this class.
 */
public class MockDatasetItems {

    /**
     * Stays null until assigned; the fill method needs this and the next two beans set before it
     * runs.
     */
    private static ResultBean ancillaryDatasetResultsBean = null;
    private static ResultBean summaryDatasetResults = null;
    private static ResultBean summaryAncillaryResultBean = null;

    /**
     * Next OID to hand out. It is shared by every call and never reset, so OIDs keep increasing
     * across calls instead of restarting at 1.
     */
    private static Long indexOid = new Long(1);

    /**
     * Only the C1 datasets are added here: d1 (HEEA) and d5 (LEEA). The list is only ever appended
     * to, so each call of the fill method adds two more new objects with new OIDs.
     */
    public static List<DatasetTO> peaceAncillaryParticleDistributionParticleFlux = new ArrayList<DatasetTO>();

    /**
     * Requires results, summaryDatasetResults, ancillaryDatasetResultsBean and
     * summaryAncillaryResultBean to be non-null, because all of them are dereferenced here. The
     * three statics start null, so calling this before they are assigned throws
     * NullPointerException part-way through d1. By then results and the particle flux list already
     * hold d1.
     */
    private static void fillPeaceAncillaryParticleDistributionParticleFlux(
            ResultBean results) {
        DatasetTO d1 = new DatasetTO();
        // The OID is read before the increment. A call that starts with indexOid at 1 gives d1 to
        // d8 the OIDs 1 to 8 and leaves indexOid at 9, so a second call continues from 9.
        d1.setDatasetOid(new Long(indexOid));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_CPPADMARH_DNFlux");
        d1.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");

        StringBuffer commonStrB = new StringBuffer();
        commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
        commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
        commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
        commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
        commonStrB.append("For the MAR mode the extent of the data structure (including flyback information) ");
        commonStrB.append("will be 2 azimuths x 12 polar angles x 32 energy bins.\n");
        commonStrB.append("In MAR mode there are 30 non-fill-value energy bins per azimuth.\n\n");
        commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
        commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");

        // Each description is the spacecraft- and sensor-specific sentence followed by the shared
        // text. That shared text is built once in commonStrB and reused unchanged for all eight
        // datasets.
        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");

        // GregorianCalendar months are zero-based, so the month argument 1 here is the second
        // month of the year. Every dataset below uses the same start and end arguments.
        d1.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d1.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");

        d1.setReleased(new Boolean(true));

        d1.addExperiment("PEACE");

        d1.setObservatory("C1");
        d1.setMainGroup("Ancillary");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        d1.setUnits("Particle Flux");

        // add instruments
        d1.addInstrument("PEACE1");

        // add it to results
        results.addItem(d1);

        // add it to the particle flux dataset list
        peaceAncillaryParticleDistributionParticleFlux.add(d1);

        // add it to summaryresults
        summaryDatasetResults.addItem(d1);

        // for ancillary
        ancillaryDatasetResultsBean.addItem(d1);
        // Like the summary list, summaryAncillaryResultBean receives only d1 and d5.
        summaryAncillaryResultBean.addItem(d1);

        DatasetTO d2 = new DatasetTO();
        d2.setDatasetOid(new Long(indexOid));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_CPPADMARH_DNFlux");
        d2.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");

        d2.setDescription(strB.toString() + commonStrB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");

        d2.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d2.setProcessingLevel("Calibrated");

        d2.setReleased(new Boolean(true));

        d2.addExperiment("PEACE");

        d2.setObservatory("C2");
        d2.setMainGroup("Ancillary");
        d2.setCategory("Particle Distribution");
        d2.setCef(true);
        d2.setUnits("Particle Flux");

        d2.addInstrument("PEACE2");
        // add it to results
        results.addItem(d2);
        // The C2 to C4 datasets go only to results and the ancillary bean, never to the summary
        // collections or the particle flux list.
        ancillaryDatasetResultsBean.addItem(d2);

        DatasetTO d3 = new DatasetTO();
        d3.setDatasetOid(new Long(indexOid));
        indexOid++;
        d3.setDatasetId("C3_CP_PEA_CPPADMARH_DNFlux");
        d3.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C3 spacecraft during MAR sweep mode only.");

        d3.setDescription(strB.toString() + commonStrB.toString());
        d3.setActive(new Boolean(true));
        d3.setDataType("CP>CAA Parameter");

        d3.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d3.setProcessingLevel("Calibrated");
        d3.setReleased(new Boolean(true));

        d3.addExperiment("PEACE");

        d3.setObservatory("C3");
        d3.setMainGroup("Ancillary");
        d3.setCategory("Particle Distribution");
        d3.setCef(true);
        d3.setUnits("Particle Flux");
        d3.addInstrument("PEACE3");

        // add it to results
        results.addItem(d3);
        ancillaryDatasetResultsBean.addItem(d3);

        DatasetTO d4 = new DatasetTO();
        d4.setDatasetOid(new Long(indexOid));
        indexOid++;
        d4.setDatasetId("C4_CP_PEA_CPPADMARH_DNFlux");
        d4.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C4 spacecraft during MAR sweep mode only.");

        d4.setDescription(strB.toString() + commonStrB.toString());
        d4.setActive(new Boolean(true));
        d4.setDataType("CP>CAA Parameter");

        d4.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d4.setProcessingLevel("Calibrated");
        d4.setReleased(new Boolean(true));

        d4.addExperiment("PEACE");

        d4.setObservatory("C4");
        d4.setMainGroup("Ancillary");
        d4.setCategory("Particle Distribution");
        d4.setCef(true);
        d4.setUnits("Particle Flux");
        d4.addInstrument("PEACE4");

        // add it to results
        results.addItem(d4);
        ancillaryDatasetResultsBean.addItem(d4);

        DatasetTO d5 = new DatasetTO();
        d5.setDatasetOid(new Long(indexOid));
        indexOid++;
        d5.setDatasetId("C1_CP_PEA_CPPADMARL_DNFlux");
        d5.setTitle("Electron 2D reduced distribution (MAR mode) (LEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");

        d5.setDescription(strB.toString() + commonStrB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");

        d5.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("PEACE");
        d5.setObservatory("C1");
        d5.setMainGroup("Ancillary");
        d5.setCategory("Particle Distribution");
        d5.setCef(true);
        d5.setUnits("Particle Flux");

        d5.addInstrument("PEACE1");
        // add it to results
        results.addItem(d5);
        // d5 goes to the same collections as d1. The summary collections therefore hold one C1
        // entry per sensor, HEEA and LEEA.
        peaceAncillaryParticleDistributionParticleFlux.add(d5);
        summaryDatasetResults.addItem(d5);
        ancillaryDatasetResultsBean.addItem(d5);
        summaryAncillaryResultBean.addItem(d5);

        DatasetTO d6 = new DatasetTO();
        d6.setDatasetOid(new Long(indexOid));
        indexOid++;
        d6.setDatasetId("C2_CP_PEA_CPPADMARL_DNFlux");
        d6.setTitle("Electron 2D reduced distribution (MAR mode) (LEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE LEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");

        d6.setDescription(strB.toString() + commonStrB.toString());
        d6.setActive(new Boolean(true));
        d6.setDataType("CP>CAA Parameter");

        d6.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d6.setProcessingLevel("Calibrated");
        d6.setReleased(new Boolean(true));
        d6.addExperiment("PEACE");

        d6.setObservatory("C2");
        d6.setMainGroup("Ancillary");
        d6.setCategory("Particle Distribution");
        d6.setCef(true);
        d6.setUnits("Particle Flux");

        d6.addInstrument("PEACE2");
        // add it to results
        results.addItem(d6);
        ancillaryDatasetResultsBean.addItem(d6);

        DatasetTO d7 = new DatasetTO();
        d7.setDatasetOid(new Long(indexOid));
        indexOid++;
        d7.setDatasetId("C3_CP_PEA_CPPADMARL_DNFlux");
        d7.setTitle("Electron 2D reduced distribution (MAR mode) (LEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE LEEA sensor on the Cluster C3 spacecraft during MAR sweep mode only.");

        d7.setDescription(strB.toString() + commonStrB.toString());
        d7.setActive(new Boolean(true));
        d7.setDataType("CP>CAA Parameter");

        d7.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d7.setProcessingLevel("Calibrated");
        d7.setReleased(new Boolean(true));

        d7.addExperiment("PEACE");
        d7.setObservatory("C3");
        d7.setMainGroup("Ancillary");
        d7.setCategory("Particle Distribution");
        d7.setCef(true);
        d7.setUnits("Particle Flux");

        d7.addInstrument("PEACE3");
        // add it to results
        results.addItem(d7);
        ancillaryDatasetResultsBean.addItem(d7);

        DatasetTO d8 = new DatasetTO();
        d8.setDatasetOid(new Long(indexOid));
        indexOid++;
        d8.setDatasetId("C4_CP_PEA_CPPADMARL_DNFlux");
        d8.setTitle("Electron 2D reduced distribution (MAR mode) (LEEA sensor)");

        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE LEEA sensor on the Cluster C4 spacecraft during MAR sweep mode only.");

        d8.setDescription(strB.toString() + commonStrB.toString());
        d8.setActive(new Boolean(true));
        d8.setDataType("CP>CAA Parameter");

        d8.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d8.setProcessingLevel("Calibrated");
        d8.setReleased(new Boolean(true));

        d8.addExperiment("PEACE");

        d8.setObservatory("C4");
        d8.setMainGroup("Ancillary");
        d8.setCategory("Particle Distribution");
        d8.setCef(true);
        d8.setUnits("Particle Flux");
        d8.addInstrument("PEACE4");

        // add it to results
        results.addItem(d8);
        ancillaryDatasetResultsBean.addItem(d8);
    }
}
