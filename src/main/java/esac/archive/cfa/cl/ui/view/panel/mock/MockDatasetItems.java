/*
 * Builds an in-memory catalogue of 146 mock DatasetTO records for the ASPOC, PEACE and WBD
 * experiments on the four Cluster spacecraft, and serves it through six static ResultBean views.
 * The first call to getDatasetResults or getSummaryDatasetResults creates all six beans together
 * and runs eighteen fill methods in a fixed order. Each fill method puts every record into the
 * full bean and into the science or ancillary bean that matches its main group. It also puts a few
 * chosen records into the summary beans and into a public static list. OIDs come from the shared
 * counter indexOid, so the fill order fixes them at 1 to 146 on a first build. The sort methods
 * reorder only the two summary group beans, and getDummyDataset returns a detached placeholder.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Mock dataset catalogue, built lazily into shared result beans.
 */
public class MockDatasetItems {
  private static final Logger logger = Utils.getLogger(MockDatasetItems.class);

  /**
   * Full catalogue bean, holding every dataset the fill methods build, in fill order (146 on a
   * first build). The fill methods receive it as their results parameter. getDatasetResults also
   * uses its null state to decide whether the catalogue still has to be built.
   */
  private static ResultBean datasetResults;
  /**
   * Every dataset whose main group is Science, in build order. That is 86 on a first build: six
   * ASPOC, 72 PEACE and eight WBD records. Fill methods write to this field directly, so it must
   * be created before any fill method runs.
   */
  private static ResultBean scienceDatasetResults;
  /**
   * Every dataset whose main group is Ancillary, 60 on a first build: 17 ASPOC, 37 PEACE and 6 WBD
   * records. Together with the science bean it partitions the full catalogue, because each dataset
   * goes to exactly one of the two.
   */
  private static ResultBean ancillaryDatasetResultsBean;
  /**
   * Union of the two summary group beans: 22 representative datasets, usually the first spacecraft
   * of a product family. getSummaryDatasetResults uses its null state as the flag for building the
   * catalogue.
   */
  private static ResultBean summaryDatasetResults;
  /**
   * Science part of the summary, 12 datasets on a first build. It is the only bean that
   * sortSummaryScienceDatasetResults reorders.
   */
  private static ResultBean summaryScienceResultBean;
  /**
   * Ancillary part of the summary, 10 datasets on a first build: six ASPOC, three PEACE and one
   * WBD. It is the only bean that sortSummaryAncillaryDatasetResults reorders.
   */
  private static ResultBean summaryAncillaryResultBean;

  private static ResultBean experimentDatasetResults;
  private static ResultBean scienceExperimentDatasets;
  private static ResultBean ancillaryExperimentDatasets;
  private static ResultBean instrumentDatasetResults;
  private static ResultBean scienceInstrumentDatasets;
  private static ResultBean ancillaryInstrumentDatasets;
  private static String instrId;
  private static ResultBean summaryExperimentDatasets;
  private static ResultBean summaryScienceExperimentDatasets;
  private static ResultBean summaryAncillaryExperimentDatasets;
  private static String summaryExpId;
  private static ResultBean summaryInstrumentDatasets;
  private static ResultBean summaryScienceInstrumentDatasets;
  private static ResultBean summaryAncillaryInstrumentDatasets;
  private static String sumInstrId;
  private static String expId;
  /**
   * Next OID to hand out. It starts at 1, and each dataset copies the current value and then
   * increments it, so after one full build it stands at 147. Nothing in this class resets it, so
   * any further build continues numbering from where the last one stopped.
   */
  private static Long indexOid = new Long(1);

  /**
   * Summary ASPOC science datasets, filled during the build: C2_CP_ASP_IONS first, then
   * C2_CP_ASP_IONC. Like the other public lists, it is a mutable static field that any caller can
   * change, and it holds the same objects as the beans.
   */
  public static List<DatasetTO> aspocScienceDatasetList = new ArrayList<DatasetTO>();
  /**
   * Six ASPOC ancillary datasets in build order: C1 caveats, C2 active times, C2 command history,
   * C2 status, C2 prime parameters and the CL summary parameters. These are exactly the ASPOC
   * records that reach the summary views.
   */
  public static List<DatasetTO> aspocAncillaryDatasetList = new ArrayList<DatasetTO>();
  /**
   * Holds one element after a build: C1_CP_PEA_MOMENTS.
   */
  public static List<DatasetTO> peaceScienceMomentsDatasetList = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceSciencePitchAngleParticleEnergyFluxDatasets = new ArrayList<DatasetTO>();
  /**
   * Three C1 pitch-angle particle-flux datasets, in the order spin resolution, HEEA standard
   * resolution, LEEA standard resolution.
   */
  public static List<DatasetTO> peaceSciencePitchAngleParticleFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceSciencePhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionCountsDatasets = new ArrayList<DatasetTO>();
  /**
   * Two C1 3D-distribution energy-flux datasets: the HEEA (3DRH) one, then the LEEA (3DRL) one.
   */
  public static List<DatasetTO> peaceScienceParticleDistributionParticleEnergyFluxDatasets = new ArrayList<DatasetTO>();
  /**
   * Two C1 3D-distribution particle-flux datasets, HEEA (3DRH) then LEEA (3DRL).
   */
  public static List<DatasetTO> peaceScienceParticleDistributionParticleFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionPhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionPhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  /**
   * The C1 MAR-mode HEEA and LEEA particle-flux datasets (CPPADMARH and CPPADMARL DNFlux), in that
   * order.
   */
  public static List<DatasetTO> peaceAncillaryParticleDistributionParticleFlux = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionParticleEnergyFlux = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionCounts = new ArrayList<DatasetTO>();
  /**
   * Holds only C1_CQ_PEA_CAVEATS.
   */
  public static List<DatasetTO> peaceAncillaryCaveats = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryMoments = new ArrayList<DatasetTO>();
  /**
   * The C1 WBD waveform dataset, then its C1 CDF-format counterpart.
   */
  public static List<DatasetTO> wbdScienceDatasets = new ArrayList<DatasetTO>();
  /**
   * Holds only C1_CG_WBD_GIFPLOT.
   */
  public static List<DatasetTO> wbdAncillaryDatasets = new ArrayList<DatasetTO>();

  /**
   * Returns the full catalogue bean and builds it on first use. All six beans are created before
   * createDatasetResults runs. Every fill method writes to the five group and summary beans
   * through the static fields, so building with any of them still null would throw
   * NullPointerException at the first add.
   */
  public static ResultBean getDatasetResults() {
    // Only the full bean is tested. The six beans are always assigned together here and in
    // getSummaryDatasetResults, so a non-null full bean means the other five exist as well.
    if (datasetResults == null) {
      // A new ResultBean for each view, so the views share DatasetTO objects but not bean
      // instances.
      datasetResults = new ResultBean();
      scienceDatasetResults = new ResultBean();
      ancillaryDatasetResultsBean = new ResultBean();
      summaryDatasetResults = new ResultBean();
      summaryScienceResultBean = new ResultBean();
      summaryAncillaryResultBean = new ResultBean();
      // The full bean goes in as results. Group and summary entries are not passed in, because the
      // fill methods reach those beans through the static fields.
      createDatasetResults(datasetResults);
    }
    return datasetResults;
  }

  /**
   * Returns the 22-item summary bean, building the whole catalogue first if needed. The build
   * steps are the same as in getDatasetResults. Whichever of the two getters runs first does the
   * build, and the other then finds its own field already set.
   */
  public static ResultBean getSummaryDatasetResults() {
    // Checks the summary bean instead of the full one. After either getter has built the catalogue
    // both fields are non-null, so these two getters do not trigger a second build between them.
    if (summaryDatasetResults == null) {
      datasetResults = new ResultBean();
      scienceDatasetResults = new ResultBean();
      ancillaryDatasetResultsBean = new ResultBean();
      summaryDatasetResults = new ResultBean();
      summaryScienceResultBean = new ResultBean();
      summaryAncillaryResultBean = new ResultBean();
      // The full bean is filled here, not the summary one. Summary entries arrive only as a side
      // effect, when fill methods add chosen datasets to summaryDatasetResults.
      createDatasetResults(datasetResults);
    }
    return summaryDatasetResults;
  }

  /**
   * Returns the 86-item science bean. When it is null, the full build runs through
   * getDatasetResults and assigns this field as a side effect, which is why that call's return
   * value is ignored.
   */
  public static ResultBean getScienceDatasetResults() {
    if (scienceDatasetResults == null) {
      getDatasetResults();
    }
    return scienceDatasetResults;
  }

  /**
   * Returns the 60-item ancillary bean, using the same lazy path as the science getter. Any one of
   * the six fields being null means none has been built, since they are set together.
   */
  public static ResultBean getAncillaryDatasetResults() {
    if (ancillaryDatasetResultsBean == null) {
      getDatasetResults();
    }
    return ancillaryDatasetResultsBean;
  }

  /**
   * Returns the 12-item summary science bean. It is built through getDatasetResults if needed, and
   * it is the bean the science sort method reorders.
   */
  public static ResultBean getSummaryScienceDatasetResults() {
    if (summaryScienceResultBean == null) {
      getDatasetResults();
    }
    return summaryScienceResultBean;
  }

  /**
   * Returns the 10-item summary ancillary bean, built lazily in the same way.
   */
  public static ResultBean getSummaryAncillaryDatasetResults() {
    if (summaryAncillaryResultBean == null) {
      getDatasetResults();
    }
    return summaryAncillaryResultBean;
  }

  /**
   * Runs the eighteen fill methods in a fixed order, and that order fixes every OID, because each
   * method draws numbers from indexOid in turn. On a first build ASPOC gets 1 to 23, PEACE 24 to
   * 132 and WBD 133 to 146. Moving one call renumbers that method and every method after it. A
   * second run on the same beans would add a second copy of every dataset with new OIDs but
   * repeated dataset ids.
   */
  private static void createDatasetResults(ResultBean results) {

    // Six ASPOC science datasets, OIDs 1 to 6.
    fillAspocScienceDatasets(results);
    // Seventeen ASPOC ancillary datasets, OIDs 7 to 23.
    fillAspocAncillaryDatasets(results);
    // Four PEACE moments datasets, OIDs 24 to 27.
    fillPeaceScienceMomentsDatasets(results);
    // Twelve pitch-angle energy-flux datasets, OIDs 28 to 39.
    fillPeaceSciencePitchAngleParticleEnergyFluxDatasets(results);
    // Twelve pitch-angle particle-flux datasets, OIDs 40 to 51.
    fillPeaceSciencePitchAngleParticleFluxDatasets(results);
    // Twelve pitch-angle phase-space-density datasets, OIDs 52 to 63.
    fillPeaceSciencePhaseSpaceDensityDatasets(results);
    // Eight 3D count-rate datasets, OIDs 64 to 71.
    fillPeaceScienceParticleDistributionCountsDatasets(results);
    // Eight 3D energy-flux datasets, OIDs 72 to 79.
    fillPeaceScienceParticleDistributionParticleEnergyFluxDatasets(results);
    // Eight 3D particle-flux datasets, OIDs 80 to 87.
    fillPeaceScienceParticleDistributionParticleFluxDatasets(results);
    // Eight 3D phase-space-density datasets, OIDs 88 to 95.
    fillPeaceScienceParticleDistributionPhaseSpaceDensityDatasets(results);
    // First PEACE ancillary method: eight MAR-mode phase-space-density datasets, OIDs 96 to 103.
    fillPeaceAncillaryParticleDistributionPhaseSpaceDensityDatasets(results);
    // Eight MAR-mode particle-flux datasets, OIDs 104 to 111.
    fillPeaceAncillaryParticleDistributionParticleFlux(results);
    // Seven energy-flux datasets, three HAR and four MAR, OIDs 112 to 118.
    fillPeaceAncillaryParticleDistributionParticleEnergyFlux(results);
    // Six HAR count-rate datasets, OIDs 119 to 124.
    fillPeaceAncillaryParticleDistributionCounts(results);
    // Four PEACE caveat datasets, OIDs 125 to 128.
    fillPeaceAncillaryCaveats(results);
    // Four onboard moment-sum datasets, OIDs 129 to 132.
    fillPeaceAncillaryMoments(results);
    // Eight WBD waveform datasets, OIDs 133 to 140.
    fillWbdScienceDatasets(results);
    // Last fill: six WBD plot datasets, OIDs 141 to 146. indexOid is left at 147.
    fillWbdAncillaryDatasets(results);
  }

  /**
   * Adds six ASPOC ion-current science datasets: the 0.033 s snapshot series for C2, C3 and C4,
   * then the 0.5 s current series for the same three. All six go to results and the science bean.
   * Only the two C2 datasets also go to aspocScienceDatasetList and both summary science views.
   * The method expects the static beans to exist already, which only the two building getters
   * guarantee.
   */
  private static void fillAspocScienceDatasets(ResultBean results) {

    DatasetTO ionSnapshotC2 = new DatasetTO();
    // Unlike the later blocks, this one passes the indexOid object itself. It is still a snapshot:
    // Long is immutable, and the increment below rebinds indexOid to a new Long. The dataset keeps
    // 1 and the counter becomes 2.
    ionSnapshotC2.setDatasetOid(indexOid);
    indexOid++;
    ionSnapshotC2.setDatasetId("C2_CP_ASP_IONS");
    ionSnapshotC2.setTitle("Ion current snapshot (0.033s resolution)");
    ionSnapshotC2
        .setDescription("This dataset contains high resolution snapshots of the ion current from the ASPOC experiment on the Cluster C2 spacecraft.");
    ionSnapshotC2.setActive(new Boolean(true));
    ionSnapshotC2.setDataType("CP>CAA Parameter");
    // GregorianCalendar months are zero-based, so Calendar.FEBRUARY (1) gives 1 February 2001. The
    // written 00 values are octal literals equal to 0, so the time is local midnight, and the
    // resulting Date depends on the JVM default time zone.
    ionSnapshotC2.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    // 1 August 2008 at local midnight. All six ASPOC science datasets share this start and end.
    ionSnapshotC2
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionSnapshotC2.setProcessingLevel("Calibrated");
    ionSnapshotC2.setReleased(new Boolean(true));
    ionSnapshotC2.addExperiment("ASPOC");
    ionSnapshotC2.setObservatory("C2");
    ionSnapshotC2.setMainGroup("Science");
    ionSnapshotC2.setCef(true);
    ionSnapshotC2.addInstrument("ASPOC2");
    // results is the full bean. The next four lines put the same object into the ASPOC list and
    // the summary, science and summary-science beans, so a change to this object shows in every
    // view that holds it.
    results.addItem(ionSnapshotC2);
    aspocScienceDatasetList.add(ionSnapshotC2);
    // First entry of summaryDatasetResults and summaryScienceResultBean on a first build.
    summaryDatasetResults.addItem(ionSnapshotC2);
    scienceDatasetResults.addItem(ionSnapshotC2);
    summaryScienceResultBean.addItem(ionSnapshotC2);

    DatasetTO ionSnapshotC3 = new DatasetTO();
    // OID 2. From here on each OID is wrapped in a new Long made from the unboxed counter, which
    // gives the same value as passing indexOid directly.
    ionSnapshotC3.setDatasetOid(new Long(indexOid));
    indexOid++;
    ionSnapshotC3.setDatasetId("C3_CP_ASP_IONS");
    ionSnapshotC3.setTitle("Ion current snapshot (0.033s resolution)");
    ionSnapshotC3
        .setDescription("This dataset contains high resolution snapshots of the ion current from the ASPOC experiment on the Cluster C3 spacecraft.");
    ionSnapshotC3.setActive(new Boolean(true));
    ionSnapshotC3.setDataType("CP>CAA Parameter");
    ionSnapshotC3.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionSnapshotC3
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionSnapshotC3.setProcessingLevel("Calibrated");
    ionSnapshotC3.setReleased(new Boolean(true));
    ionSnapshotC3.addExperiment("ASPOC");
    ionSnapshotC3.setObservatory("C3");
    ionSnapshotC3.setMainGroup("Science");
    ionSnapshotC3.setCef(true);
    ionSnapshotC3.addInstrument("ASPOC3");
    // The C3 and C4 snapshots go only to results and the science bean. They stay out of the
    // summary views and the ASPOC list.
    results.addItem(ionSnapshotC3);
    scienceDatasetResults.addItem(ionSnapshotC3);

    DatasetTO ionSnapshotC4 = new DatasetTO();
    // OID 3, last of the snapshot series.
    ionSnapshotC4.setDatasetOid(new Long(indexOid));
    indexOid++;
    ionSnapshotC4.setDatasetId("C4_CP_ASP_IONS");
    ionSnapshotC4.setTitle("Ion current snapshot (0.033s resolution)");
    ionSnapshotC4
        .setDescription("This dataset contains high resolution snapshots of the ion current from the ASPOC experiment on the Cluster C4 spacecraft.");
    ionSnapshotC4.setActive(new Boolean(true));
    ionSnapshotC4.setDataType("CP>CAA Parameter");
    ionSnapshotC4.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionSnapshotC4
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionSnapshotC4.setProcessingLevel("Calibrated");
    ionSnapshotC4.setReleased(new Boolean(true));
    ionSnapshotC4.addExperiment("ASPOC");
    ionSnapshotC4.setObservatory("C4");
    ionSnapshotC4.setMainGroup("Science");
    ionSnapshotC4.setCef(true);
    ionSnapshotC4.addInstrument("ASPOC4");
    results.addItem(ionSnapshotC4);
    scienceDatasetResults.addItem(ionSnapshotC4);

    DatasetTO ionCurrentC2 = new DatasetTO();
    // OID 4, the first 0.5 s ion-current dataset.
    ionCurrentC2.setDatasetOid(new Long(indexOid));
    indexOid++;
    ionCurrentC2.setDatasetId("C2_CP_ASP_IONC");
    ionCurrentC2.setTitle("Ion current (0.5s resolution)");
    ionCurrentC2
        .setDescription("This dataset contains measurements of the ion emission current from the ASPOC experiment on the Cluster C2 spacecraft.");
    ionCurrentC2.setActive(new Boolean(true));
    ionCurrentC2.setDataType("CP>CAA Parameter");
    ionCurrentC2.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionCurrentC2
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionCurrentC2.setProcessingLevel("Calibrated");
    ionCurrentC2.setReleased(new Boolean(true));
    ionCurrentC2.addExperiment("ASPOC");
    ionCurrentC2.setObservatory("C2");
    ionCurrentC2.setMainGroup("Science");
    ionCurrentC2.setCef(true);
    ionCurrentC2.addInstrument("ASPOC2");
    results.addItem(ionCurrentC2);

    // The C2 current set follows the C2 snapshot in the ASPOC list, so the list order is IONS then
    // IONC.
    aspocScienceDatasetList.add(ionCurrentC2);

    // Second entry of both the summary bean and the summary science bean.
    summaryDatasetResults.addItem(ionCurrentC2);
    scienceDatasetResults.addItem(ionCurrentC2);
    summaryScienceResultBean.addItem(ionCurrentC2);

    DatasetTO ionCurrentC3 = new DatasetTO();
    // OID 5.
    ionCurrentC3.setDatasetOid(new Long(indexOid));
    indexOid++;
    ionCurrentC3.setDatasetId("C3_CP_ASP_IONC");
    ionCurrentC3.setTitle("Ion current (0.5s resolution)");
    ionCurrentC3
        .setDescription("This dataset contains measurements of the ion emission current from the ASPOC experiment on the Cluster C3 spacecraft.");
    ionCurrentC3.setActive(new Boolean(true));
    ionCurrentC3.setDataType("CP>CAA Parameter");
    ionCurrentC3.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionCurrentC3
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionCurrentC3.setProcessingLevel("Calibrated");
    ionCurrentC3.setReleased(new Boolean(true));
    ionCurrentC3.addExperiment("ASPOC");
    ionCurrentC3.setObservatory("C3");
    ionCurrentC3.setMainGroup("Science");
    ionCurrentC3.setCef(true);
    ionCurrentC3.addInstrument("ASPOC3");
    results.addItem(ionCurrentC3);

    scienceDatasetResults.addItem(ionCurrentC3);

    DatasetTO ionCurrentC4 = new DatasetTO();
    // OID 6, the last ASPOC science dataset. The counter is left at 7 for the ancillary method.
    ionCurrentC4.setDatasetOid(new Long(indexOid));
    indexOid++;
    ionCurrentC4.setDatasetId("C4_CP_ASP_IONC");
    ionCurrentC4.setTitle("Ion current (0.5s resolution)");
    ionCurrentC4
        .setDescription("This dataset contains measurements of the ion emission current from the ASPOC experiment on the Cluster C4 spacecraft.");
    ionCurrentC4.setActive(new Boolean(true));
    ionCurrentC4.setDataType("CP>CAA Parameter");
    ionCurrentC4.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionCurrentC4
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionCurrentC4.setProcessingLevel("Calibrated");
    ionCurrentC4.setReleased(new Boolean(true));
    ionCurrentC4.addExperiment("ASPOC");
    ionCurrentC4.setObservatory("C4");
    ionCurrentC4.setMainGroup("Science");
    ionCurrentC4.setCef(true);
    ionCurrentC4.addInstrument("ASPOC4");
    results.addItem(ionCurrentC4);

    // After this add the science bean holds six items, all ASPOC.
    scienceDatasetResults.addItem(ionCurrentC4);
  }


