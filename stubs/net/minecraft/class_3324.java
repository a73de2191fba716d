// Stand-in (host program): Minecraft's PlayerManager: the player list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public void method_14570(class_2535 connection, class_3222 player, class_8792 clientData) {
        players.add(player);
        boolean textures = player.profile.getProperties().containsKey("textures");
        player.method_37908().report(player + " joined through " + connection + ", id " + player.profile.getId()
            + ", textures " + (textures ? "present" : "absent"));
        player.method_37908().method_8649(player);
    }

    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_37908().entities.remove(player);
        player.method_37908().report(player + " left the game");
    }
}
