/*
 * Registers two client-to-server payloads and reacts to them on the server: the celebrate payload
 * plays particles and a sound at the sender, and the death payload runs one of nine DeathType
 * effects that spawn entities, explosions or damage around the sender. A small scheduler kept in
 * delayedActions, pendingActions and the ticking flag runs deferred Runnables at the end of each
 * server tick. dreamBoatDrop leans on it most, chaining spawn, ride, fall, blast and cleanup tasks
 * that share state through one-element arrays.
 */
package com.gallavik;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1538;
import net.minecraft.class_1540;
import net.minecraft.class_1548;
import net.minecraft.class_1613;
import net.minecraft.class_1632;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.class_8792;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class RastgeleItem implements ModInitializer {
	public static final String MOD_ID = "randomspeedrun";
	private static final Random RANDOM = new Random();
	/**
	 * Used both to fetch a full profile from the session server and to build the head item's
	 * profile component.
	 */
	private static final UUID DREAM_UUID = UUID.fromString("ec70bcaf-702f-4bb8-b48d-276fa52a780c");

	// Delayed task scheduler, run at the end of each server tick
	private static final List<DelayedAction> delayedActions = new ArrayList<>();
	// Queue for delayed tasks created during tick() to avoid ConcurrentModificationException
	private static final List<DelayedAction> pendingActions = new ArrayList<>();
	/**
	 * True only while the tick handler walks delayedActions, so scheduleDelayed diverts new tasks
	 * to pendingActions.
	 */
	private static boolean ticking = false;

	/**
	 * A task runs on the pass that brings its counter to zero or below, so 0 and 1 both mean the
	 * next pass and 3 means the third. A task scheduled inside a pass waits in pendingActions
	 * until the loop ends, so its countdown still starts on the next pass.
	 */
	private static void scheduleDelayed(int ticks, Runnable task) {
		DelayedAction action = new DelayedAction(new int[]{ticks}, task);
		if (ticking) {
			pendingActions.add(action);
		} else {
			delayedActions.add(action);
		}
	}

	/**
	 * The counter is a one-element int array so the tick handler can decrement it inside an
	 * otherwise immutable record.
	 */
	private record DelayedAction(int[] ticksLeft, Runnable task) {}

	@Override
	public void onInitialize() {
		// Register payloads
		PayloadTypeRegistry.playC2S().register(DeathPayload.ID, DeathPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(CelebratePayload.ID, CelebratePayload.CODEC);

		// Server tick for delayed tasks
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			ticking = true;
			Iterator<DelayedAction> it = delayedActions.iterator();
			while (it.hasNext()) {
				DelayedAction action = it.next();
				// The counter is decremented before the check. A task that throws is still
				// removed, and its exception does not stop later tasks in the same pass.
				if (--action.ticksLeft[0] <= 0) {
					try { action.task.run(); } catch (Exception ignored) {}
					it.remove();
				}
			}
			ticking = false;
			// Merged only after the iterator finishes, because adding to delayedActions during
			// iteration would break the iterator.
			if (!pendingActions.isEmpty()) {
				delayedActions.addAll(pendingActions);
				pendingActions.clear();
			}
		});

		// Celebrate packet receiver
		ServerPlayNetworking.registerGlobalReceiver(CelebratePayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			class_3218 world = (class_3218) ApiCompat.getEntityWorld(player);
			// Emits class_2398.field_11220 at the sender raised 1.5 on y, then plays
			// class_3417.field_14709 at its block position.
			world.method_65096(class_2398.field_11220,
				player.method_23317(), player.method_23318() + 1.5, player.method_23321(),
				80, 2.0, 2.0, 2.0, 0.3);
			world.method_8396(null, player.method_24515(),
				class_3417.field_14709, class_3419.field_15248, 1f, 1f);
		});

		// Death packet receiver
		ServerPlayNetworking.registerGlobalReceiver(DeathPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			class_3218 world = (class_3218) ApiCompat.getEntityWorld(player);
			// getDeathType maps unknown ids to CREEPER, so the switch always has a case for the
			// result.
			DeathType type = payload.getDeathType();

			switch (type) {
				case CREEPER -> spawnCreeper(player, world);
				case LIGHTNING -> strikeLightning(player, world);
				case ANVIL -> dropAnvil(player, world);
				case ARROW_RAIN -> arrowRain(player, world);
				case EXPLOSION -> bigExplosion(player, world);
				case MOB_ARMY -> spawnMobArmy(player, world);
				case METEOR -> launchMeteor(player, world);
				case ASSASSIN -> spawnAssassin(player, world);
				case DREAM_BOAT -> dreamBoatDrop(player, world);
			}
		});
	}

	private void spawnCreeper(class_3222 player, class_3218 world) {
		// Offsets two blocks from the sender using its yaw: with yaw 0, sin is 0 and cos is 1, so
		// x stays the same and z drops by 2.
		double yaw = Math.toRadians(player.method_36454());
		double behindX = player.method_23317() + Math.sin(yaw) * 2;
		double behindZ = player.method_23321() - Math.cos(yaw) * 2;

		class_1548 creeper = new class_1548(class_1299.field_6046, world);
		creeper.method_5814(behindX, player.method_23318(), behindZ);
		world.method_8649(creeper);

		// Ignite the creeper (same as flint & steel)
		creeper.method_7004();
	}

	private void strikeLightning(class_3222 player, class_3218 world) {
		class_1538 directHit = new class_1538(class_1299.field_6112, world);
		directHit.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
		world.method_8649(directHit);

		for (int i = 0; i < 5; i++) {
			class_1538 lightning = new class_1538(class_1299.field_6112, world);
			// Each extra strike lands within 0.75 of the sender on x and z, since each offset is
			// (nextDouble - 0.5) * 1.5.
			double offsetX = (RANDOM.nextDouble() - 0.5) * 1.5;
			double offsetZ = (RANDOM.nextDouble() - 0.5) * 1.5;
			lightning.method_5814(player.method_23317() + offsetX, player.method_23318(), player.method_23321() + offsetZ);
			world.method_8649(lightning);
		}

		// Deal lethal lightning damage
		class_1282 lightningDamage = new class_1282(world.method_30349()
			.method_30530(class_7924.field_42534)
			.method_46747(class_8111.field_42336));
		// The 200 damage of type class_8111.field_42336 is applied directly, whether or not any
		// class_1538 hits.
		player.method_64397(world, lightningDamage, 200f);
	}

	private void dropAnvil(class_3222 player, class_3218 world) {
		// Placed at the block 30 above the sender's block position.
		class_1540 anvil = class_1540.method_40005(world,
			player.method_24515().method_10086(30),
			class_2246.field_10535.method_9564());
		anvil.method_6965(100.0f, 40);
	}

	private void arrowRain(class_3222 player, class_3218 world) {
		double px = player.method_23317();
		double py = player.method_23318();
		double pz = player.method_23321();

		for (int i = 0; i < 40; i++) {
			// Random position in 2-block area above player
			double spawnX = px + (RANDOM.nextDouble() - 0.5) * 2;
			double spawnZ = pz + (RANDOM.nextDouble() - 0.5) * 2;
			double spawnY = py + 10 + RANDOM.nextDouble() * 3;

			// Create arrow using ArrowEntity constructor
			class_1667 arrow = new class_1667(world, spawnX, spawnY, spawnZ,
				new class_1799(class_1802.field_8107), null);

			// Aim towards player with slight randomness + diagonal entry
			double dx = px - spawnX + (RANDOM.nextDouble() - 0.5) * 0.3;
			double dz = pz - spawnZ + (RANDOM.nextDouble() - 0.5) * 0.3;
			// Horizontal velocity is 0.15 of the offset back toward the sender, plus at most
			// 0.0225 of noise, with a fixed -3.0 downward. An arrow spawned 0.8 east gets about
			// -0.12 on x.
			arrow.method_18800(dx * 0.15, -3.0, dz * 0.15);

			arrow.method_7438(10.0);
			arrow.method_5639(5.0f);
			world.method_8649(arrow);
		}
	}

	private void bigExplosion(class_3222 player, class_3218 world) {
		// Explosion of strength 6.0 at the sender's exact coordinates, with a null first argument
		// and class_1937.class_7867.field_40891.
		world.method_8437(null, player.method_23317(), player.method_23318(), player.method_23321(),
			6.0f, class_1937.class_7867.field_40891);
	}

	private void spawnMobArmy(class_3222 player, class_3218 world) {
		for (int i = 0; i < 10; i++) {
			// Ten mobs sit on a circle of radius 4, 36 degrees apart: i=0 is at x+4 and i=5 at
			// x-4. Even indices spawn class_1642 and odd ones class_1613, five of each, and each
			// receives the sender through method_5980.
			double angle = Math.PI * 2 / 10 * i;
			double spawnX = player.method_23317() + Math.cos(angle) * 4;
			double spawnZ = player.method_23321() + Math.sin(angle) * 4;

			if (i % 2 == 0) {
				class_1642 zombie = new class_1642(class_1299.field_6051, world);
				zombie.method_5814(spawnX, player.method_23318(), spawnZ);
				zombie.method_5980(player);
				world.method_8649(zombie);
			} else {
				class_1613 skeleton = new class_1613(class_1299.field_6137, world);
				skeleton.method_5814(spawnX, player.method_23318(), spawnZ);
				skeleton.method_5980(player);
				world.method_8649(skeleton);
			}
		}
	}

	private void launchMeteor(class_3222 player, class_3218 world) {
		class_243 direction = new class_243(0, -3, 0);
		// Starts 40 above the sender with direction (0, -3, 0); the sender and 3 go to the
		// constructor.
		class_1674 fireball = new class_1674(world, player, direction, 3);
		fireball.method_5814(player.method_23317(), player.method_23318() + 40, player.method_23321());
		world.method_8649(fireball);
	}

	/**
	 * Drops a boat from 30 blocks above the sender, then damages the sender 10 ticks after it
	 * lands. On a dedicated server a fake player built from a fetched profile is the rider;
	 * otherwise a dressed class_1642 is. The ride, the per-tick fall steps, the landing blast and
	 * a 200-tick cleanup are all queued through scheduleDelayed.
	 */
	private void dreamBoatDrop(class_3222 player, class_3218 world) {
		int height = 30;
		double px = player.method_23317();
		double py = player.method_23318();
		double pz = player.method_23321();

		// Check if running on dedicated server (real multiplayer)
		MinecraftServer server = world.method_8503();
		boolean isDedicated = server.method_3816();

		// Spawn vanilla boat in the sky
		class_1297 boat = class_1299.field_54410.method_5883(world, class_3730.field_16462);
		// When method_5883 returns null, nothing is spawned or scheduled.
		if (boat == null) return;
		boat.method_5814(px, py + height, pz);
		world.method_8649(boat);

		// NPC variables (lambdas read them by reference)
		class_1297[] npcHolder = new class_1297[]{null};
		boolean[] isFakePlayer = new boolean[]{false};

		if (isDedicated) {
			// Spawn a fake player NPC 2 ticks later, falling back to a zombie on failure
			scheduleDelayed(2, () -> {
				try {
					// fetchFullProfile never throws and falls back to a bare profile instead, so
					// this catch covers the player creation and join steps.
					GameProfile dreamProfile = fetchFullProfile(DREAM_UUID, "Dream");
					class_8792 clientData = class_8792.method_53824(dreamProfile, false);
					FakeConnection fakeConn = new FakeConnection();
					class_3222 dream = new class_3222(server, world, dreamProfile, clientData.comp_1961());
					server.method_3760().method_14570(fakeConn, dream, clientData);
					// Move to the boat position
					dream.method_48105(world, px, py + height, pz, Set.of(), 0f, 0f, false);
					dream.method_6033(20f);
					npcHolder[0] = dream;
					isFakePlayer[0] = true;
				} catch (Exception e) {
					spawnDreamZombie(world, px, py + height, pz, boat, npcHolder);
				}
			});
		} else {
			spawnDreamZombie(world, px, py + height, pz, boat, npcHolder);
		}

		// 3 ticks later: NPC rides the boat
		scheduleDelayed(3, () -> {
			if (npcHolder[0] != null && !boat.method_31481()) {
				ApiCompat.startRiding(npcHolder[0], boat, true);
			}
		});

		// Falling animation: gravity acceleration (starts 3ticks, checks every 1tick)
		double[] fallSpeed = new double[]{0};
		boolean[] landed = new boolean[]{false};

		// One task per tick from 3 to 80. Each adds 0.08 to the fall speed, capped at 2.0 after 25
		// steps, and lowers the boat by that speed. If nothing else moves the boat, 27 steps drop
		// it 30 blocks (26.0 by step 25, then 2.0 twice), so the task at t=30 sets landed and
		// every later task returns at once.
		for (int t = 3; t <= 80; t++) {
			scheduleDelayed(t, () -> {
				if (landed[0] || boat.method_31481()) return;
				if (boat.method_23318() > py + 1.5) {
					fallSpeed[0] = Math.min(fallSpeed[0] + 0.08, 2.0);
					boat.method_5814(boat.method_23317(), boat.method_23318() - fallSpeed[0], boat.method_23321());
				} else {
					landed[0] = true;
					// 10 ticks after landing: fire + explosion
					scheduleDelayed(10, () -> {
						// This task is scheduled inside a pass, so it fires 10 passes later. It
						// skips when method_5805 is false, re-reads the sender's world, and places
						// particles at the original drop coordinates.
						if (!player.method_5805()) return;
						class_3218 w = (class_3218) ApiCompat.getEntityWorld(player);
						w.method_65096(class_2398.field_11221, px, py, pz, 3, 0.5, 0.5, 0.5, 0.0);
						w.method_8396(null, player.method_24515(),
							class_3417.field_15152.comp_349(), class_3419.field_15248, 2f, 1f);
						class_1282 damage = new class_1282(w.method_30349()
							.method_30530(class_7924.field_42534)
							.method_46747(class_8111.field_42356));
						player.method_64397(w, damage, 200f);
					});
				}
			});
		}

		// Remove NPC + boat after 200 ticks (10 seconds)
		scheduleDelayed(200, () -> {
			// Either NPC kind is removed with method_31472; a fake player is also passed to
			// method_14611, and any failure there is ignored.
			if (npcHolder[0] != null) {
				npcHolder[0].method_31472();
				if (isFakePlayer[0]) {
					try {
						server.method_3760().method_14611((class_3222) npcHolder[0]);
					} catch (Exception ignored) {}
				}
			}
			boat.method_31472();
		});
	}

	/**
	 * Queries the session server, or the host set in the minecraft.api.session.host property,
	 * using the dashless UUID and unsigned=false, and waits at most 5 seconds. A non-200 status or
	 * any exception yields a bare profile named fallbackName; otherwise the returned name is used
	 * and each property is copied, with its signature when one is present.
	 */
	public static GameProfile fetchFullProfile(UUID uuid, String fallbackName) {
		try {
			String uuidStr = uuid.toString().replace("-", "");
			HttpClient httpClient = HttpClient.newHttpClient();
			HttpRequest request = HttpRequest.newBuilder()
				.uri(URI.create(System.getProperty("minecraft.api.session.host", "https://sessionserver.mojang.com")
					+ "/session/minecraft/profile/" + uuidStr + "?unsigned=false"))
				.timeout(Duration.ofSeconds(5))
				.build();
			HttpResponse<String> response = httpClient.send(request,
				HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() != 200) {
				return new GameProfile(uuid, fallbackName);
			}
			JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
			GameProfile profile = new GameProfile(uuid, json.get("name").getAsString());
			PropertyMap map = getProfilePropertyMap(profile);
			JsonArray properties = json.getAsJsonArray("properties");
			// Properties are skipped when the response has none or when no property-map accessor
			// was found.
			if (properties != null && map != null) {
				for (JsonElement prop : properties) {
					JsonObject p = prop.getAsJsonObject();
					String propName = p.get("name").getAsString();
					String value = p.get("value").getAsString();
					String sig = p.has("signature") ? p.get("signature").getAsString() : null;
					map.put(propName, sig != null ? new Property(propName, value, sig) : new Property(propName, value));
				}
			}
			return profile;
		} catch (Exception e) {
			return new GameProfile(uuid, fallbackName);
		}
	}

	/**
	 * Tries getProperties, then getPropertyMap, and returns null if neither exists or the invoke
	 * fails.
	 */
	private static PropertyMap getProfilePropertyMap(GameProfile profile) {
		try {
			Method m = profile.getClass().getMethod("getProperties");
			return (PropertyMap) m.invoke(profile);
		} catch (Exception e) {
			try {
				Method m = profile.getClass().getMethod("getPropertyMap");
				return (PropertyMap) m.invoke(profile);
			} catch (Exception e2) {
				return null;
			}
		}
	}

	/**
	 * Builds a named class_1642 at the given coordinates and equips five slots, one of them a
	 * class_1802.field_8575 head carrying a profile component for DREAM_UUID. Storing it in
	 * holder[0] lets the ride and cleanup tasks find it.
	 */
	private void spawnDreamZombie(class_3218 world, double x, double y, double z, class_1297 boat, class_1297[] holder) {
		class_1642 npc = new class_1642(class_1299.field_6051, world);
		npc.method_5814(x, y, z);
		npc.method_7217(false);
		npc.method_5977(true);
		npc.method_5803(true);
		npc.method_5665(class_2561.method_43470("Dream"));
		npc.method_5880(true);
		class_1799 head = new class_1799(class_1802.field_8575);
		head.method_57379(class_9334.field_49617,
			ApiCompat.createProfileComponent(new GameProfile(DREAM_UUID, "Dream")));
		npc.method_5673(class_1304.field_6169, head);
		npc.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
		npc.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8348));
		npc.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8285));
		npc.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8556));
		world.method_8649(npc);
		holder[0] = npc;
	}

	private void spawnAssassin(class_3222 player, class_3218 world) {
		// Uses the same two-block yaw offset as spawnCreeper; the class_1632 gets a base value of
		// 100.0 on class_5134.field_23721 and receives the sender through method_5980.
		double yaw = Math.toRadians(player.method_36454());
		double behindX = player.method_23317() + Math.sin(yaw) * 2;
		double behindZ = player.method_23321() - Math.cos(yaw) * 2;

		class_1632 vindicator = new class_1632(class_1299.field_6117, world);
		vindicator.method_5814(behindX, player.method_23318(), behindZ);
		vindicator.method_5996(class_5134.field_23721).method_6192(100.0);
		vindicator.method_5980(player);
		world.method_8649(vindicator);
	}
}
