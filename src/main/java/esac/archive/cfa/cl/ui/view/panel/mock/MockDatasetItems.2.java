package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Mock dataset items and the static result beans they are added to.
 */
public class MockDatasetItems {

    /**
     * The three beans are static and are filled by fillAspocAncillaryDatasets. That method calls
     * addItem on each of them without a null check, so all three must be assigned before it runs,
     * or it stops with a NullPointerException at the first dataset. ancillaryDatasetResultsBean
     * receives every ASPOC dataset, seventeen per call.
     */
    private static ResultBean ancillaryDatasetResultsBean;
    /**
     * summaryDatasetResults and summaryAncillaryResultBean receive only one dataset per kind: C1
     * caveats, C2 active times, C2 command history, C2 status, C2 prime parameters and the CL
     * summary parameters, six per call.
     */
    private static ResultBean summaryDatasetResults;
    private static ResultBean summaryAncillaryResultBean;

    /**
     * Shared oid counter. Each dataset takes the current value and then increments it. The counter
     * is static and not reset here, so a first call of fillAspocAncillaryDatasets assigns oids 1
     * to 17 and a second call continues at 18, keeping oids distinct across calls.
     */
    private static Long indexOid = new Long(1l);

    /**
     * Holds the same six datasets as the two summary beans. The list is public and static, and
     * this class only appends to it, so every call to fillAspocAncillaryDatasets adds six more
     * entries; a second call repeats the same dataset ids.
     */
    public static List<DatasetTO> aspocAncillaryDatasetList =
            new ArrayList<DatasetTO>();

