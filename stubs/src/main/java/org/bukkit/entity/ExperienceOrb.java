// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.entity;

/**
 * Never spawned by this stand-in; the type exists for the plug-in's instanceof check.
 */
public interface ExperienceOrb {
}
