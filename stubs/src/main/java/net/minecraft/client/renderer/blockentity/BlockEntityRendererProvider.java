// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider: makes a block entity renderer.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer;

        /**
         * The font is ignored, unlike Minecraft's Context, which keeps it for getFont.
         */
        public Context(ItemRenderer itemRenderer, Font font) { this.itemRenderer = itemRenderer; }

        public ItemRenderer getItemRenderer() { return itemRenderer; }
    }
}
