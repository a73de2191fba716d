// Stand-in (host program): Minecraft's FallingBlockEntity.
package net.minecraft;

public class class_1540 extends class_1297 {
    private final class_2680 state;

    private class_1540(class_1937 world, class_2680 state) {
        super(new class_1299<>("falling_block", null), world);
        this.state = state;
    }

    /**
     * Unlike Minecraft's, this leaves the block at pos in the world.
     */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 block = new class_1540(world, state);
        block.method_5814(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        world.method_8649(block);
        return block;
    }

    public void method_6965(float damagePerBlock, int maxDamage) {
        world.report(String.format("%s hurts entities: %.1f a block, at most %d", this, damagePerBlock, maxDamage));
    }

    @Override
    public String toString() { return super.toString() + " of " + state; }
}