    /*
     * ASPOC
     */
    private static void fillAspocAncillaryDatasets(ResultBean results) {
        /**
         * start C1_CQ_ASP_CAVEATS: C1 ASPOC Caveats
         */
        DatasetTO d1 = new DatasetTO();
        // OID 7, the first of seventeen ancillary datasets numbered 7 to 23. Each dataset goes to
        // results and the ancillary bean. The first dataset of each product family (caveats,
        // active times, command history, status, prime parameters, summary parameters) also goes
        // to aspocAncillaryDatasetList and both summary ancillary views.
        d1.setDatasetOid(new Long(indexOid));
        indexOid++;
        d1.setDatasetId("C1_CQ_ASP_CAVEATS");
        d1.setTitle("Caveats");
        d1.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C1 spacecraft.");
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        // Caveats end on 1 February 2006, two and a half years before the 1 August 2008 end used
        // by the ASPOC parameter datasets below.
        d1.setEndDate(new GregorianCalendar(2006, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("ASPOC");
        d1.setObservatory("C1");
        // The Ancillary main group is what sends this dataset to the ancillary bean rather than
        // the science one.
        d1.setMainGroup("Ancillary");
        d1.setCef(true);
        d1.addInstrument("ASPOC1");
        results.addItem(d1);
        // First entry of aspocAncillaryDatasetList.
        aspocAncillaryDatasetList.add(d1);

        // Third summary entry overall and first summary ancillary entry on a first build. The C2
        // to C4 caveats below reach only results and the ancillary bean.
        summaryDatasetResults.addItem(d1);
        ancillaryDatasetResultsBean.addItem(d1);
        summaryAncillaryResultBean.addItem(d1);

        /**
         * start C2_CQ_ASP_CAVEATS: C2 ASPOC Caveats
         */
        DatasetTO d2 = new DatasetTO();
        // OID 8.
        d2.setDatasetOid(new Long(indexOid));
        indexOid++;
        d2.setDatasetId("C2_CQ_ASP_CAVEATS");
        d2.setTitle("Caveats");
        d2.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C2 spacecraft.");
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");
        d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2006, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d2.setProcessingLevel("Calibrated");
        d2.setReleased(new Boolean(true));
        d2.addExperiment("ASPOC");
        d2.setObservatory("C2");
        d2.setMainGroup("Ancillary");
        d2.setCef(true);
        d2.addInstrument("ASPOC2");
        results.addItem(d2);

        // As with every non-representative ASPOC ancillary record, only the ancillary bean gets it
        // besides results.
        ancillaryDatasetResultsBean.addItem(d2);

        /**
         * start C3_CQ_ASP_CAVEATS: C3 ASPOC Caveats
         */
        DatasetTO d3 = new DatasetTO();
        // OID 9.
        d3.setDatasetOid(new Long(indexOid));
        indexOid++;
        d3.setDatasetId("C3_CQ_ASP_CAVEATS");
        d3.setTitle("Caveats");
        d3.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C3 spacecraft.");
        d3.setActive(new Boolean(true));
        d3.setDataType("CP>CAA Parameter");
        d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2006, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d3.setProcessingLevel("Calibrated");
        d3.setReleased(new Boolean(true));
        d3.addExperiment("ASPOC");
        d3.setObservatory("C3");
        d3.setMainGroup("Ancillary");
        d3.setCef(true);
        d3.addInstrument("ASPOC3");
        results.addItem(d3);

        ancillaryDatasetResultsBean.addItem(d3);

        /**
         * start C4_CQ_ASP_CAVEATS: C4 ASPOC Caveats
         */
        DatasetTO d4 = new DatasetTO();
        // OID 10, the last caveat dataset.
        d4.setDatasetOid(new Long(indexOid));
        indexOid++;
        d4.setDatasetId("C4_CQ_ASP_CAVEATS");
        d4.setTitle("Caveats");
        d4.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C4 spacecraft.");
        d4.setActive(new Boolean(true));
        d4.setDataType("CP>CAA Parameter");
        d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2006, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d4.setProcessingLevel("Calibrated");
        d4.setReleased(new Boolean(true));
        d4.addExperiment("ASPOC");
        d4.setObservatory("C4");
        d4.setMainGroup("Ancillary");
        d4.setCef(true);
        d4.addInstrument("ASPOC4");
        results.addItem(d4);

        ancillaryDatasetResultsBean.addItem(d4);

        /**
         * start C2_CP_ASP_ACTIVE: C2 ASPOC Active Times
         */
        DatasetTO d5 = new DatasetTO();
        // OID 11. The active-times family starts at C2 with no C1 entry, so the C2 dataset is the
        // one sent to the summary views.
        d5.setDatasetOid(new Long(indexOid));
        indexOid++;
        d5.setDatasetId("C2_CP_ASP_ACTIVE");
        d5.setTitle("ON/OFF (Active Times)");
        d5.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C2 spacecraft.");
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");
        // Active times use the same 1 February 2001 to 1 August 2008 range as the ASPOC science
        // sets.
        d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("ASPOC");
        d5.setObservatory("C2");
        d5.setMainGroup("Ancillary");
        d5.setCef(true);
        d5.addInstrument("ASPOC2");
        results.addItem(d5);
        // Second entry of the ASPOC ancillary list.
        aspocAncillaryDatasetList.add(d5);

        summaryDatasetResults.addItem(d5);
        ancillaryDatasetResultsBean.addItem(d5);
        summaryAncillaryResultBean.addItem(d5);

        /**
         * start C3_CP_ASP_ACTIVE: C3 ASPOC Active Times
         */
        DatasetTO d6 = new DatasetTO();
        // OID 12.
        d6.setDatasetOid(new Long(indexOid));
        indexOid++;
        d6.setDatasetId("C3_CP_ASP_ACTIVE");
        d6.setTitle("ON/OFF (Active Times)");
        d6.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C3 spacecraft.");
        d6.setActive(new Boolean(true));
        d6.setDataType("CP>CAA Parameter");
        d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d6.setProcessingLevel("Calibrated");
        d6.setReleased(new Boolean(true));
        d6.addExperiment("ASPOC");
        d6.setObservatory("C3");
        d6.setMainGroup("Ancillary");
        d6.setCef(true);
        d6.addInstrument("ASPOC3");
        results.addItem(d6);

        ancillaryDatasetResultsBean.addItem(d6);

        /**
         * start C4_CP_ASP_ACTIVE: C4 ASPOC Active Times
         */
        DatasetTO d7 = new DatasetTO();
        // OID 13.
        d7.setDatasetOid(new Long(indexOid));
        indexOid++;
        d7.setDatasetId("C4_CP_ASP_ACTIVE");
        d7.setTitle("ON/OFF (Active Times)");
        d7.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C4 spacecraft.");
        d7.setActive(new Boolean(true));
        d7.setDataType("CP>CAA Parameter");
        d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d7.setProcessingLevel("Calibrated");
        d7.setReleased(new Boolean(true));
        d7.addExperiment("ASPOC");
        d7.setObservatory("C4");
        d7.setMainGroup("Ancillary");
        d7.setCef(true);
        d7.addInstrument("ASPOC4");
        results.addItem(d7);

        ancillaryDatasetResultsBean.addItem(d7);

        /**
         * start C2_CP_ASP_CMDH: C2 ASPOC Command History
         */
        DatasetTO d8 = new DatasetTO();
        // OID 14. Command history is another family with only C2 to C4, so C2 again represents it
        // in the summaries.
        d8.setDatasetOid(new Long(indexOid));
        indexOid++;
        d8.setDatasetId("C2_CP_ASP_CMDH");
        d8.setTitle("Command History");
        d8.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C2 spacecraft.");
        d8.setActive(new Boolean(true));
        d8.setDataType("CP>CAA Parameter");
        d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d8.setProcessingLevel("Calibrated");
        d8.setReleased(new Boolean(true));
        d8.addExperiment("ASPOC");
        d8.setObservatory("C2");
        d8.setMainGroup("Ancillary");
        d8.setCef(true);
        d8.addInstrument("ASPOC2");
        results.addItem(d8);
        // Third entry of the ASPOC ancillary list.
        aspocAncillaryDatasetList.add(d8);

        summaryDatasetResults.addItem(d8);
        ancillaryDatasetResultsBean.addItem(d8);
        summaryAncillaryResultBean.addItem(d8);

        /**
         * start C3_CP_ASP_CMDH: C3 ASPOC Command History
         */
        DatasetTO d9 = new DatasetTO();
        // OID 15.
        d9.setDatasetOid(new Long(indexOid));
        indexOid++;
        d9.setDatasetId("C3_CP_ASP_CMDH");
        d9.setTitle("Command History");
        d9.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C3 spacecraft.");
        d9.setActive(new Boolean(true));
        d9.setDataType("CP>CAA Parameter");
        d9.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d9.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d9.setProcessingLevel("Calibrated");
        d9.setReleased(new Boolean(true));
        d9.addExperiment("ASPOC");
        d9.setObservatory("C3");
        d9.setMainGroup("Ancillary");
        d9.setCef(true);
        d9.addInstrument("ASPOC3");
        results.addItem(d9);

        ancillaryDatasetResultsBean.addItem(d9);

        /**
         * start C4_CP_ASP_CMDH: C4 ASPOC Command History
         */
        DatasetTO d10 = new DatasetTO();
        // OID 16.
        d10.setDatasetOid(new Long(indexOid));
        indexOid++;
        d10.setDatasetId("C4_CP_ASP_CMDH");
        d10.setTitle("Command History");
        d10.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C4 spacecraft.");
        d10.setActive(new Boolean(true));
        d10.setDataType("CP>CAA Parameter");
        d10.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d10.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d10.setProcessingLevel("Calibrated");
        d10.setReleased(new Boolean(true));
        d10.addExperiment("ASPOC");
        d10.setObservatory("C4");
        d10.setMainGroup("Ancillary");
        d10.setCef(true);
        d10.addInstrument("ASPOC4");
        results.addItem(d10);

        ancillaryDatasetResultsBean.addItem(d10);

        /**
         * start C2_CP_ASP_STAT: C2 ASPOC Status
         */
        DatasetTO d11 = new DatasetTO();
        // OID 17, the first status dataset, again for C2.
        d11.setDatasetOid(new Long(indexOid));
        indexOid++;
        d11.setDatasetId("C2_CP_ASP_STAT");
        d11.setTitle("Status (5.15s resolution)");
        d11.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C2 spacecraft.");
        d11.setActive(new Boolean(true));
        d11.setDataType("CP>CAA Parameter");
        d11.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d11.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d11.setProcessingLevel("Calibrated");
        d11.setReleased(new Boolean(true));
        d11.addExperiment("ASPOC");
        d11.setObservatory("C2");
        d11.setMainGroup("Ancillary");
        d11.setCef(true);
        d11.addInstrument("ASPOC2");
        results.addItem(d11);

        // The list add comes before the bean adds here. The order of these four calls does not
        // change which views receive the dataset.
        aspocAncillaryDatasetList.add(d11);
        summaryDatasetResults.addItem(d11);
        ancillaryDatasetResultsBean.addItem(d11);
        summaryAncillaryResultBean.addItem(d11);

        /**
         * start C3_CP_ASP_STAT: C3 ASPOC Status
         */
        DatasetTO d12 = new DatasetTO();
        // OID 18.
        d12.setDatasetOid(new Long(indexOid));
        indexOid++;
        d12.setDatasetId("C3_CP_ASP_STAT");
        d12.setTitle("Status (5.15s resolution)");
        d12.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C3 spacecraft.");
        d12.setActive(new Boolean(true));
        d12.setDataType("CP>CAA Parameter");
        d12.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d12.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d12.setProcessingLevel("Calibrated");
        d12.setReleased(new Boolean(true));
        d12.addExperiment("ASPOC");
        d12.setObservatory("C3");
        d12.setMainGroup("Ancillary");
        d12.setCef(true);
        d12.addInstrument("ASPOC3");
        results.addItem(d12);

        ancillaryDatasetResultsBean.addItem(d12);

        /**
         * start C4_CP_ASP_STAT: C4 ASPOC Status
         */
        DatasetTO d13 = new DatasetTO();
        // OID 19.
        d13.setDatasetOid(new Long(indexOid));
        indexOid++;
        d13.setDatasetId("C4_CP_ASP_STAT");
        d13.setTitle("Status (5.15s resolution)");
        d13.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C4 spacecraft.");
        d13.setActive(new Boolean(true));
        d13.setDataType("CP>CAA Parameter");
        d13.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d13.setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
        d13.setProcessingLevel("Calibrated");
        d13.setReleased(new Boolean(true));
        d13.addExperiment("ASPOC");
        d13.setObservatory("C4");
        d13.setMainGroup("Ancillary");
        d13.setCef(true);
        d13.addInstrument("ASPOC4");
        results.addItem(d13);

        ancillaryDatasetResultsBean.addItem(d13);

        /**
         * start C2_PP_ASP: C2 ASPOC Prime Parameters
         */
        DatasetTO d14 = new DatasetTO();
        // OID 20, the first prime-parameter dataset.
        d14.setDatasetOid(new Long(indexOid));
        indexOid++;
        d14.setDatasetId("C2_PP_ASP");
        d14.setTitle("Preliminary Emitted Current parameters (spin resolution)");
        // strB holds the spacecraft-specific opening, and commonStrB the shared explanation. The
        // opening ends with a space, so the two parts join into one running paragraph.
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains preliminary spin resolution measurements of the ");
        strB.append("emitted current from the ASPOC experiment on the Cluster C2 spacecraft. ");
        // Built once here and reused unchanged by the C3 and C4 prime-parameter blocks, so those
        // blocks must stay after this one.
        StringBuffer commonStrB = new StringBuffer();
        commonStrB
                .append("These data have been converted into Cluster Exchange Format from the orignal ");
        commonStrB
                .append("Cluster Science Data System Common Data Format (CDF) Prime Parameter files ");
        commonStrB
                .append("that were made available through the Cluster Science Data System. ");
        commonStrB
                .append("The metadata has been updated from the CSDS/CDF standard to the CAA to aid ");
        commonStrB
                .append("compatibility with tools developed for the Cluster Active Archive.\n");
        commonStrB
                .append("Version 01 of this dataset is the initial translation prepared for the ");
        commonStrB.append("launch of the CAA during the second half of 2005.");
        // toString copies the buffer contents at this moment. Rebuilding strB later does not alter
        // the description already set.
        d14.setDescription(strB.toString() + commonStrB.toString());
        d14.setActive(new Boolean(true));
        // Prime-parameter data type (PP), unlike the CP type of the earlier ASPOC records.
        d14.setDataType("PP>CSDS_Prime_Parameter");
        // Start 26 February 2001 at 00:00:02 local time. The end below is 31 December 2007 at
        // 23:59:58. All three prime-parameter datasets share this range.
        d14.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 26, 0, 0, 2).getTime());
        d14.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 58)
                .getTime());
        d14.setProcessingLevel("Calibrated");
        d14.setReleased(new Boolean(true));
        d14.addExperiment("ASPOC");
        d14.setObservatory("C2");
        d14.setMainGroup("Ancillary");
        d14.setCef(true);
        d14.addInstrument("ASPOC2");
        results.addItem(d14);
        aspocAncillaryDatasetList.add(d14);

        summaryDatasetResults.addItem(d14);
        ancillaryDatasetResultsBean.addItem(d14);
        summaryAncillaryResultBean.addItem(d14);

        /**
         * start C3_PP_ASP: C3 ASPOC Prime Parameters
         */
        DatasetTO d15 = new DatasetTO();
        // OID 21.
        d15.setDatasetOid(new Long(indexOid));
        indexOid++;
        d15.setDatasetId("C3_PP_ASP");
        d15.setTitle("Preliminary Emitted Current parameters (spin resolution)");
        // A fresh strB keeps the C2 sentence out of this description, while commonStrB is reused
        // as it stands.
        strB = new StringBuffer();
        strB.append("This dataset contains preliminary spin resolution measurements of the ");
        strB.append("emitted current from the ASPOC experiment on the Cluster C3 spacecraft. ");
        // Gives the C3 opening followed by the same shared paragraph used for C2.
        d15.setDescription(strB.toString() + commonStrB.toString());

        d15.setActive(new Boolean(true));
        d15.setDataType("PP>CSDS_Prime_Parameter");
        d15.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 26, 0, 0, 2).getTime());
        d15.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 58)
                .getTime());
        d15.setProcessingLevel("Calibrated");
        d15.setReleased(new Boolean(true));
        d15.addExperiment("ASPOC");
        d15.setObservatory("C3");
        d15.setMainGroup("Ancillary");
        d15.setCef(true);
        d15.addInstrument("ASPOC3");
        results.addItem(d15);

        ancillaryDatasetResultsBean.addItem(d15);

        /**
         * start C4_PP_ASP: C4 ASPOC Prime Parameters
         */
        DatasetTO d16 = new DatasetTO();
        // OID 22.
        d16.setDatasetOid(new Long(indexOid));
        indexOid++;
        d16.setDatasetId("C4_PP_ASP");
        d16.setTitle("Preliminary Emitted Current parameters (spin resolution)");
        strB = new StringBuffer();
        strB.append("This dataset contains preliminary spin resolution measurements of the ");
        strB.append("emitted current from the ASPOC experiment on the Cluster C4 spacecraft. ");
        d16.setDescription(strB.toString() + commonStrB.toString());

        d16.setActive(new Boolean(true));
        d16.setDataType("PP>CSDS_Prime_Parameter");
        d16.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 26, 0, 0, 2).getTime());
        d16.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 58)
                .getTime());
        d16.setProcessingLevel("Calibrated");
        d16.setReleased(new Boolean(true));
        d16.addExperiment("ASPOC");
        d16.setObservatory("C4");
        d16.setMainGroup("Ancillary");
        d16.setCef(true);
        d16.addInstrument("ASPOC4");
        results.addItem(d16);

        ancillaryDatasetResultsBean.addItem(d16);

        /**
         * start CL_SP_ASP: CL ASPOC Summary Parameters
         */
        DatasetTO d17 = new DatasetTO();
        // OID 23, the last ASPOC dataset. The counter is left at 24 for the PEACE methods.
        d17.setDatasetOid(new Long(indexOid));
        indexOid++;
        d17.setDatasetId("CL_SP_ASP");
        d17.setTitle("Preliminary Emitted Current parameters (1 minute average)");
        // This description does not use commonStrB. It builds the whole text in one buffer and
        // repeats the shared paragraph after a newline.
        strB = new StringBuffer();
        strB.append("This dataset contains 1 minute averaged measurements of the emitted current ");
        strB.append("from the ASPOC experiment on the Cluster C3 spacecraft.\n");

        strB.append("These data have been converted into Cluster Exchange Format from the orignal ");
        strB.append("Cluster Science Data System Common Data Format (CDF) Prime Parameter files ");
        strB.append("that were made available through the Cluster Science Data System. ");
        strB.append("The metadata has been updated from the CSDS/CDF standard to the CAA to aid ");
        strB.append("compatibility with tools developed for the Cluster Active Archive.\n");
        strB.append("Version 01 of this dataset is the initial translation prepared for the ");
        strB.append("launch of the CAA during the second half of 2005.");
        // Only strB forms this description; no common buffer is appended.
        d17.setDescription(strB.toString());

        d17.setActive(new Boolean(true));
        // Summary-parameter type (SP), the third data type used in this method.
        d17.setDataType("SP>CSDS_Summary_Parameter");
        // Start 1 February 2004 at 00:00:30 local time, end 31 December 2007 at 23:59:31.
        d17.setStartDate(new GregorianCalendar(2004, Calendar.FEBRUARY, 1, 0, 0, 30).getTime());
        d17.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 31)
                .getTime());
        d17.setProcessingLevel("Calibrated");
        d17.setReleased(new Boolean(true));
        d17.addExperiment("ASPOC");
        d17.setObservatory("C3");
        d17.setMainGroup("Ancillary");
        d17.setCef(true);
        d17.addInstrument("ASPOC3");
        results.addItem(d17);
        aspocAncillaryDatasetList.add(d17);

        // Sixth entry of the ASPOC ancillary list and sixth summary ancillary item. It is the
        // eighth item of summaryDatasetResults, after the two ASPOC science records.
        summaryDatasetResults.addItem(d17);
        ancillaryDatasetResultsBean.addItem(d17);
        summaryAncillaryResultBean.addItem(d17);

    }

	/**
	 * Adds the four electron-moments datasets, one per spacecraft C1 to C4, to the given bean.
	 * Each dataset takes the next OID from indexOid. Every item also goes into the static
	 * science bean, and C1 additionally goes into the summary beans and
	 * peaceScienceMomentsDatasetList. Each call creates new objects, so calling it twice
	 * duplicates every entry.
	 */
	private static void fillPeaceScienceMomentsDatasets(ResultBean results) {

		// C1 Electron Moments
		DatasetTO d1 = new DatasetTO();
		// Read the counter before incrementing it, so this item gets the current value and the
		// next item gets one more. Swapping the two lines would shift every OID by one and the
		// first item would no longer get 24. The Long is unboxed, incremented and reboxed.
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		d1.setDatasetId("C1_CP_PEA_MOMENTS");
		d1.setTitle("Electron Moments");
		d1.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C1 spacecraft.");
		// setActive(true) autoboxes to a Boolean equal to the new Boolean(true) used in the ASPOC
		// methods, so the stored value is the same.
		d1.setActive(true);
		d1.setDataType("CP>CAA Parameter");
		// Start 9 February 2001 at 15:13:05 and end 30 December 2009 at 20:00:59, both local time
		// and shared by all four moments datasets.
		d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 15, 13, 5).getTime());
		d1.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 30, 20, 00, 59).getTime());
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(true);
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		// Category is set from here on. The ASPOC records above never call setCategory, so they
		// keep the DatasetTO default.
		d1.setCategory("Moments");
		d1.setCef(true);
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		// Sole entry of peaceScienceMomentsDatasetList.
		peaceScienceMomentsDatasetList.add(d1);
		// Ninth summary item and third summary science item on a first build, after the two ASPOC
		// C2 science records.
		summaryDatasetResults.addItem(d1);
		scienceDatasetResults.addItem(d1);
		summaryScienceResultBean.addItem(d1);
		// C2 Electron Moments
		DatasetTO d2 = new DatasetTO();
		// OID 25.
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_MOMENTS");
		d2.setTitle("Electron Moments");
		d2.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C2 spacecraft.");
		d2.setActive(true);
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 15, 13, 5).getTime());
		d2.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 30, 20, 00, 59).getTime());
		d2.setProcessingLevel("Calibrated");
		d2.setReleased(true);
		d2.addExperiment("PEACE");
		d2.setObservatory("C2");
		d2.setMainGroup("Science");
		d2.setCategory("Moments");
		d2.setCef(true);
		d2.addInstrument("PEACE2");
		results.addItem(d2);
		// C2 to C4 moments are kept out of the summary views.
		scienceDatasetResults.addItem(d2);
		// C3 Electron Moments
		DatasetTO d3 = new DatasetTO();
		// OID 26.
		d3.setDatasetOid(new Long(indexOid));
		indexOid++;
		d3.setDatasetId("C3_CP_PEA_MOMENTS");
		d3.setTitle("Electron Moments");
		d3.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C3 spacecraft.");
		d3.setActive(true);
		d3.setDataType("CP>CAA Parameter");
		d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 15, 13, 5).getTime());
		d3.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 30, 20, 00, 59).getTime());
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
		// OID 27. The counter is left at 28 for the pitch-angle methods.
		d4.setDatasetOid(new Long(indexOid));
		indexOid++;
		d4.setDatasetId("C4_CP_PEA_MOMENTS");
		d4.setTitle("Electron Moments");
		d4.setDescription(
				"This data product contains the electron moments for the PEACE HEEA and/or LEEA sensors on the Cluster C4 spacecraft.");
		d4.setActive(true);
		d4.setDataType("CP>CAA Parameter");
		d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 15, 13, 5).getTime());
		d4.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 30, 20, 00, 59).getTime());
		d4.setProcessingLevel("Calibrated");
		d4.setReleased(true);
		d4.addExperiment("PEACE");
		d4.setObservatory("C4");
		d4.setMainGroup("Science");
		d4.setCategory("Moments");
		d4.setCef(true);
		d4.addInstrument("PEACE4");
		results.addItem(d4);
		// The science bean now holds ten items: six ASPOC and four moments.
		scienceDatasetResults.addItem(d4);
	}

	/**
	 * Adds twelve pitch-angle datasets in particle energy flux units, OIDs 28 to 39 on a first
	 * build: spin resolution, then HEEA standard resolution, then LEEA standard resolution, each
	 * for C1 to C4. Each one goes to results and the science bean. None of them is added to the
	 * summary beans.
	 */
	private static void fillPeaceSciencePitchAngleParticleEnergyFluxDatasets(ResultBean results) {

		// C1 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d1 = new DatasetTO();
		// OID 28.
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		d1.setDatasetId("C1_CP_PEA_PITCH_SPIN_DEFlux");
		d1.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d1.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C1 spacecraft.");
		d1.setActive(true);
		d1.setDataType("CP>CAA Parameter");
		// Start 1 February 2001 at local midnight. The spin-resolution sets end on 31 December
		// 2009 at 23:59:59.
		d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d1.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
		// Derived, unlike the Calibrated ASPOC and moments records.
		d1.setProcessingLevel("Derived");
		d1.setReleased(true);
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Pitch Angle");
		d1.setCef(true);
		// Units are what tell this method's datasets apart from the particle-flux and
		// phase-space-density sets, which have the same titles and descriptions.
		d1.setUnits("Particle Energy Flux");
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		// Science bean only. No list or summary entry comes from this method.
		scienceDatasetResults.addItem(d1);
		// C2 Pitch angle distribution (Spin-resolution, HEEA and LEEA sensors)
		DatasetTO d2 = new DatasetTO();
		// OID 29.
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_PITCH_SPIN_DEFlux");
		d2.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d2.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C2 spacecraft.");
		d2.setActive(true);
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d2.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 30.
		d3.setDatasetOid(new Long(indexOid));
		indexOid++;
		d3.setDatasetId("C3_CP_PEA_PITCH_SPIN_DEFlux");
		d3.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d3.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C3 spacecraft.");
		d3.setActive(true);
		d3.setDataType("CP>CAA Parameter");
		d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d3.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 31, the last spin-resolution set.
		d4.setDatasetOid(new Long(indexOid));
		indexOid++;
		d4.setDatasetId("C4_CP_PEA_PITCH_SPIN_DEFlux");
		d4.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d4.setDescription(
				"This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C4 spacecraft.");
		d4.setActive(true);
		d4.setDataType("CP>CAA Parameter");
		d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d4.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 32, the start of the HEEA standard-resolution group (3DRH ids).
		d5.setDatasetOid(new Long(indexOid));
		indexOid++;
		d5.setDatasetId("C1_CP_PEA_PITCH_3DRH_DEFlux");
		d5.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d5.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d5.setActive(true);
		d5.setDataType("CP>CAA Parameter");
		d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		// The standard-resolution groups end on 31 December 2007, two years before the
		// spin-resolution sets.
		d5.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 33.
		d6.setDatasetOid(new Long(indexOid));
		indexOid++;
		d6.setDatasetId("C2_CP_PEA_PITCH_3DRH_DEFlux");
		d6.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d6.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d6.setActive(true);
		d6.setDataType("CP>CAA Parameter");
		d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d6.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 34.
		d7.setDatasetOid(new Long(indexOid));
		indexOid++;
		d7.setDatasetId("C3_CP_PEA_PITCH_3DRH_DEFlux");
		d7.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d7.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d7.setActive(true);
		d7.setDataType("CP>CAA Parameter");
		d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d7.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 35.
		d8.setDatasetOid(new Long(indexOid));
		indexOid++;
		d8.setDatasetId("C4_CP_PEA_PITCH_3DRH_DEFlux");
		d8.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d8.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d8.setActive(true);
		d8.setDataType("CP>CAA Parameter");
		d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d8.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 36, the start of the LEEA standard-resolution group (3DRL ids).
		d9.setDatasetOid(new Long(indexOid));
		indexOid++;
		d9.setDatasetId("C1_CP_PEA_PITCH_3DRL_DEFlux");
		d9.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d9.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d9.setActive(true);
		d9.setDataType("CP>CAA Parameter");
		d9.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d9.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 37.
		d10.setDatasetOid(new Long(indexOid));
		indexOid++;
		d10.setDatasetId("C2_CP_PEA_PITCH_3DRL_DEFlux");
		d10.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d10.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d10.setActive(true);
		d10.setDataType("CP>CAA Parameter");
		d10.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d10.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 38.
		d11.setDatasetOid(new Long(indexOid));
		indexOid++;
		d11.setDatasetId("C3_CP_PEA_PITCH_3DRL_DEFlux");
		d11.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d11.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d11.setActive(true);
		d11.setDataType("CP>CAA Parameter");
		d11.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d11.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 39, the last dataset of this method. The counter is left at 40.
		d12.setDatasetOid(new Long(indexOid));
		indexOid++;
		d12.setDatasetId("C4_CP_PEA_PITCH_3DRL_DEFlux");
		d12.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d12.setDescription(
				"This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d12.setActive(true);
		d12.setDataType("CP>CAA Parameter");
		d12.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
		d12.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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

	/**
	 * Builds the mock PEACE pitch angle particle flux datasets for the four
	 * Cluster spacecraft and adds them to the result beans. The C1 datasets
	 * also go to the shared dataset list and the summary result beans.
	 */
	private static void fillPeaceSciencePitchAngleParticleFluxDatasets(
			final ResultBean results) {

		// First of twelve, OID 40 on a first build. The twelve run from 40 to 51 in the order spin
		// C1 to C4, HEEA C1 to C4, LEEA C1 to C4.
		DatasetTO peaceSciencePitchAngleParticleFluxDataset1 = new DatasetTO();
		peaceSciencePitchAngleParticleFluxDataset1.setDatasetOid(new Long(
				indexOid));
		indexOid++;
		peaceSciencePitchAngleParticleFluxDataset1
				.setDatasetId("C1_CP_PEA_PITCH_SPIN_DPFlux");
		peaceSciencePitchAngleParticleFluxDataset1
				.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		// The three literals are joined with +, which the compiler folds into a single constant
		// string.
		peaceSciencePitchAngleParticleFluxDataset1
				.setDescription("This data product contains a single pitch angle distribution "
						+ "per spin, obtained by combining rebinned LEEA and HEEA data collected "
						+ "at various times during one spin on the Cluster C1 spacecraft.");
		peaceSciencePitchAngleParticleFluxDataset1.setActive(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset1
				.setDataType("CP>CAA Parameter");
		// Start 11 February 2001 at local midnight, ten days after the 1 February start of the
		// energy-flux pitch sets.
		peaceSciencePitchAngleParticleFluxDataset1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		// The end month is given as Calendar.DECEMBER, the zero-based month 11, so the end date is
		// 31 December. Every end date in this method is built the same way.
		peaceSciencePitchAngleParticleFluxDataset1.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
		peaceSciencePitchAngleParticleFluxDataset1
				.setProcessingLevel("Derived");
		peaceSciencePitchAngleParticleFluxDataset1.setReleased(new Boolean(true));
		peaceSciencePitchAngleParticleFluxDataset1.addExperiment("PEACE");
		peaceSciencePitchAngleParticleFluxDataset1.setObservatory("C1");
		peaceSciencePitchAngleParticleFluxDataset1.setMainGroup("Science");
		peaceSciencePitchAngleParticleFluxDataset1.setCategory("Pitch Angle");
		peaceSciencePitchAngleParticleFluxDataset1.setCef(true);
		peaceSciencePitchAngleParticleFluxDataset1
				.setUnits("Particle Flux");
		peaceSciencePitchAngleParticleFluxDataset1.addInstrument("PEACE1");
		results.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		// First of three entries in peaceSciencePitchAngleParticleFluxDatasets, one C1 dataset per
		// resolution.
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset1);
		// Tenth summary item and fourth summary science item on a first build.
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset1);
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset1);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset2 = new DatasetTO();
		// OID 41.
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
		peaceSciencePitchAngleParticleFluxDataset2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset2.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		results.addItem(peaceSciencePitchAngleParticleFluxDataset2);
		// C2 to C4 reach only the science bean besides results.
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset2);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset3 = new DatasetTO();
		// OID 42.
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
		peaceSciencePitchAngleParticleFluxDataset3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset3.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 43.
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
		peaceSciencePitchAngleParticleFluxDataset4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset4.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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

		DatasetTO peaceSciencePitchAngleParticleFluxDataset5 = new DatasetTO();
		// OID 44, the first HEEA standard-resolution dataset.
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
		peaceSciencePitchAngleParticleFluxDataset5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		// The standard-resolution datasets (3DRH and 3DRL) end in an earlier year than the
		// spin-resolution ones, also on 31 December.
		peaceSciencePitchAngleParticleFluxDataset5.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		results.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		// Second list entry, so the list reads spin, HEEA, LEEA.
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset5);
		// Eleventh summary item and fifth summary science item.
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset5);
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset5);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset6 = new DatasetTO();
		// OID 45.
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
		peaceSciencePitchAngleParticleFluxDataset6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset6.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 46.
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
		peaceSciencePitchAngleParticleFluxDataset7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset7.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 47.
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
		peaceSciencePitchAngleParticleFluxDataset8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset8.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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

		DatasetTO peaceSciencePitchAngleParticleFluxDataset9 = new DatasetTO();
		// OID 48, the first LEEA standard-resolution dataset.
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
		peaceSciencePitchAngleParticleFluxDataset9.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset9.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// Third and last entry of the pitch-angle particle-flux list.
		peaceSciencePitchAngleParticleFluxDatasets
				.add(peaceSciencePitchAngleParticleFluxDataset9);
		// Twelfth summary item and sixth summary science item.
		summaryDatasetResults
				.addItem(peaceSciencePitchAngleParticleFluxDataset9);
		scienceDatasetResults.addItem(peaceSciencePitchAngleParticleFluxDataset9);
		summaryScienceResultBean.addItem(peaceSciencePitchAngleParticleFluxDataset9);

		DatasetTO peaceSciencePitchAngleParticleFluxDataset10 = new DatasetTO();
		// OID 49.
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
		peaceSciencePitchAngleParticleFluxDataset10.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset10.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 50.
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
		peaceSciencePitchAngleParticleFluxDataset11.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset11.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 51. The counter is left at 52.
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
		peaceSciencePitchAngleParticleFluxDataset12.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 11, 0, 0, 0)
				.getTime());
		peaceSciencePitchAngleParticleFluxDataset12.setEndDate(new GregorianCalendar(2007, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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

	// Builds the mock PEACE electron pitch angle science datasets for the four Cluster
	// spacecraft and adds them to the given results and the shared science result bean.
	private static void fillPeaceSciencePhaseSpaceDensityDatasets(ResultBean results) {
		// The twelve locals are declared first and assigned one by one below. Each assignment
		// creates a distinct object, so reusing a name would not alter an earlier dataset.
		DatasetTO d1 = null;
		DatasetTO d2 = null;
		DatasetTO d3 = null;
		DatasetTO d4 = null;
		DatasetTO d5 = null;
		DatasetTO d6 = null;
		DatasetTO d7 = null;
		DatasetTO d8 = null;
		DatasetTO d9 = null;
		DatasetTO d10 = null;
		DatasetTO d11 = null;
		DatasetTO d12 = null;
		
		d1 = new DatasetTO();
		// longValue() unboxes explicitly, giving 52 on a first build. The next line, indexOid =
		// indexOid + 1, unboxes, adds and reboxes, just as indexOid++ does in the other methods.
		d1.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d1.setDatasetId("C1_CP_PEA_PITCH_SPIN_PSD");
		d1.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d1.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C1 spacecraft.");
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");	
		// Start 11 February 2001 at local midnight, the same as the particle-flux pitch sets.
		d1.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		// The end is 31 December 2009 at 23:59:59. Every end date in this method is built the same
		// way.
		d1.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());
		d1.setProcessingLevel("Derived");			
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Pitch Angle");	
		d1.setCef(true);
		// Phase Space Density is the only field besides the OID and ids that tells these apart
		// from the two previous pitch-angle methods.
		d1.setUnits("Phase Space Density");
		d1.addInstrument("PEACE1");
		results.addItem(d1);		
		// Only results and the science bean receive it. No pitch-angle phase-space-density dataset
		// is placed in a summary view.
		scienceDatasetResults.addItem(d1);	
		
		d2 = new DatasetTO();
		// OID 53.
		d2.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d2.setDatasetId("C2_CP_PEA_PITCH_SPIN_PSD");
		d2.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d2.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C2 spacecraft.");
		d2.setActive(new Boolean(true));
		d2.setDataType("CP>CAA Parameter");	
		d2.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d2.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());
		d2.setProcessingLevel("Derived");			
		d2.setReleased(new Boolean(true));
		d2.addExperiment("PEACE");
		d2.setObservatory("C2");
		d2.setMainGroup("Science");
		d2.setCategory("Pitch Angle");	
		d2.setCef(true);
		d2.setUnits("Phase Space Density");
		d2.addInstrument("PEACE2");
		results.addItem(d2);		
		scienceDatasetResults.addItem(d2);		
		
		d3 = new DatasetTO();
		// OID 54.
		d3.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d3.setDatasetId("C3_CP_PEA_PITCH_SPIN_PSD");
		d3.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d3.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C3 spacecraft.");
		d3.setActive(new Boolean(true));
		d3.setDataType("CP>CAA Parameter");	
		d3.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d3.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());
		d3.setProcessingLevel("Derived");			
		d3.setReleased(new Boolean(true));
		d3.addExperiment("PEACE");
		d3.setObservatory("C3");
		d3.setMainGroup("Science");
		d3.setCategory("Pitch Angle");	
		d3.setCef(true);
		d3.setUnits("Phase Space Density");
		d3.addInstrument("PEACE3");
		results.addItem(d3);		
		scienceDatasetResults.addItem(d3);		
		
		d4 = new DatasetTO();
		// OID 55.
		d4.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d4.setDatasetId("C4_CP_PEA_PITCH_SPIN_PSD");
		d4.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d4.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C4 spacecraft.");
		d4.setActive(new Boolean(true));
		d4.setDataType("CP>CAA Parameter");	
		d4.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d4.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());
		d4.setProcessingLevel("Derived");			
		d4.setReleased(new Boolean(true));
		d4.addExperiment("PEACE");
		d4.setObservatory("C4");
		d4.setMainGroup("Science");
		d4.setCategory("Pitch Angle");	
		d4.setCef(true);	
		d4.setUnits("Phase Space Density");
		d4.addInstrument("PEACE4");
		results.addItem(d4);		
		scienceDatasetResults.addItem(d4);		
		
		// Start of the HEEA standard-resolution group. These four and the LEEA group after them
		// end on 31 December 2007, two years earlier than the spin-resolution group.
		d5 = new DatasetTO();
		// OID 56, the first 3DRH dataset.
		d5.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d5.setDatasetId("C1_CP_PEA_PITCH_3DRH_PSD");
		d5.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d5.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d5.setActive(new Boolean(true));
		d5.setDataType("CP>CAA Parameter");	
		d5.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d5.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d5.setProcessingLevel("Derived");			
		d5.setReleased(new Boolean(true));
		d5.addExperiment("PEACE");
		d5.setObservatory("C1");
		d5.setMainGroup("Science");
		d5.setCategory("Pitch Angle");	
		d5.setCef(true);
		d5.setUnits("Phase Space Density");
		d5.addInstrument("PEACE1");
		results.addItem(d5);		
		scienceDatasetResults.addItem(d5);		
		
		d6 = new DatasetTO();
		// OID 57.
		d6.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d6.setDatasetId("C2_CP_PEA_PITCH_3DRH_PSD");
		d6.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d6.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d6.setActive(new Boolean(true));
		d6.setDataType("CP>CAA Parameter");	
		d6.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d6.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d6.setProcessingLevel("Derived");			
		d6.setReleased(new Boolean(true));
		d6.addExperiment("PEACE");
		d6.setObservatory("C2");
		d6.setMainGroup("Science");
		d6.setCategory("Pitch Angle");	
		d6.setCef(true);
		d6.setUnits("Phase Space Density");
		d6.addInstrument("PEACE2");
		results.addItem(d6);		
		scienceDatasetResults.addItem(d6);		
		
		d7 = new DatasetTO();
		// OID 58.
		d7.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d7.setDatasetId("C3_CP_PEA_PITCH_3DRH_PSD");
		d7.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d7.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d7.setActive(new Boolean(true));
		d7.setDataType("CP>CAA Parameter");	
		d7.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d7.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d7.setProcessingLevel("Derived");			
		d7.setReleased(new Boolean(true));
		d7.addExperiment("PEACE");
		d7.setObservatory("C3");
		d7.setMainGroup("Science");
		d7.setCategory("Pitch Angle");	
		d7.setCef(true);
		d7.setUnits("Phase Space Density");
		d7.addInstrument("PEACE3");
		results.addItem(d7);		
		scienceDatasetResults.addItem(d7);	
		
		d8 = new DatasetTO();
		// OID 59.
		d8.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d8.setDatasetId("C4_CP_PEA_PITCH_3DRH_PSD");
		d8.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d8.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d8.setActive(new Boolean(true));
		d8.setDataType("CP>CAA Parameter");	
		d8.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d8.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d8.setProcessingLevel("Derived");			
		d8.setReleased(new Boolean(true));
		d8.addExperiment("PEACE");
		d8.setObservatory("C4");
		d8.setMainGroup("Science");
		d8.setCategory("Pitch Angle");	
		d8.setCef(true);
		d8.setUnits("Phase Space Density");
		d8.addInstrument("PEACE4");
		results.addItem(d8);		
		scienceDatasetResults.addItem(d8);	
		
		d9 = new DatasetTO();
		// OID 60, the first 3DRL (LEEA) dataset.
		d9.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d9.setDatasetId("C1_CP_PEA_PITCH_3DRL_PSD");
		d9.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d9.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d9.setActive(new Boolean(true));
		d9.setDataType("CP>CAA Parameter");	
		d9.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d9.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d9.setProcessingLevel("Derived");			
		d9.setReleased(new Boolean(true));
		d9.addExperiment("PEACE");
		d9.setObservatory("C1");
		d9.setMainGroup("Science");
		d9.setCategory("Pitch Angle");	
		d9.setCef(true);
		d9.setUnits("Phase Space Density");
		d9.addInstrument("PEACE1");
		results.addItem(d9);		
		scienceDatasetResults.addItem(d9);		
		
		d10 = new DatasetTO();
		// OID 61.
		d10.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d10.setDatasetId("C2_CP_PEA_PITCH_3DRL_PSD");
		d10.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d10.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d10.setActive(new Boolean(true));
		d10.setDataType("CP>CAA Parameter");	
		d10.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d10.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d10.setProcessingLevel("Derived");			
		d10.setReleased(new Boolean(true));
		d10.addExperiment("PEACE");
		d10.setObservatory("C2");
		d10.setMainGroup("Science");
		d10.setCategory("Pitch Angle");
		d10.setCef(true);
		d10.setUnits("Phase Space Density");
		d10.addInstrument("PEACE2");
		results.addItem(d10);		
		scienceDatasetResults.addItem(d10);		
		
		d11 = new DatasetTO();
		// OID 62.
		d11.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d11.setDatasetId("C3_CP_PEA_PITCH_3DRL_PSD");
		d11.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d11.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d11.setActive(new Boolean(true));
		d11.setDataType("CP>CAA Parameter");	
		d11.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d11.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d11.setProcessingLevel("Derived");			
		d11.setReleased(new Boolean(true));
		d11.addExperiment("PEACE");
		d11.setObservatory("C3");
		d11.setMainGroup("Science");
		d11.setCategory("Pitch Angle");	
		d11.setCef(true);
		d11.setUnits("Phase Space Density");
		d11.addInstrument("PEACE3");
		results.addItem(d11);		
		scienceDatasetResults.addItem(d11);	
		
		d12 = new DatasetTO();
		// OID 63, the last dataset of this method. The counter moves to 64.
		d12.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d12.setDatasetId("C4_CP_PEA_PITCH_3DRL_PSD");
		d12.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d12.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d12.setActive(new Boolean(true));
		d12.setDataType("CP>CAA Parameter");	
		d12.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,11,0,0,0).getTime());
		d12.setEndDate(new GregorianCalendar(2007,Calendar.DECEMBER,31,23,59,59).getTime());
		d12.setProcessingLevel("Derived");			
		d12.setReleased(new Boolean(true));
		d12.addExperiment("PEACE");
		d12.setObservatory("C4");
		d12.setMainGroup("Science");
		d12.setCategory("Pitch Angle");	
		d12.setCef(true);
		d12.setUnits("Phase Space Density");
		d12.addInstrument("PEACE4");
		results.addItem(d12);		
		scienceDatasetResults.addItem(d12);		
		
	}

	/**
	 * Adds eight PEACE particle-distribution datasets to the caller's results and to
	 * scienceDatasetResults. The order is the HEEA (3DRH) sensor for C1 to C4, then the LEEA
	 * (3DRL) sensor for C1 to C4. On a first build the oids are 64 to 71. A second call adds eight
	 * more objects with the same dataset ids but the next eight oids, so callers must not rely on
	 * ids being unique.
	 */
	private static void fillPeaceScienceParticleDistributionCountsDatasets( ResultBean results ) {

		// First of the count-rate sets, HEEA on C1.
		DatasetTO d1 = new DatasetTO();
		d1.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d1.setDatasetId( "C1_CP_PEA_3DRH_cnts" );
		d1.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		// Only the spacecraft and sensor change between blocks, so each block rebuilds strB for
		// its own opening sentence.
		StringBuffer strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft." );
		// The shared explanation is built once, in this first block, and every later block appends
		// it unchanged. Removing or moving this block would break the descriptions below.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append( "This data product is usually produced onboard and is reduced by a factor ");
		commonStrB.append( "of 8 from the full resolution 3DF product, but if not telemetered it can also be ");
		commonStrB.append( "generated from higher resolution data in ground processing.\n" );
		commonStrB.append( "For all energy sweep modes (LAR/MAR/HAR) the extent of the data structure (including ");
		commonStrB.append( "flyback information) will always be 16 azimuths x 6 polar angles x 16 energy bins.\n\n" );
		commonStrB.append( "For all energy sweep modes, the 12 polar anodes are summed to make 6 anode-pairs.");
		commonStrB.append( "The remaining compression is achieved in the following way:\n" );
		commonStrB.append( "- LAR sums 4 energies to a bin and 1 (3DF) azimuth  to get a single 3DR azimuth.\n" );
		commonStrB.append( "- MAR sums 2 energies to a bin and 2 (3DF) azimuths to get a single 3DR azimuth.\n" );
		commonStrB.append( "- HAR does not sum energy bins but 4 (3DF) azimuths to get a single 3DR azimuth.\n\n" );
		commonStrB.append( "The effective time resolution of the data is reduced due to these summations." );
		commonStrB.append( "Where a variable higher resolution dataset was used to generate the 3DR records " );
		commonStrB.append( "there may be fill values in some energy bins." );
		d1.setDescription( strB.toString() + commonStrB.toString() );
		d1.setActive( new Boolean(true) );
		d1.setDataType( "CP>CAA Parameter" );
		// Start 1 February 2001 at local midnight, end 31 December 2009 at 23:59:59. All eight
		// count-rate sets share this range.
		d1.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d1.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		// Calibrated, unlike the Derived pitch-angle datasets just before.
		d1.setProcessingLevel( "Calibrated" );
		d1.setReleased( new Boolean(true) );
		d1.addExperiment( "PEACE" );
		d1.setObservatory( "C1" );
		d1.setMainGroup( "Science" );
		// Particle Distribution is the category shared by all 3D and reduced-distribution PEACE
		// sets from here on.
		d1.setCategory( "Particle Distribution" );
		d1.setCef( true );
		// count/s marks these as count rates. The next three methods reuse the same ids with
		// DEFlux, DPFlux and PSD suffixes.
		d1.setUnits( "count/s" );
		d1.addInstrument( "PEACE1" );
	    // Neither list nor summary gets any count-rate dataset. Results and the science bean are
	    // the only targets.
	    results.addItem( d1 );
	    scienceDatasetResults.addItem( d1 );
	    
		DatasetTO d2 = new DatasetTO();
		// C2 HEEA.
		d2.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d2.setDatasetId( "C2_CP_PEA_3DRH_cnts" );
		d2.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		// A fresh strB for C2, with commonStrB reused as built above.
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft." );
		d2.setDescription( strB.toString() + commonStrB.toString() );
		d2.setActive( new Boolean(true) );
		d2.setDataType( "CP>CAA Parameter" );
		d2.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d2.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d2.setProcessingLevel( "Calibrated" );
		d2.setReleased( new Boolean(true) );
		d2.addExperiment( "PEACE" );
		d2.setObservatory( "C2" );
		d2.setMainGroup( "Science" );
		d2.setCategory( "Particle Distribution" );
		d2.setCef( true );
		d2.setUnits( "count/s" );
		d2.addInstrument( "PEACE2" );
	    results.addItem( d2 );
	    scienceDatasetResults.addItem( d2 );
	    
		DatasetTO d3 = new DatasetTO();
		// C3 HEEA.
		d3.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d3.setDatasetId( "C3_CP_PEA_3DRH_cnts" );
		d3.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C3 spacecraft." );
		d3.setDescription( strB.toString() + commonStrB.toString() );
		d3.setActive( new Boolean(true) );
		d3.setDataType( "CP>CAA Parameter" );
		d3.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d3.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d3.setProcessingLevel( "Calibrated" );
		d3.setReleased( new Boolean(true) );
		d3.addExperiment( "PEACE" );
		d3.setObservatory( "C3" );
		d3.setMainGroup( "Science" );
		d3.setCategory( "Particle Distribution" );
		d3.setCef( true );
		d3.setUnits( "count/s" );
		d3.addInstrument( "PEACE3" );
	    results.addItem( d3 );
	    scienceDatasetResults.addItem( d3 );
	    
		DatasetTO d4 = new DatasetTO();
		// C4 HEEA, the last of the 3DRH group.
		d4.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d4.setDatasetId( "C4_CP_PEA_3DRH_cnts" );
		d4.setTitle( "Electron 3D distribution (standard resolution) (HEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE HEEA sensor on the Cluster C4 spacecraft." );
		d4.setDescription( strB.toString() + commonStrB.toString() );
		d4.setActive( new Boolean(true) );
		d4.setDataType( "CP>CAA Parameter" );
		d4.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d4.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d4.setProcessingLevel( "Calibrated" );
		d4.setReleased( new Boolean(true) );
		d4.addExperiment( "PEACE" );
		d4.setObservatory( "C4" );
		d4.setMainGroup( "Science" );
		d4.setCategory( "Particle Distribution" );
		d4.setCef( true );
		d4.setUnits( "count/s" );
		d4.addInstrument( "PEACE4" );
	    results.addItem( d4 );
	    scienceDatasetResults.addItem( d4 );
	    
		// From here on the datasets describe the LEEA sensor (3DRL ids). Oids continue from the
		// counter without restarting, so on a first build this one gets 68.
		DatasetTO d5 = new DatasetTO();
		d5.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d5.setDatasetId( "C1_CP_PEA_3DRL_cnts" );
		d5.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft." );
		d5.setDescription( strB.toString() + commonStrB.toString() );
		d5.setActive( new Boolean(true) );
		d5.setDataType( "CP>CAA Parameter" );
		d5.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d5.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d5.setProcessingLevel( "Calibrated" );
		d5.setReleased( new Boolean(true) );
		d5.addExperiment( "PEACE" );
		d5.setObservatory( "C1" );
		d5.setMainGroup( "Science" );
		d5.setCategory( "Particle Distribution" );
		d5.setCef( true );
		d5.setUnits( "count/s" );
		d5.addInstrument( "PEACE1" );
	    results.addItem( d5 );
	    scienceDatasetResults.addItem( d5 );
	    
		DatasetTO d6 = new DatasetTO();
		// C2 LEEA.
		d6.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d6.setDatasetId( "C2_CP_PEA_3DRL_cnts" );
		d6.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C2 spacecraft." );
		d6.setDescription( strB.toString() + commonStrB.toString() );
		d6.setActive( new Boolean(true) );
		d6.setDataType( "CP>CAA Parameter" );
		d6.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d6.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d6.setProcessingLevel( "Calibrated" );
		d6.setReleased( new Boolean(true) );
		d6.addExperiment( "PEACE" );
		d6.setObservatory( "C2" );
		d6.setMainGroup( "Science" );
		d6.setCategory( "Particle Distribution" );
		d6.setCef( true );
		d6.setUnits( "count/s" );
		d6.addInstrument( "PEACE2" );
	    results.addItem( d6 );
	    scienceDatasetResults.addItem( d6 );
	    
		DatasetTO d7 = new DatasetTO();
		// C3 LEEA.
		d7.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d7.setDatasetId( "C3_CP_PEA_3DRL_cnts" );
		d7.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C3 spacecraft." );
		d7.setDescription( strB.toString() + commonStrB.toString() );
		d7.setActive( new Boolean(true) );
		d7.setDataType( "CP>CAA Parameter" );
		d7.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d7.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d7.setProcessingLevel( "Calibrated" );
		d7.setReleased( new Boolean(true) );
		d7.addExperiment( "PEACE" );
		d7.setObservatory( "C3" );
		d7.setMainGroup( "Science" );
		d7.setCategory( "Particle Distribution" );
		d7.setCef( true );
		d7.setUnits( "count/s" );
		d7.addInstrument( "PEACE3" );
	    results.addItem( d7 );
	    scienceDatasetResults.addItem( d7 );
	    
		DatasetTO d8 = new DatasetTO();
		// C4 LEEA, the last count-rate dataset. indexOid moves on to 72.
		d8.setDatasetOid( new Long(indexOid) );
		indexOid++;
		d8.setDatasetId( "C4_CP_PEA_3DRL_cnts" );
		d8.setTitle( "Electron 3D distribution (standard resolution) (LEEA sensor)" );
		strB = new StringBuffer();
		strB.append( "This dataset contains reduced resolution three dimensional electron ");
		strB.append( "distributions (3DR) from the PEACE LEEA sensor on the Cluster C4 spacecraft." );
		d8.setDescription( strB.toString() + commonStrB.toString() );
		d8.setActive( new Boolean(true) );
		d8.setDataType( "CP>CAA Parameter" );
		d8.setStartDate( new GregorianCalendar(2001,Calendar.FEBRUARY,1,0,0,0).getTime() );
		d8.setEndDate( new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime() );
		d8.setProcessingLevel( "Calibrated" );
		d8.setReleased( new Boolean(true) );
		d8.addExperiment( "PEACE" );
		d8.setObservatory( "C4" );
		d8.setMainGroup( "Science" );
		d8.setCategory( "Particle Distribution" );
		d8.setCef( true );
		d8.setUnits( "count/s" );
		d8.addInstrument( "PEACE4" );
		results.addItem( d8 );
	    scienceDatasetResults.addItem( d8 );
	}

    /**
     * Adds eight 3D-distribution datasets in particle energy flux units, OIDs 72 to 79 on a first
     * build: HEEA for C1 to C4, then LEEA for C1 to C4. All eight go to results and the science
     * bean. The two C1 datasets also go to
     * peaceScienceParticleDistributionParticleEnergyFluxDatasets and both summary science views.
     */
    private static void fillPeaceScienceParticleDistributionParticleEnergyFluxDatasets (ResultBean results) {               
        DatasetTO d1 = new DatasetTO();
        // OID 72.
        d1.setDatasetOid(new Long (indexOid));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_3DRH_DEFlux");
        d1.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");
        // Filled once in this block and appended to every description in the method.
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
        // Each description is the spacecraft sentence followed directly by the shared text.
        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        // Same 1 February 2001 to 31 December 2009 range as the count-rate sets.
        d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d1.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("PEACE");
        d1.setObservatory("C1");
        d1.setMainGroup("Science");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        // Units again separate this family from the count-rate, particle-flux and
        // phase-space-density sets that share titles.
        d1.setUnits("Particle Energy Flux");
        d1.addInstrument("PEACE1");
        results.addItem(d1);
        // First of two entries in the energy-flux list.
        peaceScienceParticleDistributionParticleEnergyFluxDatasets.add(d1);
        // Thirteenth summary item and seventh summary science item on a first build.
        summaryDatasetResults.addItem(d1);
        scienceDatasetResults.addItem(d1);
        summaryScienceResultBean.addItem(d1);
                
        DatasetTO d2 = new DatasetTO();
        // OID 73.
        d2.setDatasetOid(new Long (indexOid));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_3DRH_DEFlux");
        d2.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");
        d2.setDescription(strB.toString() + commonStrB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");
        d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        scienceDatasetResults.addItem(d2);
        
        DatasetTO d3 = new DatasetTO();
        // OID 74.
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
        d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 75.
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
        d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 76, the first LEEA dataset.
        d5.setDatasetOid(new Long (indexOid));
        indexOid++;
        d5.setDatasetId("C1_CP_PEA_3DRL_DEFlux");
        d5.setTitle("Electron 3D distribution (standard resolution) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains reduced resolution three dimensional electron ");
        strB.append("distributions (3DR) from the PEACE LEEA sensor on the Cluster C1 spacecraft.");
        d5.setDescription(strB.toString() + commonStrB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");
        d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("PEACE");
        d5.setObservatory("C1");
        d5.setMainGroup("Science");
        d5.setCategory("Particle Distribution");
        d5.setCef(true);
        d5.setUnits("Particle Energy Flux");
        d5.addInstrument("PEACE1");
        results.addItem(d5);
        // Second list entry, the LEEA counterpart of the C1 HEEA set.
        peaceScienceParticleDistributionParticleEnergyFluxDatasets.add(d5);
        // Fourteenth summary item and eighth summary science item.
        summaryDatasetResults.addItem(d5);
        scienceDatasetResults.addItem(d5);
        summaryScienceResultBean.addItem(d5);
                
        DatasetTO d6 = new DatasetTO();
        // OID 77.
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
        d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 78.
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
        d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 79. The counter moves to 80.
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
        d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // With this add the science bean reaches 54 items.
        scienceDatasetResults.addItem(d8);
    }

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
			// Each braced block is its own scope, so every block can declare its own d and strB
			// without name clashes.
			DatasetTO d = new DatasetTO();
			// A new Long is made from the current counter, and the counter moves on. Each dataset
			// gets the next number in block order. On the first build this
			// hands out 80 to 87.
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C1_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");

			// commonStrB is declared outside the blocks but filled only here, inside the C1 HEEA
			// block. Later blocks read it after these appends and get the full text. Moving or
			// dropping this block would leave their shared part empty.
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

			// The C1 opening is followed by the shared text just appended.
			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
					.getTime());
			d.setProcessingLevel("Calibrated");
			d.setReleased(new Boolean(true));
			d.addExperiment("PEACE");
			d.setObservatory("C1");
			d.setMainGroup("Science");
			d.setCategory("Particle Distribution");
			d.setCef(true);
			// Particle Flux units distinguish these from the DEFlux sets with identical titles.
			d.setUnits("Particle Flux");
			d.addInstrument("PEACE1");
			results.addItem(d);
			// First of two entries in the particle-flux 3D list.
			peaceScienceParticleDistributionParticleFluxDatasets.add(d);
			// Fifteenth summary item and ninth summary science item on a first build.
			summaryDatasetResults.addItem(d);
			scienceDatasetResults.addItem(d);
			summaryScienceResultBean.addItem(d);
		}

		// ///////////////////
		// C2_CP_PEA_3DRH_DPFlux
		{
			// C2 HEEA, OID 81.
			DatasetTO d = new DatasetTO();
			d.setDatasetOid(new Long(indexOid));
			indexOid++;
			d.setDatasetId("C2_CP_PEA_3DRH_DPFlux");
			d.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
			StringBuffer strB = new StringBuffer();
			strB.append("This dataset contains reduced resolution three dimensional electron ");
			strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");

			// commonStrB is read here, not rebuilt, so its text must already be filled.
			d.setDescription(strB.toString() + commonStrB.toString());
			d.setActive(new Boolean(true));
			d.setDataType("CP>CAA Parameter");
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// Only the science bean besides results.
			scienceDatasetResults.addItem(d);

		}

		// ///////////////////
		// C3_CP_PEA_3DRH_DPFlux
		{
			// C3 HEEA, OID 82.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
		// C4_CP_PEA_3DRH_DPFlux
		{
			// C4 HEEA, OID 83.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// C1 LEEA, OID 84.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// Second list entry.
			peaceScienceParticleDistributionParticleFluxDatasets.add(d);
			// Sixteenth summary item and tenth summary science item.
			summaryDatasetResults.addItem(d);
			scienceDatasetResults.addItem(d);
			summaryScienceResultBean.addItem(d);
		}

		// ///////////////////
		// C2_CP_PEA_3DRL_DPFlux
		{
			// C2 LEEA, OID 85.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// C3 LEEA, OID 86.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// C4 LEEA, OID 87, the last particle-flux 3D dataset.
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
			d.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
			d.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59)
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
			// The science bean now holds 62 items.
			scienceDatasetResults.addItem(d);
		}

	}

	/**
	 * Adds eight 3D-distribution datasets in phase space density units, OIDs 88 to 95 on a first
	 * build, HEEA then LEEA for C1 to C4. All go to results and the science bean only. None
	 * reaches a summary view or a public list.
	 */
	private static void fillPeaceScienceParticleDistributionPhaseSpaceDensityDatasets(
			ResultBean results) {
		DatasetTO d1 = new DatasetTO();
		// OID 88.
		d1.setDatasetOid(new Long(indexOid));
		indexOid++;
		d1.setDatasetId("C1_CP_PEA_3DRH_PSD");
		d1.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C1 spacecraft.");
		// Built once and reused for all eight descriptions.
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
		// The C1 HEEA opening plus the shared text.
		d1.setDescription(strB.toString() + commonStrB.toString());
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		// Start 9 February 2001, eight days later than the other 3D families. The end is the same
		// 31 December 2009 at 23:59:59.
		d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d1.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		// Phase Space Density completes the four unit variants of the 3DRH and 3DRL ids.
		d1.setUnits("Phase Space Density");
		d1.addInstrument("PEACE1");		
		results.addItem(d1);
		// Science bean only, like every dataset in this method.
		scienceDatasetResults.addItem(d1);

		DatasetTO d2 = new DatasetTO();
		// OID 89.
		d2.setDatasetOid(new Long(indexOid));
		indexOid++;
		d2.setDatasetId("C2_CP_PEA_3DRH_PSD");
		d2.setTitle("Electron 3D distribution (standard resolution) (HEEA sensor)");
		// A fresh opening for C2, followed by the same shared text.
		strB = new StringBuffer();
		strB.append("This dataset contains reduced resolution three dimensional electron ");
		strB.append("distributions (3DR) from the PEACE HEEA sensor on the Cluster C2 spacecraft.");		
		d2.setDescription(strB.toString() + commonStrB.toString());
		d2.setActive(new Boolean(true));
		d2.setDataType("CP>CAA Parameter");
		d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d2.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 90.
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
		d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d3.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 91.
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
		d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d4.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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

		DatasetTO d5 = new DatasetTO();
		// OID 92, the first LEEA dataset.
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
		d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d5.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 93.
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
		d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d6.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 94.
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
		d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d7.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// OID 95, the last PEACE science dataset built. The counter moves to 96.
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
		d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
		d8.setEndDate(new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
		// Final science-bean add from the PEACE methods; the science bean holds 70 items after it.
		scienceDatasetResults.addItem(d8);
	}	

    /**
     * Adds the PEACE ancillary phase space density datasets of the four Cluster spacecraft
     * to the given results and to the ancillary dataset results.
     */
    private static void fillPeaceAncillaryParticleDistributionPhaseSpaceDensityDatasets(ResultBean results) {

        // First of eight MAR-mode datasets, C1 HEEA.
        DatasetTO d1 = new DatasetTO();
        // OID 96 on a first build; the eight run from 96 to 103.
        d1.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_CPPADMARH_PSD");
        d1.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");

        // Shared MAR-mode text, built once and appended to all eight descriptions.
        StringBuffer commonStrB = new StringBuffer();

        // The two-space gaps in these literals are kept exactly in the stored description.
        commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
        commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
        commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
        commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");

        commonStrB.append("For the MAR mode the extent of the data structure (including flyback information) ");
        commonStrB.append("will be 2 azimuths x 12 polar angles x 32 energy bins.\n");
        commonStrB.append("In MAR mode there are 30 non-fill-value energy bins per azimuth.\n\n");

        commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
        commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");

        // Spacecraft opening plus the shared MAR text.
        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        // Start 9 February 2001 at local midnight.
        d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        // MAR-mode sets end on 31 December 2005, four years before most PEACE sets.
        d1.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("PEACE");
        d1.setObservatory("C1");
        // Ancillary main group, so this goes to the ancillary bean rather than the science bean.
        d1.setMainGroup("Ancillary");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        d1.setUnits("Phase Space Density");
        d1.addInstrument("PEACE1");
        results.addItem(d1);
        // Neither list nor summary gets anything from this method.
        ancillaryDatasetResultsBean.addItem(d1);

        DatasetTO d2 = new DatasetTO();
        // OID 97.
        d2.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_CPPADMARH_PSD");
        d2.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");

        // C2 opening plus the unchanged shared text.
        d2.setDescription(strB.toString() + commonStrB.toString());

        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");
        d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 98.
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
        d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 99.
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
        d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 100, the first LEEA dataset.
        d5.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d5.setDatasetId("C1_CP_PEA_CPPADMARL_PSD");
        d5.setTitle("Electron 2D reduced distribution (MAR mode) (LEEA sensor)");
        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");
        // The LEEA sentence uses the same shared MAR text as the HEEA ones.
        d5.setDescription(strB.toString() + commonStrB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");
        d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 101.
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
        d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 102.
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
        d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // OID 103. The counter moves to 104.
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
        d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // After this add the ancillary bean holds 25 items: 17 ASPOC and 8 PEACE.
        ancillaryDatasetResultsBean.addItem(d8);

    }

    /**
     * Adds eight MAR-mode reduced-distribution datasets in particle flux units: HEEA for C1 to C4,
     * then LEEA for C1 to C4. Each goes to results and the ancillary bean. The C1 dataset of each
     * sensor also goes to peaceAncillaryParticleDistributionParticleFlux and both summary
     * ancillary views.
     */
    private static void fillPeaceAncillaryParticleDistributionParticleFlux(
            ResultBean results) {
        // C1 HEEA, the first of the eight.
        DatasetTO d1 = new DatasetTO();
        // The OID is read before the increment. On the first build d1 to
        // d8 get the OIDs 104 to 111 and leave indexOid at 112 for the next fill.
        d1.setDatasetOid(new Long(indexOid));
        indexOid++;
        d1.setDatasetId("C1_CP_PEA_CPPADMARH_DNFlux");
        d1.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        // Per-spacecraft opening; each block rebuilds it.
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");

        // Same MAR-mode shared text as the phase-space-density method, rebuilt here because
        // buffers are local to each method.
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

        // Description is the opening followed by the shared text.
        d1.setDescription(strB.toString() + commonStrB.toString());
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");

        d1.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        // Like the other MAR-mode sets, it ends on 31 December 2005.
        d1.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
        d1.setProcessingLevel("Calibrated");

        d1.setReleased(new Boolean(true));

        d1.addExperiment("PEACE");

        d1.setObservatory("C1");
        // Ancillary main group.
        d1.setMainGroup("Ancillary");
        d1.setCategory("Particle Distribution");
        d1.setCef(true);
        // Particle Flux units tell these apart from the PSD and DEFlux sets with the same titles.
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
        // Seventh summary ancillary item, after the six ASPOC ones, and seventeenth item of
        // summaryDatasetResults on a first build.
        summaryAncillaryResultBean.addItem(d1);

        DatasetTO d2 = new DatasetTO();
        // C2 HEEA, OID 105.
        d2.setDatasetOid(new Long(indexOid));
        indexOid++;
        d2.setDatasetId("C2_CP_PEA_CPPADMARH_DNFlux");
        d2.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");

        // A fresh C2 opening; commonStrB is reused.
        strB = new StringBuffer();
        strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
        strB.append("from the PEACE HEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");

        d2.setDescription(strB.toString() + commonStrB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");

        d2.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // C2 to C4 stay out of the summary views.
        ancillaryDatasetResultsBean.addItem(d2);

        DatasetTO d3 = new DatasetTO();
        // C3 HEEA, OID 106.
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

        d3.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // C4 HEEA, OID 107.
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

        d4.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // C1 LEEA, OID 108.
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

        d5.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d5.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // Second and last entry of the particle-flux ancillary list.
        peaceAncillaryParticleDistributionParticleFlux.add(d5);
        summaryDatasetResults.addItem(d5);
        ancillaryDatasetResultsBean.addItem(d5);
        // Eighth summary ancillary item and eighteenth summary item overall.
        summaryAncillaryResultBean.addItem(d5);

        DatasetTO d6 = new DatasetTO();
        // C2 LEEA, OID 109.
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

        d6.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // C3 LEEA, OID 110.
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

        d7.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // C4 LEEA, OID 111.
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

        d8.setStartDate(new GregorianCalendar(2001, Calendar.FEBRUARY, 9, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2005, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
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
        // After this add the ancillary bean holds 33 items.
        ancillaryDatasetResultsBean.addItem(d8);
    }

	// PeaceAncillary - ParticleDistribution-ParticleEnergyFlux
	private static void 
	fillPeaceAncillaryParticleDistributionParticleEnergyFlux(ResultBean results) {		
		// C1_CP_PEA_PADHARL_DEFlux
		DatasetTO d1 = new DatasetTO();
		// Adds the HAR DEFlux datasets for C1, C3 and C4, then the MAR DEFlux datasets for C1 to
		// C4, to both results and ancillaryDatasetResultsBean. The OID is copied before the
		// increment, so on the first build d1 gets 112, the next 113, and so on in call
		// order.
		d1.setDatasetOid(new Long(indexOid)); indexOid++;
		// C1 LEEA in HAR mode, the first of three HAR datasets.
		d1.setDatasetId("C1_CP_PEA_PADHARL_DEFlux");
		d1.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    
		// HAR-mode shared text, used only by the three HAR blocks. The MAR blocks further down get
		// a replacement buffer.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
		
		// The HAR paragraph replaces the MAR one used by the previous two methods.
		commonStrB.append("For the HAR mode the extent of the data structure (including flyback information) ");
		commonStrB.append("will be 4 azimuths x 12 polar angles x 16 energy bins.\n"); 
		commonStrB.append("In HAR mode there are 15 non-fill-value energy bins per azimuth, but "); 
		commonStrB.append("twice as many azimuths as in MAR or HAR.\n\n");
		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
		// The HAR text is copied into this description now, so replacing commonStrB later does not
		// affect it.
		d1.setDescription(strB.toString() + commonStrB.toString());        	    
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		// Start 9 February 2001 at local midnight.
		d1.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
		// This end falls on 31 December 2009 at 23:59:59.
		d1.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		// Ancillary main group.
		d1.setMainGroup("Ancillary");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		// Particle Energy Flux units.
		d1.setUnits("Particle Energy Flux");
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		// Only the ancillary bean besides results. No dataset of this method reaches a summary
		// view.
		ancillaryDatasetResultsBean.addItem(d1);
		
		// C3_CP_PEA_PADHARL_DEFlux
		DatasetTO d3 = new DatasetTO();
		// The HAR group has no C2 block, so C3 directly follows C1 and gets OID 113. The local
		// names skip d2 so that each name matches its spacecraft number.
		d3.setDatasetOid(new Long(indexOid)); indexOid++;
		d3.setDatasetId("C3_CP_PEA_PADHARL_DEFlux");
		d3.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
		// A fresh C3 opening with the HAR shared text.
		strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE LEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d3.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d3.setActive(new Boolean(true));
    	    d3.setDataType("CP>CAA Parameter");
    	    d3.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d3.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d3.setProcessingLevel("Calibrated");
    	    d3.setReleased(new Boolean(true));
    	    d3.addExperiment("PEACE");
    	    d3.setObservatory("C3");
    	    d3.setMainGroup("Ancillary");
    	    d3.setCategory("Particle Distribution");
    	    d3.setCef(true);
    	    d3.setUnits("Particle Energy Flux");
    	    d3.addInstrument("PEACE3");
    	    results.addItem(d3);
    	    ancillaryDatasetResultsBean.addItem(d3);
			
			// C4_CP_PEA_PADHARL_DEFlux
			DatasetTO d4 = new DatasetTO();
			// C4 HAR, OID 114.
			d4.setDatasetOid(new Long(indexOid)); indexOid++;
			d4.setDatasetId("C4_CP_PEA_PADHARL_DEFlux");
    	    d4.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d4.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d4.setActive(new Boolean(true));
    	    d4.setDataType("CP>CAA Parameter");
    	    d4.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d4.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d4.setProcessingLevel("Calibrated");
    	    d4.setReleased(new Boolean(true));
    	    d4.addExperiment("PEACE");
    	    d4.setObservatory("C4");
    	    d4.setMainGroup("Ancillary");
    	    d4.setCategory("Particle Distribution");
    	    d4.setCef(true);
    	    d4.setUnits("Particle Energy Flux");
    	    d4.addInstrument("PEACE4");
    	    results.addItem(d4);
    	    ancillaryDatasetResultsBean.addItem(d4);
    	    
    	    // C1_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d5 = new DatasetTO();
			// OID 115, the first of four MAR-mode HEEA datasets.
			d5.setDatasetOid(new Long(indexOid)); indexOid++;
			d5.setDatasetId("C1_CP_PEA_CPPADMARH_DEFlux");
    	    d5.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during MAR sweep mode only.");  	    	    
    	    // commonStrB is rebound to a new buffer holding the MAR text. d5 to d8 use this
    	    // buffer, while d1, d3 and d4 already hold the HAR text they copied earlier.
    	    commonStrB = new StringBuffer();
    	    commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
    		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
    		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
    		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
    		
    		// MAR layout text, identical to the one in the two previous ancillary methods.
    		commonStrB.append("For the MAR mode the extent of the data structure (including flyback information) ");
    		commonStrB.append("will be 2 azimuths x 12 polar angles x 32 energy bins.\n"); 
    		commonStrB.append("In MAR mode there are 30 non-fill-value energy bins per azimuth.\n\n");
    		
    		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
    		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
    	    // C1 MAR opening plus the new MAR shared text.
    	    d5.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d5.setActive(new Boolean(true));
    	    d5.setDataType("CP>CAA Parameter");
    	    d5.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    // The MAR datasets end with year 2005 instead of 2009, on 31 December 2005 at 23:59:59.
    	    d5.setEndDate(new GregorianCalendar(2005,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d5.setProcessingLevel("Calibrated");
    	    d5.setReleased(new Boolean(true));
    	    d5.addExperiment("PEACE");
    	    d5.setObservatory("C1");
    	    d5.setMainGroup("Ancillary");
    	    d5.setCategory("Particle Distribution");
    	    d5.setCef(true);
    	    d5.setUnits("Particle Energy Flux");
    	    d5.addInstrument("PEACE1");
    	    results.addItem(d5);
    	    ancillaryDatasetResultsBean.addItem(d5);
                	    
			// C2_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d6 = new DatasetTO();
			// C2 MAR, OID 116.
			d6.setDatasetOid(new Long(indexOid)); indexOid++;
			d6.setDatasetId("C2_CP_PEA_CPPADMARH_DEFlux");
    	    d6.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C2 spacecraft during MAR sweep mode only.");  	    	    
    	    // Reuses the MAR buffer built in the C1 block.
    	    d6.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d6.setActive(new Boolean(true));
    	    d6.setDataType("CP>CAA Parameter");
    	    d6.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d6.setEndDate(new GregorianCalendar(2005,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d6.setProcessingLevel("Calibrated");
    	    d6.setReleased(new Boolean(true));
    	    d6.addExperiment("PEACE");
    	    d6.setObservatory("C2");
    	    d6.setMainGroup("Ancillary");
    	    d6.setCategory("Particle Distribution");
    	    d6.setCef(true);
    	    d6.setUnits("Particle Energy Flux");
    	    d6.addInstrument("PEACE2");
    	    results.addItem(d6);
    	    ancillaryDatasetResultsBean.addItem(d6);
                	    
			// C3_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d7 = new DatasetTO();
			// C3 MAR, OID 117.
			d7.setDatasetOid(new Long(indexOid)); indexOid++;
			d7.setDatasetId("C3_CP_PEA_CPPADMARH_DEFlux");
    	    d7.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C3 spacecraft during MAR sweep mode only.");  	    	    
    	    d7.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d7.setActive(new Boolean(true));
    	    d7.setDataType("CP>CAA Parameter");
    	    d7.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d7.setEndDate(new GregorianCalendar(2005,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d7.setProcessingLevel("Calibrated");
    	    d7.setReleased(new Boolean(true));
    	    d7.addExperiment("PEACE");
    	    d7.setObservatory("C3");
    	    d7.setMainGroup("Ancillary");
    	    d7.setCategory("Particle Distribution");
    	    d7.setCef(true);
    	    d7.setUnits("Particle Energy Flux");
    	    d7.addInstrument("PEACE3");
    	    results.addItem(d7);
    	    ancillaryDatasetResultsBean.addItem(d7);
                	    
			// C4_CP_PEA_CPPADMARH_DEFlux
			DatasetTO d8 = new DatasetTO();
			// C4 MAR, OID 118. The counter moves to 119.
			d8.setDatasetOid(new Long(indexOid)); indexOid++;
			d8.setDatasetId("C4_CP_PEA_CPPADMARH_DEFlux");
    	    d8.setTitle("Electron 2D reduced distribution (MAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C4 spacecraft during MAR sweep mode only.");  	    	    
    	    d8.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d8.setActive(new Boolean(true));
    	    d8.setDataType("CP>CAA Parameter");
    	    d8.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d8.setEndDate(new GregorianCalendar(2005,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d8.setProcessingLevel("Calibrated");
    	    d8.setReleased(new Boolean(true));
    	    d8.addExperiment("PEACE");
    	    d8.setObservatory("C4");
    	    d8.setMainGroup("Ancillary");
    	    d8.setCategory("Particle Distribution");
    	    d8.setCef(true);
    	    d8.setUnits("Particle Energy Flux");
    	    d8.addInstrument("PEACE4");
    	    results.addItem(d8);
    	    // After this add the ancillary bean holds 40 items.
    	    ancillaryDatasetResultsBean.addItem(d8);
    	    
    	    
	}
	
	
	/**
	 * Adds six HAR-mode count-rate datasets: HEEA for C1, C3 and C4, then LEEA for C1, C3 and C4,
	 * OIDs 119 to 124 on a first build. No C2 blocks exist here. Each dataset goes to results and
	 * the ancillary bean only, and none reaches a summary view.
	 */
	private static void 
	fillPeaceAncillaryParticleDistributionCounts(ResultBean results) {
		
		// C1_CP_PEA_PADHARH_cnts
		DatasetTO d1 = new DatasetTO();
		// OID 119.
		d1.setDatasetOid(new Long(indexOid)); indexOid++;
		d1.setDatasetId("C1_CP_PEA_PADHARH_cnts");
		d1.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
		StringBuffer strB = new StringBuffer();
		strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
		strB.append("from the PEACE HEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    
		// HAR shared text, reused by all six blocks of this method.
		StringBuffer commonStrB = new StringBuffer();
		commonStrB.append("Part of the pitch angle distribution is returned during the first half of a spin and the ");
		commonStrB.append("rest is returned during the second half. The magnetic field direction used to select pitch ");
		commonStrB.append("angles is provided by FGM over the Inter-Experimental Link (IEL).  The combined data from the ");
		commonStrB.append("first and second half-spins provides the full 0 to 180 degree Pitch Angle coverage.\n\n");
		
		// Same HAR layout paragraph as in the energy-flux method.
		commonStrB.append("For the HAR mode the extent of the data structure (including flyback information) ");
		commonStrB.append("will be 4 azimuths x 12 polar angles x 16 energy bins.\n"); 
		commonStrB.append("In HAR mode there are 15 non-fill-value energy bins per azimuth, but "); 
		commonStrB.append("twice as many azimuths as in MAR or HAR.\n\n");
		commonStrB.append("NOTE: The onboard pitch angle selection can be unreliable in some situations, including ");
		commonStrB.append("a rapidly changing magnetic field.  Please see supporting PEACE documentation.");
		// The opening plus the HAR text.
		d1.setDescription(strB.toString() + commonStrB.toString());        	    
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");
		d1.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
		// HAR sets end on 31 December 2009, later than the MAR sets.
		d1.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
		d1.setProcessingLevel("Calibrated");
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		d1.setObservatory("C1");
		d1.setMainGroup("Ancillary");
		d1.setCategory("Particle Distribution");
		d1.setCef(true);
		// count/s units.
		d1.setUnits("count/s");
		d1.addInstrument("PEACE1");
		results.addItem(d1);
		// Only the ancillary bean besides results.
		ancillaryDatasetResultsBean.addItem(d1);
    	    
			
		// C3_CP_PEA_PADHARH_cnts
		DatasetTO d3 = new DatasetTO();
		// C3 HEEA, OID 120, directly after C1 because there is no C2 block.
		d3.setDatasetOid(new Long(indexOid)); indexOid++;
		d3.setDatasetId("C3_CP_PEA_PADHARH_cnts");
    	    d3.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    // A fresh C3 opening with the shared HAR text.
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d3.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d3.setActive(new Boolean(true));
    	    d3.setDataType("CP>CAA Parameter");
    	    d3.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d3.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d3.setProcessingLevel("Calibrated");
    	    d3.setReleased(new Boolean(true));
    	    d3.addExperiment("PEACE");
    	    d3.setObservatory("C3");
    	    d3.setMainGroup("Ancillary");
    	    d3.setCategory("Particle Distribution");
    	    d3.setCef(true);
    	    d3.setUnits("count/s");
    	    d3.addInstrument("PEACE3");
    	    results.addItem(d3);
    	    ancillaryDatasetResultsBean.addItem(d3);
			
    	    
    	    // C4_CP_PEA_PADHARH_cnts
		DatasetTO d4 = new DatasetTO();
		// C4 HEEA, OID 121.
		d4.setDatasetOid(new Long(indexOid)); indexOid++;
		d4.setDatasetId("C4_CP_PEA_PADHARH_cnts");
    	    d4.setTitle("Electron 2D reduced distribution (HAR mode) (HEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE HEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d4.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d4.setActive(new Boolean(true));
    	    d4.setDataType("CP>CAA Parameter");
    	    d4.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d4.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d4.setProcessingLevel("Calibrated");
    	    d4.setReleased(new Boolean(true));
    	    d4.addExperiment("PEACE");
    	    d4.setObservatory("C4");
    	    d4.setMainGroup("Ancillary");
    	    d4.setCategory("Particle Distribution");
    	    d4.setCef(true);
    	    d4.setUnits("count/s");
    	    d4.addInstrument("PEACE4");
    	    results.addItem(d4);
    	    ancillaryDatasetResultsBean.addItem(d4);
    	    
    	    
    	    // C1_CP_PEA_PADHARL_cnts
    	    DatasetTO d5 = new DatasetTO();
		// OID 122, the first LEEA count-rate dataset.
		d5.setDatasetOid(new Long(indexOid)); indexOid++;
    	    d5.setDatasetId("C1_CP_PEA_PADHARL_cnts");
    	    d5.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C1 spacecraft during HAR sweep mode only.");  	    	    
    	    d5.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d5.setActive(new Boolean(true));
    	    d5.setDataType("CP>CAA Parameter");
    	    d5.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d5.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d5.setProcessingLevel("Calibrated");
    	    d5.setReleased(new Boolean(true));
    	    d5.addExperiment("PEACE");
    	    d5.setObservatory("C1");
    	    d5.setMainGroup("Ancillary");
    	    d5.setCategory("Particle Distribution");
    	    d5.setCef(true);
    	    d5.setUnits("count/s");
    	    d5.addInstrument("PEACE1");
    	    results.addItem(d5);
    	    ancillaryDatasetResultsBean.addItem(d5);
			
			// C3_CP_PEA_PADHARL_cnts
			DatasetTO d7 = new DatasetTO();
			// C3 LEEA, OID 123.
			d7.setDatasetOid(new Long(indexOid)); indexOid++;
			d7.setDatasetId("C3_CP_PEA_PADHARL_cnts");
    	    d7.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C3 spacecraft during HAR sweep mode only.");  	    	    
    	    d7.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d7.setActive(new Boolean(true));
    	    d7.setDataType("CP>CAA Parameter");
    	    d7.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d7.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d7.setProcessingLevel("Calibrated");
    	    d7.setReleased(new Boolean(true));
    	    d7.addExperiment("PEACE");
    	    d7.setObservatory("C3");
    	    d7.setMainGroup("Ancillary");
    	    d7.setCategory("Particle Distribution");
    	    d7.setCef(true);
    	    d7.setUnits("count/s");
    	    d7.addInstrument("PEACE3");
    	    results.addItem(d7);
    	    ancillaryDatasetResultsBean.addItem(d7);
    	    
    	    // C4_CP_PEA_PADHARL_cnts
    	    DatasetTO d8 = new DatasetTO();
		// C4 LEEA, OID 124. The counter moves to 125.
		d8.setDatasetOid(new Long(indexOid)); indexOid++;
    	    d8.setDatasetId("C4_CP_PEA_PADHARL_cnts");
    	    d8.setTitle("Electron 2D reduced distribution (HAR mode) (LEEA sensor)");
    	    strB = new StringBuffer();
    	    strB.append("This dataset contains the onboard selected pitch angle distribution (PAD) data ");
    	    strB.append("from the PEACE LEEA sensor on the Cluster C4 spacecraft during HAR sweep mode only.");  	    	    
    	    d8.setDescription(strB.toString() + commonStrB.toString());        	    
    	    d8.setActive(new Boolean(true));
    	    d8.setDataType("CP>CAA Parameter");
    	    d8.setStartDate(new GregorianCalendar(2001,Calendar.FEBRUARY,9,0,0,0).getTime());	
    	    d8.setEndDate(new GregorianCalendar(2009,Calendar.DECEMBER,31,23,59,59).getTime());	
    	    d8.setProcessingLevel("Calibrated");
    	    d8.setReleased(new Boolean(true));
    	    d8.addExperiment("PEACE");
    	    d8.setObservatory("C4");
    	    d8.setMainGroup("Ancillary");
    	    d8.setCategory("Particle Distribution");
    	    d8.setCef(true);
    	    d8.setUnits("count/s");
    	    d8.addInstrument("PEACE4");
    	    results.addItem(d8);
    	    // The ancillary bean holds 46 items after this add.
    	    ancillaryDatasetResultsBean.addItem(d8);
	}

  /**
   * @param results
   */
  private static void fillPeaceAncillaryCaveats(ResultBean results) {
    // *********************************************************
    // C1_CQ_PEA_CAVEATS

    final DatasetTO d1 = new DatasetTO();
    d1.setDatasetOid(new Long(indexOid));
    // The increment comes after the copy, so this entry takes the value from before the increment.
    // On the first build the oid is 125 and the next entry gets 126. Swapping the two lines would
    // shift every oid by one.
    indexOid++;
    // The CQ infix marks the caveat datasets.
    d1.setDatasetId("C1_CQ_PEA_CAVEATS");
    d1.setTitle("Caveats");
    // Descriptions here name the spacecraft as Cluster 1 to 4 rather than C1 to C4.
    d1.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 1 spacecraft");
    d1.setActive(new Boolean(true));
    // Data type CQ, not the CP used by the other PEACE records.
    d1.setDataType("CQ>CAA Parameter");
    d1.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d1.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    // Auxiliary processing level, unlike the Calibrated and Derived PEACE sets.
    d1.setProcessingLevel("Auxiliary");
    d1.setReleased(new Boolean(true));
    d1.addExperiment("PEACE");
    d1.setObservatory("C1");
    d1.setMainGroup("Ancillary");
    d1.setCef(true);
    d1.addInstrument("PEACE1");

    results.addItem(d1);
    // Sole entry of peaceAncillaryCaveats.
    peaceAncillaryCaveats.add(d1);
    // Nineteenth summary item and ninth summary ancillary item on a first build.
    summaryDatasetResults.addItem(d1);
    ancillaryDatasetResultsBean.addItem(d1);
    summaryAncillaryResultBean.addItem(d1);

    // *********************************************************
    // C2_CQ_PEA_CAVEATS

    final DatasetTO d2 = new DatasetTO();
    // OID 126.
    d2.setDatasetOid(new Long(indexOid));
    indexOid++;
    d2.setDatasetId("C2_CQ_PEA_CAVEATS");
    d2.setTitle("Caveats");
    d2.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 2 spacecraft");
    d2.setActive(new Boolean(true));
    d2.setDataType("CQ>CAA Parameter");
    d2.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d2.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d2.setProcessingLevel("Auxiliary");
    d2.setReleased(new Boolean(true));
    d2.addExperiment("PEACE");
    d2.setObservatory("C2");
    d2.setMainGroup("Ancillary");
    d2.setCef(true);
    d2.addInstrument("PEACE2");

    results.addItem(d2);
    // C2 to C4 caveats reach only the ancillary bean besides results.
    ancillaryDatasetResultsBean.addItem(d2);

    // *********************************************************
    // C3_CQ_PEA_CAVEATS

    final DatasetTO d3 = new DatasetTO();
    // OID 127.
    d3.setDatasetOid(new Long(indexOid));
    indexOid++;
    d3.setDatasetId("C3_CQ_PEA_CAVEATS");
    d3.setTitle("Caveats");
    d3.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 3 spacecraft");
    d3.setActive(new Boolean(true));
    d3.setDataType("CQ>CAA Parameter");
    d3.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d3.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d3.setProcessingLevel("Auxiliary");
    d3.setReleased(new Boolean(true));
    d3.addExperiment("PEACE");
    d3.setObservatory("C3");
    d3.setMainGroup("Ancillary");
    d3.setCef(true);
    d3.addInstrument("PEACE3");

    results.addItem(d3);
    ancillaryDatasetResultsBean.addItem(d3);

    // *********************************************************
    // C4_CQ_PEA_CAVEATS

    final DatasetTO d4 = new DatasetTO();
    // OID 128. The counter moves to 129.
    d4.setDatasetOid(new Long(indexOid));
    indexOid++;
    d4.setDatasetId("C4_CQ_PEA_CAVEATS");
    d4.setTitle("Caveats");
    d4.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 4 spacecraft");
    d4.setActive(new Boolean(true));
    d4.setDataType("CQ>CAA Parameter");
    d4.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d4.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d4.setProcessingLevel("Auxiliary");
    d4.setReleased(new Boolean(true));
    d4.addExperiment("PEACE");
    d4.setObservatory("C4");
    d4.setMainGroup("Ancillary");
    d4.setCef(true);
    d4.addInstrument("PEACE4");

    results.addItem(d4);
    // The ancillary bean holds 50 items after this add.
    ancillaryDatasetResultsBean.addItem(d4);

  }

  /**
   * @param results
   */
  private static void fillPeaceAncillaryMoments(ResultBean results) {

    // *********************************************************
    // C1_CP_PEA_OMSH

    final DatasetTO d1 = new DatasetTO();
    // OID 129, the first of four moment-sum datasets numbered 129 to 132.
    d1.setDatasetOid(new Long(indexOid));
    indexOid++;
    d1.setDatasetId("C1_CP_PEA_OMSH");
    d1.setTitle("Moments Sums (HEEA sensor)");
    // Per-spacecraft opening; it ends with two newlines so the shared caution text starts a new
    // paragraph.
    StringBuffer strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C1 spacecraft.\n\n");

    // Shared text built once and reused for C2 to C4.
    StringBuffer commonB = new StringBuffer();
    // The leading spaces and the blank line after them are stored as they are.
    commonB.append("  CAUTION!\n\n");
    commonB.append(
        "Onboard moment sums are NOT moments, and are not intended for science use without ");
    commonB.append("further processing. They are included in the CAA for completeness.\n");
    commonB.append(
        "Scientific moments data derived from these data are available elsewhere in CAA.\n\n");
    commonB.append(
        "The measured energy range may be divided in up to different parts as follows:\n");
    commonB.append(
        "The overlap region is the energy range measured by both HEEA and LEEA during the spin.\n");
    commonB.append(
        "The top region is the energy range above the overlap region measured by only one sensor.\n");
    commonB.append(
        "The bottom region is the energy range below the overlap region measured by only one sensor.\n\n");
    commonB.append("The data variables are then split up as follows:\n");
    commonB.append(
        "Top Region refers to the top region data collected during the whole spin.\n");
    commonB.append(
        "OverlapFirstHalf refers to the overlap region data collected during the first half of the spin.\n");
    commonB.append(
        "OverlapSecondHalf refers to the overlap region data collected during the second half of the spin.\n");
    commonB.append(
        "Bottom Region refers to the bottom region data collected during the whole spin.\n\n");
    commonB.append(
        "Some or all of the 4 regions will be populated depending on the commanded sensor energy coverage.");

    // Opening plus shared caution text.
    d1.setDescription(strB.toString() + commonB.toString());
    d1.setActive(new Boolean(true));
    // CP type, like most PEACE records.
    d1.setDataType("CP>CAA Parameter");
    d1.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d1.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d1.setProcessingLevel("Calibrated");
    d1.setReleased(new Boolean(true));
    d1.addExperiment("PEACE");
    d1.setObservatory("C1");
    d1.setMainGroup("Ancillary");
    // No category or units are set for the moment sums.
    d1.setCef(true);
    d1.addInstrument("PEACE1");

    results.addItem(d1);
    // No summary or list entry comes from this method.
    ancillaryDatasetResultsBean.addItem(d1);

    // *********************************************************
    // C2_CP_PEA_OMSH

    final DatasetTO d2 = new DatasetTO();
    // OID 130.
    d2.setDatasetOid(new Long(indexOid));
    indexOid++;
    d2.setDatasetId("C2_CP_PEA_OMSH");
    d2.setTitle("Moments Sums (HEEA sensor)");

    // A fresh C2 opening; commonB is reused.
    strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C2 spacecraft.\n\n");

    // C2 description, built from the same commonB.
    d2.setDescription(strB.toString() + commonB.toString());
    d2.setActive(new Boolean(true));
    d2.setDataType("CP>CAA Parameter");
    d2.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d2.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d2.setProcessingLevel("Calibrated");
    d2.setReleased(new Boolean(true));
    d2.addExperiment("PEACE");
    d2.setObservatory("C2");
    d2.setMainGroup("Ancillary");
    d2.setCef(true);
    d2.addInstrument("PEACE2");

    results.addItem(d2);
    ancillaryDatasetResultsBean.addItem(d2);

    // *********************************************************
    // C3_CP_PEA_OMSH

    final DatasetTO d3 = new DatasetTO();
    // OID 131.
    d3.setDatasetOid(new Long(indexOid));
    indexOid++;
    d3.setDatasetId("C3_CP_PEA_OMSH");
    d3.setTitle("Moments Sums (HEEA sensor)");

    strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C3 spacecraft.\n\n");

    d3.setDescription(strB.toString() + commonB.toString());
    d3.setActive(new Boolean(true));
    d3.setDataType("CP>CAA Parameter");
    d3.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d3.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d3.setProcessingLevel("Calibrated");
    d3.setReleased(new Boolean(true));
    d3.addExperiment("PEACE");
    d3.setObservatory("C3");
    d3.setMainGroup("Ancillary");
    d3.setCef(true);
    d3.addInstrument("PEACE3");

    results.addItem(d3);
    ancillaryDatasetResultsBean.addItem(d3);

    // *********************************************************
    // C4_CP_PEA_OMSH

    final DatasetTO d4 = new DatasetTO();
    // OID 132, the last PEACE dataset. The counter moves to 133 for WBD.
    d4.setDatasetOid(new Long(indexOid));
    indexOid++;
    d4.setDatasetId("C4_CP_PEA_OMSH");
    d4.setTitle("Moments Sums (HEEA sensor)");

    strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C4 spacecraft.\n\n");

    d4.setDescription(strB.toString() + commonB.toString());
    d4.setActive(new Boolean(true));
    d4.setDataType("CP>CAA Parameter");
    d4.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    d4.setEndDate(
        new GregorianCalendar(2009, Calendar.DECEMBER, 31, 23, 59, 59).getTime());
    d4.setProcessingLevel("Calibrated");
    d4.setReleased(new Boolean(true));
    d4.addExperiment("PEACE");
    d4.setObservatory("C4");
    d4.setMainGroup("Ancillary");
    d4.setCef(true);
    d4.addInstrument("PEACE4");

    results.addItem(d4);
    // With this add the ancillary bean holds 54 items.
    ancillaryDatasetResultsBean.addItem(d4);

  }

  /********************************************************************
   * 
   * SCIENCE DATASETS
   * 
   *****************************************************************/

  /**
   * @param results
   */
  private static void fillWbdScienceDatasets(ResultBean results) {
    // One variable serves the four waveform sets. Each assignment below creates a new object, so
    // datasets already added keep their own values.
    DatasetTO dataset = null;

    // Built once before any dataset. All eight WBD science descriptions are exactly this text,
    // with no per-spacecraft opening.
    StringBuffer commonB = new StringBuffer();
    commonB.append(
        "High time resolution calibrated waveform data sampled in one of 3 frequency ");
    commonB.append(
        "bands in the range 0-577 kHz along one axis using either an electric field ");
    commonB.append(
        "antenna or a magnetic search coil sensor.  The dataset also includes instrument ");
    commonB.append(
        "mode, data quality and the angles required to orient the measurement with ");
    commonB.append(
        "respect to the magnetic field and to the GSE coordinate system.\n");
    commonB.append("...\n");
    commonB.append("CALIBRATION:\n");
    commonB.append("...\n");
    commonB.append(
        "The procedure used in computing the calibrated Electric Field and Magnetic ");
    commonB.append(
        "Field values found in this file can be obtained from the document ");
    commonB.append(
        "'cluster_wbd_calibration.pdf'. Because the calibration was applied in the time ");
    commonB.append(
        "domain using a simple equation the raw counts actually measured by the WBD ");
    commonB.append(
        "instrument can be obtained by using these equat ions and solving for 'Raw Counts', ");
    commonB.append(
        "keeping in mind that this number is an Integer ranging from 0 to 255.  Since DC ");
    commonB.append(
        "offset is a real number, the resultant when solving for raw counts will need to be ");
    commonB.append("converted to the nearest whole number.\n");
    commonB.append("...\n");
    commonB.append("CONVERSION TO FREQUENCY DOMAIN:\n");
    commonB.append("...\n");
    commonB.append(
        "In order to convert the WBD data to the frequency domain via an FFT, the ");
    commonB.append("following steps need to be carried out:\n");
    commonB.append(
        "  1) If Electric Field, first divide calibrated data values by 1000 to get V/m;\n");
    commonB.append("  2) Apply window of preference, if any (such as Hanning, etc.);\n");
    commonB.append("  3) Divide data values by sqrt(2) to get back to the rms domain;\n");
    commonB.append(
        "  4) perform FFT (see Bandwidth variable notes for non-continuous modes);\n");
    commonB.append(
        "  5) divide by the noise bandwidth, which is equal to the sampling frequency ");
    commonB.append(
        "divided by the FFT size (see table below for appropriate sampling frequency);\n");
    commonB.append(
        "  6) multiply by the appropriate constant for the window used, if any.\n");
    commonB.append("...\n");
    commonB.append("Bandwidth   Sample Rate\n");
    commonB.append("---------   ------------\n");
    commonB.append("9.5 kHz      27.443 kHz\n");
    commonB.append("19 kHz       54.886 kHz\n");
    commonB.append("77 kHz      219.544 kHz\n");
    commonB.append("...\n");
    commonB.append("COORDINATE SYSTEM USED:\n");
    commonB.append("...\n");
    commonB.append(
        "One axis measurements made in the Antenna Coordinate System, i.e., if electric ");
    commonB
        .append("field measurement, it will either be Ey or Ez, both of which are in the spin ");
    commonB.append("plane of the spacecraft, and if magnetic field measurement, it will either be ");
    commonB.append("Bx, along the spin axis, or By, in spin plane.");

    // First WBD dataset, C1 waveform.
    dataset = new DatasetTO();
    // OID 133.
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C1_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    // The whole description comes from commonB.
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    // CP type for the four waveform sets; the CDF sets below use CE.
    dataset.setDataType("CP>CAA Parameter");
    // Start 4 March 2001 at 14:30:00 local time; Calendar.MARCH is month 2.
    dataset.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, Calendar.JUNE, 31, 5, 59, 59).getTime());
    dataset.setProcessingLevel("Calibrated");
    dataset.setReleased(new Boolean(true));
    dataset.addExperiment("WBD");
    dataset.setObservatory("C1");
    dataset.setMainGroup("Science");
    // setCef(false), unlike every ASPOC and PEACE record, which pass true.
    dataset.setCef(false);
    // Instrument names carry the spacecraft digit, WBD1 to WBD4.
    dataset.addInstrument("WBD1");

    // The next lines send the C1 waveform to the WBD list and all three summary-related beans.
    results.addItem(dataset);
    // First entry of wbdScienceDatasets.
    wbdScienceDatasets.add(dataset);
    // Twentieth summary item and eleventh summary science item on a first build.
    summaryDatasetResults.addItem(dataset);
    scienceDatasetResults.addItem(dataset);
    summaryScienceResultBean.addItem(dataset);

    // ******************************************************************
    // C2_CP_WBD_WAVEFORM-Cluster 2 Electric and magnetic waveform data (full
    // resolution)

    dataset = new DatasetTO();
    // OID 134.
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C2_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    // Same description text as C1.
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, Calendar.JUNE, 31, 5, 59, 59).getTime());
    dataset.setProcessingLevel("Calibrated");
    dataset.setReleased(new Boolean(true));
    dataset.addExperiment("WBD");
    dataset.setObservatory("C2");
    dataset.setMainGroup("Science");
    dataset.setCef(false);
    dataset.addInstrument("WBD2");

    results.addItem(dataset);
    scienceDatasetResults.addItem(dataset);

    // ******************************************************************
    // C3_CP_WBD_WAVEFORM-Cluster 3 Electric and magnetic waveform data (full
    // resolution)

    dataset = new DatasetTO();
    // OID 135.
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C3_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, Calendar.JUNE, 31, 5, 59, 59).getTime());
    dataset.setProcessingLevel("Calibrated");
    dataset.setReleased(new Boolean(true));
    dataset.addExperiment("WBD");
    dataset.setObservatory("C3");
    dataset.setMainGroup("Science");
    dataset.setCef(false);
    dataset.addInstrument("WBD3");

    results.addItem(dataset);
    scienceDatasetResults.addItem(dataset);

    // ******************************************************************
    // C4_CP_WBD_WAVEFORM-Cluster 4 Electric and magnetic waveform data (full
    // resolution)

    dataset = new DatasetTO();
    // OID 136.
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C4_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, Calendar.JUNE, 31, 5, 59, 59).getTime());
    dataset.setProcessingLevel("Calibrated");
    dataset.setReleased(new Boolean(true));
    dataset.addExperiment("WBD");
    dataset.setObservatory("C4");
    dataset.setMainGroup("Science");
    dataset.setCef(false);
    dataset.addInstrument("WBD4");

    results.addItem(dataset);
    scienceDatasetResults.addItem(dataset);

    // ******************************************************************
    // C1_CE_WBD_WAVEFORM_CDF-Cluster 1 Electric and magnetic waveform data (full
    // resolution, CDF format)

    final DatasetTO d5 = new DatasetTO();
    // OID 137, the first CDF-format dataset.
    d5.setDatasetOid(new Long(indexOid));
    indexOid++;
    d5.setDatasetId("C1_CE_WBD_WAVEFORM_CDF");
    d5.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    // The CDF sets share the same description as the waveform sets.
    d5.setDescription(commonB.toString());
    d5.setActive(new Boolean(true));
    // External-product type CE.
    d5.setDataType("CE>CAA_External_Product");
    // Start 4 March 2001 at 13:40:00 local time, 50 minutes before the waveform sets.
    d5.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 40, 0).getTime());
    // End 29 August 2002 at 10:19:59.
    d5.setEndDate(
        new GregorianCalendar(2002, Calendar.AUGUST, 29, 10, 19, 59).getTime());
    d5.setProcessingLevel("Calibrated");
    d5.setReleased(new Boolean(true));
    d5.addExperiment("WBD");
    d5.setObservatory("C1");
    d5.setMainGroup("Science");
    d5.setCef(false);
    d5.addInstrument("WBD1");

    results.addItem(d5);
    // Second entry of wbdScienceDatasets.
    wbdScienceDatasets.add(d5);
    summaryDatasetResults.addItem(d5);
    scienceDatasetResults.addItem(d5);
    // Twelfth and last summary science item, and twenty-first summary item overall.
    summaryScienceResultBean.addItem(d5);

    // ******************************************************************
    // C2_CE_WBD_WAVEFORM_CDF-Cluster 2 Electric and magnetic waveform data (full
    // resolution, CDF format)

    final DatasetTO d6 = new DatasetTO();
    // OID 138.
    d6.setDatasetOid(new Long(indexOid));
    indexOid++;
    d6.setDatasetId("C2_CE_WBD_WAVEFORM_CDF");
    d6.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d6.setDescription(commonB.toString());
    d6.setActive(new Boolean(true));
    d6.setDataType("CE>CAA_External_Product");
    d6.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 40, 0).getTime());
    d6.setEndDate(
        new GregorianCalendar(2002, Calendar.AUGUST, 29, 10, 19, 59).getTime());
    d6.setProcessingLevel("Calibrated");
    d6.setReleased(new Boolean(true));
    d6.addExperiment("WBD");
    d6.setObservatory("C2");
    d6.setMainGroup("Science");
    d6.setCef(false);
    d6.addInstrument("WBD2");

    results.addItem(d6);
    scienceDatasetResults.addItem(d6);

    // ******************************************************************
    // C3_CE_WBD_WAVEFORM_CDF-Cluster 3 Electric and magnetic waveform data (full
    // resolution, CDF format)

    final DatasetTO d7 = new DatasetTO();
    // OID 139.
    d7.setDatasetOid(new Long(indexOid));
    indexOid++;
    d7.setDatasetId("C3_CE_WBD_WAVEFORM_CDF");
    d7.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d7.setDescription(commonB.toString());
    d7.setActive(new Boolean(true));
    d7.setDataType("CE>CAA_External_Product");
    d7.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 40, 0).getTime());
    d7.setEndDate(
        new GregorianCalendar(2002, Calendar.AUGUST, 29, 10, 19, 59).getTime());
    d7.setProcessingLevel("Calibrated");
    d7.setReleased(new Boolean(true));
    d7.addExperiment("WBD");
    d7.setObservatory("C3");
    d7.setMainGroup("Science");
    d7.setCef(false);
    d7.addInstrument("WBD3");

    results.addItem(d7);
    scienceDatasetResults.addItem(d7);

    // ******************************************************************
    // C4_CE_WBD_WAVEFORM_CDF-Cluster 4 Electric and magnetic waveform data (full
    // resolution, CDF format)

    final DatasetTO d8 = new DatasetTO();
    // OID 140. The counter moves to 141.
    d8.setDatasetOid(new Long(indexOid));
    indexOid++;
    d8.setDatasetId("C4_CE_WBD_WAVEFORM_CDF");
    d8.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d8.setDescription(commonB.toString());
    d8.setActive(new Boolean(true));
    d8.setDataType("CE>CAA_External_Product");
    d8.setStartDate(
        new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 40, 0).getTime());
    d8.setEndDate(
        new GregorianCalendar(2002, Calendar.AUGUST, 29, 10, 19, 59).getTime());
    d8.setProcessingLevel("Calibrated");
    d8.setReleased(new Boolean(true));
    d8.addExperiment("WBD");
    d8.setObservatory("C4");
    d8.setMainGroup("Science");
    d8.setCef(false);
    d8.addInstrument("WBD4");

    results.addItem(d8);
    // The science bean reaches its final 86 items with this add.
    scienceDatasetResults.addItem(d8);

  }

    /**
     * Adds six WBD plot datasets, OIDs 141 to 146 on a first build: GIF spectrograms for C1 to C4,
     * then two multi-spacecraft overviews under observatory CM. All go to results and the
     * ancillary bean. Only the C1 GIF set also goes to wbdAncillaryDatasets and the summary views,
     * as the tenth summary ancillary item and twenty-second summary item. indexOid ends at 147.
     */
    static private void fillWbdAncillaryDatasets(ResultBean results)
    {
    	// Text used unchanged for all four GIF-plot datasets, with no per-spacecraft variation.
    	StringBuffer commonB = new StringBuffer();
        commonB.append("This dataset contains 30 s duration survey spectrogram plots from the WBD ");
        commonB.append("instrument on the Cluster 1 spacecraft.  The spectrograms are created by ");
        commonB.append("1024 point FFTs and plotted with frequency on the vertical axis, increasing ");
        commonB.append("time on the horizontal, and colour indicating power spectral density, in ");
        commonB.append("relative dB.  The time resolution of the data shown in the plots is ");
        commonB.append("determined from the WBD instrument mode.\n");
        commonB.append("The highest time resolution data are sampled at 4.6 microseconds in the time ");
        commonB.append("domain, 4.7 milliseconds in the frequency domain (generally the 77 kHz ");
        commonB.append("bandwidth mode).  The lowest time resolution data are sampled at 36.5 ");
        commonB.append("microseconds in the time domain, 37.3 milliseconds in the frequency domain ");
        commonB.append("(generally the 9.5 kHz bandwidth mode). Above the spectrogram plot are a line ");
        commonB.append("plot panel, followed by four status lines. The line plot panel at the top ");
        commonB.append("provides the gain state (0 to 75 dB, in 5 dB steps) of the instrument.\n");
        commonB.append("The four status lines provide the following information according to the colour ");
        commonB.append("code in the upper right corner:\n");
        commonB.append("Data mode - whether from DSN, or from BM2 mode as digitally filtered or duty cycled.\n");
        commonB.append("Antenna - the electric field (Ey or Ez) or the magnetic field (Bx or By) antenna used.\n");
        commonB.append("Resolution - the data digitization level, which can be 1 bit, 4 bit or 8 bit.\n");
        commonB.append("Translation - the translation from base frequency of 0 kHz.\n");
        commonB.append("In the lower right-hand corner are the ephemeris values applicable to the start ");
        commonB.append("time of the plot. At the middle right-hand side are given the date and start ");
        commonB.append("time of the plot as well as the spacecraft number.");
    	
        // C1 GIF spectrogram dataset.
        DatasetTO dataset1 = new DatasetTO();
        // OID 141.
        dataset1.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        dataset1.setDatasetId("C1_CG_WBD_GIFPLOT");
        dataset1.setTitle("WBD Spectrograms (30-s intervals, gif)");
        dataset1.setDescription(commonB.toString());
        dataset1.setActive(new Boolean(true));
        // Data type CG, shared by all six plot datasets.
        dataset1.setDataType("CG");
        // Start 4 March 2001 at 13:45 local time.
        dataset1.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 45, 0).getTime());
        // End 30 December 2009 at 13:42.
        dataset1.setEndDate(
        		new GregorianCalendar(2009, Calendar.DECEMBER, 30, 13, 42, 0).getTime());
        dataset1.setProcessingLevel("Calibrated");
        dataset1.setReleased(new Boolean(true));
        dataset1.addExperiment("WBD");
        dataset1.setObservatory("C1");
        dataset1.setMainGroup("Ancillary");
        // Not CEF, like the other WBD sets.
        dataset1.setCef(false);
        dataset1.addInstrument("WBD1");
        results.addItem(dataset1);
        // Sole entry of wbdAncillaryDatasets.
        wbdAncillaryDatasets.add(dataset1);
        
        //Add this item to the summary dataset results and ...
        summaryDatasetResults.addItem(dataset1);

        //... to the Ancillary Result Bean Item summary and ...
        ancillaryDatasetResultsBean.addItem(dataset1);

        //... to the Summary Ancillary Result Bean
        summaryAncillaryResultBean.addItem(dataset1);


        // C2 GIF spectrogram.
        DatasetTO d2 = new DatasetTO();
        // OID 142.
        d2.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d2.setDatasetId("C2_CG_WBD_GIFPLOT");
        d2.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d2.setDescription(commonB.toString());
        d2.setActive(new Boolean(true));
        d2.setDataType("CG");
        d2.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 45, 0).getTime());
        d2.setEndDate(
        		new GregorianCalendar(2009, Calendar.DECEMBER, 30, 13, 42, 0).getTime());
        d2.setProcessingLevel("Calibrated");
        d2.setReleased(new Boolean(true));
        d2.addExperiment("WBD");
        d2.setObservatory("C2");
        d2.setMainGroup("Ancillary");
        d2.setCef(false);
        d2.addInstrument("WBD2");
        results.addItem(d2);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d2);

        DatasetTO d3 = new DatasetTO();
        // OID 143.
        d3.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d3.setDatasetId("C3_CG_WBD_GIFPLOT");
        d3.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d3.setDescription(commonB.toString());
        d3.setActive(new Boolean(true));
        d3.setDataType("CG");
        d3.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 45, 0).getTime());
        d3.setEndDate(
        		new GregorianCalendar(2009, Calendar.DECEMBER, 30, 13, 42, 0).getTime());
        d3.setProcessingLevel("Calibrated");
        d3.setReleased(new Boolean(true));
        d3.addExperiment("WBD");
        d3.setObservatory("C3");
        d3.setMainGroup("Ancillary");
        d3.setCef(false);
        d3.addInstrument("WBD3");
        results.addItem(d3);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d3);

        DatasetTO d4 = new DatasetTO();
        // OID 144.
        d4.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d4.setDatasetId("C4_CG_WBD_GIFPLOT");
        d4.setTitle("WBD Spectrograms (30-s intervals, gif)");
        d4.setDescription(commonB.toString());
        d4.setActive(new Boolean(true));
        d4.setDataType("CG");
        d4.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 4, 13, 45, 0).getTime());
        d4.setEndDate(
        		new GregorianCalendar(2009, Calendar.DECEMBER, 30, 13, 42, 0).getTime());
        d4.setProcessingLevel("Calibrated");
        d4.setReleased(new Boolean(true));
        d4.addExperiment("WBD");
        d4.setObservatory("C4");
        d4.setMainGroup("Ancillary");
        d4.setCef(false);
        d4.addInstrument("WBD4");
        results.addItem(d4);

        //Add this item to the Ancillary Result Bean Item summary
        ancillaryDatasetResultsBean.addItem(d4);
        
        // First of two overview datasets.
        DatasetTO d5 = new DatasetTO();
        // OID 145.
        d5.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d5.setDatasetId("CM_CP_WBD_SPECPLOT_OVERVIEW_PS");
        d5.setTitle("Survey Spectrograms (ps)");

        // commonB is rebound to a new buffer with the overview text. The four GIF sets already
        // copied the earlier text, and the PNG overview below reuses this new one.
        commonB = new StringBuffer();
        commonB.append("This dataset contains postscript survey spectrogram plots of varying time ");
        commonB.append("durations from the WBD Plasma Wave Receivers on the four Cluster spacecraft. ");
        commonB.append("Due to the nature of the WBD real-time operations at the DSN, data from all ");
        commonB.append("four spacecraft are not always available.\n\n");
        commonB.append("Panels are included in the overview plots for all of the spacecraft\tfor which ");
        commonB.append("WBD data are available at any given time.  The spectrograms\tare created by 1024 ");
        commonB.append("point FFTs and plotted with frequency in kHz on\tthe vertical axis, increasing ");
        commonB.append("time on the horizontal, and colour indicating the power spectral density.  ");
        commonB.append("When the data shown in the overview plot are from an electric field antenna, ");
        commonB.append("the power spectral density is given in units of V^2m^2/Hz.\n\n");
        commonB.append("When the data shown in the overview plot are the WBD magnetic field\tmeasurements, ");
        commonB.append("the power spectral density is given in relative dB.  The WBD antenna used is ");
        commonB.append("marked on the left-hand side of each plot panel, and the spacecraft name and ");
        commonB.append("number are provided on the right-hand side of each panel. Below the time labels ");
        commonB.append("on the horizontal axis, are the\tephemeris values applicable to the times marked ");
        commonB.append("on the horizontal axis.\n\n");
        commonB.append("The emphemeris values are provided for the spacecraft whose data are shown ");
        commonB.append("in the bottom panel of the plot, just above the time axis labels.  These ");
        commonB.append("emphemeris values are provided only as an indication of\tthe general location ");
        commonB.append("of the Cluster quartet within the magnetosphere. Due to varying spacecraft ");
        commonB.append("separations, the ephemeris values for the spacecraft shown in the other plot ");
        commonB.append("panels may be considerably different from the values given for the spacecraft ");
        commonB.append("in the bottom panel.  At the very bottom of the page are given the date and ");
        commonB.append("start time of the plots.  At the top of the page, the WBD mode is noted, along ");
        commonB.append("with the FFT length and overlap.   The time resolution of the data shown in the ");
        commonB.append("plots is determined from the WBD instrument mode and FFT length.  The highest ");
        commonB.append("time resolution data are sampled at 4.6\tmicroseconds in the time domain, 4.7 ");
        commonB.append("milliseconds in the frequency domain (generally the 77 kHz bandwidth mode).  ");
        commonB.append("The lowest time\tresolution data are sampled at 36.5 microseconds in the time ");
        commonB.append("domain,\t37.3 milliseconds in the frequency domain (generally the 9.5 kHz bandwidth ");
        commonB.append("mode). The total time span of the overview plots depends on the length of ");
        commonB.append("the WBD operations scheduled at DSN.  The maximum time span is about 4-5 hours.\n\n");
        commonB.append("When data from multiple spacecraft are shown in the overview plots, the time ");
        commonB.append("span in which WBD data are available for each spacecraft may be different.  ");
        commonB.append("Periods when no data were available will appear white on the overview plots.  ");
        commonB.append("On the lower right-hand corner of the page,\tUIowa appears next to the date on ");
        commonB.append("which the plot was generated in the\tformat MMDDYY. Please note that during ");
        commonB.append("operations in certain magnetospheric regions, the WBD Plasma Wave Receiver may ");
        commonB.append("cycle between electric and magnetic field antennas or through the 125.454 kHz, ");
        commonB.append("250.908 kHz, and 501.816 kHz conversion frequencies.  When the instrument ");
        commonB.append("cycles through different modes, separate ps overview plots are generated for ");
        commonB.append("each antenna or conversion frequency used over the entire duration of the ");
        commonB.append("operation.  In these plots, only data from one mode are shown on each plot, ");
        commonB.append("and the data are dilated across the\tintervals when another mode was used.  ");
        commonB.append("The modes used and the length of the cycling intervals are provided on the ");
        commonB.append("left-hand side of the ps overview plot, along with a note that the plot is ");
        commonB.append("not intended for publication.  Please contact the WBD PI if you wish to ");
        commonB.append("publish or present data from periods with cyclical switching between ");
        commonB.append("instrument modes.");
        
        // The PS overview gets the new text only.
        d5.setDescription(commonB.toString());
        d5.setActive(new Boolean(true));
        d5.setDataType("CG");
        // Start 3 March 2001 at 05:26, one day before the GIF sets.
        d5.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 3, 5, 26, 0).getTime());
        // End 1 February 2010 at 00:31, the latest end date in the catalogue.
        d5.setEndDate(
        		new GregorianCalendar(2010, Calendar.FEBRUARY, 1, 0, 31, 0).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("WBD");
        // CM is used instead of a single spacecraft id.
        d5.setObservatory("CM");
        d5.setMainGroup("Ancillary");
        d5.setCef(false);
        // Plain WBD, with no spacecraft digit.
        d5.addInstrument("WBD");
        results.addItem(d5);
        // Overview datasets reach only the ancillary bean besides results.
        ancillaryDatasetResultsBean.addItem(d5);
        
        DatasetTO d6 = new DatasetTO();
        // OID 146, the last dataset built. indexOid is left at 147.
        d6.setDatasetOid(new Long(indexOid.longValue()));
        indexOid++;
        d6.setDatasetId("CM_CP_WBD_SPECPLOT_OVERVIEW_PNG");
        d6.setTitle("WBD Survey Spectrograms (png)");
        d6.setDescription(commonB.toString());
        d6.setActive(new Boolean(true));
        d6.setDataType("CG");
        d6.setStartDate(
        		new GregorianCalendar(2001, Calendar.MARCH, 3, 5, 26, 0).getTime());
        d6.setEndDate(
        		new GregorianCalendar(2005, Calendar.FEBRUARY, 30, 5, 44, 0).getTime());
        d6.setProcessingLevel("Calibrated");
        d6.setReleased(new Boolean(true));
        d6.addExperiment("WBD");
        d6.setObservatory("CM");
        d6.setMainGroup("Ancillary");
        d6.setCef(false);
        d6.addInstrument("WBD");
        results.addItem(d6);
        // The ancillary bean reaches its final 60 items with this add.
        ancillaryDatasetResultsBean.addItem(d6);
    }
    
    /**
     * Sorts the summary science results by the first OrderBy only; any further entries are
     * ignored. A null or empty list leaves the order unchanged, and a null ascending flag throws
     * NullPointerException when it is unboxed in the if tests.
     */
    static public void sortSummaryScienceDatasetResults(List<OrderBy> orderByList)
    {
		// For a null or empty list the method returns without calling any getter, so the catalogue
		// is not built just by calling it.
		if (orderByList != null && !orderByList.isEmpty()) 
		{
	        //SEE WHICH ATTRIBUTE HAS TO BE ORDERED BY
			AttributeItem attrItem = (AttributeItem)orderByList.get(0).getItem();

	        //FIND OUT WHICH IS THE SORTING ORDER
	        Boolean isAscending = orderByList.get(0).getAscOrder();

			// Names are compared ignoring case, so dataset and DATASET both match. The cast above
			// throws ClassCastException if the first item is not an AttributeItem. A null entity
			// or name throws NullPointerException here.
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET"))
	        {
	        	// An attribute not handled in this branch chain, for example DESCRIPTION, matches
	        	// no branch and leaves the order unchanged.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID"))
	        	{
	                // Each branch gets the summary science bean, which builds the catalogue if
	                // needed, then sorts the list returned by getResultBeanItems in place with the
	                // chosen comparator. Collections.sort is stable, so items the comparator ranks
	                // equal keep their build order. The other beans are separate ResultBean
	                // objects and are not touched.
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetIdAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetIdDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("TITLE"))
	        	{
	                // Same pattern, with the title comparators.
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetTitleAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetTitleDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("START_DATE"))
	        	{
	                // Start-date comparators. Several summary science sets share the 1 February
	                // 2001 start, so their relative order follows the stable sort.
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetStartDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetStartDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("END_DATE"))
	        	{
	                // End-date comparators.
	                if (isAscending)
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetEndDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetEndDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("CATEGORY"))
	        	{
	        		// ASPOC and WBD datasets never call setCategory, so this comparator sees the
	        		// DatasetTO default category for them.
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT"))
	        {
	        	// For the EXPERIMENT entity only NAME is handled. Each mock dataset has exactly
	        	// one experiment added, so each has a single name to compare.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		// Experiment-name comparators.
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetExperimentAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetExperimentDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY"))
	        {
	        	// For the OBSERVATORY entity only NAME is handled. The summary science bean holds
	        	// C1 and C2 records only.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		// Observatory comparators.
	        		if (isAscending)
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetObservatoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryScienceDatasetResults().getResultBeanItems(), new DatasetObservatoryDescendingComparator());
	        	}
	        }
		}
    }
    
    /**
     * Same dispatch as the science sort but on the ten-item summary ancillary bean. The first
     * OrderBy picks a comparator by entity and attribute name, ignoring case, and any further
     * entries are ignored. A null or empty list does nothing, an unmatched pair leaves the order
     * unchanged, and a null ascending flag throws NullPointerException when unboxed.
     */
    static public void sortSummaryAncillaryDatasetResults(List<OrderBy> orderByList)
    {
		// The guard is checked before any getter runs, so an empty request builds nothing.
		if (orderByList != null && !orderByList.isEmpty()) 
		{
	        //SEE WHICH ATTRIBUTE HAS TO BE ORDERED BY
			AttributeItem attrItem = (AttributeItem)orderByList.get(0).getItem();

	        //FIND OUT WHICH IS THE SORTING ORDER
	        Boolean isAscending = orderByList.get(0).getAscOrder();

			// A null entity or entity name throws NullPointerException here.
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET"))
	        {
	        	// An attribute outside the handled set falls through all branches without sorting.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID"))
	        	{
	                // Sorts in place whatever list getResultBeanItems returns for the summary
	                // ancillary bean; the summary science bean keeps its own order.
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetIdAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetIdDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("TITLE"))
	        	{
	                // Title comparators.
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetTitleAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetTitleDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("START_DATE"))
	        	{
	                // Start-date comparators.
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetStartDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetStartDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("END_DATE"))
	        	{
	                // End-date comparators.
	                if (isAscending)
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetEndDateAscendingComparator());
	                else //DO A !isAscending SORT
	                    Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetEndDateDescendingComparator());
	        	}
	        	else if (attrItem.getAttributeName().equalsIgnoreCase("CATEGORY"))
	        	{
	        		// In this bean only the two MAR particle-flux datasets set a category; the
	        		// ASPOC, caveat and WBD items keep the DatasetTO default.
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetSummaryCategoryDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT"))
	        {
	        	// Only NAME is handled for EXPERIMENT.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		// The ten items carry the experiments ASPOC, PEACE and WBD.
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetExperimentAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetExperimentDescendingComparator());
	        	}
	        }
	        else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY"))
	        {
	        	// Only NAME is handled for OBSERVATORY.
	        	if (attrItem.getAttributeName().equalsIgnoreCase("NAME"))
	        	{
	        		// Observatory values in this bean are C1, C2 and C3.
	        		if (isAscending)
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetObservatoryAscendingComparator());
	        		else //DO A !isAscending SORT
	        			Collections.sort(getSummaryAncillaryDatasetResults().getResultBeanItems(), new DatasetObservatoryDescendingComparator());
	        	}
	        }
		}
    }
    
    /**
     * Returns a new placeholder on each call, filled with label-like values. It is not added to
     * any bean or list and does not read or change indexOid, so calling it never shifts the OIDs
     * of the catalogue.
     */
    static public DatasetTO getDummyDataset()
    {
    	// A fresh object, so callers may change it without affecting other calls.
    	DatasetTO dataset = new DatasetTO();
    	// Fixed OID that does not come from indexOid. It equals the OID the first ASPOC science
    	// dataset receives, since the counter starts at 1.
    	dataset.setDatasetOid(new Long(1));
    	// Label-like text in place of a real dataset id.
    	dataset.setDatasetId("Dataset ID");
    	dataset.setTitle("Dataset Title");
    	dataset.setDescription("This dataset contains...");
    	dataset.setActive(new Boolean(true));
    	dataset.setDataType("Data Type");
    	// Same 1 February 2001 to 1 August 2008 range as the ASPOC science sets.
    	dataset.setStartDate(
    			new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 0, 0, 0).getTime());
    	dataset.setEndDate(
    			new GregorianCalendar(2008, Calendar.AUGUST, 1, 0, 0, 0).getTime());
    	dataset.setProcessingLevel("Calibrated");
    	// One experiment, as with every catalogue dataset.
    	dataset.addExperiment("Experiment");
    	// A literal placeholder, not one of the C1 to C4 values used elsewhere.
    	dataset.setObservatory("C[n]");
    	dataset.setMainGroup("Dataset Group");
    	// Four named attributes are set only on this dummy; no catalogue dataset calls
    	// setAttribute.
    	dataset.setAttribute("Contact", "Contact");
    	dataset.setAttribute("TimeResolution", "Time Resolution");
    	dataset.setAttribute("MinTimeResolution", "Min Time Resolution");
    	dataset.setAttribute("MaxTimeResolution", "Max Time Resolution");
    	// setReleased is never called here, unlike on the catalogue records, so the released flag
    	// keeps the DatasetTO default.
    	dataset.setCef(true);
    	return dataset;
    }

}
