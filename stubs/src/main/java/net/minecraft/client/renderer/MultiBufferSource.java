// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.MultiBufferSource: buffers per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> open = new LinkedHashMap<>();
        private final List<Batch> drawn = new ArrayList<>();
        private final List<Text> texts = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // Always uses QUADS mode, while Minecraft takes the mode and vertex format from the
            // render type.
            return open.computeIfAbsent(type, t -> new BufferBuilder(VertexFormat.Mode.QUADS));
        }

        public void endBatch() {
            open.forEach((type, builder) -> {
                // Meshes are kept in drawn rather than drawn to the screen as in Minecraft.
                MeshData mesh = builder.build();
                if (mesh != null) drawn.add(new Batch(type, mesh));
            });
            open.clear();
        }

        public List<Batch> drawn() { return drawn; }

        public List<Text> texts() { return texts; }

        public record Batch(RenderType type, MeshData mesh) {
            @Override
            public String toString() { return type + " " + mesh.mode() + " " + mesh.vertices(); }
        }

        public record Text(String text, float x, float y, float z, int color, int background) {
            @Override
            public String toString() { return String.format("\"%s\" at (%.3f, %.3f, %.3f) #%08X bg #%08X", text, x, y, z, color, background); }
        }
    }
}
