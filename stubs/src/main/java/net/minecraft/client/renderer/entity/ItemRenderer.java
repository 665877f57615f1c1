// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.entity.ItemRenderer: draws an item as one quad.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * Draws one flat unit quad with the texture at textures/item/<path>.png and ignores context,
     * overlay, level and seed, while Minecraft renders the item's baked model.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
                             MultiBufferSource bufferSource, Level level, int seed) {
        if (stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        VertexConsumer buffer = bufferSource.getBuffer(RenderType.entityCutout(
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png")));
        float[][] corners = {{-0.5f, -0.5f, 0, 1}, {0.5f, -0.5f, 1, 1}, {0.5f, 0.5f, 1, 0}, {-0.5f, 0.5f, 0, 0}};
        for (float[] c : corners) {
            buffer.addVertex(poseStack.last().pose(), c[0], c[1], 0).setColor(255, 255, 255, 255).setUv(c[2], c[3]).setLight(packedLight);
        }
    }
}
