// Stand-in for Fabric API's ClientPlayNetworking: encodes the payload with its registered codec
// and hands the bytes to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(id)).encode(buf, payload);
        System.out.println("[network] sent " + id + " (" + buf.readableBytes() + " bytes)");
        ServerPlayNetworking.receive(id, buf);
    }
}
