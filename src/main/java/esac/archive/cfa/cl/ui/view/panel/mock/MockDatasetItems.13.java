package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Builds fixed DatasetTO entries for the Cluster spacecraft C1 to C4 and adds them to shared
 * static ResultBeans and lists. Each entry is a single object, so adding it to several beans
 * shares the reference, and a later setter call on it shows up in every bean that holds it.
 */
public class MockDatasetItems {

  /**
   * The fill methods call addItem on these beans, so they must all be non-null before any fill
   * method runs. Otherwise the first addItem on an unset field throws a NullPointerException.
   */
  private static ResultBean scienceDatasetResults;
  private static ResultBean ancillaryDatasetResultsBean;
  private static ResultBean summaryDatasetResults;
  private static ResultBean summaryScienceResultBean;
  private static ResultBean summaryAncillaryResultBean;
  /**
   * One counter supplies the oids for every fill method, so oids follow call order. Starting at 1,
   * if the caveats method runs first its four entries get 1 to 4, and the next method continues at
   * 5. Calling a fill method again keeps counting upward and never reuses an oid.
   */
  private static Long indexOid = new Long(1L);
  /**
   * Both lists are public, static and mutable, and they hold only the C1 entries of their family.
   * Calling the matching fill method a second time appends new objects with new oids next to the
   * old ones.
   */
  public static List<DatasetTO> peaceAncillaryCaveats = new ArrayList<DatasetTO>();
  public static List<DatasetTO> wbdScienceDatasets = new ArrayList<DatasetTO>();

  /********************************************************************
   * 
   * AUXILIARY DATASETS
   * 
   *****************************************************************/

  /**
   * @param results
   */
  private static void fillPeaceAncillaryCaveats(ResultBean results) {
    // *********************************************************
    // C1_CQ_PEA_CAVEATS

    final DatasetTO d1 = new DatasetTO();
    // Adds the four PEACE caveat entries, one per spacecraft, to results and to the ancillary
    // bean. The C1 entry is the only one that also reaches the summary beans and
    // peaceAncillaryCaveats.
    d1.setDatasetOid(new Long(indexOid));
    // The increment comes after the copy, so this entry takes the value from before the increment.
    // With indexOid at 1, the oid is 1 and the next entry gets 2. Swapping the two lines would
    // shift every oid by one.
    indexOid++;
    d1.setDatasetId("C1_CQ_PEA_CAVEATS");
    d1.setTitle("Caveats");
    d1.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 1 spacecraft");
    d1.setActive(new Boolean(true));
    d1.setDataType("CQ>CAA Parameter");
    // GregorianCalendar months are zero-based, so (2001, 1, 1) is 1 February 2001 at midnight. The
    // calendar uses the JVM default time zone, so the resulting Date depends on the zone the code
    // runs in.
    d1.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d1.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
    d1.setProcessingLevel("Auxiliary");
    d1.setReleased(new Boolean(true));
    d1.addExperiment("PEACE");
    d1.setObservatory("C1");
    d1.setMainGroup("Ancillary");
    d1.setCef(true);
    d1.addInstrument("PEACE1");

    // From here on, C2 to C4 go only to results and the ancillary bean, while C1 is also added to
    // the summary beans and the public list.
    results.addItem(d1);
    peaceAncillaryCaveats.add(d1);
    summaryDatasetResults.addItem(d1);
    ancillaryDatasetResultsBean.addItem(d1);
    summaryAncillaryResultBean.addItem(d1);

    // *********************************************************
    // C2_CQ_PEA_CAVEATS

    final DatasetTO d2 = new DatasetTO();
    d2.setDatasetOid(new Long(indexOid));
    indexOid++;
    d2.setDatasetId("C2_CQ_PEA_CAVEATS");
    d2.setTitle("Caveats");
    d2.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 2 spacecraft");
    d2.setActive(new Boolean(true));
    d2.setDataType("CQ>CAA Parameter");
    d2.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d2.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
    d2.setProcessingLevel("Auxiliary");
    d2.setReleased(new Boolean(true));
    d2.addExperiment("PEACE");
    d2.setObservatory("C2");
    d2.setMainGroup("Ancillary");
    d2.setCef(true);
    d2.addInstrument("PEACE2");

    results.addItem(d2);
    ancillaryDatasetResultsBean.addItem(d2);

    // *********************************************************
    // C3_CQ_PEA_CAVEATS

    final DatasetTO d3 = new DatasetTO();
    d3.setDatasetOid(new Long(indexOid));
    indexOid++;
    d3.setDatasetId("C3_CQ_PEA_CAVEATS");
    d3.setTitle("Caveats");
    d3.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 3 spacecraft");
    d3.setActive(new Boolean(true));
    d3.setDataType("CQ>CAA Parameter");
    d3.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d3.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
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
    d4.setDatasetOid(new Long(indexOid));
    indexOid++;
    d4.setDatasetId("C4_CQ_PEA_CAVEATS");
    d4.setTitle("Caveats");
    d4.setDescription(
        "This dataset contains caveats for the PEACE instrument onboard the Cluster 4 spacecraft");
    d4.setActive(new Boolean(true));
    d4.setDataType("CQ>CAA Parameter");
    d4.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d4.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
    d4.setProcessingLevel("Auxiliary");
    d4.setReleased(new Boolean(true));
    d4.addExperiment("PEACE");
    d4.setObservatory("C4");
    d4.setMainGroup("Ancillary");
    d4.setCef(true);
    d4.addInstrument("PEACE4");

    results.addItem(d4);
    ancillaryDatasetResultsBean.addItem(d4);

  }

