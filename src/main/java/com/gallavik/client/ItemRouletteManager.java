/*
 * Holds the client-side roulette as one shared state machine that moves from IDLE to SPINNING,
 * REVEAL and SELECTED, and returns to IDLE only through reset. A startRoulette overload builds a
 * random 28-entry sequence whose last entry is the target item. tick then steps through that
 * sequence with switch intervals that lengthen from 25 to 200 ms, holds a 1.5 s reveal, and starts
 * the timer. checkInventory marks the item found, freezes the timer and may schedule a death. The
 * consume methods return a pending flag once and clear it, and all timing uses
 * System.currentTimeMillis.
 */
package com.gallavik.client;

import com.gallavik.DeathType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class ItemRouletteManager {

    @Environment(EnvType.CLIENT)
    public enum State {
        IDLE,       // Not active
        SPINNING,   // Rolling items fast (during spin)
        REVEAL,     // Showing the chosen item big on screen (1.5s)
        SELECTED    // Item chosen, timer running, item in action bar
    }

    /**
     * Created eagerly; every caller shares this one instance and its mutable state.
     */
    private static final ItemRouletteManager INSTANCE = new ItemRouletteManager();

    private State state = State.IDLE;
    /**
     * Filled from the registry by loadItems and kept across reset.
     */
    private List<class_1792> allItems;
    private class_1792 currentDisplayItem;
    /**
     * The item the player must obtain; it is always the last entry of spinSequence.
     */
    private class_1792 selectedItem;
    private long spinStartTime;
    private long timerStartTime;
    private long lastSwitchTime;

    /**
     * Index of the entry being shown; reaching the last index ends the spin.
     */
    private int spinIndex;
    private List<class_1792> spinSequence;
    private boolean itemFound = false;
    private String frozenTimerText = null;
    private long itemFoundTime = 0;

    private boolean deathPending = false;
    private long deathSpawnTime = 0;
    private DeathType selectedDeathType = null;
    private DeathType forcedDeathType = null; // non-null = schedule this death once the item is found

    private boolean playSwitchSound = false;
    private boolean celebrationPending = false;
    private long revealStartTime = 0;
    private static final long REVEAL_DURATION_MS = 1500;

    private static final long SPIN_DURATION_MS = 1800;
    private static final long MIN_SWITCH_INTERVAL_MS = 25;
    private static final long MAX_SWITCH_INTERVAL_MS = 200;
    private static final int SPIN_ITEM_COUNT = 28;

    public static ItemRouletteManager getInstance() {
        return INSTANCE;
    }

    private static final Set<String> BLACKLIST = Set.of(
        "air", "barrier", "light",
        "command_block", "chain_command_block", "repeating_command_block", "command_block_minecart",
        "structure_block", "structure_void", "jigsaw", "debug_stick",
        "knowledge_book", "bedrock", "end_portal_frame", "reinforced_deepslate", "budding_amethyst",
        "petrified_oak_slab", "spawner", "trial_spawner", "vault",
        "player_head", "player_wall_head",
        "filled_map", "written_book", "potion", "splash_potion",
        "lingering_potion", "tipped_arrow", "suspicious_stew",
        "enchanted_book", "firework_rocket", "firework_star"
    );

    /**
     * An item is excluded when its id is in BLACKLIST, ends with _spawn_egg or starts with
     * infested_. For example, zombie_spawn_egg and infested_stone are both rejected.
     */
    private static boolean isObtainableInSurvival(class_1792 item) {
        String id = class_7923.field_41178.method_10221(item).method_12832();
        if (BLACKLIST.contains(id)) return false;
        if (id.endsWith("_spawn_egg")) return false;
        if (id.startsWith("infested_")) return false;
        return true;
    }

    private void loadItems() {
        // An existing non-empty list is reused; an empty result is rebuilt on every call.
        if (allItems != null && !allItems.isEmpty()) return;
        allItems = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            if (isObtainableInSurvival(item)) {
                allItems.add(item);
            }
        }
    }

    public void startRoulette() {
        startRouletteInternal(null, null);
    }

    public void startRoulette(class_1792 forcedItem) {
        startRouletteInternal(forcedItem, null);
    }

    public void startRoulette(class_1792 forcedItem, DeathType deathType) {
        startRouletteInternal(forcedItem, deathType);
    }

    public void startRouletteWithDeath(DeathType deathType) {
        startRouletteInternal(null, deathType);
    }

    private void startRouletteInternal(class_1792 forcedItem, DeathType deathType) {
        loadItems();
        // If the filter leaves nothing, the call returns without touching any state, so the
        // roulette stays as it was.
        if (allItems.isEmpty()) return;

        Random random = new Random();

        spinSequence = new ArrayList<>();
        for (int i = 0; i < SPIN_ITEM_COUNT; i++) {
            // Items are drawn with replacement, so the sequence can repeat entries.
            spinSequence.add(allItems.get(random.nextInt(allItems.size())));
        }

        if (forcedItem != null) {
            // Inject the forced item at 3 positions (intro, middle, end)
            int third = SPIN_ITEM_COUNT / 3; // 9
            // With 28 entries the forced item lands at indices 9, 18 and 27, and the last of these
            // is the one revealed. The forced item is not checked against the blacklist.
            spinSequence.set(third, forcedItem);
            spinSequence.set(third * 2, forcedItem);
            spinSequence.set(spinSequence.size() - 1, forcedItem);
            selectedItem = forcedItem;
        } else {
            // Without a forced item, whichever random item ends the sequence becomes the target.
            selectedItem = spinSequence.get(spinSequence.size() - 1);
        }

        spinIndex = 0;
        currentDisplayItem = spinSequence.get(0);
        spinStartTime = System.currentTimeMillis();
        // Setting lastSwitchTime to the start time makes the first switch wait a full interval.
        lastSwitchTime = spinStartTime;
        itemFound = false;
        frozenTimerText = null;
        deathPending = false;
        selectedDeathType = null;
        forcedDeathType = deathType; // may be null (no death scheduled)
        celebrationPending = false;
        playSwitchSound = false;
        state = State.SPINNING;
    }

    public void tick() {
        if (state == State.REVEAL) {
            long now = System.currentTimeMillis();
            // After 1500 ms of reveal the state becomes SELECTED, and the timer counts from that
            // moment.
            if (now - revealStartTime >= REVEAL_DURATION_MS) {
                state = State.SELECTED;
                timerStartTime = System.currentTimeMillis();
            }
            return;
        }

        if (state != State.SPINNING) return;

        long now = System.currentTimeMillis();
        long elapsed = now - spinStartTime;

        // The reveal begins on the call after the last entry is shown, not on the call that shows
        // it.
        if (spinIndex >= spinSequence.size() - 1) {
            state = State.REVEAL;
            currentDisplayItem = selectedItem;
            revealStartTime = System.currentTimeMillis();
            // A click is also requested for the reveal itself.
            playSwitchSound = true;
            return;
        }

        double progress = Math.min(1.0, (double) elapsed / SPIN_DURATION_MS);
        // Progress is capped at 1, so after 1800 ms every switch uses the full 200 ms interval.
        double eased = 1.0 - Math.pow(1.0 - progress, 3); // ease-out cubic

        // The interval grows from 25 ms to 200 ms. At 900 ms, progress is 0.5 and eased is 0.875,
        // so the interval is 25 + 175 * 0.875 = 178.125, truncated to 178.
        long currentInterval = (long)(MIN_SWITCH_INTERVAL_MS +
            (MAX_SWITCH_INTERVAL_MS - MIN_SWITCH_INTERVAL_MS) * eased);

        // Only one step is taken per call, and lastSwitchTime becomes now rather than advancing by
        // the interval, so the real pace also depends on how often tick runs.
        if (now - lastSwitchTime >= currentInterval) {
            spinIndex++;
            if (spinIndex < spinSequence.size()) {
                currentDisplayItem = spinSequence.get(spinIndex);
                playSwitchSound = true;
            }
            lastSwitchTime = now;
        }
    }

    public void checkInventory() {
        // Also runs during REVEAL; a find there freezes the timer text at 00:00.00, because
        // getTimerText returns that in REVEAL.
        if (state != State.SELECTED && state != State.REVEAL) return;
        // Once the item is found, later calls return at once, so the find and the death scheduling
        // happen once per roulette.
        if (itemFound || selectedItem == null) return;

        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        for (int i = 0; i < client.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            // Stacks are compared to the target by the identity of the item from method_7909, and
            // the first match ends the scan.
            if (!stack.method_7960() && stack.method_7909() == selectedItem) {
                itemFound = true;
                frozenTimerText = getTimerText();
                itemFoundTime = System.currentTimeMillis();
                celebrationPending = true;
                // Schedule the forced death, if one was requested
                if (forcedDeathType != null) {
                    selectedDeathType = forcedDeathType;
                    deathPending = true;
                    // The death becomes due getDelayMs milliseconds after the find and is handed
                    // out by consumeDeathTrigger.
                    deathSpawnTime = System.currentTimeMillis() + selectedDeathType.getDelayMs();
                }
                return;
            }
        }
    }

    public boolean isItemFound() {
        return itemFound;
    }

    public boolean consumeSwitchSound() {
        // Returns true once per request and clears the flag, so the HUD plays one click for each
        // switch or reveal.
        if (playSwitchSound) {
            playSwitchSound = false;
            return true;
        }
        return false;
    }

    public boolean consumeCelebration() {
        if (celebrationPending) {
            celebrationPending = false;
            return true;
        }
        return false;
    }

    public State getState() {
        return state;
    }

    public class_1792 getCurrentDisplayItem() {
        return currentDisplayItem;
    }

    public class_1799 getCurrentDisplayStack() {
        // field_8037 is returned when nothing is shown, for example after reset.
        if (currentDisplayItem == null) return class_1799.field_8037;
        // A new stack is built from the item on each call.
        return new class_1799(currentDisplayItem);
    }

    public String getTimerText() {
        // During the reveal a zero reading is shown; in IDLE and SPINNING the text is empty.
        if (state == State.REVEAL) return "00:00.00";
        if (state != State.SELECTED) return "";

        if (frozenTimerText != null) return frozenTimerText;

        long elapsed = System.currentTimeMillis() - timerStartTime;
        // For elapsed = 75432 ms: 75 seconds, so 1 minute, 15 seconds and 43 centiseconds, giving
        // 01:15.43. Minutes are not wrapped, so past 99 the field widens.
        long totalSeconds = elapsed / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        long centis = (elapsed % 1000) / 10;
        return String.format("%02d:%02d.%02d", minutes, seconds, centis);
    }

    public DeathType consumeDeathTrigger() {
        // Returns the death type once, when it is pending, the state is SELECTED and the scheduled
        // time has passed. A find during REVEAL therefore waits for SELECTED. In all other cases
        // it returns null.
        if (deathPending && state == State.SELECTED && System.currentTimeMillis() >= deathSpawnTime) {
            deathPending = false;
            return selectedDeathType;
        }
        return null;
    }

    public DeathType getSelectedDeathType() {
        return selectedDeathType;
    }

    public long getItemFoundTime() {
        return itemFoundTime;
    }

    public void reset() {
        // Returns to IDLE and clears the round's data, while allItems stays cached for the next
        // start.
        state = State.IDLE;
        currentDisplayItem = null;
        selectedItem = null;
        spinSequence = null;
        itemFound = false;
        frozenTimerText = null;
        itemFoundTime = 0;
        revealStartTime = 0;
        deathPending = false;
        selectedDeathType = null;
        forcedDeathType = null;
        celebrationPending = false;
        playSwitchSound = false;
    }
}
