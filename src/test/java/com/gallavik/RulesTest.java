/*
 * Calls the rules beneath the jobs directly in the test JVM: the roulette manager, payload codecs,
 * death lookups, the HudCompat and ApiCompat helpers, SkinChanger and the full profile fetch. The
 * manager is one shared instance, so each test begins with reset() and a new client holding a
 * fresh player. Spins and timers follow the wall clock, so spin() and tickFor() tick in loops with
 * short sleeps and states are read after real delays.
 */
package com.gallavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallavik.client.HudCompat;
import com.gallavik.client.ItemRouletteManager;
import com.gallavik.client.ItemRouletteManager.State;
import com.gallavik.client.SkinChanger;
import com.mojang.authlib.GameProfile;
import com.mojang.web.MojangWebApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1071;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/** The rules the jobs rest on, called directly. */
class RulesTest {
    /**
     * One instance shared by every test; the reset in newClient keeps state from leaking between
     * them.
     */
    private final ItemRouletteManager manager = ItemRouletteManager.getInstance();
    private class_746 player;

    @BeforeEach
    void newClient() {
        manager.reset();
        // Items later inserted into this player's inventory are what checkInventory is expected to
        // find.
        player = new class_746(new class_1937("client", null), new GameProfile(UUID.randomUUID(), "Tester"));
        new class_310().field_1724 = player;
    }

    /** Ticks the spin until it reveals; returns the item shown at each switch, the first included. */
    private List<class_1792> spin() throws InterruptedException {
        // The item on display before the first tick is recorded; after that one is added only when
        // a switch sound is pending and the spin still runs, so the switch that ends it is not
        // counted. The sound flag is consumed on every tick, as it is the left operand.
        List<class_1792> shown = new ArrayList<>(List.of(manager.getCurrentDisplayItem()));
        while (manager.getState() == State.SPINNING) {
            manager.tick();
            if (manager.consumeSwitchSound() && manager.getState() == State.SPINNING) shown.add(manager.getCurrentDisplayItem());
            Thread.sleep(2);
        }
        return shown;
    }

    private void tickFor(long millis) throws InterruptedException {
        // Ticks about every 5 ms until the time is up, so the tick count depends on scheduling.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(5)) manager.tick();
    }

    @Test
    void deathTypeLookUps() {
        // Ids outside 0 to length-1, here -1 and length, fall back to CREEPER; names ignore case,
        // but a space does not stand for an underscore.
        assertEquals(DeathType.CREEPER, DeathType.fromId(-1));
        assertEquals(DeathType.CREEPER, DeathType.fromId(DeathType.values().length));
        assertEquals(DeathType.DREAM_BOAT, DeathType.fromId(DeathType.values().length - 1));
        assertEquals(DeathType.ARROW_RAIN, DeathType.fromName("Arrow_Rain"));
        assertNull(DeathType.fromName("arrow rain"));
    }

    @Test
    void payloadsRoundTripThroughABuffer() {
        for (DeathType type : DeathType.values()) {
            class_9129 buf = new class_9129();
            // Each death is written by ordinal and must decode to the same type with no bytes left
            // over; the celebration writes nothing at all.
            DeathPayload.CODEC.encode(buf, new DeathPayload(type.ordinal()));
            assertEquals(type, DeathPayload.CODEC.decode(buf).getDeathType());
            assertEquals(0, buf.readableBytes());
        }
        class_9129 buf = new class_9129();
        CelebratePayload.CODEC.encode(buf, new CelebratePayload());
        assertEquals(0, buf.writerIndex());
        assertInstanceOf(CelebratePayload.class, CelebratePayload.CODEC.decode(buf));
    }

