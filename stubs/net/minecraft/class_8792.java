// Stand-in (host program): Minecraft's ConnectedClientData.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_8792(class_8791 comp_1961) {
    /**
     * Drops the profile and transfer flag, which Minecraft keeps.
     */
    public static class_8792 method_53824(GameProfile profile, boolean transferred) {
        return new class_8792(new class_8791("en_us"));
    }
}
