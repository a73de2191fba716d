// Stand-in for Mojang's account and session web services (not reachable here): a small HTTP server
// on loopback answering the two look-ups the mod makes, from mojang-profiles.json. The textures
// property is encoded as the real service encodes it (base64 JSON); no skin images are served.
package com.mojang.web;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Function;

public final class MojangWebApi {
    private MojangWebApi() {}

    /** Starts the server on a free loopback port; its address is "http://127.0.0.1:" + port. */
    public static HttpServer start() throws IOException {
        JsonArray profiles = JsonParser.parseReader(new InputStreamReader(
            MojangWebApi.class.getResourceAsStream("/mojang-profiles.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/users/profiles/minecraft/", exchange -> answer(exchange, profiles, "name", MojangWebApi::accountProfile));
        server.createContext("/session/minecraft/profile/", exchange -> answer(exchange, profiles, "id", MojangWebApi::sessionProfile));
        server.start();
        return server;
    }

    /** Finds the profile whose field matches the last path segment, ignoring case; 204 if none. */
    private static void answer(HttpExchange exchange, JsonArray profiles, String field,
                               Function<JsonObject, JsonObject> body) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement element : profiles) {
            JsonObject profile = element.getAsJsonObject();
            if (profile.get(field).getAsString().equalsIgnoreCase(key)) {
                byte[] bytes = body.apply(profile).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
                return;
            }
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** The account service's answer: the profile's id and name. */
    private static JsonObject accountProfile(JsonObject profile) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", profile.get("id").getAsString());
        answer.addProperty("name", profile.get("name").getAsString());
        return answer;
    }

    /** The session service's answer: id and name, and the textures property. */
    private static JsonObject sessionProfile(JsonObject profile) {
        JsonObject skin = new JsonObject();
        skin.addProperty("url", profile.get("skin").getAsString());
        if (profile.has("slim")) {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("model", "slim");
            skin.add("metadata", metadata);
        }
        JsonObject textures = new JsonObject();
        textures.add("SKIN", skin);
        JsonObject value = new JsonObject();
        value.addProperty("timestamp", System.currentTimeMillis());
        value.addProperty("profileId", profile.get("id").getAsString());
        value.addProperty("profileName", profile.get("name").getAsString());
        value.add("textures", textures);
        JsonObject property = new JsonObject();
        property.addProperty("name", "textures");
        property.addProperty("value", Base64.getEncoder().encodeToString(value.toString().getBytes(StandardCharsets.UTF_8)));
        JsonArray properties = new JsonArray();
        properties.add(property);
        JsonObject answer = accountProfile(profile);
        answer.add("properties", properties);
        return answer;
    }
}
