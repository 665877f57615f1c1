// Stand-in for PMWeather's DataAttachments (PMWeather): soil moisture of chunks.
package dev.protomanly.pmweather.data;

import java.util.function.Supplier;
import net.neoforged.neoforge.attachment.AttachmentType;

public class DataAttachments {
    private static final AttachmentType<Float> MOISTURE_TYPE = AttachmentType.builder(() -> 0f).build();
    public static final Supplier<AttachmentType<Float>> MOISTURE = () -> MOISTURE_TYPE;
}
