// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Zombie extends LivingEntity {
    private boolean baby;

    public Zombie(Location location, int number) {
        super(EntityType.ZOMBIE, UUID.randomUUID(), location, number);
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
