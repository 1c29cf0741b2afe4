// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityRegainHealthEvent extends Event {
    private final double amount;

    public EntityRegainHealthEvent(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
