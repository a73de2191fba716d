/*
 * Wraps three calls whose Java signatures differ between game builds, resolving each by reflection
 * on every call: getting the world of a class_1297, making one class_1297 ride another, and
 * building a class_9296 from a GameProfile. Each method tries one name or form first, falls back
 * to a second on any exception, and throws a RuntimeException carrying the second failure when
 * both attempts fail.
 */
package com.gallavik;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_9296;

public final class ApiCompat {
    private ApiCompat() {}

    // Looks up getEntityWorld() by reflection, falling back to getWorld()
    public static class_1937 getEntityWorld(class_1297 entity) {
        try {
            // Nothing is cached. A missing method, a failed invoke or a failed cast all lead to
            // the method_37908 attempt.
            Method m = class_1297.class.getMethod("getEntityWorld");
            return (class_1937) m.invoke(entity);
        } catch (Exception e) {
            try {
                Method m = class_1297.class.getMethod("method_37908");
                return (class_1937) m.invoke(entity);
            } catch (Exception e2) {
                throw new RuntimeException("Could not get world from entity", e2);
            }
        }
    }

    // Tries startRiding(Entity, boolean, boolean) first, then startRiding(Entity, boolean)
    public static void startRiding(class_1297 entity, class_1297 vehicle, boolean force) {
        try {
            Method m = class_1297.class.getMethod("startRiding",
                class_1297.class, boolean.class, boolean.class);
            // The third argument is always false. Any exception here, including one thrown inside
            // the three-argument call itself, leads to the two-argument attempt.
            m.invoke(entity, vehicle, force, false);
        } catch (Exception e) {
            try {
                Method m = class_1297.class.getMethod("method_5873",
                    class_1297.class, boolean.class);
                m.invoke(entity, vehicle, force);
            } catch (Exception e2) {
                throw new RuntimeException("Could not start riding", e2);
            }
        }
    }

    // Tries the ProfileComponent.ofStatic() factory first, then the GameProfile constructor
    public static class_9296 createProfileComponent(GameProfile profile) {
        try {
            Method m = class_9296.class.getMethod("ofStatic", GameProfile.class);
            // Invoked with a null receiver, as a static factory.
            return (class_9296) m.invoke(null, profile);
        } catch (Exception e) {
            try {
                return class_9296.class.getConstructor(GameProfile.class)
                    .newInstance(profile);
            } catch (Exception e2) {
                throw new RuntimeException("Could not create ProfileComponent", e2);
            }
        }
    }

}
