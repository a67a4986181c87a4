package esac.archive.cfa.cl.ui.view.panel.mock;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import java.util.GregorianCalendar;

// Mock dataset items for the panel views.
public class MockDatasetItems {
	
	/**
	 * Bean that collects every science dataset built here. It must be assigned before the fill
	 * method runs, because each dataset is added to it with no null check.
	 */
	private static ResultBean scienceDatasetResults;
	/**
	 * Shared counter for dataset oids. It starts at 1, and each dataset takes the current value
	 * before advancing it. A first call therefore assigns oids 1 to 12, and a second call would
	 * continue at 13 rather than restart.
	 */
	private static Long indexOid = new Long(1);
	
	// Builds the mock PEACE electron pitch angle science datasets for the four Cluster
	// spacecraft and adds them to the given results and the shared science result bean.
	private static void fillPeaceSciencePhaseSpaceDensityDatasets(ResultBean results) {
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
		// The counter is read before it is incremented, so the first dataset gets the starting
		// value; swapping these two lines would shift every oid up by one.
		d1.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d1.setDatasetId("C1_CP_PEA_PITCH_SPIN_PSD");
		d1.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d1.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C1 spacecraft.");
		d1.setActive(new Boolean(true));
		d1.setDataType("CP>CAA Parameter");	
		// GregorianCalendar counts months from zero, so month 1 here is the second month of the
		// year. The same offset applies to every start date below.
		d1.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		// Month 12 is past the last zero-based month. The default lenient calendar rolls it into
		// the first month of the following year instead of throwing, so the end instant falls one
		// year later than the literal year reads. Every end date in this method is built the same
		// way.
		d1.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());
		d1.setProcessingLevel("Derived");			
		d1.setReleased(new Boolean(true));
		d1.addExperiment("PEACE");
		// The spacecraft number must agree across the dataset id prefix, the observatory and the
		// instrument suffix, for example C1_..., C1 and PEACE1.
		d1.setObservatory("C1");
		d1.setMainGroup("Science");
		d1.setCategory("Pitch Angle");	
		d1.setCef(true);
		d1.setUnits("Phase Space Density");
		d1.addInstrument("PEACE1");
		// Each dataset is added to the caller's bean and then to the shared science bean, so both
		// receive the twelve datasets in the same order.
		results.addItem(d1);		
		scienceDatasetResults.addItem(d1);	
		
		d2 = new DatasetTO();
		d2.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d2.setDatasetId("C2_CP_PEA_PITCH_SPIN_PSD");
		d2.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d2.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C2 spacecraft.");
		d2.setActive(new Boolean(true));
		d2.setDataType("CP>CAA Parameter");	
		d2.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d2.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());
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
		d3.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d3.setDatasetId("C3_CP_PEA_PITCH_SPIN_PSD");
		d3.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d3.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C3 spacecraft.");
		d3.setActive(new Boolean(true));
		d3.setDataType("CP>CAA Parameter");	
		d3.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d3.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());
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
		d4.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d4.setDatasetId("C4_CP_PEA_PITCH_SPIN_PSD");
		d4.setTitle("Electron Pitch Angle distribution (Spin-resolution, HEEA and LEEA sensors)");
		d4.setDescription("This data product contains a single pitch angle distribution per spin, obtained by combining rebinned LEEA and HEEA data collected at various times during one spin on the Cluster C4 spacecraft.");
		d4.setActive(new Boolean(true));
		d4.setDataType("CP>CAA Parameter");	
		d4.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d4.setEndDate(new GregorianCalendar(2009,12,31,23,59,59).getTime());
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
		// end in year 2007, two years earlier than the spin-resolution group; the month rollover
		// above applies to them as well.
		d5 = new DatasetTO();
		d5.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d5.setDatasetId("C1_CP_PEA_PITCH_3DRH_PSD");
		d5.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d5.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d5.setActive(new Boolean(true));
		d5.setDataType("CP>CAA Parameter");	
		d5.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d5.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d6.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d6.setDatasetId("C2_CP_PEA_PITCH_3DRH_PSD");
		d6.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d6.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d6.setActive(new Boolean(true));
		d6.setDataType("CP>CAA Parameter");	
		d6.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d6.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d7.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d7.setDatasetId("C3_CP_PEA_PITCH_3DRH_PSD");
		d7.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d7.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d7.setActive(new Boolean(true));
		d7.setDataType("CP>CAA Parameter");	
		d7.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d7.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d8.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d8.setDatasetId("C4_CP_PEA_PITCH_3DRH_PSD");
		d8.setTitle("Electron Pitch Angle distribution (Standard resolution, HEEA sensor)");
		d8.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the  Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d8.setActive(new Boolean(true));
		d8.setDataType("CP>CAA Parameter");	
		d8.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d8.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		
		// Start of the LEEA counterpart of the previous group. Only the sensor named in the title
		// and the dataset id suffix differ; the oid sequence, dates, category and units follow the
		// same pattern.
		d9 = new DatasetTO();
		d9.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d9.setDatasetId("C1_CP_PEA_PITCH_3DRL_PSD");
		d9.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d9.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C1 spacecraft. Only MAR and HAR sweep modes are included.");
		d9.setActive(new Boolean(true));
		d9.setDataType("CP>CAA Parameter");	
		d9.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d9.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d10.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d10.setDatasetId("C2_CP_PEA_PITCH_3DRL_PSD");
		d10.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d10.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C2 spacecraft. Only MAR and HAR sweep modes are included.");
		d10.setActive(new Boolean(true));
		d10.setDataType("CP>CAA Parameter");	
		d10.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d10.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d11.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d11.setDatasetId("C3_CP_PEA_PITCH_3DRL_PSD");
		d11.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d11.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C3 spacecraft. Only MAR and HAR sweep modes are included.");
		d11.setActive(new Boolean(true));
		d11.setDataType("CP>CAA Parameter");	
		d11.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d11.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
		d12.setDatasetOid(new Long(indexOid.longValue()));
		indexOid = indexOid + 1;
		d12.setDatasetId("C4_CP_PEA_PITCH_3DRL_PSD");
		d12.setTitle("Electron Pitch Angle distribution (Standard resolution, LEEA sensor)");
		d12.setDescription("This data product contains rebinned pitch angle distribution snap-shots for 3 different energy ranges: top, overlap (LEEA), overlap (HEEA), and bottom, for the Cluster C4 spacecraft. Only MAR and HAR sweep modes are included.");
		d12.setActive(new Boolean(true));
		d12.setDataType("CP>CAA Parameter");	
		d12.setStartDate(new GregorianCalendar(2001,1,11,0,0,0).getTime());
		d12.setEndDate(new GregorianCalendar(2007,12,31,23,59,59).getTime());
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
	
	
}
