/*
 * Server-side block entity of a cable that keeps a small energy buffer and, each tick, levels it
 * against every neighbour exposing an energy capability, through PowerBlockEntity.balance. Energy
 * sent out draws down one budget and energy pulled in draws down the other. Over all six sides the
 * cable therefore passes at most its configured rate each way. The buffer is saved to and loaded
 * from NBT under "Energy".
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

public class CableBlockEntity extends BlockEntity {

    // Holds one tick's worth of transfer
    private final EnergyStorage energyStorage = new EnergyStorage(Config.cableMaxTransferRate) {
        // Marks the entity dirty only on a real move of at least one unit, so the simulated probes
        // inside balance never flag a save.
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int received = super.receiveEnergy(toReceive, simulate);
            if (received > 0 && !simulate) setChanged();
            return received;
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            int extracted = super.extractEnergy(toExtract, simulate);
            if (extracted > 0 && !simulate) setChanged();
            return extracted;
        }
    };

    public CableBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.CABLE_BLOCK_ENTITY.get(), pos, blockState);
    }

    // Energy flows through the cable from fuller neighbours to emptier ones,
    // at most cableMaxTransferRate in and cableMaxTransferRate out each tick
    public static void tick(Level level, BlockPos pos, BlockState state, CableBlockEntity blockEntity) {
        int inBudget = Config.cableMaxTransferRate;
        int outBudget = Config.cableMaxTransferRate;
        for (Direction dir : Direction.values()) {
            // Asks the neighbour for its capability on the face that touches this cable.
            IEnergyStorage neighbour = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos.relative(dir), dir.getOpposite());
            if (neighbour == null) continue;

            // balance never moves more than the limit it is given, so neither budget can drop
            // below zero. Once a budget reaches 0, that direction stops for the rest of the tick.
            // Example with a rate of 100: a neighbour takes 30, so outBudget becomes 70. A later
            // neighbour gives 50, so moved is -50 and inBudget becomes 50.
            int moved = PowerBlockEntity.balance(blockEntity.energyStorage, neighbour, outBudget, inBudget);
            if (moved > 0) outBudget -= moved;
            else inBudget += moved;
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
        // Without the tag the buffer keeps its fresh, empty state.
        if (tag.contains("Energy")) {
            this.energyStorage.deserializeNBT(registries, tag.get("Energy"));
        }
    }
}
