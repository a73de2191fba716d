// Stand-in (host program): Minecraft's SkinTextures and its Model.
package net.minecraft;

public record class_8685(class_2960 texture, String textureUrl, class_2960 capeTexture,
                         class_2960 elytraTexture, class_7920 model, boolean secure) {
    public enum class_7920 {
        SLIM, WIDE;

        public static class_7920 method_52857(String name) { return "slim".equals(name) ? SLIM : WIDE; }
    }
}
