package com.quarotro.homes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One saved home: where it stands, which way the player faced, the world's identifier, and the
 * players invited to visit it.
 */
public class HomeData {
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public String dimension;
    public List<UUID> invitedPlayers = new ArrayList<>();

    public HomeData(double x, double y, double z, float yaw, float pitch, String dimension) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.dimension = dimension;
    }
}
