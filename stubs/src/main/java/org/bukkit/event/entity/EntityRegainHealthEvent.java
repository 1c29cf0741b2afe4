// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event {
    private final LivingEntity entity;
    private final double amount;

    public EntityRegainHealthEvent(LivingEntity entity, double amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public double getAmount() {
        return amount;
    }
}
