/*
 * Stand-in for the app's data server (the REST API of data/remote/HeraldicaService.java), which can't be had
 * here. Not part of the app: compiled for the tests and the start only. It serves every call of
 * HeraldicaService from stubs/data/heraldica.json and the PNG files beside it, on this machine only.
 *
 * Start it alone: java -cp <test classpath> server.HeraldicaServer [port] [data folder]
 * or in-process on a free port: HeraldicaServer.start(Paths.get("stubs/data"), 0).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ch.raldevex.heraldica.data.remote.RestClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HeraldicaServer {

	private static final int MAX_RESULTS = 10;
	// the date format that the app's RestClient reads
	private final Gson gson = new GsonBuilder().setDateFormat(RestClient.DATE_FORMAT).create();
	private final JsonObject data;
	private final Path folder;
	private final HttpServer http;

	private HeraldicaServer(Path folder, int port) throws IOException {
		this.folder = folder;
		this.data = JsonParser.parseString(Files.readString(folder.resolve("heraldica.json"))).getAsJsonObject();
		this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on the port (0: a free one); returns its base URL, as the app's heraldica.url takes it. */
	public static String start(Path folder, int port) throws IOException {
		return new HeraldicaServer(folder, port).url();
	}

	public static void main(String[] args) throws IOException {
		String url = start(Paths.get(args.length > 1 ? args[1] : "stubs/data"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving on " + url);
	}

	private String url() {
		return "http://localhost:" + http.getAddress().getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		Object body;
		try {
			String key = exchange.getRequestHeaders().getFirst("HApiKey");
			if (key == null || key.isEmpty()) {
				status = 401;
				body = "no HApiKey";
			} else {
				body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
			}
		} catch (Status e) {
			status = e.code;
			body = e.getMessage();
		}
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String path, Map<String, String> query) throws IOException {
		switch (path) {
			case "/rest/achievements/":
				return search("achievements", query);
			case "/rest/glossary/":
				return search("glossary", query);
			case "/rest/collectionItems/":
				return itemsInBox(query);
			case "/rest/collectionItems/thumbnails/":
				return thumbnails(Integer.parseInt(query.get("page")), Integer.parseInt(query.get("pageSize")));
			case "/rest/admin/infos":
				JsonObject infos = new JsonObject();
				infos.add("serverVersion", data.get("serverVersion"));
				infos.add("lastUpdate", data.get("lastUpdate"));
				infos.addProperty("achievementsCount", data.getAsJsonArray("achievements").size());
				infos.addProperty("collectionItemsCount", items().size());
				infos.add("sourceInfos", data.get("sourceInfos"));
				return infos;
			case "/rest/admin/version":
				return data.get("serverVersion");
			case "/rest/admin/count":
				return data.getAsJsonArray("achievements").size();
			case "/rest/admin/api":
				return url();
			default:
				if (path.startsWith("/rest/admin/isCompatible/")) {
					return data.getAsJsonArray("interfaceVersions").contains(gson.toJsonTree(tail(path)));
				}
				if (path.startsWith("/rest/collectionItems/item/")) {
					return details(tail(path));
				}
				throw new Status(404, "no such call: " + path);
		}
	}

	/** Entries whose name or description holds the criteria (any case), in the language when one is given. */
	private JsonArray search(String list, Map<String, String> query) {
		String criteria = query.getOrDefault("criteria", "").toLowerCase(Locale.ROOT);
		String language = query.get("language");
		JsonArray found = new JsonArray();
		for (JsonElement element : data.getAsJsonArray(list)) {
			JsonObject entry = element.getAsJsonObject();
			String text = (entry.get("name").getAsString() + "\n" + entry.get("description").getAsString()).toLowerCase(Locale.ROOT);
			if (text.contains(criteria) && (language == null || language.equals(entry.get("language").getAsString()))) {
				found.add(entry);
			}
		}
		if (found.size() > MAX_RESULTS) {
			throw new Status(413, found.size() + " entries match");
		}
		return found;
	}

	private JsonArray itemsInBox(Map<String, String> query) throws IOException {
		double lat1 = Double.parseDouble(query.get("latitude1")), lat2 = Double.parseDouble(query.get("latitude2"));
		double lon1 = Double.parseDouble(query.get("longitude1")), lon2 = Double.parseDouble(query.get("longitude2"));
		JsonArray found = new JsonArray();
		for (JsonElement element : items()) {
			double lat = element.getAsJsonObject().get("latitude").getAsDouble();
			double lon = element.getAsJsonObject().get("longitude").getAsDouble();
			if (lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2) && lon >= Math.min(lon1, lon2) && lon <= Math.max(lon1, lon2)) {
				found.add(item(element.getAsJsonObject(), false, false));
			}
		}
		return found;
	}

	/** Page `page` (from 1) of `pageSize` items, in the order of the data file; past the end, an empty list. */
	private JsonArray thumbnails(int page, int pageSize) throws IOException {
		JsonArray all = items();
		JsonArray found = new JsonArray();
		for (int i = (page - 1) * pageSize; i >= 0 && i < Math.min(all.size(), page * pageSize); i++) {
			found.add(item(all.get(i).getAsJsonObject(), true, false));
		}
		return found;
	}

	private JsonObject details(String id) throws IOException {
		for (JsonElement element : items()) {
			if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
				return item(element.getAsJsonObject(), false, true);
			}
		}
		throw new Status(404, "no item " + id);
	}

	/** An item as the app reads it: the date from "announced days ago", multipleSamePlace computed, images read. */
	private JsonObject item(JsonObject stored, boolean thumbnail, boolean details) throws IOException {
		JsonObject item = new JsonObject();
		for (String field : new String[] {"id", "name", "latitude", "longitude", "comments", "family", "announcedBy"}) {
			if (stored.has(field)) {
				item.add(field, stored.get(field));
			}
		}
		long daysAgo = stored.get("announcedDaysAgo").getAsLong();
		item.add("announcedDate", gson.toJsonTree(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000)));
		int samePlace = 0;
		for (JsonElement other : items()) {
			JsonObject o = other.getAsJsonObject();
			if (o.get("latitude").equals(stored.get("latitude")) && o.get("longitude").equals(stored.get("longitude"))) {
				samePlace++;
			}
		}
		item.addProperty("multipleSamePlace", samePlace > 1);
		if (thumbnail) {
			item.add("imageThumbnail", image(stored.get("thumbnail").getAsString()));
		}
		if (details) {
			item.add("image", image(stored.get("image").getAsString()));
			JsonArray achievements = new JsonArray();
			for (JsonElement index : stored.getAsJsonArray("achievements")) {
				achievements.add(data.getAsJsonArray("achievements").get(index.getAsInt()));
			}
			item.add("achievements", achievements);
		}
		return item;
	}

	private JsonObject image(String file) throws IOException {
		JsonObject image = new JsonObject();
		image.add("content", gson.toJsonTree(Files.readAllBytes(folder.resolve(file))));
		return image;
	}

	private JsonArray items() {
		return data.getAsJsonArray("collectionItems");
	}

	private static String tail(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}

	/** An HTTP error status with its message. */
	private static class Status extends RuntimeException {
		final int code;

		Status(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
