// Stand-in for the pairing server: the game's own server can't be had here, so this plain
// replacement answers TwinService's bump reports on 127.0.0.1. JDK classes only.
// Start: java stubs/PairingServer.java PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PairingServer {

	static final String REGISTER_BUMP_PATH = "/twins/index.php/api/match/registerBump";

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", PairingServer::registerBump);
		server.start();
		System.out.println("pairing server listening on 127.0.0.1:" + args[0]);
	}

	// token and userid say who is connected; statuscode 100 connected, 200 matched, 400 not matched
	static void registerBump(HttpExchange exchange) throws IOException {
		int code = 404;
		String reply = "";
		if (exchange.getRequestURI().getPath().equals(REGISTER_BUMP_PATH)) {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] field = pair.split("=", 2);
				if (field.length == 2)
					form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
			String token = form.getOrDefault("token", "");
			String userid = form.getOrDefault("userid", "");
			String statuscode = form.getOrDefault("statuscode", "");
			code = 400;
			if (token.isEmpty() || userid.isEmpty())
				reply = "{\"message\":\"notconnected\"}";
			else if (statuscode.equals("100"))
				reply = "{\"message\":\"connected\"}";
			else if (statuscode.equals("400"))
				reply = "{\"message\":\"notmatched\"}";
			else if (statuscode.equals("200")) {
				code = 200;
				reply = "{\"token\":" + quote(token) + ",\"userid\":" + quote(userid) + "}";
			}
			else
				code = 500;
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + code + " " + reply);
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
