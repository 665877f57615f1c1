// Stand-in for NeoForge 21.1 net.neoforged.neoforge.capabilities.ICapabilityProvider: supplies a capability.
package net.neoforged.neoforge.capabilities;

public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
