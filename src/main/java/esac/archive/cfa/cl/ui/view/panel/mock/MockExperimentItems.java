/*
 * On first request, builds a shared ResultBean of ExperimentTO objects read from a bundled CSV
 * resource, and also supplies a fixed placeholder experiment. The bean is cached in a static
 * field, so later calls return the same instance with the same items. Object ids come from a
 * static counter that starts at 1 and rises by one per line.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class MockExperimentItems {

	private static ResultBean experimentResults;
	private static ResultBean datasetExperimentResults;
	private static String datasetId;
	private static Long indexOid = new Long(1);
	
	public static ResultBean getExperimentResults(){
		
		if (experimentResults == null) {
			// The field is assigned before loading because createExperimentResults adds to the
			// static field, not to its parameter.
			experimentResults = new ResultBean();
			createExperimentResults(experimentResults);
		}
		return experimentResults;
	}

	// each CSV line: name,long name,description
	private static void createExperimentResults(ResultBean results) {
		try {
			String fileName = "/esac/archive/cfa/cl/ui/resource/experiments.csv";
			// The path is absolute, so it resolves from the classpath root. A missing resource
			// gives null, and wrapping null throws NullPointerException, which the IOException
			// handler does not catch.
			InputStream expFile = CfaUtils.class.getResourceAsStream(fileName);

			BufferedReader bufRdr = new BufferedReader(new InputStreamReader(expFile));
			String line = null;
			while ((line = bufRdr.readLine()) != null) {
				// StringTokenizer skips empty fields, so "a,,b" yields two tokens. A line with
				// fewer than three tokens throws NoSuchElementException, and a comma inside a
				// description splits it.
				StringTokenizer st = new StringTokenizer(line,",");
				ExperimentTO exp = new ExperimentTO();
				exp.setExperimentOid(indexOid);
				// The third line read gets oid 3, since the counter started at 1.
				indexOid++;
				exp.setName(st.nextToken());
				exp.setLongName(st.nextToken());
				exp.setDescription(st.nextToken());
				experimentResults.addItem(exp);
			}
			bufRdr.close();
		}
		catch (IOException e) {
			// A read error is only printed; experiments added before it stay in the bean.
			e.printStackTrace();
		}

	}

	/**
	 * A new object is returned on each call, filled with fixed placeholder text and attributes.
	 */
	public static ExperimentTO getDummyExperiment(){
		ExperimentTO experiment = new ExperimentTO();
		experiment.setName("Experiment Name");
		experiment.setLongName("Experiment Long Name");
		experiment.setDescription("Experiment Description");
		experiment.setAttribute("Investigator","Investigator");
		experiment.setAttribute("KeyPersonnel","Key Personel");
		experiment.setAttribute("References","References");
		experiment.setAttribute("Caveats","Caveats");
		return experiment;
		
	}
}
