// Stand-in (host program): Minecraft's ClientConnection, a netty handler over its channel.
package net.minecraft;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class class_2535 extends SimpleChannelInboundHandler<Object> {
    private Channel field_11651;

    public class_2535(class_2598 side) {}

    @Override
    protected void channelRead0(ChannelHandlerContext context, Object packet) throws Exception {
        method_10770(context, (class_2596<?>) packet);
    }

    protected void method_10770(ChannelHandlerContext context, class_2596<?> packet) {} // no packets are handled here

    @Override
    public String toString() {
        return getClass().getSimpleName() + " on " + (field_11651 == null ? "no channel" : field_11651.getClass().getSimpleName());
    }
}
