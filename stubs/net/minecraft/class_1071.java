// Stand-in (host program): Minecraft's PlayerSkinProvider. It reads a profile's textures property
// as the game does, but downloads nothing (no renderer here).
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

public class class_1071 {
    public static final class_8685 DEFAULT = new class_8685(class_2960.method_60654("textures/entity/player/wide/steve.png"),
        null, null, null, class_8685.class_7920.WIDE, true);

    public CompletableFuture<class_8685> method_52863(GameProfile profile) {
        for (Property property : profile.getProperties().get("textures")) {
            String json = new String(Base64.getDecoder().decode(property.value()), StandardCharsets.UTF_8);
            JsonObject skin = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("textures").getAsJsonObject("SKIN");
            if (skin == null) break;
            String url = skin.get("url").getAsString();
            String model = skin.has("metadata") ? skin.getAsJsonObject("metadata").get("model").getAsString() : "default";
            return CompletableFuture.completedFuture(new class_8685(
                class_2960.method_60655("minecraft", "skins/" + url.substring(url.lastIndexOf('/') + 1)),
                url, null, null, class_8685.class_7920.method_52857(model), true));
        }
        return CompletableFuture.completedFuture(DEFAULT);
    }
}
