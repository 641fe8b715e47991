package com.quarotro.homes.util;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Helper to compute safe teleport positions to avoid suffocating or falling through the ground.
 */
public class SafeTeleport {

    /**
     * Finds a safe place near the given coordinates to teleport the player.
     *
     * @param level the world
     * @param startPos the desired position
     * @return a safe position, or startPos if unable to find one nearby
     */
    public static class_2338 getSafePosition(class_3218 level, class_2338 startPos) {
        // A mutable copy is stepped so startPos stays unchanged as the reset point and the
        // fallback.
        class_2338.class_2339 mutablePos = startPos.method_25503();
        
        // First, try going up to 5 blocks up to find a safe spot
        for (int i = 0; i < 5; i++) {
            // Tests offsets 0 to +4 from startPos.
            if (isSafe(level, mutablePos)) {
                return mutablePos.method_10062(); // Returns a safe immutable position
            }
            mutablePos.method_10100(0, 1, 0);
        }

        // If we can't find a safe spot UP to 5 blocks, try looking DOWN 5 blocks
        mutablePos.method_10101(startPos);
        // Tests offsets 0 to -4, so startPos is checked a second time.
        for (int i = 0; i < 5; i++) {
            if (isSafe(level, mutablePos)) {
                return mutablePos.method_10062(); // Returns a safe immutable position
            }
            mutablePos.method_10100(0, -1, 0);
        }

        // If that fails, just return the original position
        return startPos;
    }

    /**
     * Safe means the feet and head blocks are not solid and the block below is.
     */
    private static boolean isSafe(class_3218 level, class_2338 pos) {
        // Head and feet should be non-solid blocks
        boolean feetClear = !level.method_8320(pos).method_51367();
        boolean headClear = !level.method_8320(pos.method_10084()).method_51367();
        
        // Below them should be solid ground so they don't fall through
        boolean groundSolid = level.method_8320(pos.method_10074()).method_51367();
        
        return feetClear && headClear && groundSolid;
    }
}
