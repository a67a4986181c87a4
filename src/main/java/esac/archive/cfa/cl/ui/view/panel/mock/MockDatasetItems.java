package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Mock dataset catalogue, built lazily into shared result beans.
 */
public class MockDatasetItems {
  private static final Logger logger = Utils.getLogger(MockDatasetItems.class);

  private static ResultBean datasetResults;
  private static ResultBean scienceDatasetResults;
  private static ResultBean ancillaryDatasetResultsBean;
  private static ResultBean summaryDatasetResults;
  private static ResultBean summaryScienceResultBean;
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
   * Process-wide counter for dataset oids, starting at 1. It is never reset, so each dataset built
   * takes the next value. On the first build the six ASPOC science datasets get oids 1 to 6, and
   * later fills continue from 7.
   */
  private static Long indexOid = new Long(1);

  /**
   * These public lists are only appended to while the catalogue is built. Nothing here clears
   * them, so they reflect the first build.
   */
  public static List<DatasetTO> aspocScienceDatasetList = new ArrayList<DatasetTO>();
  public static List<DatasetTO> aspocAncillaryDatasetList = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceMomentsDatasetList = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceSciencePitchAngleParticleEnergyFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceSciencePitchAngleParticleFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceSciencePhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionCountsDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionParticleEnergyFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionParticleFluxDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceScienceParticleDistributionPhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionPhaseSpaceDensityDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionParticleFlux = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionParticleEnergyFlux = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryParticleDistributionCounts = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryCaveats = new ArrayList<DatasetTO>();
  public static List<DatasetTO> peaceAncillaryMoments = new ArrayList<DatasetTO>();
  public static List<DatasetTO> wbdScienceDatasets = new ArrayList<DatasetTO>();
  public static List<DatasetTO> wbdAncillaryDatasets = new ArrayList<DatasetTO>();

  /**
   * Builds the whole catalogue on first use and returns the bean holding every dataset. The
   * summary, science and ancillary beans are filled in the same pass.
   */
  public static ResultBean getDatasetResults() {
    // All six beans must be created before createDatasetResults runs. The fill methods add
    // straight to the static summary and science beans, and a null bean there would throw partway
    // through the build.
    if (datasetResults == null) {
      datasetResults = new ResultBean();
      scienceDatasetResults = new ResultBean();
      ancillaryDatasetResultsBean = new ResultBean();
      summaryDatasetResults = new ResultBean();
      summaryScienceResultBean = new ResultBean();
      summaryAncillaryResultBean = new ResultBean();
      createDatasetResults(datasetResults);
    }
    return datasetResults;
  }

  /**
   * Same lazy build as getDatasetResults, keyed on the summary bean instead. Whichever getter runs
   * first builds everything, and the other then finds its bean already set.
   */
  public static ResultBean getSummaryDatasetResults() {
    if (summaryDatasetResults == null) {
      datasetResults = new ResultBean();
      scienceDatasetResults = new ResultBean();
      ancillaryDatasetResultsBean = new ResultBean();
      summaryDatasetResults = new ResultBean();
      summaryScienceResultBean = new ResultBean();
      summaryAncillaryResultBean = new ResultBean();
      createDatasetResults(datasetResults);
    }
    return summaryDatasetResults;
  }

  /**
   * The four accessors below trigger the full build when their bean is still null. After that they
   * return the shared instance unchanged.
   */
  public static ResultBean getScienceDatasetResults() {
    if (scienceDatasetResults == null) {
      getDatasetResults();
    }
    return scienceDatasetResults;
  }

  public static ResultBean getAncillaryDatasetResults() {
    if (ancillaryDatasetResultsBean == null) {
      getDatasetResults();
    }
    return ancillaryDatasetResultsBean;
  }

  public static ResultBean getSummaryScienceDatasetResults() {
    if (summaryScienceResultBean == null) {
      getDatasetResults();
    }
    return summaryScienceResultBean;
  }

  public static ResultBean getSummaryAncillaryDatasetResults() {
    if (summaryAncillaryResultBean == null) {
      getDatasetResults();
    }
    return summaryAncillaryResultBean;
  }

