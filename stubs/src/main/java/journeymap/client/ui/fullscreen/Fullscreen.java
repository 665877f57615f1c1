// Stand-in for JourneyMap's full-screen map (JourneyMap): a top-down surface map.
package journeymap.client.ui.fullscreen;

import journeymap.client.render.map.MapRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.Heightmap;

public class Fullscreen extends Screen {
    private final MapRenderer mapRenderer;

    public Fullscreen(double centerX, double centerZ, int zoom) {
        super(Component.literal("JourneyMap"));
        mapRenderer = new MapRenderer(centerX, centerZ, zoom);
    }

    // zoom: window pixels per 512 blocks
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        double blocksPerPixel = 512.0 / mapRenderer.getZoom() * minecraft.getWindow().getGuiScale();
        for (int sx = 0; sx < width; sx += 8) {
            for (int sy = 0; sy < height; sy += 8) {
                int x = (int) Math.floor(mapRenderer.getCenterBlockX() + (sx + 4 - width / 2.0) * blocksPerPixel);
                int z = (int) Math.floor(mapRenderer.getCenterBlockZ() + (sy + 4 - height / 2.0) * blocksPerPixel);
                BlockPos top = new BlockPos(x, minecraft.level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
                graphics.fill(sx, sy, sx + 8, sy + 8, 0xFF000000 | minecraft.level.getBlockState(top).getMapColor(minecraft.level, top).col);
            }
        }
    }
}
