/*
 * Cancels every health regain event for every entity, so vanilla regeneration never raises health.
 */
package me.zalderia.rpg.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class RegenHealthListener implements Listener {

    @EventHandler
    public void onRegen(EntityRegainHealthEvent event) {
        event.setCancelled(true);
    }
}
