/*
 * Marker interface for blocks that also provide block entities.
 */
package org.r.lwm;

import net.minecraft.world.level.block.EntityBlock;

public interface Tv extends EntityBlock {}
