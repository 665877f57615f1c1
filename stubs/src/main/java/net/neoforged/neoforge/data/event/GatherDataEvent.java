// Stand-in for NeoForge 21.1 net.neoforged.neoforge.data.event.GatherDataEvent: mod bus event asking mods to generate their data files.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final Path outputDir;

    public GatherDataEvent(Path outputDir) {
        this.outputDir = outputDir;
    }

    /** The root the generated pack is written under (data/<namespace>/... below it). */
    public Path getOutputDir() {
        return outputDir;
    }
}
