/*
 * Server-side block entity of a solar panel. Each tick it adds the configured generation rate to
 * its buffer while it is day and the sky is visible above it. It then pushes as much of the buffer
 * as each neighbour accepts, going through the six directions in Direction.values() order. The
 * buffer rejects outside input, so only the generate call fills it, and it is saved under
 * "Energy".
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class SolarPanelBlockEntity extends BlockEntity {
    private static final int BUFFER_TICKS = 20; // keeps a second of output when nothing takes it

    /**
     * The capacity is read from Config once, at construction. Example: a rate of 40 gives 800, and
     * a rate of 0 still gives 20.
     */
    private final PanelStorage energyStorage = new PanelStorage(Math.max(1, Config.solarGenRate) * BUFFER_TICKS);

    public SolarPanelBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.SOLAR_PANEL_BLOCK_ENTITY.get(), pos, blockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SolarPanelBlockEntity blockEntity) {
        PanelStorage storage = blockEntity.energyStorage;
        // Both conditions are needed; a panel under a roof makes nothing, even at noon.
        if (level.isDay() && level.canSeeSky(pos.above())) {
            storage.generate(Config.solarGenRate);
        }

        // Push everything it holds into the neighbours that accept energy
        for (Direction dir : Direction.values()) {
            // Stops as soon as the buffer is empty, so the remaining neighbours are not queried.
            if (storage.getEnergyStored() <= 0) break;
            IEnergyStorage neighbour = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos.relative(dir), dir.getOpposite());
            if (neighbour == null || !neighbour.canReceive()) continue;

            // A simulated extract offers everything stored, the neighbour takes what it can, and
            // the real extract below removes exactly that amount. Earlier directions therefore get
            // first pick.
            int accepted = neighbour.receiveEnergy(storage.extractEnergy(storage.getEnergyStored(), true), false);
            storage.extractEnergy(accepted, false);
        }
    }

    public EnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Energy", this.energyStorage.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("Energy")) {
            this.energyStorage.deserializeNBT(registries, tag.get("Energy"));
        }
    }

    // A panel only gives energy: it takes none in (maxReceive 0), only the sun fills it
    private class PanelStorage extends EnergyStorage {
        PanelStorage(int capacity) {
            // Max receive is 0 and max extract equals the capacity, so a single neighbour can
            // drain the whole buffer in one tick.
            super(capacity, 0, capacity);
        }

        void generate(int amount) {
            // Writes energy directly, bypassing the zero receive limit, and clamps to the free
            // room. Example: capacity 800, energy 790 and amount 40 generate 10.
            int generated = Math.min(capacity - energy, amount);
            if (generated > 0) {
                energy += generated;
                setChanged();
            }
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            int extracted = super.extractEnergy(toExtract, simulate);
            // Only real extraction of at least one unit marks the entity dirty.
            if (extracted > 0 && !simulate) setChanged();
            return extracted;
        }
    }
}
