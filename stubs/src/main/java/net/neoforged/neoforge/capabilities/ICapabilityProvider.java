// Stand-in for NeoForge 21.1 net.neoforged.neoforge.capabilities.ICapabilityProvider: gives a capability of an object for a context.
package net.neoforged.neoforge.capabilities;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    @Nullable
    T getCapability(O object, C context);
}
