// Stand-in for NeoForge 21.1 net.neoforged.neoforge.energy.EnergyStorage: a plain energy buffer.
package net.neoforged.neoforge.energy;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy, capacity, maxReceive, maxExtract;

    public EnergyStorage(int capacity) { this(capacity, capacity, capacity); }

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int accepted = Math.max(0, Math.min(capacity - energy, Math.min(maxReceive, toReceive)));
        if (!simulate) energy += accepted;
        return accepted;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int removed = Math.max(0, Math.min(energy, Math.min(maxExtract, toExtract)));
        if (!simulate) energy -= removed;
        return removed;
    }

    @Override
    public int getEnergyStored() { return energy; }

    @Override
    public int getMaxEnergyStored() { return capacity; }

    @Override
    public boolean canExtract() { return maxExtract > 0; }

    @Override
    public boolean canReceive() { return maxReceive > 0; }

    public Tag serializeNBT(HolderLookup.Provider provider) { return IntTag.valueOf(energy); }

    public void deserializeNBT(HolderLookup.Provider provider, Tag nbt) {
        // Clamps the loaded amount into 0..capacity; the game's storage takes the stored number as
        // is and throws IllegalArgumentException for a tag that is not an IntTag.
        energy = Math.max(0, Math.min(capacity, ((IntTag) nbt).getAsInt()));
    }
}
