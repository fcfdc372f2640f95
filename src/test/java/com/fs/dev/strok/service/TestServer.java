package com.fs.dev.strok.service;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/**
 * An HttpServer on 127.0.0.1, port 0, for the tests: it keeps the last request it saw
 * and answers each path with the text put for it, any other path with 404.
 */
class TestServer
{
	final Map<String, String> answers = new HashMap<String, String>();
	String method, path, query, authorization, body;
	private final HttpServer server;

	TestServer() throws IOException {
		// Port 0 lets the system pick a free port; location() reads the port it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getPath();
			// getRawQuery keeps percent-encoding, so tests can check the query exactly as it was
			// sent.
			query = exchange.getRequestURI().getRawQuery();
			authorization = exchange.getRequestHeaders().getFirst("Authorization");
			body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer = answers.get(path);
			byte[] bytes = (answer==null?"":answer).getBytes(StandardCharsets.UTF_8);
			// A length of -1 means no body; every 404 goes this way because its answer is empty.
			exchange.sendResponseHeaders(answer==null?404:200, bytes.length==0?-1:bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
	}

	String location() {
		return "http://127.0.0.1:"+server.getAddress().getPort()+"/stroke/rest/";
	}

	void stop() {
		server.stop(0);
	}
}
