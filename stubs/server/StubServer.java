/*
 * Stand-in for the app's server (catalogue, orders, bought courses, progress, sign-in,
 * birthdate, push ids, shares, feedback, images, music files, the newest version and its apk).
 * It holds the catalogue of catalogue.json beside this file and each user's state in memory,
 * and answers on 127.0.0.1 at the port of the app's base_url_fork setting, in the envelope the
 * app's ResponseParser reads. Run it alone with:
 * mvn -q compile exec:java -Dexec.mainClass=server.StubServer -Dexec.classpathScope=test
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the app's requests from the catalogue file plus per-user state kept only in memory, so a
 * restart forgets every order, purchase, sign-in, push id and progress. handle sends file paths to
 * generated content and everything else to api, which wraps each reply in the status envelope.
 */
public class StubServer {
	public static final int PORT = 18080;
	private static StubServer running;

	private final HttpServer http;
	private final JSONArray catalogue;
	/** The newest version of the app: its code, the apk's address and size. */
	private final JSONObject version;
	private final String base;
	/** Everything the server was sent, by path, for a reader of the log. */
	public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();
	final Map<Integer, User> users = new HashMap<Integer, User>();
	final Map<String, Integer> accounts = new HashMap<String, Integer>();
	final List<String> feedback = new ArrayList<String>();
	final List<String> shares = new ArrayList<String>();
	private int orders;

	static class User {
		boolean signedIn;
		String birthdate;
		String pushUser, pushChannel;
		final Set<Integer> bought = new HashSet<Integer>();
		final Map<String, Integer> pendingOrders = new HashMap<String, Integer>();
		final Set<Integer> played = new HashSet<Integer>();
	}

	/** Starts the server once per process; later calls return the running one. */
	public static synchronized StubServer start() throws Exception {
		if (running == null) {
			running = new StubServer(PORT);
		}
		return running;
	}

	StubServer(int port) throws Exception {
		InputStream in = StubServer.class.getResourceAsStream("/server/catalogue.json");
		JSONObject data = new JSONObject(new String(readAll(in), "UTF-8"));
		catalogue = data.getJSONArray("courses");
		version = data.getJSONObject("version");
		base = "http://127.0.0.1:" + port + "/";
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on 127.0.0.1:" + PORT);
	}

	synchronized User user(Map<String, String> q) {
		int id = q.containsKey("user") ? Integer.parseInt(q.get("user")) : 0;
		User u = users.get(id);
		if (u == null) {
			users.put(id, u = new User());
		}
		return u;
	}

