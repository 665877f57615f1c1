// Stand-in for NeoForge 21.1 net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent: mod bus event where mods attach capabilities to block entities.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
                                                                   ICapabilityProvider<? super BE, C, T> provider) {
        capability.registerBlockEntity(blockEntityType, provider);
    }
}
