/*
 * Gives a class_2535 an in-memory EmbeddedChannel through the mixin accessor, so a server-side
 * player can be attached without a socket; incoming objects are cast to class_2596 and handed to
 * method_10770.
 */
package com.gallavik;

import com.gallavik.mixin.ClientConnectionAccessor;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;

public class FakeConnection extends class_2535 {
    public FakeConnection() {
        super(class_2598.field_11941);
        ((ClientConnectionAccessor) this).setChannel(new EmbeddedChannel());
    }

    @Override
    protected void channelRead0(ChannelHandlerContext context, Object packet) throws Exception {
        super.method_10770(context, (class_2596<?>) packet);
    }
}
