/*
 * Stands in for the recipe API at api.recipes.example, which can't be had here: /others/index.php?...&page=N
 * answers page N of stubs/recipes.json, 5 to a page; any other path, that file under stubs/ or 404.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecipeServer {
    public static HttpServer start() throws IOException {
        JsonArray recipes = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/recipes.json").toPath()),
                "UTF-8")).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs", exchange.getRequestURI().getPath());
            Matcher page = Pattern.compile("(^|&)page=(\\d+)").matcher("" + exchange.getRequestURI().getQuery());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            if (file.getPath().equals("stubs/others/index.php") && page.find()) {
                JsonArray info = new JsonArray();
                for (int i = Integer.parseInt(page.group(2)) * 5 - 5; i < recipes.size() && info.size() < 5; i++) {
                    info.add(recipes.get(i));
                }
                body = ("{\"data\":{\"pages\":" + (recipes.size() + 4) / 5 + ",\"info\":" + info + "}}").getBytes("UTF-8");
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
