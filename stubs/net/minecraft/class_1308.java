// Stand-in (host program): Minecraft's MobEntity: target and equipment. No AI.
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_5980(class_1309 target) { world.report(this + " targets " + target); }
    public void method_5673(class_1304 slot, class_1799 stack) { world.report(this + " equips " + stack + " in " + slot); }
    public void method_7217(boolean baby) {}
    public void method_5977(boolean aiDisabled) {}
}
