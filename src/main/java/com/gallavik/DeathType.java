/*
 * Lists nine death effects, each with a delay in milliseconds, and resolves one from a random
 * pick, a numeric id or a name.
 */
package com.gallavik;

import java.util.Locale;
import java.util.Random;

public enum DeathType {
    CREEPER(3000),
    LIGHTNING(3000),
    ANVIL(1000),
    ARROW_RAIN(3000),
    EXPLOSION(3000),
    MOB_ARMY(3000),
    METEOR(3000),
    ASSASSIN(3000),
    DREAM_BOAT(2000);

    private final long delayMs;
    private static final Random RANDOM = new Random();

    DeathType(long delayMs) {
        this.delayMs = delayMs;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public static DeathType random() {
        DeathType[] values = values();
        return values[RANDOM.nextInt(values.length)];
    }

    /**
     * Ids are enum positions, so reordering the constants changes what DeathPayload ids mean; 8
     * gives DREAM_BOAT, while 9 or -1 gives CREEPER.
     */
    public static DeathType fromId(int id) {
        DeathType[] values = values();
        if (id >= 0 && id < values.length) return values[id];
        return CREEPER;
    }

    public static DeathType fromName(String name) {
        try {
            // Upper-casing with Locale.ROOT lets "dream_boat" match DREAM_BOAT; unknown names
            // return null instead of throwing.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
