// Stand-in (host program): Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10086(int blocks) { return new class_2338(x, y + blocks, z); }

    /**
     * Format differs from Minecraft's own toString.
     */
    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
