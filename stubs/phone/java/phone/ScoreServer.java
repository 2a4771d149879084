/*
 * Answers score requests through the JDK HttpServer, bound to the host and port of
 * Constant.URL_POST. start runs once, and a BindException makes it return quietly, leaving
 * whatever already holds the address to answer. Each POST body is form-decoded, checked by signed
 * and dispatched on its action; bad checksums, unknown actions and thrown parse errors all answer
 * JSON with result FAIL. High scores and money sit in static maps keyed by device id, so they
 * survive a restart within the same JVM.
 */
package phone;

import com.lanmevo.monster.line98.Constant;
import com.lanmevo.monster.line98.Methods;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's score server, on this machine at the address Constant.URL_POST and
 * URL_GET name. It keeps each device's high score and money, checks every request's checksum
 * (MD5 of game id, request id, device id and the secret key) and answers each action the launcher
 * sends with the JSON fields it reads. URL_GET is a plain page with the device's high score.
 */
public class ScoreServer {

	public static final Map<String, Integer> highScores = new ConcurrentHashMap<String, Integer>();
	public static final Map<String, Integer> money = new ConcurrentHashMap<String, Integer>();
	public static String eventContent = "Line up six monsters for a bonus";
	public static String eventLink = "https://example.com/events";

	private static HttpServer server;

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		URI post = URI.create(Constant.URL_POST);
		try {
			server = HttpServer.create(new InetSocketAddress(post.getHost(), post.getPort()), 0);
		} catch (BindException alreadyServing) {
			return;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext(post.getPath(), ScoreServer::post);
		server.createContext(URI.create(Constant.URL_GET).getPath(), ScoreServer::page);
		server.start();
	}

	private static void post(HttpExchange exchange) throws IOException {
		Map<String, String> request = form(readAll(exchange.getRequestBody()));
		JSONObject answer = new JSONObject();
		try {
			if (!signed(request)) {
				answer.put("result", "FAIL").put("message", "bad checksum");
			} else {
				answer(request.get("action"), request.get("device_id"), request, answer);
			}
		} catch (JSONException | RuntimeException e) {
			answer = new JSONObject();
			try {
				answer.put("result", "FAIL").put("message", String.valueOf(e.getMessage()));
			} catch (JSONException impossible) {
				throw new IllegalStateException(impossible);
			}
		}
		reply(exchange, "application/json", answer.toString());
	}

	private static void answer(String action, String device, Map<String, String> request, JSONObject answer)
			throws JSONException {
		String result = "OK";
		if ("runner_get_high_score".equals(action)) {
			answer.put("high_score", highScores.getOrDefault(device, 0));
		} else if ("runner_save_high_score".equals(action)) {
			highScores.put(device, (int) Float.parseFloat(request.get("high_score")));
		} else if ("runner_get_game_info".equals(action)) {
			answer.put("server_version", "1.0").put("update_ask", "0").put("must_update", "0")
					.put("update_pack", "market://details?id=com.lanmevo.monster.line98").put("push_message", "");
		} else if ("runner_get_money".equals(action)) {
			answer.put("money", money.getOrDefault(device, 0));
		} else if ("runner_save_money".equals(action)) {
			money.put(device, Integer.parseInt(request.get("money")));
		} else if ("runner_get_event_info".equals(action)) {
			answer.put("event_content", eventContent).put("event_link", eventLink);
		} else {
			result = "FAIL";
			answer.put("message", "unknown action " + action);
		}
		answer.put("result", result);
	}

	private static void page(HttpExchange exchange) throws IOException {
		Map<String, String> request = form(exchange.getRequestURI().getRawQuery());
		String device = request.get("device_id");
		String body = signed(request) ? "High score of " + device + ": " + highScores.getOrDefault(device, 0)
				: "Bad checksum";
		reply(exchange, "text/html; charset=utf-8", "<html><body><p>" + body + "</p></body></html>");
	}

	private static boolean signed(Map<String, String> request) {
		String check = request.get("game_id") + request.get("request_id") + request.get("device_id") + Constant.SECRET_KEY;
		return Methods.getMD5EncryptedStrings(check).equals(request.get("checksum"));
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<String, String>();
		if (encoded != null && encoded.length() > 0) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static String readAll(InputStream in) throws IOException {
		return new String(in.readAllBytes(), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