  /**
   * The call order fixes the oid of each dataset, because every fill method takes the next
   * indexOid value. Reordering these calls renumbers the datasets. Each fill adds to the passed
   * bean and also directly to the static summary and science beans.
   */
  private static void createDatasetResults(ResultBean results) {

    fillAspocScienceDatasets(results);
    fillAspocAncillaryDatasets(results);
    fillPeaceScienceMomentsDatasets(results);
    fillPeaceSciencePitchAngleParticleEnergyFluxDatasets(results);
    fillPeaceSciencePitchAngleParticleFluxDatasets(results);
    fillPeaceSciencePhaseSpaceDensityDatasets(results);
    fillPeaceScienceParticleDistributionCountsDatasets(results);
    fillPeaceScienceParticleDistributionParticleEnergyFluxDatasets(results);
    fillPeaceScienceParticleDistributionParticleFluxDatasets(results);
    fillPeaceScienceParticleDistributionPhaseSpaceDensityDatasets(results);
    fillPeaceAncillaryParticleDistributionPhaseSpaceDensityDatasets(results);
    fillPeaceAncillaryParticleDistributionParticleFlux(results);
    fillPeaceAncillaryParticleDistributionParticleEnergyFlux(results);
    fillPeaceAncillaryParticleDistributionCounts(results);
    fillPeaceAncillaryCaveats(results);
    fillPeaceAncillaryMoments(results);
    fillWbdScienceDatasets(results);
    fillWbdAncillaryDatasets(results);
  }

  /**
   * Adds six ASPOC science datasets, an ion snapshot and an ion current set for each of C2, C3 and
   * C4. Every one goes into the general and science beans. Only the C2 entries also go into the
   * summary beans and aspocScienceDatasetList.
   */
  private static void fillAspocScienceDatasets(ResultBean results) {

    DatasetTO ionSnapshotC2 = new DatasetTO();
    // Long is immutable, so the increment on the next line rebinds the field to a new object. The
    // oid already stored on this dataset keeps its value.
    ionSnapshotC2.setDatasetOid(indexOid);
    indexOid++;
    ionSnapshotC2.setDatasetId("C2_CP_ASP_IONS");
    ionSnapshotC2.setTitle("Ion current snapshot (0.033s resolution)");
    ionSnapshotC2
        .setDescription("This dataset contains high resolution snapshots of the ion current from the ASPOC experiment on the Cluster C2 spacecraft.");
    ionSnapshotC2.setActive(new Boolean(true));
    ionSnapshotC2.setDataType("CP>CAA Parameter");
    // GregorianCalendar interprets these fields in the JVM default time zone, so the resulting
    // instant depends on the host zone. Months use Calendar constants because the month field is
    // zero-based.
    ionSnapshotC2.setStartDate(
        new GregorianCalendar(2001, Calendar.FEBRUARY, 1, 00, 00, 00).getTime());
    ionSnapshotC2
        .setEndDate(new GregorianCalendar(2008, Calendar.AUGUST, 1, 00, 00, 00).getTime());
    ionSnapshotC2.setProcessingLevel("Calibrated");
    ionSnapshotC2.setReleased(new Boolean(true));
    ionSnapshotC2.addExperiment("ASPOC");
    ionSnapshotC2.setObservatory("C2");
    ionSnapshotC2.setMainGroup("Science");
    ionSnapshotC2.setCef(true);
    ionSnapshotC2.addInstrument("ASPOC2");
    results.addItem(ionSnapshotC2);
    // C2 is the only spacecraft whose datasets reach this list and the summary beans. C3 and C4
    // appear only in the general and science beans.
    aspocScienceDatasetList.add(ionSnapshotC2);
    summaryDatasetResults.addItem(ionSnapshotC2);
    scienceDatasetResults.addItem(ionSnapshotC2);
    summaryScienceResultBean.addItem(ionSnapshotC2);

    DatasetTO ionSnapshotC3 = new DatasetTO();
    // Copying into a new Long gives the same value as passing indexOid directly. Either way the
    // stored oid is unaffected by the following increment.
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
    results.addItem(ionSnapshotC3);
    // This entry is left out of the summary beans and the ASPOC list, unlike the C2 dataset above
    // it.
    scienceDatasetResults.addItem(ionSnapshotC3);

    DatasetTO ionSnapshotC4 = new DatasetTO();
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

    aspocScienceDatasetList.add(ionCurrentC2);

    // The ion current datasets follow the same rule as the snapshots. Only the C2 one is added to
    // the summary and summary-science beans.
    summaryDatasetResults.addItem(ionCurrentC2);
    scienceDatasetResults.addItem(ionCurrentC2);
    summaryScienceResultBean.addItem(ionCurrentC2);

    DatasetTO ionCurrentC3 = new DatasetTO();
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

    scienceDatasetResults.addItem(ionCurrentC4);
  }

}
