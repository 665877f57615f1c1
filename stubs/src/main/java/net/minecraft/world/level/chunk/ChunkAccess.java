// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkAccess: a chunk, holding NeoForge data attachments.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.neoforged.neoforge.attachment.AttachmentType;

@SuppressWarnings("unchecked")
public class ChunkAccess {
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return attachments.containsKey(type.get()); }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> type.get().defaultValue());
    }

    public <T> T setData(Supplier<AttachmentType<T>> type, T data) { return (T) attachments.put(type.get(), data); }
}
