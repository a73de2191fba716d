// Stand-in (host program): Minecraft's MinecraftClient: the local player, window, text renderer and
// skin provider.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(427, 240);
    private final class_1071 skinProvider = new class_1071();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_1071 method_1582() { return skinProvider; }
}
