/*
 * Registers client-side chat commands that start an item roulette, with the item and death type
 * optionally fixed, and a second command that swaps or resets the local player's skin through
 * SkinChanger. It also hooks ItemRouletteHud into HUD rendering. At the end of every client tick
 * it has ItemRouletteManager check the inventory, then sends any pending death trigger to the
 * server as a DeathPayload carrying the enum ordinal. Command handlers only call into the shared
 * ItemRouletteManager singleton, and the tick handler is the side that consumes its death trigger.
 */
package com.gallavik.client;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.gallavik.DeathPayload;
import com.gallavik.DeathType;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class RastgeleItemClient implements ClientModInitializer {

    /**
     * Fabric calls this once at client startup; it only registers callbacks, and none of the
     * command or tick logic runs until those callbacks fire.
     */
    @Override
    public void onInitializeClient() {
        // Builds one tree under the literal ritem: a death branch, an item branch with an optional
        // death argument, and a bare executes for no arguments. Brigadier prefers a matching
        // literal over an argument, so typing death always enters the death branch, never the item
        // argument.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // /ritem death <type>
            dispatcher.register(
                ClientCommandManager.literal("ritem")
                    .then(
                        ClientCommandManager.literal("death")
                            .then(
                                ClientCommandManager.argument("deathtype", StringArgumentType.word())
                                    .suggests((context, builder) -> {
                                        // Prefix-matches lowercased enum names against the
                                        // lowercased partial input, so typing "f" suggests each
                                        // death type whose name starts with f, and an empty
                                        // remainder suggests all of them.
                                        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
                                        for (DeathType dt : DeathType.values()) {
                                            String name = dt.name().toLowerCase(Locale.ROOT);
                                            if (name.startsWith(remaining)) {
                                                builder.suggest(name);
                                            }
                                        }
                                        // Returns the collected suggestions as an already
                                        // completed future; nothing here is asynchronous.
                                        return builder.buildFuture();
                                    })
                                    .executes(context -> {
                                        String deathName = StringArgumentType.getString(context, "deathtype");
                                        // fromName decides which spellings are accepted. A null
                                        // result is the only rejection here, and it returns 0
                                        // rather than 1 to mark the command as failed.
                                        DeathType deathType = DeathType.fromName(deathName);
                                        if (deathType == null) {
                                            context.getSource().sendFeedback(
                                                class_2561.method_43470("§cUnknown death type: " + deathName));
                                            return 0;
                                        }
                                        // No item is passed to this call, so the choice of item is
                                        // left to the manager; only the death type is fixed.
                                        ItemRouletteManager.getInstance().startRouletteWithDeath(deathType);
                                        context.getSource().sendFeedback(
                                            class_2561.method_43470("§eSpinning... §c[" + deathType.name() + "]"));
                                        return 1;
                                    })
                            )
                    )
                    .then(
                        ClientCommandManager.argument("item", StringArgumentType.word())
                            .suggests((context, builder) -> {
                                String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
                                // Scans the whole class_7923.field_41178 registry on every
                                // suggestion request and offers the method_12832 string of each id
                                // that starts with the typed text. The typed text is lowercased,
                                // but the ids are compared exactly as they are.
                                for (class_1792 item : class_7923.field_41178) {
                                    String id = class_7923.field_41178.method_10221(item).method_12832();
                                    if (id.startsWith(remaining)) {
                                        builder.suggest(id);
                                    }
                                }
                                return builder.buildFuture();
                            })
                            // /ritem <item> <death>
                            .then(
                                ClientCommandManager.argument("death", StringArgumentType.word())
                                    .suggests((context, builder) -> {
                                        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
                                        for (DeathType dt : DeathType.values()) {
                                            String name = dt.name().toLowerCase(Locale.ROOT);
                                            if (name.startsWith(remaining)) {
                                                builder.suggest(name);
                                            }
                                        }
                                        return builder.buildFuture();
                                    })
                                    .executes(context -> {
                                        String itemId = StringArgumentType.getString(context, "item");
                                        String deathName = StringArgumentType.getString(context, "death");
                                        // Both arguments are resolved before either is checked,
                                        // but the item is validated first, so input with a bad
                                        // item and a bad death type reports only the item.
                                        class_1792 item = resolveItem(itemId);
                                        DeathType deathType = DeathType.fromName(deathName);
                                        // A null from resolveItem means no registry id matched.
                                        // The class_1802.field_8162 entry is rejected as well, so
                                        // it can never be forced as a roulette result.
                                        if (item == null || item == class_1802.field_8162) {
                                            context.getSource().sendFeedback(
                                                class_2561.method_43470("§cItem not found: " + itemId));
                                            return 0;
                                        }
                                        if (deathType == null) {
                                            context.getSource().sendFeedback(
                                                class_2561.method_43470("§cUnknown death type: " + deathName));
                                            return 0;
                                        }
                                        // The two-argument overload fixes both the item and the
                                        // death type for this spin.
                                        ItemRouletteManager.getInstance().startRoulette(item, deathType);
                                        context.getSource().sendFeedback(
                                            class_2561.method_43470("§eSpinning... §c[" + deathType.name() + "]"));
                                        return 1;
                                    })
                            )
                            // /ritem <item> (no death type)
                            .executes(context -> {
                                // Uses the same item check as the two-argument form, then calls
                                // the one-argument overload, so only the item is fixed.
                                String itemId = StringArgumentType.getString(context, "item");
                                class_1792 item = resolveItem(itemId);
                                if (item == null || item == class_1802.field_8162) {
                                    context.getSource().sendFeedback(
                                        class_2561.method_43470("§cItem not found: " + itemId));
                                    return 0;
                                }
                                ItemRouletteManager.getInstance().startRoulette(item);
                                context.getSource().sendFeedback(class_2561.method_43470("§eSpinning..."));
                                return 1;
                            })
                    )
                    // /ritem (no args)
                    .executes(context -> {
                        // With no arguments the parameterless overload is called. Nothing here can
                        // fail, so this branch always returns 1.
                        ItemRouletteManager.getInstance().startRoulette();
                        context.getSource().sendFeedback(class_2561.method_43470("§eSpinning..."));
                        return 1;
                    })
            );
        });

        // /rskin <username>
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // This is a separate registration with a single argument node. Typing rskin alone
            // therefore has no executes, and Brigadier rejects it as incomplete.
            dispatcher.register(
                ClientCommandManager.literal("rskin")
                    .then(
                        ClientCommandManager.argument("username", StringArgumentType.word())
                            .executes(context -> {
                                String username = StringArgumentType.getString(context, "username");

                                // The word reset, compared ignoring case, is reserved: it clears
                                // the custom skin instead of loading a skin for a player with that
                                // name.
                                if (username.equalsIgnoreCase("reset")) {
                                    SkinChanger.resetSkin();
                                    context.getSource().sendFeedback(
                                        class_2561.method_43470("§aSkin reset to default."));
                                } else {
                                    // The loading message is sent before changeSkin runs, so it
                                    // appears whatever the outcome of the change. Both branches
                                    // return 1.
                                    context.getSource().sendFeedback(
                                        class_2561.method_43470("§eLoading skin: " + username + "..."));
                                    SkinChanger.changeSkin(username);
                                }
                                return 1;
                            })
                    )
            );
        });

        // ItemRouletteHud.render is registered as a method reference and runs on every HUD render
        // pass.
        HudRenderCallback.EVENT.register(ItemRouletteHud::render);

        // Check inventory and send death triggers to server
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ItemRouletteManager manager = ItemRouletteManager.getInstance();
            // The inventory check runs first each tick, then at most one pending death trigger is
            // taken, because consumeDeathTrigger yields a single value per call.
            manager.checkInventory();

            // Send pending death trigger to server
            DeathType deathTrigger = manager.consumeDeathTrigger();
            if (deathTrigger != null) {
                // Only the ordinal is sent, so the server must read it against the same DeathType
                // order. Reordering the enum changes which type a given number means.
                ClientPlayNetworking.send(new DeathPayload(deathTrigger.ordinal()));
            }
        });
    }

    /**
     * Turns command text into a registry entry. Input containing a colon is parsed whole by
     * class_2960.method_60654; otherwise "minecraft" is passed as the first part to method_60655,
     * so "diamond" becomes method_60655("minecraft", "diamond").
     */
    private static class_1792 resolveItem(String input) {
        class_2960 id;
        if (input.contains(":")) {
            id = class_2960.method_60654(input);
        } else {
            id = class_2960.method_60655("minecraft", input);
        }
        // A linear scan compares each entry's method_10221 id with equals, and the first match
        // wins. A null return means nothing matched, and both callers turn that into the not-found
        // message.
        for (class_1792 item : class_7923.field_41178) {
            if (class_7923.field_41178.method_10221(item).equals(id)) {
                return item;
            }
        }
        return null;
    }
}
