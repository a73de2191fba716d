// Stand-in (host program): Minecraft's DrawContext. Nothing is rendered: each text and item drawn
// is noted with its screen position after the matrix transforms, its scale and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<String> drawn = new ArrayList<>();

    public Matrix3x2fStack method_51448() { return matrices; }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        note(String.format("text \"%s\" color #%08X", text, color), x, y);
        return x + renderer.method_1727(text);
    }

    public void method_51427(class_1799 stack, int x, int y) { note("item " + stack, x, y); }

    private void note(String what, int x, int y) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(String.format(Locale.ROOT, "%s at (%.1f, %.1f) scale %.2f", what, at.x, at.y, matrices.m00));
    }
}
