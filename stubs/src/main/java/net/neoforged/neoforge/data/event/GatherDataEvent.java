// Stand-in for NeoForge 21.1 net.neoforged.neoforge.data.event.GatherDataEvent: asks mods to write data files.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;
import net.neoforged.bus.api.Event;

public class GatherDataEvent extends Event {
    private final Path outputDir;

    public GatherDataEvent(Path outputDir) { this.outputDir = outputDir; }

    public Path getOutputDir() { return outputDir; }
}
