// Stand-in for NeoForge 21.1 net.neoforged.fml.IExtensionPoint: marker for objects a mod hands to the loader.
package net.neoforged.fml;

public interface IExtensionPoint {
}