    @Test
    void forcedSpinEndsOnTheItemThenTimesItAndFiresTheDeathOnceAfterItsDelay() throws Exception {
        class_1792 diamond = class_7923.field_41178.get(class_2960.method_60654("diamond"));
        manager.startRoulette(diamond, DeathType.ANVIL);
        List<class_1792> shown = spin();
        // 28 items with diamond at indexes 9, 18 and 27: every ninth switch shows the forced item,
        // and the spin stops on it.
        assertEquals(28, shown.size());
        assertSame(diamond, shown.get(9));
        assertSame(diamond, shown.get(18));
        assertSame(diamond, shown.get(27));
        assertSame(diamond, manager.getCurrentDisplayItem());
        assertEquals("00:00.00", manager.getTimerText());
        // 1.6 s later the item is selected and the timer runs, still under one second.
        tickFor(1600);
        assertEquals(State.SELECTED, manager.getState());
        assertTrue(manager.getTimerText().matches("00:00\\.[0-9]{2}"), manager.getTimerText());
        // Finding the item freezes the timer and raises the celebration once; the death is not
        // handed out yet, but within the next 1.05 s, and only once.
        player.method_31548().insert(new class_1799(diamond));
        manager.checkInventory();
        String frozen = manager.getTimerText();
        assertTrue(manager.consumeCelebration());
        assertFalse(manager.consumeCelebration());
        assertNull(manager.consumeDeathTrigger());
        tickFor(1050);
        assertEquals(frozen, manager.getTimerText());
        assertEquals(DeathType.ANVIL, manager.consumeDeathTrigger());
        assertNull(manager.consumeDeathTrigger());
        manager.reset();
        assertEquals(State.IDLE, manager.getState());
        assertEquals("", manager.getTimerText());
        assertTrue(manager.getCurrentDisplayStack().method_7960());
    }

    @Test
    void randomSpinDrawsSurvivalItemsEndsOnItsLastAndADeathWaitsForTheSelectedState() throws Exception {
        manager.startRouletteWithDeath(DeathType.ANVIL);
        List<class_1792> shown = spin();
        // No shown item may be one of these ids, the first included.
        for (class_1792 item : shown) {
            assertFalse(Set.of("air", "player_head", "barrier", "command_block", "bedrock", "zombie_spawn_egg", "pig_spawn_egg",
                "creeper_spawn_egg", "infested_stone", "infested_cobblestone", "infested_deepslate")
                .contains(class_7923.field_41178.method_10221(item).method_12832()), item.toString());
        }
        assertSame(shown.get(shown.size() - 1), manager.getCurrentDisplayItem());
        // Found while the reveal still shows: at 1.2 s no death is given; 0.4 s later the timer
        // reads 00:00.00, as the item was already held, and the death comes.
        player.method_31548().insert(new class_1799(manager.getCurrentDisplayItem()));
        manager.checkInventory();
        tickFor(1200);
        assertEquals(State.REVEAL, manager.getState());
        assertNull(manager.consumeDeathTrigger());
        tickFor(400);
        assertEquals("00:00.00", manager.getTimerText());
        assertEquals(DeathType.ANVIL, manager.consumeDeathTrigger());
    }

    /**
     * Call-recording stack shapes, showing that HudCompat picks push, pop, translate and scale by
     * the names and parameter types each class declares.
     */
    public static class OldStack {
        public final List<String> calls = new ArrayList<>();
        public void push() { calls.add("push"); }
        public void pop() { calls.add("pop"); }
        public void translate(float x, float y, float z) { calls.add("translate " + x + " " + y + " " + z); }
        public void scale(float x, float y, float z) { calls.add("scale " + x + " " + y + " " + z); }
    }

    public static class DoubleStack {
        public final List<String> calls = new ArrayList<>();
        public void translate(double x, double y, double z) { calls.add("translate " + x + " " + y + " " + z); }
    }

    public static class IntStack {
        public final List<String> calls = new ArrayList<>();
        public void translate(int x, int y) { calls.add("translate " + x + " " + y); }
    }

