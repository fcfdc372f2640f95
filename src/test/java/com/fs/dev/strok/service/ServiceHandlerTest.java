/*
 * Runs ServiceHandler against a local TestServer. The server address and the Basic credentials
 * come only from GlobalVariable settings, which are set before each test and cleared after it.
 */
package com.fs.dev.strok.service;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.fs.bean.util.GlobalVariable;

public class ServiceHandlerTest
{
	private TestServer server;

	@Before
	public void setUp() throws IOException {
		server = new TestServer();
		// The handler reads the address from this global, so the setting must be in place before
		// any ServiceHandler is built.
		GlobalVariable.setVariable("SERVICE_URL_LOCATION", server.location());
		GlobalVariable.setVariable("SERVICE_BASIC_USER", "nurse");
		GlobalVariable.setVariable("SERVICE_BASIC_PASSWORD", "secret");
	}

	@After
	public void tearDown() {
		server.stop();
		// These are cleared because the map is process-wide and would otherwise leak into other
		// test classes.
		GlobalVariable.setVariable("SERVICE_URL_LOCATION", null);
		GlobalVariable.setVariable("SERVICE_BASIC_USER", null);
		GlobalVariable.setVariable("SERVICE_BASIC_PASSWORD", null);
	}

	@Test
	public void globalSettingsReachTheRequestAndTheAnswerComesBack() throws Exception {
		server.answers.put("/stroke/rest/patients", "{\"Status\":0}");
		// The relative path "patients" is joined to the location, so the server sees
		// "/stroke/rest/patients".
		assertEquals("{\"Status\":0}", new ServiceHandler(ServiceHandler.GET, "patients").post());
		assertEquals("/stroke/rest/patients", server.path);
		String credentials = Base64.getEncoder().encodeToString("nurse:secret".getBytes(StandardCharsets.UTF_8));
		assertEquals("Basic "+credentials, server.authorization);
	}

	@Test
	public void parametersGoInTheBodyForPostAndPutAndInTheQueryOtherwise() throws Exception {
		server.answers.put("/stroke/rest/patients", "{}");
		for (String method : new String[] {ServiceHandler.POST, ServiceHandler.PUT, ServiceHandler.GET, ServiceHandler.DELETE}) {
			// The target already holds "?hn=1", so GET and DELETE should add "&mode=full" to the
			// query. POST and PUT should leave the query as it is and send "mode=full" as the
			// body.
			new ServiceHandler(method, "patients?hn=1").post("mode=full");
			boolean inBody = method.equals(ServiceHandler.POST) || method.equals(ServiceHandler.PUT);
			assertEquals(method, server.method);
			assertEquals(inBody?"mode=full":"", server.body);
			assertEquals(inBody?"hn=1":"hn=1&mode=full", server.query);
		}
	}

	@Test(expected = IOException.class)
	public void anErrorStatusThrows() throws Exception {
		// No answer is registered for "missing", so the server replies 404 and post is expected to
		// throw IOException.
		new ServiceHandler(ServiceHandler.GET, "missing").post();
	}
}
