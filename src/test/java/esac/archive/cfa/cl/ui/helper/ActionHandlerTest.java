package esac.archive.cfa.cl.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import archiveserver.ArchiveServer;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Error paths of the server gateway, against the server stand-in started in-process.
 */
public class ActionHandlerTest {

	private static ArchiveServer server;
	private static String previousUrl;

	/** Starts the server on a free port and points the client at it. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = new ArchiveServer(0);
		previousUrl = System.getProperty("archive.server.url");
		System.setProperty("archive.server.url", "http://localhost:" + server.getPort() + "/archive");
	}

	/** Stops the server and points the client back where it was (the other test classes share one server). */
	@AfterClass
	public static void stopServer() {
		server.stop();
		if (previousUrl != null) {
			System.setProperty("archive.server.url", previousUrl);
		}
	}

	/** A login with a wrong password fails with the server's exception, and a right one succeeds. */
	@Test
	public void serverExceptionReachesCaller() throws Exception {
		UserTO user = new UserTO();
		user.setUserName("guest");
		user.setPassword("wrong", false);
		try {
			ActionHandler.doLogin(user);
			fail("login with a wrong password accepted");
		} catch (UnauthorizedAccessException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("guest"));
		}
		user.setPassword("guest", false);
		assertEquals("guest@localhost", ActionHandler.doLogin(user).getEmail());
	}

	/** A query whose answer exceeds the server's size limit gets HTTP 502, reported as such. */
	@Test
	public void tooBigAnswerGives502() throws Exception {
		CFAModel m = CFAModel.getInstance();
		QueryBean query = new QueryBean();
		query.setSelectionItems(Arrays.<SelectionItem>asList(new AttributeItem(m.DATASET_INVENTORY.DATASET_ID),
				new AttributeItem(m.DATASET_INVENTORY.START_TIME), new AttributeItem(m.DATASET_INVENTORY.END_TIME)));
		query.setPaginationQB(new PaginationQB(1, 1000000));
		try {
			ActionHandler.doExecuteQuery(query, null);
			fail("oversized answer accepted");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("status code = 502"));
		}
		query.setPaginationQB(new PaginationQB(2, 10));
		assertEquals(10, ActionHandler.doExecuteQuery(query, null).size());
	}
}