	void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath().substring(1);
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			synchronized (this) {
				requests.add(path + (q.isEmpty() ? "" : "?" + ex.getRequestURI().getRawQuery()));
			}
			if (path.startsWith("res/")) {
				send(ex, 200, "image/png", image(path.substring(4)));
			} else if (path.equals(version.getString("apkUrl"))) {
				// The apk is only zero bytes of the listed apkSize, not an installable package.
				send(ex, 200, "application/vnd.android.package-archive", new byte[version.getInt("apkSize")]);
			} else if (path.startsWith("music/")) {
				// Music is a generated sine tone, not a recording. For the path music/7.wav, the
				// id is 7 and the tone is 220 + 20 × 7 = 360 Hz, lasting the listed duration.
				// courses reports fileSize as 44 header bytes plus 8000 per second, which matches
				// this file.
				send(ex, 200, "audio/wav", wav(Integer.parseInt(path.substring(6, path.indexOf('.')))));
			} else {
				JSONObject reply = api(path, q, readAll(ex.getRequestBody()));
				send(ex, reply == null ? 404 : 200, "application/json",
						(reply == null ? envelope(null, 404, "no such request") : reply).toString().getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			} catch (Exception ignored) {
			}
		}
	}

	synchronized JSONObject api(String path, Map<String, String> q, byte[] body) throws Exception {
		User u = user(q);
		JSONObject r;
		if (path.equals("courses/all")) {
			r = courses(u, null, null);
			if (u.birthdate != null) {
				r.put("account", new JSONObject().put("accountId", id(q)).put("birthdate", u.birthdate)
						.put("year", Integer.parseInt(u.birthdate.substring(0, 4)))
						.put("month", Integer.parseInt(u.birthdate.substring(4, 6)))
						.put("day", Integer.parseInt(u.birthdate.substring(6, 8))));
			}
		} else if (path.equals("courses/bought")) {
			r = courses(u, "bought", null);
		} else if (path.equals("courses/topics")) {
			r = courses(u, "topic", null);
		} else if (path.equals("courses/custom")) {
			r = courses(u, "custom", q.get("tags"));
		} else if (path.equals("progress")) {
			r = progress(u);
		} else if (path.equals("order")) {
			int course = Integer.parseInt(q.get("course"));
			if (find(course) == null) {
				return envelope(u, 1, "no such course");
			}
			String orderId = "O" + (++orders);
			u.pendingOrders.put(orderId, course);
			r = new JSONObject().put("orderId", orderId);
		} else if (path.equals("pay")) {
			int course = Integer.parseInt(q.get("course"));
			Integer ordered = u.pendingOrders.remove(q.get("order"));
			// An order counts as paid when the course matches and any non-empty trade number is
			// given. The trade is not checked with a billing or payment service, and the pending
			// order is removed even when this check fails.
			if (ordered == null || ordered != course || q.get("trade") == null || q.get("trade").isEmpty()) {
				return envelope(u, 2, "no such order");
			}
			u.bought.add(course);
			r = new JSONObject().put("orderId", q.get("order"));
		} else if (path.equals("login")) {
			String key = q.get("platform") + ":" + q.get("uid");
			Integer uuid = accounts.get(key);
			if (uuid == null) {
				// New accounts get ids counting up from 1000 in the order of first sign-in, so the
				// third platform:uid pair seen becomes user 1002.
				accounts.put(key, uuid = 1000 + accounts.size());
			}
			q.put("user", String.valueOf(uuid));
			u = user(q);
			u.signedIn = true;
			r = new JSONObject().put("userInfo", new JSONObject().put("uuid", (int) uuid));
		} else if (path.equals("logout")) {
			u.signedIn = false;
			r = new JSONObject();
		} else if (path.equals("push")) {
			u.pushUser = q.get("push_user");
			u.pushChannel = q.get("channel");
			r = new JSONObject();
		} else if (path.equals("play")) {
			u.played.add(Integer.parseInt(q.get("music")));
			r = new JSONObject();
		} else if (path.equals("birthdate")) {
			String date = q.get("date");
			if (date == null || !date.matches("\\d{8}")) {
				return envelope(u, 3, "bad date");
			}
			u.birthdate = date;
			r = new JSONObject().put("code", 0);
		} else if (path.equals("share")) {
			shares.add(q.get("platform") + ": " + q.get("text"));
			r = new JSONObject();
		} else if (path.equals("version")) {
			r = new JSONObject().put("versionCode", version.getInt("versionCode")).put("apkUrl", base + version.getString("apkUrl"));
		} else if (path.equals("feedback")) {
			feedback.add(new String(body, "UTF-8"));
			r = new JSONObject();
		} else {
			return null;
		}
		JSONObject env = envelope(u, 0, "ok");
		for (java.util.Iterator<String> keys = r.keys(); keys.hasNext();) {
			String k = keys.next();
			env.put(k, r.get(k));
		}
		return env;
	}

	JSONObject envelope(User u, int status, String message) throws Exception {
		return new JSONObject().put("response_header", new JSONObject().put("status_code", status).put("message", message))
				.put("login_status", u != null && u.signedIn ? 1 : 0);
	}

	int id(Map<String, String> q) {
		return q.containsKey("user") ? Integer.parseInt(q.get("user")) : 0;
	}

	JSONObject find(int courseId) throws Exception {
		for (int i = 0; i < catalogue.length(); i++) {
			if (catalogue.getJSONObject(i).getInt("courseId") == courseId) {
				return catalogue.getJSONObject(i);
			}
		}
		return null;
	}

	/** The courses of a list, as this user sees them: bought flag, absolute music urls. */
	JSONObject courses(User u, String which, String tags) throws Exception {
		JSONArray list = new JSONArray();
		String[] wanted = tags == null ? new String[0] : tags.split(",");
		for (int i = 0; i < catalogue.length(); i++) {
			JSONObject c = new JSONObject(catalogue.getJSONObject(i).toString());
			int id = c.getInt("courseId");
			if ("bought".equals(which) && !u.bought.contains(id) || "topic".equals(which) && !c.optBoolean("topic")
					|| "custom".equals(which) && !matches(c, wanted)) {
				continue;
			}
			c.put("bought", u.bought.contains(id) ? 1 : 0);
			int total = 0;
			JSONArray chapters = c.getJSONArray("chapters");
			for (int k = 0; k < chapters.length(); k++) {
				JSONArray musics = chapters.getJSONObject(k).getJSONArray("musics");
				for (int m = 0; m < musics.length(); m++) {
					JSONObject music = musics.getJSONObject(m);
					music.put("mp3Url", base + music.getString("mp3Url"));
					music.put("fileSize", 44 + RATE * music.getInt("duration"));
					total++;
				}
			}
			c.put("totalMusics", total);
			list.put(c);
		}
		return new JSONObject().put("courses", list).put("title", which == null ? "all" : which);
	}

	/** A course fits "type,difficulty[,tag…]" when its type and difficulty are the ones asked, or a tag is. */
	boolean matches(JSONObject c, String[] wanted) throws Exception {
		boolean type = wanted.length > 0 && wanted[0].equals(String.valueOf(c.getInt("type")));
		boolean difficulty = wanted.length > 1 && wanted[1].equals(String.valueOf(c.getInt("difficulty")));
		boolean tag = false;
		JSONArray tags = c.getJSONArray("tags");
		for (int i = 2; i < wanted.length; i++) {
			for (int k = 0; k < tags.length(); k++) {
				tag |= wanted[i].equals(String.valueOf(tags.getInt(k)));
			}
		}
		return type && difficulty || tag;
	}

	/** Per course the share of its musics played, for the courses bought or played; total is their mean. */
	JSONObject progress(User u) throws Exception {
		JSONArray items = new JSONArray();
		int sum = 0;
		for (int i = 0; i < catalogue.length(); i++) {
			JSONObject c = catalogue.getJSONObject(i);
			int all = 0, played = 0;
			JSONArray chapters = c.getJSONArray("chapters");
			for (int k = 0; k < chapters.length(); k++) {
				JSONArray musics = chapters.getJSONObject(k).getJSONArray("musics");
				for (int m = 0; m < musics.length(); m++) {
					all++;
					played += u.played.contains(musics.getJSONObject(m).getInt("musicId")) ? 1 : 0;
				}
			}
			if (played > 0 || u.bought.contains(c.getInt("courseId"))) {
				int percent = 100 * played / all;
				sum += percent;
				items.put(new JSONObject().put("courseId", c.getInt("courseId")).put("name", c.getString("name"))
						.put("courseType", c.optBoolean("topic") ? 1 : 0).put("percent", percent));
			}
		}
		return new JSONObject().put("totalPercent", items.length() == 0 ? 0 : sum / items.length()).put("progress", items);
	}

	static final int RATE = 8000;

	/** The music's listed duration, in seconds. */
	int duration(int musicId) throws Exception {
		for (int i = 0; i < catalogue.length(); i++) {
			JSONArray chapters = catalogue.getJSONObject(i).getJSONArray("chapters");
			for (int k = 0; k < chapters.length(); k++) {
				JSONArray musics = chapters.getJSONObject(k).getJSONArray("musics");
				for (int m = 0; m < musics.length(); m++) {
					if (musics.getJSONObject(m).getInt("musicId") == musicId) {
						return musics.getJSONObject(m).getInt("duration");
					}
				}
			}
		}
		throw new IllegalArgumentException("no such music " + musicId);
	}

	/** A real WAV file for the music (8 kHz, 8 bit, mono), as long as its listed duration. */
	byte[] wav(int musicId) throws Exception {
		int rate = RATE, n = rate * duration(musicId);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("RIFF".getBytes());
		le(out, 36 + n, 4);
		out.write("WAVEfmt ".getBytes());
		le(out, 16, 4);
		le(out, 1, 2);
		le(out, 1, 2);
		le(out, rate, 4);
		le(out, rate, 4);
		le(out, 1, 2);
		le(out, 8, 2);
		out.write("data".getBytes());
		le(out, n, 4);
		double freq = 220 + 20 * musicId;
		for (int i = 0; i < n; i++) {
			out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * i / rate)));
		}
		return out.toByteArray();
	}

	static void le(OutputStream out, int v, int bytes) throws Exception {
		for (int i = 0; i < bytes; i++) {
			out.write(v >> (8 * i) & 0xff);
		}
	}

	/** A plain one-colour PNG; a dynamic image has the size its id asks for. */
	byte[] image(String path) throws Exception {
		// Images carry no picture. Each is a single colour taken from the hash of its path, 64 by
		// 64 unless a dynamic id asks for another size, held between 1 and 1024 per side.
		int w = 64, h = 64;
		if (path.startsWith("dynamic/")) {
			String[] parts = new String(Base64.getUrlDecoder().decode(path.substring(8)), "UTF-8").split(" ");
			w = Math.max(1, Math.min(1024, Integer.parseInt(parts[parts.length - 2])));
			h = Math.max(1, Math.min(1024, Integer.parseInt(parts[parts.length - 1])));
			path = parts[0];
		}
		int rgb = path.hashCode() & 0x7f7f7f | 0x303030;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16 & 0xff);
				raw.write(rgb >> 8 & 0xff);
				raw.write(rgb & 0xff);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		be(ihdr, w);
		be(ihdr, h);
		ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", ihdr.toByteArray());
		chunk(png, "IDAT", z.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	static void be(OutputStream out, int v) throws Exception {
		out.write(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v });
	}

	static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws Exception {
		be(png, data.length);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes());
		crc.update(data);
		png.write(type.getBytes());
		png.write(data);
		be(png, (int) crc.getValue());
	}

	static Map<String, String> query(String raw) throws Exception {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
