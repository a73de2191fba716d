// Stand-in (host program): Minecraft's AbstractClientPlayerEntity. Its skin is what the skin
// provider makes of its profile (PlayerSkinMixin may override it).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, GameProfile profile) { super(world, profile); }

    public class_8685 method_52814() { return class_310.method_1551().method_1582().method_52863(profile).join(); }
}
