/*
 * Runs a JDK HttpServer on a free loopback port that logs each request and answers "hello" with
 * 200, or "boom" with 500 for the path /err. Each test sends a request through run.dex_putString
 * ("httpGet", "httpPost") or run.ex_call("HttpConnect", json) and waits for event 200, where code
 * 0 means success and -1 means failure. It then checks the logged request and, through
 * "getHttpData", the reply body.
 */
package com.xl.runC.ofToApk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {
	HttpServer server;
	String base;
	final List<String> seen = new ArrayList<String>();
	RecordingRun run;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					int b;
					// The whole request body is read before the reply, so POST bodies can be
					// logged.
					while ((b = in.read()) >= 0)
						body.write(b);
					// The handler runs on a server thread while the test thread reads seen, so
					// access is synchronized.
					synchronized (seen) {
						// Each entry is "METHOD rawQuery X-A body", and absent parts print as
						// "null", so a plain GET logs "GET null null ".
						seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
								+ ex.getRequestHeaders().getFirst("X-A") + " " + body.toString("UTF-8"));
					}
					boolean err = ex.getRequestURI().getPath().equals("/err");
					byte[] out = (err ? "boom" : "hello").getBytes("UTF-8");
					// The declared length matches the bytes written, e.g. 5 for "hello".
					ex.sendResponseHeaders(err ? 500 : 200, out.length);
					OutputStream os = ex.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		run = Robolectric.buildActivity(RecordingRun.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Iterates over a copy because another thread may append to run.calls. The calls are cleared
	 * on a match so that a later wait in the same test cannot see the old event. On timeout it
	 * returns a message listing the calls, which makes the assertEquals failure readable.
	 */
	String awaitEvent200() throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			for (String c : new ArrayList<String>(run.calls))
				if (c.startsWith("native_event(200,")) {
					run.calls.clear();
					return c;
				}
			Thread.sleep(20);
		}
		return "no event 200 in " + run.calls;
	}

	@Test
	public void httpGetReplyComesBack() throws Exception {
		run.dex_putString(null, "httpGet " + base + "/x");
		assertEquals("native_event(200,0,0)", awaitEvent200());
		assertEquals("hello", run.dex_putString(null, "getHttpData"));
		assertEquals("[GET null null ]", seen.toString());
	}

	@Test
	public void failedRequestsSendMinusOne() throws Exception {
		run.dex_putString(null, "httpGet " + base + "/err");
		assertEquals("native_event(200,-1,0)", awaitEvent200());
		assertNull(run.dex_putString(null, "getHttpData"));

		// Opening and then closing a socket leaves a port with nothing listening, so the
		// connection is refused and -1 is expected.
		ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int closed = s.getLocalPort();
		s.close();
		run.dex_putString(null, "httpGet http://127.0.0.1:" + closed + "/x");
		assertEquals("native_event(200,-1,0)", awaitEvent200());
	}

	@Test
	public void httpPostSendsTheBody() throws Exception {
		// Text after the URL and a space is sent as the POST body.
		run.dex_putString(null, "httpPost " + base + "/p a=1&b=2");
		assertEquals("native_event(200,0,0)", awaitEvent200());
		assertEquals("[POST null null a=1&b=2]", seen.toString());
	}

	@Test
	public void httpConnectSendsHeaderQueryAndForm() throws Exception {
		// The JSON gives the URL, headers, query and form fields. The expected log "POST q=a+b 1
		// k=v" shows the query being form-encoded (space becomes '+'), the X-A header being passed
		// on, and POST being used because form fields are given.
		run.ex_call("HttpConnect", "{\"url\":\"" + base + "/c\",\"head\":{\"X-A\":\"1\"},"
				+ "\"get\":{\"q\":\"a b\"},\"post\":{\"k\":\"v\"}}");
		assertEquals("native_event(200,0,0)", awaitEvent200());
		assertEquals("hello", run.dex_putString(null, "getHttpData"));
		assertEquals("[POST q=a+b 1 k=v]", seen.toString());
	}
}
