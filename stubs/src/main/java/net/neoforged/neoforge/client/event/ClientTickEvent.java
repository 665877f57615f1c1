// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.event.ClientTickEvent: game bus event around each client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    protected ClientTickEvent() {
    }

    /** Fired before the client ticks. */
    public static class Pre extends ClientTickEvent {
        public Pre() {
        }
    }

    /** Fired after the client ticked. */
    public static class Post extends ClientTickEvent {
        public Post() {
        }
    }
}