    @Test
    void hudCompatFindsEachMatrixStacksMethods() {
        Matrix3x2fStack matrices = new Matrix3x2fStack(4);
        HudCompat.push(matrices);
        HudCompat.translate(matrices, 10, 20);
        HudCompat.scale(matrices, 2f, 2f);
        // translate then scale maps a point by scaling first: (1, 1) becomes (2, 2), then (12,
        // 22); pop brings back the identity.
        assertEquals(new Vector2f(12, 22), matrices.transformPosition(1, 1, new Vector2f()));
        HudCompat.pop(matrices);
        assertEquals(new Vector2f(1, 1), matrices.transformPosition(1, 1, new Vector2f()));

        OldStack old = new OldStack();
        HudCompat.push(old);
        HudCompat.translate(old, 1.5f, 2f);
        HudCompat.scale(old, 3f, 3f);
        HudCompat.pop(old);
        assertEquals(List.of("push", "translate 1.5 2.0 0.0", "scale 3.0 3.0 1.0", "pop"), old.calls);

        DoubleStack doubles = new DoubleStack();
        HudCompat.translate(doubles, 1.5f, 2f);
        assertEquals(List.of("translate 1.5 2.0 0.0"), doubles.calls);
        IntStack ints = new IntStack();
        HudCompat.translate(ints, 10.7f, -4.2f);
        // int arguments are cut toward zero: 10.7 gives 10, which rounding would not, and -4.2
        // gives -4, which flooring would not.
        assertEquals(List.of("translate 10 -4"), ints.calls);

        assertThrows(RuntimeException.class, () -> HudCompat.scale(doubles, 2f, 2f));
        assertThrows(RuntimeException.class, () -> HudCompat.push(new Object()));
    }

    @Test
    void apiCompatFallsBackToTheOlderForms() {
        class_3218 world = new class_3218(new MinecraftServer(false));
        class_1642 zombie = class_1299.field_6051.method_5883(world, class_3730.field_16462);
        class_1690 boat = class_1299.field_54410.method_5883(world, class_3730.field_16462);
        assertSame(world, ApiCompat.getEntityWorld(zombie));
        // After the boat moves to y 70 the riding zombie is expected at y 70 too, so the mount
        // took effect.
        ApiCompat.startRiding(zombie, boat, true);
        boat.method_5814(3, 70, 5);
        assertEquals(70, zombie.method_23318());
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Dream");
        assertSame(profile, ApiCompat.createProfileComponent(profile).profile());
    }

    @Test
    void skinChangerGivesTheDefaultSkinWhenTheProfileHasNoTextures() throws Exception {
        HttpServer api = MojangWebApi.start();
        String host = "http://127.0.0.1:" + api.getAddress().getPort();
        System.setProperty("minecraft.api.account.host", host);
        // The /nowhere prefix matches neither context of the stub server, so the profile comes
        // back without textures and the default skin is expected.
        System.setProperty("minecraft.api.session.host", host + "/nowhere");
        try {
            SkinChanger.changeSkin("Lumi");
            // Polls up to 100 times 50 ms, 5 s in all, and stops once a skin is set.
            for (int i = 0; i < 100 && SkinChanger.getCustomSkin() == null; i++) Thread.sleep(50);
            assertSame(class_1071.DEFAULT, SkinChanger.getCustomSkin());
        } finally {
            SkinChanger.resetSkin();
            api.stop(0);
        }
    }

    @Test
    void theDreamProfileFetchGivesUpOnASessionServiceThatNeverAnswers() throws Exception {
        // With a backlog of 1 the connection is accepted but nothing ever reads or answers, so the
        // fetch must give up by itself within 20 s and still return a profile named Dream.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("minecraft.api.session.host", "http://127.0.0.1:" + silent.getLocalPort());
            GameProfile profile = assertTimeoutPreemptively(Duration.ofSeconds(20),
                () -> RastgeleItem.fetchFullProfile(UUID.randomUUID(), "Dream"));
            assertEquals("Dream", profile.getName());
        }
    }
}
