/*
 * Tests TwinService.reportStatus against PairingServer running as a separate JVM process, checking
 * which broadcast each server answer produces. Class setup fixes the server URL once through the
 * twins.server system property. Each test then starts a fresh server on that port and binds the
 * service through its LocalBinder, and the process is killed afterwards.
 */
package com.valtavik.freetwins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Runs TwinService against the stand-in pairing server of stubs/
@RunWith(RobolectricTestRunner.class)
public class TwinServiceTest {

	private static String port;
	private Process server;
	private TwinService service;

	// REGISTER_BUMP_URL is read once, when TwinService first loads; a twins.server given to mvn is kept
	@BeforeClass
	public static void pointAtStandIn() throws Exception {
		// Port 0 asks the OS for any free port, and closing the socket frees it for the server
		// process to bind.
		if (System.getProperty("twins.server") == null) {
			ServerSocket free = new ServerSocket(0);
			System.setProperty("twins.server", "http://127.0.0.1:" + free.getLocalPort());
			free.close();
		}
		port = String.valueOf(URI.create(System.getProperty("twins.server")).getPort());
	}

	@Before
	public void bindService() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PairingServer.java", port).redirectErrorStream(true).start();
		// Blocks until the process prints its first line, which the server writes after it starts
		// listening, so no report goes out earlier.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// onBind is called directly on the created service, and the binder it returns hands back
		// the instance that reportStatus runs on.
		TwinService.LocalBinder binder = (TwinService.LocalBinder) Robolectric.buildService(TwinService.class).create().get().onBind(new Intent());
		service = binder.getService();
	}

	@After
	public void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	/**
	 * Takes the newest broadcast the application sent, so it relies on reportStatus having
	 * broadcast before it returns.
	 */
	private Intent report(String token, int statuscode) {
		service.reportStatus(token, "u7", "image3.png", 1700000000, statuscode, 48, 2);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	@Test
	public void matchedReportBroadcastsTokens() {
		Intent reported = report("t42", TwinService.MATCHED);
		assertEquals("com.valtavik.STATUS_REPORTED", reported.getAction());
		// The extra joins the token and userid the server echoed with ';', so t42 and u7 give
		// "t42;u7".
		assertEquals("t42;u7", reported.getStringExtra("token2"));
		assertEquals("com.valtavik.freetwins", reported.getPackage());
	}

	@Test
	public void otherOutcomesBroadcastTheirActions() throws Exception {
		assertEquals("com.valtavik.CONNECTED", report("t42", TwinService.CONNECTED).getAction());
		assertEquals("com.valtavik.NOT_MATCHED", report("t42", TwinService.NOT_MATCHED).getAction());
		// With an empty token the server answers notconnected, whatever the status code.
		assertEquals("com.valtavik.NOT_CONNECTED", report("", TwinService.MATCHED).getAction());
		// The server answers 500 with an empty body for statuscode 300.
		assertEquals("com.valtavik.ERROR", report("t42", 300).getAction());

		// Once the server process is gone the request cannot connect, and that also yields ERROR.
		server.destroy();
		server.waitFor();
		assertEquals("com.valtavik.ERROR", report("t42", TwinService.MATCHED).getAction());
	}
}
