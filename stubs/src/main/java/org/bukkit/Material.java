// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit;

public enum Material {
    PAPER, DIAMOND_SWORD, FURNACE, ROTTEN_FLESH
}
