// Stand-in for NeoForge 21.1 net.neoforged.fml.IExtensionPoint: marker of loader extensions.
package net.neoforged.fml;

public interface IExtensionPoint {}
