package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class PowerBlockEntity extends BlockEntity {
    private static final int SYNC_INTERVAL = 10;

    private final EnergyStorage energyStorage = new EnergyStorage(Config.maxBatteryCapacity) {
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

    private int lastSyncedEnergy = -1;

    public PowerBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.POWER_BLOCK_ENTITY.get(), pos, blockState);
    }

    // Levels out with each neighbour: gives to the ones less full (for their size) than the battery, takes from the fuller ones
    public static void tick(Level level, BlockPos pos, BlockState state, PowerBlockEntity blockEntity) {
        for (Direction dir : Direction.values()) {
            IEnergyStorage neighbour = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos.relative(dir), dir.getOpposite());
            if (neighbour != null) balance(blockEntity.energyStorage, neighbour, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        // Keep the client's renderer up to date
        int stored = blockEntity.energyStorage.getEnergyStored();
        if (stored != blockEntity.lastSyncedEnergy && level.getGameTime() % SYNC_INTERVAL == 0) {
            blockEntity.lastSyncedEnergy = stored;
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * Moves energy between two storages towards the same fill ratio: from {@code own} to {@code other}
     * (at most {@code giveLimit}) when own is fuller, the other way round (at most {@code takeLimit}) when other is fuller.
     * Returns the energy moved out of {@code own} (negative when it came in).
     */
    static int balance(IEnergyStorage own, IEnergyStorage other, int giveLimit, int takeLimit) {
        long ownCap = own.getMaxEnergyStored();
        long otherCap = other.getMaxEnergyStored();
        if (ownCap <= 0 || otherCap <= 0) return 0;

        // Amount that gives both the same ratio: (E1 - x) / C1 == (E2 + x) / C2,
        // rounded up when it flows into the larger storage (so a small full cable still fills a battery), else down
        long excess = own.getEnergyStored() * otherCap - other.getEnergyStored() * ownCap;
        long surplus = excess / (ownCap + otherCap);
        if (excess % (ownCap + otherCap) != 0 && (excess > 0 ? otherCap > ownCap : ownCap > otherCap)) surplus += Long.signum(excess);
        if (surplus > 0 && giveLimit > 0 && other.canReceive()) {
            int offer = own.extractEnergy((int) Math.min(surplus, giveLimit), true);
            int accepted = other.receiveEnergy(offer, false);
            return own.extractEnergy(accepted, false);
        }
        if (surplus < 0 && takeLimit > 0 && other.canExtract()) {
            int available = other.extractEnergy((int) Math.min(-surplus, takeLimit), true);
            int room = own.receiveEnergy(available, true);
            int taken = other.extractEnergy(room, false);
            return -own.receiveEnergy(taken, false);
        }
        return 0;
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

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
