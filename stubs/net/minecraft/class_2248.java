// Stand-in (host program): Minecraft's Block.
package net.minecraft;

public class class_2248 {
    private final String name;

    public class_2248(String name) { this.name = name; }

    /**
     * Unlike Minecraft, not cached.
     */
    public class_2680 method_9564() { return new class_2680(this); }

    @Override
    public String toString() { return name; }
}
