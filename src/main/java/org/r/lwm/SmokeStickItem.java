/*
 * Item that, when used, spawns a small cloud of smoke particles around the player's upper body.
 */
package org.r.lwm;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmokeStickItem extends Item {
    /**
     * Number of particles per use.
     */
    private static final int PUFFS = 8;

    public SmokeStickItem(Properties properties) {
        super(properties);
    }

    // A puff of smoke around the player, drifting slowly upwards
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Particles are spawned only on the client; the server just reports the result.
        if (level.isClientSide) {
            for (int i = 0; i < PUFFS; i++) {
                // Horizontal offsets stay within 0.3 blocks of the player, and heights fall
                // between 1.0 and 1.5 above the feet.
                double x = player.getX() + (level.random.nextDouble() - 0.5) * 0.6;
                double y = player.getY() + 1.0 + level.random.nextDouble() * 0.5;
                double z = player.getZ() + (level.random.nextDouble() - 0.5) * 0.6;
                // Upward speed of 0.02 per tick with no sideways drift.
                level.addParticle(Lwm.VOLUMETRIC_SMOKE.get(), x, y, z, 0.0, 0.02, 0.0);
            }
        }
        // The stack is returned unchanged, so using the stick never consumes it.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}
