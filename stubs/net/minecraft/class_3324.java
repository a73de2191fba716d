// Stand-in (host program): Minecraft's PlayerManager: players join and leave the world.
package net.minecraft;

public class class_3324 {
    /**
     * Only reports and spawns; Minecraft also loads player data and sends packets.
     */
    public void method_14570(class_2535 connection, class_3222 player, class_8792 clientData) {
        boolean textures = player.profile.getProperties().containsKey("textures");
        player.method_37908().report(player + " joined through " + connection + ", id " + player.profile.getId()
            + ", textures " + (textures ? "present" : "absent"));
        player.method_37908().method_8649(player);
    }

    public void method_14611(class_3222 player) {
        player.method_37908().entities.remove(player);
        player.method_37908().report(player + " left the game");
    }
}
