/*
 * VendorSite: a stand-in for the vendor's web site (www.vendor.example, crm.vendor.example), which
 * the app talks to for its RSS feeds (News, Blog) and its web-to-lead posts (Contact Us).
 * Why: the real site can't be reached here, so this small plain-JDK server plays its part on
 * loopback. It serves feeds/<name>.xml at /rss/<name>.xml, and takes web-to-lead posts on the CRM
 * path (/index.php) and the Salesforce path (/servlet/servlet.WebToLead): each accepted lead is
 * appended as one line to the leads file and answered with a page leading to the posted retURL.
 * The app keeps the vendor's own URLs; it reaches this server as its HTTP proxy, so requests
 * arrive with absolute URIs and only their path is looked at.
 *
 * Start (from the project root):  java stubs/vendor-site/vendorsite/VendorSite.java [port [feedDir [leadsFile]]]
 *   defaults: port 8089, feedDir stubs/vendor-site/feeds, leadsFile ./leads.txt
 * Point the app at it with the JVM options -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 * Tests call VendorSite.start(0, feedDir, leadsFile) and read getAddress().getPort().
 */
package vendorsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance of this handler serves every request; handle picks the reply from method and path,
 * and the two final fields are fixed at start.
 */
public class VendorSite implements HttpHandler {

	/** The CRM web-to-lead path (crm.vendor.example/index.php?entryPoint=WebToLeadCapture). */
	private static final String CRM_PATH = "/index.php";

	/** The Salesforce web-to-lead path (www.vendor.example/servlet/servlet.WebToLead). */
	private static final String SALESFORCE_PATH = "/servlet/servlet.WebToLead";

	private final File feedDir;
	private final File leadsFile;

	private VendorSite(File feedDir, File leadsFile) {
		this.feedDir = feedDir;
		this.leadsFile = leadsFile;
	}

	/** Starts the site on 127.0.0.1:port (0 = any free port) and returns the running server. */
	public static HttpServer start(int port, File feedDir, File leadsFile) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		// The "/" context matches every path, so all routing is done in handle.
		server.createContext("/", new VendorSite(feedDir, leadsFile));
		// No executor is set, so the server runs every exchange on its single dispatch thread, one
		// at a time, and lead appends never overlap.
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		// A port argument that is not a number ends startup with NumberFormatException.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		File feedDir = args.length > 1 ? new File(args[1]) : defaultFeedDir();
		File leadsFile = new File(args.length > 2 ? args[2] : "leads.txt");
		HttpServer server = start(port, feedDir, leadsFile);
		int p = server.getAddress().getPort();
		System.out.println("Vendor site stub on http://127.0.0.1:" + p + " (feeds "
				+ feedDir.getAbsolutePath() + ", leads " + leadsFile.getAbsolutePath()
				+ "); run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + p);
	}

	/** The feeds folder beside vendorsite/ when run as a source file, else the one under the working dir. */
	private static File defaultFeedDir() {
		// For a location such as .../stubs/vendor-site/vendorsite/VendorSite.java, two
		// getParentFile steps reach vendor-site, giving vendor-site/feeds; any other location
		// falls back to a path relative to the working directory.
		String source = VendorSite.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		if (source.endsWith(".java")) {
			return new File(new File(source).getParentFile().getParentFile(), "feeds");
		}
		return new File("stubs/vendor-site/feeds");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		// The name may hold only letters, digits, "_" and "-", so no slash or ".." can reach
		// beyond feedDir; /rss/news.xml maps to feedDir/news.xml.
		if ("GET".equals(method) && path.matches("/rss/[A-Za-z0-9_-]+\\.xml")) {
			File feed = new File(feedDir, path.substring("/rss/".length()));
			// A missing feed falls through to the 404 below, like any other method or path.
			if (feed.isFile()) {
				reply(exchange, 200, "application/rss+xml; charset=UTF-8",
						Files.readAllBytes(feed.toPath()));
				return;
			}
		} else if ("POST".equals(method) && (CRM_PATH.equals(path) || SALESFORCE_PATH.equals(path))) {
			takeLead(exchange, path);
			return;
		}
		replyHtml(exchange, 404, "Not Found", "", "<p>No such page: " + escape(path) + "</p>");
	}

	/** Decodes a web-to-lead post, keeps it as one line in the leads file and leads to its retURL. */
	private void takeLead(HttpExchange exchange, String path) throws IOException {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Pairs are split on "&", and empty pieces such as those from "a=1&&b=2" are skipped; a
		// pair without "=" becomes a key with an empty value, and URLDecoder turns "+" into a
		// space.
		for (String pair : new String(readBody(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0) {
				// A repeated key keeps its first position in the LinkedHashMap but takes the last
				// value posted.
				fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		// Both forms need last_name, but the e-mail key differs; a value that is only whitespace
		// counts as missing, and a rejected lead is never written.
		String emailKey = CRM_PATH.equals(path) ? "email1" : "email";
		for (String required : new String[] { "last_name", emailKey }) {
			String value = fields.get(required);
			if (value == null || value.trim().length() == 0) {
				replyHtml(exchange, 400, "Bad Request", "", "<p>Missing required field: " + required + "</p>");
				return;
			}
		}
		StringBuilder line = new StringBuilder(path);
		for (Map.Entry<String, String> field : fields.entrySet()) {
			line.append('\t').append(field.getKey()).append('=')
					.append(field.getValue().replaceAll("[\\t\\r\\n]", " "));
		}
		line.append('\n');
		// CREATE with APPEND makes the file on the first lead and adds to its end afterwards.
		Files.write(leadsFile.toPath(), line.toString().getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		String retUrl = fields.get("retURL");
		if (retUrl == null) {
			replyHtml(exchange, 200, "Thank you", "", "<p>Thank you, your request was received.</p>");
		} else {
			// Escaping keeps quotes and angle brackets in retURL from leaving the attribute; the
			// refresh of 0 seconds moves the browser on at once, and the link serves where refresh
			// is ignored.
			String url = escape(retUrl);
			replyHtml(exchange, 200, "Thank you", "<meta http-equiv=\"refresh\" content=\"0; url=" + url
					+ "\">", "<p>Thank you, your request was received.</p><p><a href=\"" + url + "\">" + url + "</a></p>");
		}
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reading stops when read returns -1 at end of stream; the whole body is held in memory.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static String escape(String text) {
		// "&" is replaced first so the entities added by the later replacements are not escaped
		// again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void replyHtml(HttpExchange exchange, int status, String title, String head, String body)
			throws IOException {
		String page = "<html><head><title>" + title + "</title>" + head + "</head><body>" + body + "</body></html>\n";
		reply(exchange, status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// The length becomes a fixed Content-Length; an empty feed file gives 0, which HttpServer
		// sends as a chunked body instead, and closing the stream ends the exchange.
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
