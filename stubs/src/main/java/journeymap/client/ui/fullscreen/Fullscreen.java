// Stand-in for JourneyMap's full-screen map (JourneyMap): a top-down map of the surface around a centre.
package journeymap.client.ui.fullscreen;

import journeymap.client.render.map.MapRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.Heightmap;

public class Fullscreen extends Screen {
    private static final int TILE = 8;
    private final MapRenderer mapRenderer;

    public Fullscreen(double centerX, double centerZ, int zoom) {
        super(Component.literal("JourneyMap"));
        this.mapRenderer = new MapRenderer(centerX, centerZ, zoom);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        double blocksPerGuiPixel = 512.0 / mapRenderer.getZoom() * minecraft.getWindow().getGuiScale();
        for (int sx = 0; sx < width; sx += TILE) {
            for (int sy = 0; sy < height; sy += TILE) {
                int x = (int) Math.floor(mapRenderer.getCenterBlockX() + (sx + TILE / 2.0 - width / 2.0) * blocksPerGuiPixel);
                int z = (int) Math.floor(mapRenderer.getCenterBlockZ() + (sy + TILE / 2.0 - height / 2.0) * blocksPerGuiPixel);
                BlockPos top = new BlockPos(x, minecraft.level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
                int color = minecraft.level.getBlockState(top).getMapColor(minecraft.level, top).col;
                graphics.fill(sx, sy, sx + TILE, sy + TILE, 0xFF000000 | color);
            }
        }
        graphics.drawString(font, String.format("%.0f, %.0f  zoom %d", mapRenderer.getCenterBlockX(),
                mapRenderer.getCenterBlockZ(), mapRenderer.getZoom()), 4, height - 12, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