    /*
     * ASPOC
     */
    private static void fillAspocAncillaryDatasets(ResultBean results) {
        /**
         * start C1_CQ_ASP_CAVEATS: C1 ASPOC Caveats
         */
        DatasetTO d1 = new DatasetTO();
        // The oid is read before the increment, so d1 gets the counter's current value and the
        // next dataset gets that value plus one.
        d1.setDatasetOid(new Long(indexOid));
        indexOid++;
        d1.setDatasetId("C1_CQ_ASP_CAVEATS");
        d1.setTitle("Caveats");
        d1.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C1 spacecraft.");
        d1.setActive(new Boolean(true));
        d1.setDataType("CP>CAA Parameter");
        // GregorianCalendar months are zero-based, so (2001, 1, 1, 0, 0, 0) is 1 February 2001 at
        // midnight and (2006, 1, 1, 0, 0, 0) on the next line is 1 February 2006, both in the
        // default time zone.
        d1.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d1.setEndDate(new GregorianCalendar(2006, 1, 1, 0, 0, 0).getTime());
        d1.setProcessingLevel("Calibrated");
        d1.setReleased(new Boolean(true));
        d1.addExperiment("ASPOC");
        d1.setObservatory("C1");
        d1.setMainGroup("Ancillary");
        d1.setCef(true);
        d1.addInstrument("ASPOC1");
        // results receives every dataset in creation order; the calls after it decide which
        // datasets also go to the summary beans and the list.
        results.addItem(d1);
        aspocAncillaryDatasetList.add(d1);

        // Only the C1 caveats dataset is added to the summary beans and the list; the C2 to C4
        // caveats are not.
        summaryDatasetResults.addItem(d1);
        ancillaryDatasetResultsBean.addItem(d1);
        summaryAncillaryResultBean.addItem(d1);

        /**
         * start C2_CQ_ASP_CAVEATS: C2 ASPOC Caveats
         */
        DatasetTO d2 = new DatasetTO();
        d2.setDatasetOid(new Long(indexOid));
        indexOid++;
        d2.setDatasetId("C2_CQ_ASP_CAVEATS");
        d2.setTitle("Caveats");
        d2.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C2 spacecraft.");
        d2.setActive(new Boolean(true));
        d2.setDataType("CP>CAA Parameter");
        d2.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d2.setEndDate(new GregorianCalendar(2006, 1, 1, 0, 0, 0).getTime());
        d2.setProcessingLevel("Calibrated");
        d2.setReleased(new Boolean(true));
        d2.addExperiment("ASPOC");
        d2.setObservatory("C2");
        d2.setMainGroup("Ancillary");
        d2.setCef(true);
        d2.addInstrument("ASPOC2");
        results.addItem(d2);

        // The C2 to C4 caveats go only to results and the ancillary bean.
        ancillaryDatasetResultsBean.addItem(d2);

        /**
         * start C3_CQ_ASP_CAVEATS: C3 ASPOC Caveats
         */
        DatasetTO d3 = new DatasetTO();
        d3.setDatasetOid(new Long(indexOid));
        indexOid++;
        d3.setDatasetId("C3_CQ_ASP_CAVEATS");
        d3.setTitle("Caveats");
        d3.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C3 spacecraft.");
        d3.setActive(new Boolean(true));
        d3.setDataType("CP>CAA Parameter");
        d3.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d3.setEndDate(new GregorianCalendar(2006, 1, 1, 0, 0, 0).getTime());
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
        d4.setDatasetOid(new Long(indexOid));
        indexOid++;
        d4.setDatasetId("C4_CQ_ASP_CAVEATS");
        d4.setTitle("Caveats");
        d4.setDescription("This dataset contains the instrument caveats from the ASPOC experiment on the Cluster C4 spacecraft.");
        d4.setActive(new Boolean(true));
        d4.setDataType("CP>CAA Parameter");
        d4.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d4.setEndDate(new GregorianCalendar(2006, 1, 1, 0, 0, 0).getTime());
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
        d5.setDatasetOid(new Long(indexOid));
        indexOid++;
        d5.setDatasetId("C2_CP_ASP_ACTIVE");
        d5.setTitle("ON/OFF (Active Times)");
        d5.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C2 spacecraft.");
        d5.setActive(new Boolean(true));
        d5.setDataType("CP>CAA Parameter");
        d5.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        // Month 7 is August, so the active-times, command-history and status datasets run from 1
        // February 2001 to 1 August 2008.
        d5.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
        d5.setProcessingLevel("Calibrated");
        d5.setReleased(new Boolean(true));
        d5.addExperiment("ASPOC");
        d5.setObservatory("C2");
        d5.setMainGroup("Ancillary");
        d5.setCef(true);
        d5.addInstrument("ASPOC2");
        results.addItem(d5);
        aspocAncillaryDatasetList.add(d5);

        // The C2 dataset stands for the active-times kind; the C3 and C4 ones go only to results
        // and the ancillary bean.
        summaryDatasetResults.addItem(d5);
        ancillaryDatasetResultsBean.addItem(d5);
        summaryAncillaryResultBean.addItem(d5);

        /**
         * start C3_CP_ASP_ACTIVE: C3 ASPOC Active Times
         */
        DatasetTO d6 = new DatasetTO();
        d6.setDatasetOid(new Long(indexOid));
        indexOid++;
        d6.setDatasetId("C3_CP_ASP_ACTIVE");
        d6.setTitle("ON/OFF (Active Times)");
        d6.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C3 spacecraft.");
        d6.setActive(new Boolean(true));
        d6.setDataType("CP>CAA Parameter");
        d6.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d6.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d7.setDatasetOid(new Long(indexOid));
        indexOid++;
        d7.setDatasetId("C4_CP_ASP_ACTIVE");
        d7.setTitle("ON/OFF (Active Times)");
        d7.setDescription("This dataset contains the ON/OFF (ACTIVE) times from the ASPOC experiment on the Cluster C4 spacecraft.");
        d7.setActive(new Boolean(true));
        d7.setDataType("CP>CAA Parameter");
        d7.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d7.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d8.setDatasetOid(new Long(indexOid));
        indexOid++;
        d8.setDatasetId("C2_CP_ASP_CMDH");
        d8.setTitle("Command History");
        d8.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C2 spacecraft.");
        d8.setActive(new Boolean(true));
        d8.setDataType("CP>CAA Parameter");
        d8.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d8.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
        d8.setProcessingLevel("Calibrated");
        d8.setReleased(new Boolean(true));
        d8.addExperiment("ASPOC");
        d8.setObservatory("C2");
        d8.setMainGroup("Ancillary");
        d8.setCef(true);
        d8.addInstrument("ASPOC2");
        results.addItem(d8);
        aspocAncillaryDatasetList.add(d8);

        summaryDatasetResults.addItem(d8);
        ancillaryDatasetResultsBean.addItem(d8);
        summaryAncillaryResultBean.addItem(d8);

        /**
         * start C3_CP_ASP_CMDH: C3 ASPOC Command History
         */
        DatasetTO d9 = new DatasetTO();
        d9.setDatasetOid(new Long(indexOid));
        indexOid++;
        d9.setDatasetId("C3_CP_ASP_CMDH");
        d9.setTitle("Command History");
        d9.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C3 spacecraft.");
        d9.setActive(new Boolean(true));
        d9.setDataType("CP>CAA Parameter");
        d9.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d9.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d10.setDatasetOid(new Long(indexOid));
        indexOid++;
        d10.setDatasetId("C4_CP_ASP_CMDH");
        d10.setTitle("Command History");
        d10.setDescription("This dataset contains the telecommand execution history from the ASPOC experiment on the Cluster C4 spacecraft.");
        d10.setActive(new Boolean(true));
        d10.setDataType("CP>CAA Parameter");
        d10.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d10.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d11.setDatasetOid(new Long(indexOid));
        indexOid++;
        d11.setDatasetId("C2_CP_ASP_STAT");
        d11.setTitle("Status (5.15s resolution)");
        d11.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C2 spacecraft.");
        d11.setActive(new Boolean(true));
        d11.setDataType("CP>CAA Parameter");
        d11.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d11.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
        d11.setProcessingLevel("Calibrated");
        d11.setReleased(new Boolean(true));
        d11.addExperiment("ASPOC");
        d11.setObservatory("C2");
        d11.setMainGroup("Ancillary");
        d11.setCef(true);
        d11.addInstrument("ASPOC2");
        results.addItem(d11);

        aspocAncillaryDatasetList.add(d11);
        summaryDatasetResults.addItem(d11);
        ancillaryDatasetResultsBean.addItem(d11);
        summaryAncillaryResultBean.addItem(d11);

        /**
         * start C3_CP_ASP_STAT: C3 ASPOC Status
         */
        DatasetTO d12 = new DatasetTO();
        d12.setDatasetOid(new Long(indexOid));
        indexOid++;
        d12.setDatasetId("C3_CP_ASP_STAT");
        d12.setTitle("Status (5.15s resolution)");
        d12.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C3 spacecraft.");
        d12.setActive(new Boolean(true));
        d12.setDataType("CP>CAA Parameter");
        d12.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d12.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d13.setDatasetOid(new Long(indexOid));
        indexOid++;
        d13.setDatasetId("C4_CP_ASP_STAT");
        d13.setTitle("Status (5.15s resolution)");
        d13.setDescription("This dataset contains extended status information from the ASPOC experiment on the Cluster C4 spacecraft.");
        d13.setActive(new Boolean(true));
        d13.setDataType("CP>CAA Parameter");
        d13.setStartDate(new GregorianCalendar(2001, 1, 1, 0, 0, 0).getTime());
        d13.setEndDate(new GregorianCalendar(2008, 7, 1, 0, 0, 0).getTime());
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
        d14.setDatasetOid(new Long(indexOid));
        indexOid++;
        d14.setDatasetId("C2_PP_ASP");
        d14.setTitle("Preliminary Emitted Current parameters (spin resolution)");
        StringBuffer strB = new StringBuffer();
        strB.append("This dataset contains preliminary spin resolution measurements of the ");
        strB.append("emitted current from the ASPOC experiment on the Cluster C2 spacecraft. ");
        // commonStrB is built once here and appended after the spacecraft sentence for C2, C3 and
        // C4. It must therefore be complete before d15 and d16 use it and stay unchanged
        // afterwards. The spacecraft sentence ends in a space so the two parts join into one
        // paragraph, and the "\n" inside starts the version note on a new line.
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
        d14.setDescription(strB.toString() + commonStrB.toString());
        d14.setActive(new Boolean(true));
        d14.setDataType("PP>CSDS_Prime_Parameter");
        // Month 1 is February, so this start is 26 February 2001 at 00:00:02.
        d14.setStartDate(new GregorianCalendar(2001, 1, 26, 0, 0, 2).getTime());
        d14.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 58)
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
        d15.setDatasetOid(new Long(indexOid));
        indexOid++;
        d15.setDatasetId("C3_PP_ASP");
        d15.setTitle("Preliminary Emitted Current parameters (spin resolution)");
        // strB gets a fresh buffer so that only the C3 sentence comes before the shared text.
        strB = new StringBuffer();
        strB.append("This dataset contains preliminary spin resolution measurements of the ");
        strB.append("emitted current from the ASPOC experiment on the Cluster C3 spacecraft. ");
        d15.setDescription(strB.toString() + commonStrB.toString());

