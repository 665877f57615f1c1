// Stand-in for JourneyMap's map renderer (JourneyMap): centre and zoom of the map.
package journeymap.client.render.map;

public class MapRenderer {
    private final double centerX, centerZ;
    private final int zoom;

    public MapRenderer(double centerX, double centerZ, int zoom) {
        this.centerX = centerX; this.centerZ = centerZ; this.zoom = Math.max(1, zoom);
    }

    public Double getCenterBlockX() { return centerX; }
    public Double getCenterBlockZ() { return centerZ; }
    public Integer getZoom() { return zoom; }
}
