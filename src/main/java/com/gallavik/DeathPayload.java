/*
 * Carries one int from client to server naming a DeathType by its position in the enum, encoded
 * through class_9135.field_48550 with the record constructor and accessor.
 */
package com.gallavik;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record DeathPayload(int deathTypeId) implements class_8710 {
    public static final class_8710.class_9154<DeathPayload> ID =
        new class_8710.class_9154<>(
            class_2960.method_60655(RastgeleItem.MOD_ID, "death"));

    public static final class_9139<ByteBuf, DeathPayload> CODEC =
        class_9135.field_48550.method_56432(DeathPayload::new, DeathPayload::deathTypeId);

    /**
     * Ids outside the enum's range decode to CREEPER rather than failing.
     */
    public DeathType getDeathType() {
        return DeathType.fromId(deathTypeId);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
