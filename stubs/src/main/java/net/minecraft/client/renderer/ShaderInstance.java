// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.ShaderInstance: a core shader.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {}
