/*
 * Drives TheLookup's command line against a TestServer that has canned answers. It checks what
 * each mode prints after "result > ", how -pr values fill placeholders, that -bu and -bp reach the
 * Authorization header, and that nothing is sent without -url.
 */
package com.fs.dev.strok.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TheLookupTest
{
	private TestServer server;

	@Before
	public void setUp() throws IOException {
		server = new TestServer();
		server.answers.put("/stroke/rest/codes", "[\"TH\",\"JP\"]");
		server.answers.put("/stroke/rest/countries", "[{\"countrycode\":\"TH\",\"countryename\":\"Thailand\"}]");
		server.answers.put("/stroke/rest/db", "{\"countries\":[{\"countrycode\":\"TH\",\"countryename\":\"Thailand\"},{\"countrycode\":\"JP\",\"countryename\":\"Japan\"}]}");
		server.answers.put("/stroke/rest/places", "[]");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Temporarily swaps System.out for a buffer and puts "-l" plus the server location in front of
	 * the given arguments. The finally block restores the real stream even if main throws.
	 */
	private String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			String[] withLocation = new String[args.length+2];
			withLocation[0] = "-l";
			withLocation[1] = server.location();
			System.arraycopy(args, 0, withLocation, 2, args.length);
			TheLookup.main(withLocation);
		} finally {
			System.setOut(out);
		}
		// Captured output is decoded with the same UTF-8 the PrintStream used to write it.
		return buffer.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void eachModePrintsItsResult() {
		// In "look" mode the raw answer is expected to be printed as it came.
		assertTrue(run("-url", "codes", "-opt", "look").contains("result > [\"TH\",\"JP\"]\n"));
		// With -keyf and -valf, each array record should become one entry of a map from
		// countrycode to countryename.
		assertTrue(run("-url", "countries", "-keyf", "countrycode", "-valf", "countryename").contains("result > {\"TH\":\"Thailand\"}\n"));
		// In "cat" mode the "countries" list is picked out, and each record becomes a "cell" array
		// holding the fields named in -catf, in that order.
		assertTrue(run("-url", "db", "-opt", "cat", "-cat", "countries", "-catf", "countrycode,countryename")
				.contains("result > {\"rows\":[{\"cell\":[\"TH\",\"Thailand\"]},{\"cell\":[\"JP\",\"Japan\"]}]}\n"));
	}

	@Test
	public void parametersFillThePlaceHoldersInOrder() {
		// The default placeholder "#" takes the value of the "city" parameter, and the space in it
		// is sent as %20.
		run("-url", "places?city=#", "-pr", "city=Bangkok City");
		assertEquals("city=Bangkok%20City", server.query);
		// With -holder "{}", the two -pr values fill the placeholders in the order they are given.
		run("-url", "places?city={}&zone={}", "-holder", "{}", "-pr", "city=Bangkok", "-pr", "zone=North");
		assertEquals("city=Bangkok&zone=North", server.query);
	}

	@Test
	public void basicUserAndPasswordReachTheServer() {
		run("-url", "codes", "-opt", "look", "-bu", "nurse", "-bp", "secret");
		String credentials = Base64.getEncoder().encodeToString("nurse:secret".getBytes(StandardCharsets.UTF_8));
		assertEquals("Basic "+credentials, server.authorization);
	}

	@Test
	public void withoutUrlNothingIsSent() {
		// With no -url, the printed URL is null and no request reaches the server, so its recorded
		// path stays null.
		assertTrue(run("-opt", "look").contains("lookup url =>>>> null"));
		assertNull(server.path);
	}

	@Test
	public void lookupFetchesTheUrlGiven() throws Exception {
		// The URL passed to lookup, "codes", takes precedence over the "countries" given to the
		// constructor.
		TheLookup look = new TheLookup(ServiceHandler.GET, "countries");
		look.setLocation(server.location());
		assertEquals("[\"TH\",\"JP\"]", look.lookup("codes"));
		assertEquals("/stroke/rest/codes", server.path);
	}
}
