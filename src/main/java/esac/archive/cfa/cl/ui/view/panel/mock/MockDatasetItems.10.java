package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import java.util.GregorianCalendar;

/**
 * Builds mock dataset transfer objects in static fields, so all callers of this class share the
 * same bean and oid counter.
 */
public class MockDatasetItems {
    /**
     * Must hold a non-null bean before the fill method runs. Every dataset added to the caller's
     * results is added here as the same instance, so a change to one item shows in both beans.
     */
    private static ResultBean ancillaryDatasetResultsBean;
    /**
     * Next oid to hand out. It only grows and nothing here resets it, so oids stay distinct across
     * repeated fills: starting at 1, one fill assigns 1 to 8 and leaves 9.
     */
    private static Long indexOid = new Long(1);

    /**
     * Adds the PEACE ancillary phase space density datasets of the four Cluster spacecraft
     * to the given results and to the ancillary dataset results.
     */
    private static void fillPeaceAncillaryParticleDistributionPhaseSpaceDensityDatasets(ResultBean results) {

        // Each dataset takes the current oid and then moves the counter on. Reading before
        // incrementing is what makes the first dataset get the starting value. Datasets 1 to 4 are
        // the HEEA sensor on C1 to C4, and 5 to 8 are the LEEA sensor on the same spacecraft, so
        // the oids follow that order.
        DatasetTO d1 = new DatasetTO();
        d1.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_CPPADMARH_PSD");
        d1.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");

        // Text shared by all eight descriptions. It is built once and appended after each
        // spacecraft-specific opening, and it is only read after this point, so reusing it never
        // alters a description already set.
        StringBuffer commonStrB = new StringBuffer();

        commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
        commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
        commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
        commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");

        commonStrB.append("For the MAR mode the extent of the data structure (including flyback information) ");
        // Worked size: 2 x 12 x 32 gives 768 cells per record, flyback included.
        commonStrB.append("will be 2 azimuths x 12 polar angles x 32 energy bins.\n");
        commonStrB.append("In MAR mode there are 30 non-fill-value energy bins per azimuth.\n\n");

        commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
        commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");

        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        // GregorianCalendar counts months from zero, so the month argument 1 here is the second
        // month of the year.
        d1.setStartDate(new GregorianCalendar(2001, 1, 9, 0, 0, 0).getTime());
        d1.setEndDate(new GregorianCalendar(2005, 12, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("PEACE");
        d1.setObservatory("C1");
        d1.setMainGroup("Ancillary");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        d1.setUnits("Phase Space Density");
        // The instrument number matches the spacecraft number in the observatory, and every block
        // below keeps that pairing.
        d1.addInstrument("PEACE1");
        // Both beans must be non-null. If the ancillary bean is null, the item is already in
        // results when the next line throws.
        results.addItem(d1);
        ancillaryDatasetResultsBean.addItem(d1);

        DatasetTO d2 = new DatasetTO();
        d2.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_CPPADMARH_PSD");
        d2.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
        // A fresh buffer for each dataset. Appending to the previous one would carry the earlier
        // spacecraft's opening sentence into this description.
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
        d2.setUnits("Phase Space Density");
        d2.addInstrument("PEACE2");
        results.addItem(d2);
        ancillaryDatasetResultsBean.addItem(d2);

        DatasetTO d3 = new DatasetTO();
        d3.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d3.setDatasetId("C3_CP_PEA_CPPADMARH_PSD");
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
        d3.setUnits("Phase Space Density");
        d3.addInstrument("PEACE3");
        results.addItem(d3);
        ancillaryDatasetResultsBean.addItem(d3);

        DatasetTO d4 = new DatasetTO();
        d4.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d4.setDatasetId("C4_CP_PEA_CPPADMARH_PSD");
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
        d4.setUnits("Phase Space Density");
        d4.addInstrument("PEACE4");
        results.addItem(d4);
        ancillaryDatasetResultsBean.addItem(d4);

        DatasetTO d5 = new DatasetTO();
        d5.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        // The LEEA group starts here. The oid sequence continues from the HEEA group, and the
        // common text is the same, so only the sensor name and spacecraft differ in the
        // description.
        d5.setDatasetId("C1_CP_PEA_CPPADMARL_PSD");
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
        d5.setUnits("Phase Space Density");
        d5.addInstrument("PEACE1");
        results.addItem(d5);
        ancillaryDatasetResultsBean.addItem(d5);

        DatasetTO d6 = new DatasetTO();
        d6.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d6.setDatasetId("C2_CP_PEA_CPPADMARL_PSD");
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
        d6.setUnits("Phase Space Density");
        d6.addInstrument("PEACE2");
        results.addItem(d6);
        ancillaryDatasetResultsBean.addItem(d6);

        DatasetTO d7 = new DatasetTO();
        d7.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d7.setDatasetId("C3_CP_PEA_CPPADMARL_PSD");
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
        d7.setUnits("Phase Space Density");
        d7.addInstrument("PEACE3");
        results.addItem(d7);
        ancillaryDatasetResultsBean.addItem(d7);

        DatasetTO d8 = new DatasetTO();
        d8.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d8.setDatasetId("C4_CP_PEA_CPPADMARL_PSD");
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
        d8.setUnits("Phase Space Density");
        d8.addInstrument("PEACE4");
        results.addItem(d8);
        ancillaryDatasetResultsBean.addItem(d8);

    }

}
