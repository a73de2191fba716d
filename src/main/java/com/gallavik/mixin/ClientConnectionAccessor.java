/*
 * Mixin accessor that exposes a setter for the Netty Channel held in class_2535's field_11651.
 */
package com.gallavik.mixin;

import io.netty.channel.Channel;

import net.minecraft.class_2535;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2535.class)
public interface ClientConnectionAccessor {
    @Accessor("field_11651")
    void setChannel(Channel channel);
}
