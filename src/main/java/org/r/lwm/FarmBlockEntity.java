/*
 * Spends stored energy each server tick to build progress toward one copy of a chosen item, which
 * then goes into a single output slot. The static tick method does all the work. The screen's
 * choice arrives through setSelectedItemFromGUI, which also resets progress. Energy, the output
 * slot, progress and the chosen item are written to NBT and read back on load. As a MenuProvider
 * it opens a FarmMenu bound to this block's position.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class FarmBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * One item costs TICKS_FOR_OPERATION × ENERGY_COST_PER_TICK = 200 × 50 = 10000 energy, so a
     * full buffer of 50000 makes five items with no input.
     */
    private static final int MAX_ENERGY = 50000;
    private static final int MAX_RECEIVE = 1000;
    private static final int ENERGY_COST_PER_TICK = 50;
    /**
     * ENERGY_COST_PER_TICK is also passed as the storage's extract limit, so one extract call
     * removes at most that amount.
     */
    private static final int TICKS_FOR_OPERATION = 200; // 10 seconds to generate 1 item

    // Energy Storage
    private final EnergyStorage energyStorage = new EnergyStorage(MAX_ENERGY, MAX_RECEIVE, ENERGY_COST_PER_TICK) {
        public void onEnergyChanged() {
            setChanged();
        }
    };

    // Item Storage (1 Slot for output)
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    /**
     * Counts powered ticks toward the next item. maxProgress is not saved, so it always starts at
     * TICKS_FOR_OPERATION.
     */
    private int progress = 0;
    private int maxProgress = TICKS_FOR_OPERATION;

    // Selected item to generate (Default to CRED to prevent null)
    private Item selectedItem = Lwm.CRED_BATTERY.get();

    public FarmBlockEntity(BlockPos pos, BlockState blockState) {
        super(Lwm.FARM_BLOCK_ENTITY.get(), pos, blockState);
    }

    /**
     * Only the server changes state; on the client the method returns at once.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FarmBlockEntity blockEntity) {
        if (level.isClientSide) {
            return;
        }

        boolean hasChanged = false;

        // A null or AIR selection leaves the farm idle, and any progress drains by one per tick in
        // the else branch.
        if (blockEntity.selectedItem != null && blockEntity.selectedItem != Items.AIR) {

            // Generated items go straight into the output slot
            ItemStack itemToGenerate = new ItemStack(blockEntity.selectedItem, 1);

            boolean hasPower = blockEntity.energyStorage.getEnergyStored() >= ENERGY_COST_PER_TICK;

            // Test if we can fit 1 item into the output slot (slot 0)
            ItemStack simulatedRemainder = blockEntity.itemHandler.insertItem(0, itemToGenerate, true);
            boolean canFitItem = simulatedRemainder.isEmpty();

            // Work needs both enough energy for this tick and room for the result. Otherwise
            // progress falls by one per tick instead of resetting, so a short stall loses only a
            // little.
            if (hasPower && canFitItem) {
                blockEntity.energyStorage.extractEnergy(ENERGY_COST_PER_TICK, false);
                blockEntity.progress++;
                hasChanged = true;

                if (blockEntity.progress >= blockEntity.maxProgress) {
                    // Subtracting instead of zeroing keeps any overshoot. With a step of one, 199
                    // becomes 200 here, drops back to 0, and one item is inserted.
                    blockEntity.progress -= blockEntity.maxProgress;

                    // This inserts a fresh copy, so the handler gets its own stack, separate from
                    // the one used in the simulation.
                    blockEntity.itemHandler.insertItem(0, itemToGenerate.copy(), false);
                }
            } else {
                if (blockEntity.progress > 0) {
                    blockEntity.progress--;
                    hasChanged = true;
                }
            }

            if (hasChanged) {
                blockEntity.setChanged();
                // Flag 3 marks the block as changed for the level and sends the update to clients.
                level.sendBlockUpdated(pos, state, state, 3);
            }
        } else {
            if (blockEntity.progress > 0) {
                blockEntity.progress--;
                blockEntity.setChanged();
            }
        }
    }

    // Getters for GUI and Networking
    public EnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    public ItemStackHandler getItemHandler() {
        return itemHandler;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Progress goes back to 0, so progress made for the old item never counts toward the new one.
     */
    public void setSelectedItemFromGUI(Item item) {
        this.selectedItem = item;
        this.progress = 0;
        setChanged();

        // level is null before the entity is placed in a world, and then only the saved state
        // changes.
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    // NBT / Serialization
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Energy", this.energyStorage.serializeNBT(registries));
        tag.put("Inventory", this.itemHandler.serializeNBT(registries));
        tag.putInt("Progress", this.progress);

        // The item is stored by its registry id string and turned back into an Item through the
        // same registry on load.
        tag.putString("SelectedItem", BuiltInRegistries.ITEM.getKey(this.selectedItem).toString());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing tag leaves the energy or slot as already built in the field initializers.
        if (tag.contains("Energy")) {
            this.energyStorage.deserializeNBT(registries, tag.get("Energy"));
        }
        if (tag.contains("Inventory")) {
            this.itemHandler.deserializeNBT(registries, tag.getCompound("Inventory"));
        }
        // A missing Progress key reads as 0.
        this.progress = tag.getInt("Progress");

        if (tag.contains("SelectedItem")) {
            ResourceLocation itemKey = ResourceLocation.parse(tag.getString("SelectedItem"));
            this.selectedItem = BuiltInRegistries.ITEM.get(itemKey);
        }
    }

    // --- MenuProvider Logic ---

    // Required by MenuProvider: Returns the name of the block
    @Override
    public Component getDisplayName() {
        // The text that appears at the top of screen.
        return Component.translatable("block.lwm.farm_block");
    }

    // Required by MenuProvider: Creates the Container (Server-side)
    @Override
    public @Nullable AbstractContainerMenu createMenu(int windowId, Inventory playerInventory, Player player) {
        // The menu gets only the block position, not this entity.
        return new FarmMenu(windowId, playerInventory, this.getBlockPos());
    }
}
