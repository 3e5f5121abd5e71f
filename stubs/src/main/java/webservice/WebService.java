// Stands in for the TAC web service at http://tac-service.example/tac/, the maker's server.
package webservice;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.util.*;

public class WebService {

	private static final Map<String, List<Integer>> reports = new HashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebService::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Listening on 127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort());
	}

	private static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String path = uri.getPath(), query = uri.getRawQuery(), body;
		Map<String, String> q = new HashMap<>();
		if (query != null)
			for (String kv : query.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(p[0], p.length > 1 ? p[1] : "");
			}
		synchronized (reports) {
			List<Integer> l = reports.computeIfAbsent(q.get("player"), k -> new ArrayList<>());
			switch (path.substring(path.lastIndexOf('/') + 1)) {
			case "report.php":
				l.add(Integer.valueOf(q.get("level")));
				body = "success";
				break;
			case "player.php":
				body = "{\"reports\":" + l + ",\"level\":" + l.stream().mapToInt(i -> i).sum() + "}";
				break;
			case "delete_report.php":
				body = l.remove(Integer.valueOf(q.get("level"))) ? "success" : "failed";
				break;
			default: // the licence part: anticheat.php, service.php
				body = "denied";
			}
		}
		byte[] b = body.getBytes();
		ex.sendResponseHeaders(200, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
