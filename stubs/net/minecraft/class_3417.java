// Stand-in (host program): Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_6880.class_6883<class_3414> field_15152 = new class_6880.class_6883<>(of("entity.generic.explode"));
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(of("ui.button.click"));

    private static class_3414 of(String id) { return new class_3414(class_2960.method_60654(id)); }
}
