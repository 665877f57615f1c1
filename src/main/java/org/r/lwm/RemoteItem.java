/*
 * Links a remote item to weather blocks and drives a linked TV. Sneak-clicking a block records its
 * position. On the client, radars and stations become the static targets in TornadoTrackerEvent;
 * on the server, positions go into the stack's custom data as packed longs under fixed keys.
 * Clicking a TV copies the stored meter and station positions into it, and a normal use later
 * reads LinkedTvPos back through getPos to cycle that TV's mode.
 */
package org.r.lwm;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RemoteItem extends Item {

    public RemoteItem(Properties properties) {
        super(properties);
    }
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();

        // Only sneak-clicks link. Any other click on a block returns PASS.
        if (player != null && player.isShiftKeyDown()) {
            BlockEntity be = level.getBlockEntity(pos);
            Block block = level.getBlockState(pos).getBlock();

            String blockName = block.getClass().getName();
            String beName = be != null ? be.getClass().getName() : "";
            if (level.isClientSide) {
                // Matches by class-name substring, with radar checked before station, so a class
                // name with both words links as a radar.
                if (blockName.contains("Radar") || beName.contains("Radar")) {
                    TornadoTrackerEvent.LINKED_RADAR = pos;
                    player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f, 1.0f);
                    player.displayClientMessage(Component.literal("§a[LWM] Linked to Radar Block!"), true);
                }
                else if (blockName.contains("MetarBlock") || blockName.contains("Station")) {
                    TornadoTrackerEvent.LINKED_STATION = pos;
                    player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f, 1.0f);
                    player.displayClientMessage(Component.literal("§b[LWM] Linked to Weather Station! (Live SPC updates enabled)"), true);
                }
            }
            if (!level.isClientSide) {
                CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                // copyTag gives a copy, so the edits below take effect only when stack.set writes
                // the tag back at the end.
                CompoundTag nbt = customData.copyTag();

                // Checks run in the order TV, meter, radar, station, and the first match wins. The
                // TV only receives positions already stored on the remote, so meters and stations
                // must be linked before the TV for it to get them.
                if (be instanceof TvBlockEntity tv) {
                    nbt.putLong("LinkedTvPos", pos.asLong());
                    boolean sentData = false;
                    if (nbt.contains("LinkedMeterPos")) {
                        tv.setLinkedMeter(BlockPos.of(nbt.getLong("LinkedMeterPos")));
                        sentData = true;
                    }
                    if (nbt.contains("LinkedStationPos")) {
                        tv.setLinkedStation(BlockPos.of(nbt.getLong("LinkedStationPos")));
                        sentData = true;
                    }

                    if (sentData) {
                        player.displayClientMessage(Component.literal("§aLinked TV & Sent Device Data!"), true);
                    } else {
                        player.displayClientMessage(Component.literal("§aLinked TV"), true);
                    }
                } else if (beName.contains("Meter")) {
                    nbt.putLong("LinkedMeterPos", pos.asLong());
                    player.displayClientMessage(Component.literal("§dLinked Weather Meter to Remote!"), true);
                } else if (blockName.contains("Radar") || beName.contains("Radar")) {
                    // keep the linked radar's chunk loaded, and release the one linked before
                    if (nbt.contains("LinkedRadarPos")) ForceChunkLoadRadar.unforceLoad(level, BlockPos.of(nbt.getLong("LinkedRadarPos")));
                    nbt.putLong("LinkedRadarPos", pos.asLong());
                    // Relinking the same radar releases and then re-forces the same chunk, which
                    // leaves it loaded.
                    ForceChunkLoadRadar.forceLoad(level, pos);
                } else if (blockName.contains("MetarBlock") || blockName.contains("Station")) {
                    nbt.putLong("LinkedStationPos", pos.asLong());
                }

                // Runs for every sneak-click on the server, so the tag is rewritten even when no
                // branch above matched.
                stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
            }
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The mode change happens only on the server when not sneaking. Client-side and sneaking
        // uses still return success without doing anything.
        if (!level.isClientSide && !player.isShiftKeyDown()) {
            BlockPos tvPos = getPos(stack, "LinkedTvPos");
            if (tvPos != null) {
                if (level.getBlockEntity(tvPos) instanceof TvBlockEntity tv) {
                    tv.cycleMode();
                    player.displayClientMessage(Component.literal("§eTV Mode changed to: " + tv.getOriginEntity().getMode().name()), true);
                } else {
                    player.displayClientMessage(Component.literal("§cTV not found at linked location. Try re-linking."), true);
                }
            } else {
                player.displayClientMessage(Component.literal("§cNo TV linked! Shift-click a TV first."), true);
            }
        }
        return InteractionResultHolder.success(stack);
    }

    /**
     * Returns null when the stack has no custom data or lacks the key; use treats that as no TV
     * being linked.
     */
    private BlockPos getPos(ItemStack stack, String key) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return null;
        CompoundTag nbt = data.copyTag();
        if (!nbt.contains(key)) return null;
        return BlockPos.of(nbt.getLong(key));
    }
}
