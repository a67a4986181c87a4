package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds mock dataset entries and adds each entry to the result beans it belongs to.
 */
public class MockDatasetItems {
    /**
     * The three summary and science beans are never assigned here, so they must be non-null before
     * the fill method runs, or the first addItem call throws a NullPointerException.
     */
    private static ResultBean scienceDatasetResults;
    private static ResultBean summaryDatasetResults;
    private static ResultBean summaryScienceResultBean;
    
    /**
     * Shared counter for dataset oids. It starts at 1 and is never reset, so a second fill run
     * continues the sequence (9 to 16 after a first run gave 1 to 8).
     */
    private static Long indexOid = new Long(1);
    
    /**
     * Collects only the Cluster C1 entries. It is static and never cleared, so running the fill
     * method again appends the same kinds of entries a second time, with new oids.
     */
    public static List<DatasetTO> peaceScienceParticleDistributionParticleEnergyFluxDatasets = new ArrayList<DatasetTO>();

    /**
     * Builds eight entries, one per spacecraft C1 to C4 for each of the HEEA and LEEA sensors.
     * Every entry goes into the given results bean and the science bean. Only the C1 entries also
     * go into the summary beans and the public list.
     */
    private static void fillPeaceScienceParticleDistributionParticleEnergyFluxDatasets (ResultBean results) {               
        DatasetTO d1 = new DatasetTO();
        // Takes the current counter value as this entry's oid. The increment after it rebinds the
        // counter to a new Long, so the oid already set keeps its value.
        d1.setDatasetOid(new Long (indexOid));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_3DRH_DEFlux");
        d1.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");
        // The shared text is built once and appended to every entry's description. Only the first
        // part, in strB, differs per spacecraft and sensor.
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
        // The two parts are joined with nothing between them, so the spacecraft sentence runs
        // straight into the shared text.
        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        d1.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d1.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("PEACE");
        d1.setObservatory("C1");
        d1.setMainGroup("Science");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        d1.setUnits("Particle Energy Flux");
        d1.addInstrument("PEACE1");
        // The same object is added to every target, so a change made through one bean or the list
        // shows in all of them.
        results.addItem(d1);
        // C1 entries, d1 here and d5 below, are the only ones added to the public list and the
        // summary beans.
        peaceScienceParticleDistributionParticleEnergyFluxDatasets.add(d1);
        summaryDatasetResults.addItem(d1);
        scienceDatasetResults.addItem(d1);
        summaryScienceResultBean.addItem(d1);
                
        DatasetTO d2 = new DatasetTO();
        d2.setDatasetOid(new Long (indexOid));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_3DRH_DEFlux");
        d2.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        // strB gets a fresh buffer for each entry. Reusing the old one would carry the previous
        // spacecraft's sentence into this description.
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");
        d2.setDescription(strB.toString() + commonStrB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");
        d2.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d2.setProcessingLevel("Calibrated");
        d2.setReleased(new Boolean(true));
        d2.addExperiment("PEACE");
        d2.setObservatory("C2");
        d2.setMainGroup("Science");
        d2.setCategory("Particle Distribution");
        d2.setCef(true);
        d2.setUnits("Particle Energy Flux");
        d2.addInstrument("PEACE2");
        results.addItem(d2);
        // Entries for C2 to C4 go only into the given results bean and the science bean. They are
        // left out of the summary beans and the public list.
        scienceDatasetResults.addItem(d2);
        
        DatasetTO d3 = new DatasetTO();
        d3.setDatasetOid(new Long (indexOid));
        indexOid++;
        d3.setDatasetId("C3_CP_PEA_3DRH_DEFlux");
        d3.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C3 spacecraft.");
        d3.setDescription(strB.toString() + commonStrB.toString());
        d3.setActive(new Boolean(true));
        d3.setDataType("CP>CAA Parameter");
        d3.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d3.setProcessingLevel("Calibrated");
        d3.setReleased(new Boolean(true));
        d3.addExperiment("PEACE");
        d3.setObservatory("C3");
        d3.setMainGroup("Science");
        d3.setCategory("Particle Distribution");
        d3.setCef(true);
        d3.setUnits("Particle Energy Flux");
        d3.addInstrument("PEACE3");
        results.addItem(d3);
        scienceDatasetResults.addItem(d3);
        
        DatasetTO d4 = new DatasetTO();
        d4.setDatasetOid(new Long (indexOid));
        indexOid++;
        d4.setDatasetId("C4_CP_PEA_3DRH_DEFlux");
        d4.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C4 spacecraft.");
        d4.setDescription(strB.toString() + commonStrB.toString());
        d4.setActive(new Boolean(true));
        d4.setDataType("CP>CAA Parameter");
        d4.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d4.setProcessingLevel("Calibrated");
        d4.setReleased(new Boolean(true));
        d4.addExperiment("PEACE");
        d4.setObservatory("C4");
        d4.setMainGroup("Science");
        d4.setCategory("Particle Distribution");
        d4.setCef(true);
        d4.setUnits("Particle Energy Flux");
        d4.addInstrument("PEACE4");
        results.addItem(d4);
        scienceDatasetResults.addItem(d4);
        
        DatasetTO d5 = new DatasetTO();
        d5.setDatasetOid(new Long (indexOid));
        indexOid++;
        // From here the LEEA sensor entries start, with ids ending in 3DRL instead of 3DRH. The
        // observatory and instrument number still follow the C1 to C4 prefix of the id.
        d5.setDatasetId("C1_CP_PEA_3DRL_DEFlux");
        d5.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft.");
        d5.setDescription(strB.toString() + commonStrB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");
        d5.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("PEACE");
        d5.setObservatory("C1");
        d5.setMainGroup("Science");
        d5.setCategory("Particle Distribution");
        d5.setCef(true);
        d5.setUnits("Particle Energy Flux");
        // The instrument number matches the spacecraft in the id, so C1 gets PEACE1, and the same
        // pattern holds for C2 to C4.
        d5.addInstrument("PEACE1");
        results.addItem(d5);
        peaceScienceParticleDistributionParticleEnergyFluxDatasets.add(d5);
        summaryDatasetResults.addItem(d5);
        scienceDatasetResults.addItem(d5);
        summaryScienceResultBean.addItem(d5);
                
        DatasetTO d6 = new DatasetTO();
        d6.setDatasetOid(new Long (indexOid));
        indexOid++;
        d6.setDatasetId("C2_CP_PEA_3DRL_DEFlux");
        d6.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C2 spacecraft.");
        d6.setDescription(strB.toString() + commonStrB.toString());
        d6.setActive(new Boolean(true));
        d6.setDataType("CP>CAA Parameter");
        d6.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d6.setProcessingLevel("Calibrated");
        d6.setReleased(new Boolean(true));
        d6.addExperiment("PEACE");
        d6.setObservatory("C2");
        d6.setMainGroup("Science");
        d6.setCategory("Particle Distribution");
        d6.setCef(true);
        d6.setUnits("Particle Energy Flux");
        d6.addInstrument("PEACE2");
        results.addItem(d6);
        scienceDatasetResults.addItem(d6);
        
        DatasetTO d7 = new DatasetTO();
        d7.setDatasetOid(new Long (indexOid));
        indexOid++;
        d7.setDatasetId("C3_CP_PEA_3DRL_DEFlux");
        d7.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C3 spacecraft.");
        d7.setDescription(strB.toString() + commonStrB.toString());
        d7.setActive(new Boolean(true));
        d7.setDataType("CP>CAA Parameter");
        d7.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d7.setProcessingLevel("Calibrated");
        d7.setReleased(new Boolean(true));
        d7.addExperiment("PEACE");
        d7.setObservatory("C3");
        d7.setMainGroup("Science");
        d7.setCategory("Particle Distribution");
        d7.setCef(true);
        d7.setUnits("Particle Energy Flux");
        d7.addInstrument("PEACE3");
        results.addItem(d7);
        scienceDatasetResults.addItem(d7);
                
        DatasetTO d8 = new DatasetTO();
        d8.setDatasetOid(new Long (indexOid));
        indexOid++;
        d8.setDatasetId("C4_CP_PEA_3DRL_DEFlux");
        d8.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C4 spacecraft.");
        d8.setDescription(strB.toString() + commonStrB.toString());
        d8.setActive(new Boolean(true));
        d8.setDataType("CP>CAA Parameter");
        d8.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
        d8.setProcessingLevel("Calibrated");
        d8.setReleased(new Boolean(true));
        d8.addExperiment("PEACE");
        d8.setObservatory("C4");
        d8.setMainGroup("Science");
        d8.setCategory("Particle Distribution");
        d8.setCef(true);
        d8.setUnits("Particle Energy Flux");
        d8.addInstrument("PEACE4");
        results.addItem(d8);
        scienceDatasetResults.addItem(d8);
    }
}
