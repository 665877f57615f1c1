// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.MultiBufferSource: vertex buffers per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** Keeps one builder per render type until endBatch, then keeps what was drawn (meshes and text) for whoever looks. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> open = new LinkedHashMap<>();
        private final List<Batch> drawn = new ArrayList<>();
        private final List<Text> texts = new ArrayList<>();

        public BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return open.computeIfAbsent(type, t -> new BufferBuilder(t.mode(), t.format()));
        }

        public void endBatch() {
            for (RenderType type : new ArrayList<>(open.keySet())) endBatch(type);
        }

        public void endBatch(RenderType type) {
            BufferBuilder builder = open.remove(type);
            if (builder == null) return;
            MeshData mesh = builder.build();
            if (mesh != null) drawn.add(new Batch(type, mesh));
        }

        /** Text drawn into this source by Font.drawInBatch. */
        public void addText(Text text) { texts.add(text); }

        /** Meshes finished by endBatch, in order. */
        public List<Batch> drawn() { return Collections.unmodifiableList(drawn); }

        public List<Text> texts() { return Collections.unmodifiableList(texts); }

        public record Batch(RenderType type, MeshData mesh) {
            @Override
            public String toString() { return type + " " + mesh.mode() + " " + mesh.vertices(); }
        }

        /** A text run: where its origin landed (after the pose), its ARGB colour, background ARGB, shadow, light. */
        public record Text(String text, float x, float y, float z, int color, int background, boolean shadow, int light) {
            @Override
            public String toString() {
                return String.format("\"%s\" at (%.3f, %.3f, %.3f) #%08X bg #%08X", text, x, y, z, color, background);
            }
        }
    }
}
