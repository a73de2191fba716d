// Stand-in (host program): Minecraft's EquipmentSlot.
package net.minecraft;

public enum class_1304 {
    /**
     * Lacks Minecraft's offhand slot, among others.
     */
    field_6169, field_6174, field_6172, field_6166, field_6173;

    @Override
    public String toString() { return new String[]{"head", "chest", "legs", "feet", "mainhand"}[ordinal()]; }
}