  /**
   * @param results
   */
  private static void fillPeaceAncillaryMoments(ResultBean results) {

    // *********************************************************
    // C1_CP_PEA_OMSH

    final DatasetTO d1 = new DatasetTO();
    // Adds the four PEACE moment-sum entries. Unlike the caveats, none of them goes into a summary
    // bean or a public list. Their processing level is "Calibrated", but the main group stays
    // "Ancillary".
    d1.setDatasetOid(new Long(indexOid));
    indexOid++;
    d1.setDatasetId("C1_CP_PEA_OMSH");
    d1.setTitle("Moments Sums (HEEA sensor)");
    StringBuffer strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C1 spacecraft.\n\n");

    // This buffer is built once and appended after each spacecraft-specific intro, so all four
    // descriptions share its text. Changing it here changes every moment-sum description.
    StringBuffer commonB = new StringBuffer();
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

    // The intro ends with "\n\n", so the shared caution text begins as its own paragraph.
    d1.setDescription(strB.toString() + commonB.toString());
    d1.setActive(new Boolean(true));
    d1.setDataType("CP>CAA Parameter");
    d1.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d1.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
    d1.setProcessingLevel("Calibrated");
    d1.setReleased(new Boolean(true));
    d1.addExperiment("PEACE");
    d1.setObservatory("C1");
    d1.setMainGroup("Ancillary");
    d1.setCef(true);
    d1.addInstrument("PEACE1");

    results.addItem(d1);
    ancillaryDatasetResultsBean.addItem(d1);

    // *********************************************************
    // C2_CP_PEA_OMSH

    final DatasetTO d2 = new DatasetTO();
    d2.setDatasetOid(new Long(indexOid));
    indexOid++;
    d2.setDatasetId("C2_CP_PEA_OMSH");
    d2.setTitle("Moments Sums (HEEA sensor)");

    // A fresh buffer is required for each entry. Appending to the previous one would carry the C1
    // intro into the C2 description.
    strB = new StringBuffer();
    strB.append(
        "This data product contains the 'moments sums' calculated onboard from 3DR data ");
    strB.append("for the PEACE HEEA sensor on the Cluster C2 spacecraft.\n\n");

    d2.setDescription(strB.toString() + commonB.toString());
    d2.setActive(new Boolean(true));
    d2.setDataType("CP>CAA Parameter");
    d2.setStartDate(
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d2.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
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
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d3.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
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
        new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
    d4.setEndDate(
        new GregorianCalendar(2009, 12, 31, 23, 59, 59).getTime());
    d4.setProcessingLevel("Calibrated");
    d4.setReleased(new Boolean(true));
    d4.addExperiment("PEACE");
    d4.setObservatory("C4");
    d4.setMainGroup("Ancillary");
    d4.setCef(true);
    d4.addInstrument("PEACE4");

    results.addItem(d4);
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
    // Adds eight WBD entries: a CP parameter dataset and a CE CDF product for each spacecraft, all
    // using the one shared description. Of each kind, C1 alone goes into the summary beans and
    // wbdScienceDatasets. The other entries go only to results and scienceDatasetResults.
    DatasetTO dataset = null;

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

    // The variable is reused, so every entry must start from a new DatasetTO. Resetting fields on
    // the previous object would overwrite an entry already held by the beans.
    dataset = new DatasetTO();
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C1_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, 2, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, 5, 31, 5, 59, 59).getTime());
    dataset.setProcessingLevel("Calibrated");
    dataset.setReleased(new Boolean(true));
    dataset.addExperiment("WBD");
    dataset.setObservatory("C1");
    dataset.setMainGroup("Science");
    // WBD entries are marked non-CEF, while every PEACE entry above sets this flag to true.
    dataset.setCef(false);
    dataset.addInstrument("WBD1");

