/*
 * Applies push, pop, translate and scale to a matrix object whose class is only known at run time,
 * by looking up public methods with getMethod and invoking them. Each operation tries a fixed list
 * of method names or parameter signatures in order and uses the first one that can be found and
 * invoked. If every attempt fails it throws a RuntimeException whose cause is the last failure.
 * Callers put translate and scale between a push and its matching pop.
 */
package com.gallavik.client;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Compatibility layer for DrawContext matrix operations.
 * Resolves the matrix stack methods by reflection so that differing
 * method names and signatures across matrix stack types are handled.
 */
@Environment(EnvType.CLIENT)
public final class HudCompat {
    private HudCompat() {}

    /**
     * Tries a no-argument push, then pushMatrix. The catch takes any Exception, so a push that
     * exists but throws when invoked also falls through to pushMatrix.
     */
    public static void push(Object matrices) {
        try {
            Method m = matrices.getClass().getMethod("push");
            m.invoke(matrices);
        } catch (Exception e) {
            try {
                Method m = matrices.getClass().getMethod("pushMatrix");
                m.invoke(matrices);
            } catch (Exception e2) {
                throw new RuntimeException("Could not push matrix", e2);
            }
        }
    }

    /**
     * Mirrors push with pop, then popMatrix; each call should match one earlier push.
     */
    public static void pop(Object matrices) {
        try {
            Method m = matrices.getClass().getMethod("pop");
            m.invoke(matrices);
        } catch (Exception e) {
            try {
                Method m = matrices.getClass().getMethod("popMatrix");
                m.invoke(matrices);
            } catch (Exception e2) {
                throw new RuntimeException("Could not pop matrix", e2);
            }
        }
    }

    /**
     * Tries four signatures in turn: three floats with z set to 0, two floats, three doubles with
     * z set to 0.0, and finally two ints. The int casts truncate toward zero, so 12.9f becomes 12.
     * Only the last failure is reported; earlier exceptions are discarded.
     */
    public static void translate(Object matrices, float x, float y) {
        try {
            Method m = matrices.getClass().getMethod("translate", float.class, float.class, float.class);
            m.invoke(matrices, x, y, 0f);
        } catch (Exception e) {
            try {
                Method m = matrices.getClass().getMethod("translate", float.class, float.class);
                m.invoke(matrices, x, y);
            } catch (Exception e2) {
                // Fall back to a (double, double, double) translate
                try {
                    Method m = matrices.getClass().getMethod("translate", double.class, double.class, double.class);
                    m.invoke(matrices, (double) x, (double) y, 0.0);
                } catch (Exception e3) {
                    // Last resort with (int, int)
                    try {
                        Method m = matrices.getClass().getMethod("translate", int.class, int.class);
                        m.invoke(matrices, (int) x, (int) y);
                    } catch (Exception e4) {
                        throw new RuntimeException("Could not translate matrix", e4);
                    }
                }
            }
        }
    }

    /**
     * Int arguments are widened to float and go through the float version, so callers that pass
     * ints, as the HUD does, get the same fallback chain.
     */
    public static void translate(Object matrices, int x, int y) {
        translate(matrices, (float) x, (float) y);
    }

    /**
     * Tries a three-float scale with z fixed at 1, so depth is left unchanged, and then a
     * two-float scale.
     */
    public static void scale(Object matrices, float sx, float sy) {
        try {
            Method m = matrices.getClass().getMethod("scale", float.class, float.class, float.class);
            m.invoke(matrices, sx, sy, 1f);
        } catch (Exception e) {
            try {
                Method m = matrices.getClass().getMethod("scale", float.class, float.class);
                m.invoke(matrices, sx, sy);
            } catch (Exception e2) {
                throw new RuntimeException("Could not scale matrix", e2);
            }
        }
    }
}
