// Stand-in (host program): Minecraft's PlayerEntity: profile and inventory.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    public final GameProfile profile;
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world, GameProfile profile) {
        // A new factoryless type per player, unlike Minecraft's shared EntityType.PLAYER.
        super(new class_1299<>("player", null), world);
        this.profile = profile;
    }

    public class_1661 method_31548() { return inventory; }

    @Override
    public String toString() { return "player " + profile.getName(); }
}
