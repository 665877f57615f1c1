// Stand-in for NeoForge 21.1 net.neoforged.neoforge.energy.IEnergyStorage: something that stores energy (FE) and moves it in and out.
package net.neoforged.neoforge.energy;

public interface IEnergyStorage {
    /** Adds up to toReceive; returns what was (or, simulating, would be) accepted. */
    int receiveEnergy(int toReceive, boolean simulate);

    /** Removes up to toExtract; returns what was (or, simulating, would be) removed. */
    int extractEnergy(int toExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
