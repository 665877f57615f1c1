/*
 * Plain mutable record of one track sample: x/z position, EF rating, wind speed, tornado and hail
 * flags.
 */
package org.r.lwm;

public class TrackPoint {
    public float x, z;
    public int efRating;
    public int windSpeed;
    public boolean isTornadic;
    public boolean hasHail;

    public TrackPoint(float x, float z, int ef, int wind, boolean tornadic, boolean hail) {
        this.x = x; this.z = z;
        this.efRating = ef;
        this.windSpeed = wind;
        this.isTornadic = tornadic;
        this.hasHail = hail;
    }
}