    // This C1 CP entry is the one WBD parameter dataset that also goes into the summary beans and
    // wbdScienceDatasets.
    results.addItem(dataset);
    wbdScienceDatasets.add(dataset);
    summaryDatasetResults.addItem(dataset);
    scienceDatasetResults.addItem(dataset);
    summaryScienceResultBean.addItem(dataset);

    // ******************************************************************
    // C2_CP_WBD_WAVEFORM-Cluster 2 Electric and magnetic waveform data (full
    // resolution)

    dataset = new DatasetTO();
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C2_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, 2, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, 5, 31, 5, 59, 59).getTime());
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
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C3_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, 2, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, 5, 31, 5, 59, 59).getTime());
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
    dataset.setDatasetOid(new Long(indexOid));
    indexOid++;
    dataset.setDatasetId("C4_CP_WBD_WAVEFORM");
    dataset.setTitle("Electric and magnetic waveform data (full resolution)");
    dataset.setDescription(commonB.toString());
    dataset.setActive(new Boolean(true));
    dataset.setDataType("CP>CAA Parameter");
    dataset.setStartDate(
        new GregorianCalendar(2001, 2, 4, 14, 30, 00).getTime());
    dataset.setEndDate(
        new GregorianCalendar(2002, 5, 31, 5, 59, 59).getTime());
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
    d5.setDatasetOid(new Long(indexOid));
    indexOid++;
    d5.setDatasetId("C1_CE_WBD_WAVEFORM_CDF");
    d5.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d5.setDescription(commonB.toString());
    d5.setActive(new Boolean(true));
    d5.setDataType("CE>CAA_External_Product");
    d5.setStartDate(
        new GregorianCalendar(2001, 2, 4, 13, 40, 0).getTime());
    d5.setEndDate(
        new GregorianCalendar(2002, 7, 29, 10, 19, 59).getTime());
    d5.setProcessingLevel("Calibrated");
    d5.setReleased(new Boolean(true));
    d5.addExperiment("WBD");
    d5.setObservatory("C1");
    d5.setMainGroup("Science");
    d5.setCef(false);
    d5.addInstrument("WBD1");

    // This C1 CDF entry is the one CE product that also goes into the summary beans and
    // wbdScienceDatasets. C2 to C4 below reach only results and scienceDatasetResults.
    results.addItem(d5);
    wbdScienceDatasets.add(d5);
    summaryDatasetResults.addItem(d5);
    scienceDatasetResults.addItem(d5);
    summaryScienceResultBean.addItem(d5);

    // ******************************************************************
    // C2_CE_WBD_WAVEFORM_CDF-Cluster 2 Electric and magnetic waveform data (full
    // resolution, CDF format)

    final DatasetTO d6 = new DatasetTO();
    d6.setDatasetOid(new Long(indexOid));
    indexOid++;
    d6.setDatasetId("C2_CE_WBD_WAVEFORM_CDF");
    d6.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d6.setDescription(commonB.toString());
    d6.setActive(new Boolean(true));
    d6.setDataType("CE>CAA_External_Product");
    d6.setStartDate(
        new GregorianCalendar(2001, 2, 4, 13, 40, 0).getTime());
    d6.setEndDate(
        new GregorianCalendar(2002, 7, 29, 10, 19, 59).getTime());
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
    d7.setDatasetOid(new Long(indexOid));
    indexOid++;
    d7.setDatasetId("C3_CE_WBD_WAVEFORM_CDF");
    d7.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d7.setDescription(commonB.toString());
    d7.setActive(new Boolean(true));
    d7.setDataType("CE>CAA_External_Product");
    d7.setStartDate(
        new GregorianCalendar(2001, 2, 4, 13, 40, 0).getTime());
    d7.setEndDate(
        new GregorianCalendar(2002, 7, 29, 10, 19, 59).getTime());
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
    d8.setDatasetOid(new Long(indexOid));
    indexOid++;
    d8.setDatasetId("C4_CE_WBD_WAVEFORM_CDF");
    d8.setTitle(
        "Electric and magnetic waveform data (full resolution, CDF format)");
    d8.setDescription(commonB.toString());
    d8.setActive(new Boolean(true));
    d8.setDataType("CE>CAA_External_Product");
    d8.setStartDate(
        new GregorianCalendar(2001, 2, 4, 13, 40, 0).getTime());
    d8.setEndDate(
        new GregorianCalendar(2002, 7, 29, 10, 19, 59).getTime());
    d8.setProcessingLevel("Calibrated");
    d8.setReleased(new Boolean(true));
    d8.addExperiment("WBD");
    d8.setObservatory("C4");
    d8.setMainGroup("Science");
    d8.setCef(false);
    d8.addInstrument("WBD4");

    results.addItem(d8);
    scienceDatasetResults.addItem(d8);

  }

}
