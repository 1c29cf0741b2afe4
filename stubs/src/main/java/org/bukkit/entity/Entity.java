// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * An entity in a world. Its name is the custom name when set, else its type's name; a message
 * sent to it is lost unless it is a player.
 */
public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID uuid;
    private final int number;
    private Location location;
    private String customName;

    public Entity(EntityType type, UUID uuid, Location location, int number) {
        this.type = type;
        this.uuid = uuid;
        this.location = location;
        this.number = number;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * The number the console names this entity by; 0 for players.
     */
    public int getNumber() {
        return number;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getName() {
        if (customName != null) {
            return customName;
        }
        return type.name().charAt(0) + type.name().substring(1).toLowerCase();
    }

    @Override
    public void sendMessage(String message) {
    }
}