        d15.setActive(new Boolean(true));
        d15.setDataType("PP>CSDS_Prime_Parameter");
        d15.setStartDate(new GregorianCalendar(2001, 1, 26, 0, 0, 2).getTime());
        d15.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 58)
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
        d16.setStartDate(new GregorianCalendar(2001, 1, 26, 0, 0, 2).getTime());
        d16.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 58)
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
        d17.setDatasetOid(new Long(indexOid));
        indexOid++;
        d17.setDatasetId("CL_SP_ASP");
        d17.setTitle("Preliminary Emitted Current parameters (1 minute average)");
        // CL_SP_ASP does not reuse commonStrB. Its text is written out in full, and the spacecraft
        // sentence ends with "\n" instead of a space, so the shared paragraph starts on its own
        // line.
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
        d17.setDescription(strB.toString());

        d17.setActive(new Boolean(true));
        d17.setDataType("SP>CSDS_Summary_Parameter");
        // Month 1 is February, so this dataset starts on 1 February 2004 at 00:00:30.
        d17.setStartDate(new GregorianCalendar(2004, 1, 1, 0, 0, 30).getTime());
        d17.setEndDate(new GregorianCalendar(2007, 12, 31, 23, 59, 31)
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

        // This is the sixth and last dataset added to the summary beans and the list.
        summaryDatasetResults.addItem(d17);
        ancillaryDatasetResultsBean.addItem(d17);
        summaryAncillaryResultBean.addItem(d17);

    }

}
