// Stand-in (host program): Minecraft's Items: the ones the mod names, a few ordinary ones, and a
// few that the roulette's survival filter rejects.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8107 = register("arrow");
    public static final class_1792 field_8575 = register("player_head");
    public static final class_1792 field_8058 = register("diamond_chestplate");
    public static final class_1792 field_8348 = register("diamond_leggings");
    public static final class_1792 field_8285 = register("diamond_boots");
    public static final class_1792 field_8556 = register("diamond_axe");

    static {
        for (String id : ("diamond emerald iron_ingot gold_ingot stone oak_log stick bread apple torch"
                + " ender_pearl golden_apple barrier command_block bedrock zombie_spawn_egg pig_spawn_egg creeper_spawn_egg"
                + " infested_stone infested_cobblestone infested_deepslate").split(" ")) {
            register(id);
        }
    }

    static void bootstrap() {}

    private static class_1792 register(String id) {
        return class_7923.field_41178.register(class_2960.method_60654(id), new class_1792());
    }
}
