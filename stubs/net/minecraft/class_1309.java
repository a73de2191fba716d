// Stand-in (host program): Minecraft's LivingEntity: health, damage and death.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20f;

    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_6033(float health) { this.health = health; }
    public class_1324 method_5996(class_6880<?> attribute) { return new class_1324(this, attribute); }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    /**
     * Subtracts the raw amount; Minecraft also applies armor, resistances and hurt-invulnerability
     * ticks.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0f, health - amount);
        this.world.report(String.format("%s took %.1f %s damage, health %.1f", this, amount, source, health));
        if (health == 0f) this.world.report(this + " died");
        return true;
    }
}
