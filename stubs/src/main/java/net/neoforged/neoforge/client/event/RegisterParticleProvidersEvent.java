// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent: registers particle providers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.neoforged.bus.api.Event;

// The mod registers none.
public class RegisterParticleProvidersEvent extends Event {
    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {}
}
