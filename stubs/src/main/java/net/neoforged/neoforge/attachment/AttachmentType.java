// Stand-in for NeoForge 21.1 net.neoforged.neoforge.attachment.AttachmentType: a kind of chunk data.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public T defaultValue() { return defaultValue.get(); }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
