/*
 * On first request, builds a shared ResultBean of ParameterTO objects from a bundled CSV resource,
 * and also supplies a fixed placeholder parameter. The bean is kept in a static field, so later
 * calls return the same instance. Object ids come from a static counter that starts at 1 and rises
 * by one per line read.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class MockParameterItems {

	private static ResultBean parameterResults;
	private static Long indexOid = new Long(1);

	public static ResultBean getParameterResults() {

		if (parameterResults == null) {
			// It is assigned before loading because createParameterResults fills the static field
			// rather than its parameter.
			parameterResults = new ResultBean();
			createParameterResults(parameterResults);
		}
		return parameterResults;
	}

	// each CSV line: id,type,entity,property,description,units
	private static void createParameterResults(ResultBean results) {
		try {
			String fileName = "/esac/archive/cfa/cl/ui/resource/parameters.csv";
			// A missing resource gives null, and wrapping it throws NullPointerException, which is
			// not an IOException and so escapes the handler.
			InputStream parameterFile = CfaUtils.class.getResourceAsStream(fileName);

			BufferedReader bufRdr = new BufferedReader(new InputStreamReader(parameterFile));
			String line = null;
			// The inner try/finally closes the reader even when a bad line throws, so an unchecked
			// parse error still releases the stream.
			try {
				while ((line = bufRdr.readLine()) != null) {
					// Six comma-separated fields are required in that order. Fewer tokens throw
					// NoSuchElementException, and empty fields are skipped, which shifts later
					// values into the wrong setters.
					StringTokenizer st = new StringTokenizer(line,",");
					ParameterTO parameter = new ParameterTO();
					parameter.setParameterOid(indexOid);
					// The second parameter line gets oid 2.
					indexOid++;
					parameter.setParameterId(st.nextToken());
					parameter.setType(st.nextToken());
					parameter.setEntity(st.nextToken());
					parameter.setProperty(st.nextToken());
					parameter.setCatDescription(st.nextToken());
					parameter.setUnits(st.nextToken());
					parameterResults.addItem(parameter);
				}
			} finally {
				bufRdr.close();
			}
		}
		catch (IOException e) {
			// An IOException is only printed; the parameters added before it stay in the bean.
			e.printStackTrace();
		}

	}

	/**
	 * A new object is returned on each call, filled with fixed placeholder values including
	 * quality, which the CSV loader never sets.
	 */
	public static ParameterTO getDummyParameter(){
		ParameterTO parameter = new ParameterTO();
		parameter.setParameterId("Parameter ID");
		parameter.setType("Parameter Type");
		parameter.setEntity("Parameter Entity");
		parameter.setCatDescription("Parameter Description");
		parameter.setProperty("Property");
		parameter.setQuality("Quality");
		parameter.setUnits("Units");
		parameter.setAttribute("Investigator","Investigator");
		parameter.setAttribute("KeyPersonnel","Key Personnel");
		return parameter;
	}
}
