// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.material.MapColor: the colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0), GRASS = new MapColor(0x7FB238),
            STONE = new MapColor(0x707070), PLANT = new MapColor(0x007C00);
    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
