/*
 * Stand-in for the order server behind SDKBase's createOrder URL (platform/createOrder.php). It
 * keeps each order posted to it and answers with what it recorded. Run it alone with
 * java -cp target/classes platform.OrderServer [port] (8080 by default), and point the app at it
 * with -Dyy.server=http://127.0.0.1:PORT.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderServer {
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	public final HttpServer server;
	
	public OrderServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/platform/createOrder.php", this::createOrder);
		server.start();
	}
	
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
	
	private void createOrder(HttpExchange exchange) throws IOException {
		Map<String, String> order = new TreeMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				order.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		orders.add(order);
		byte[] answer = order.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}
	
	public static void main(String[] args) throws IOException {
		System.out.println("order server at " + new OrderServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
	}
}
