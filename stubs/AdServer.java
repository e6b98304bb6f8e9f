/*
 * Stand-in for the ad service, which is not rebuilt here: a plain HTTP server on this machine.
 * Run: java stubs/AdServer.java PORT ADS_FILE
 * Each request to /ads gets the next ad of ADS_FILE, in turn, as three lines: the image's address
 * (empty for a text ad), the link and the text. ADS_FILE holds one ad a line, "image|link|text";
 * image files lie beside it and are served under /img/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class AdServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		File adsFile = new File(args[1]).getAbsoluteFile();
		List<String> ads = Files.readAllLines(adsFile.toPath(), StandardCharsets.UTF_8);
		int[] next = {0};
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ads", exchange -> {
			String[] ad = ads.get(next[0]++ % ads.size()).split("\\|", 3);
			String image = ad[0].isEmpty() ? "" : "http://localhost:" + port + "/img/" + ad[0];
			send(exchange, 200, (image + "\n" + ad[1] + "\n" + ad[2] + "\n").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/img/", exchange -> {
			File file = new File(adsFile.getParentFile(), exchange.getRequestURI().getPath().substring(5));
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
		});
		server.createContext("/", exchange -> send(exchange, 404, new byte[0]));
		server.start();
		System.out.println("ad server stand-in on http://localhost:" + port + "/ads");
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
