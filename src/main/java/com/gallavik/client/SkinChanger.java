package com.gallavik.client;

import com.gallavik.RastgeleItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_8685;

/**
 * Holds the skin that /rskin chose for the local player; PlayerSkinMixin shows it while it is set.
 * A skin is loaded off the game thread: the username is looked up at the account service, the full
 * profile fetched from the session service and turned into skin textures by the skin provider.
 */
@Environment(EnvType.CLIENT)
public final class SkinChanger {
    private static volatile class_8685 customSkin = null;

    private SkinChanger() {}

    public static void changeSkin(String username) {
        CompletableFuture.supplyAsync(() -> lookUpProfile(username))
            .thenCompose(profile -> profile == null ? CompletableFuture.completedFuture(null)
                : class_310.method_1551().method_1582().method_52863(profile))
            .thenAccept(skin -> {
                // An unknown user leaves the current skin.
                if (skin != null) customSkin = skin;
            });
    }

    private static GameProfile lookUpProfile(String username) {
        try {
            HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("minecraft.api.account.host", "https://api.mojang.com")
                    + "/users/profiles/minecraft/" + username))
                .build();
            HttpResponse<String> response = HttpClient.newHttpClient().send(request,
                HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) return null;
            JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
            String id = json.get("id").getAsString();
            UUID uuid = new UUID(Long.parseUnsignedLong(id.substring(0, 16), 16),
                Long.parseUnsignedLong(id.substring(16), 16));
            return RastgeleItem.fetchFullProfile(uuid, json.get("name").getAsString());
        } catch (Exception e) {
            return null;
        }
    }

    public static class_8685 getCustomSkin() {
        return customSkin;
    }

    public static void resetSkin() {
        customSkin = null;
    }
}
