// Stand-in for Fabric API's ServerPlayNetworking: received payloads wait for the next server tick,
// where each is decoded with its registered codec and handed to its receiver.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Queue<Map.Entry<class_2960, class_9129>> RECEIVED = new ArrayDeque<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void receive(class_2960 id, class_9129 buf) { RECEIVED.add(Map.entry(id, buf)); }

    @SuppressWarnings("unchecked")
    public static void handleReceived(class_3222 player) {
        for (Map.Entry<class_2960, class_9129> packet; (packet = RECEIVED.poll()) != null; ) {
            class_8710 payload = PayloadTypeRegistry.playC2S().codec(packet.getKey()).decode(packet.getValue());
            PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(packet.getKey());
            if (handler != null) handler.receive(payload, new Context(player));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {}
}
