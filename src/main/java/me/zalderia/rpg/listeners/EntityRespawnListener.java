/*
 * Keeps the world limited to the plug-in's own mobs by checking each spawning entity's custom name
 * against the MobManager.
 */
package me.zalderia.rpg.listeners;

import me.zalderia.rpg.Main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;

/**
 * Every non-player spawn that passes through this event is cancelled, except the plug-in's own
 * mobs.
 */
public class EntityRespawnListener implements Listener {
    private final Main main;

    public EntityRespawnListener(final Main main) {
        this.main = main;
    }

    @EventHandler
    public void onSpawn(final EntitySpawnEvent event) {

        Entity entity = event.getEntity();
        if (!(entity instanceof Player)) {
            String name = entity.getCustomName();
            // The null check comes first, so isMob is never asked about an unnamed entity, which
            // is cancelled directly.
            if (name == null || !main.getMobManager().isMob(name)) {
                event.setCancelled(true);
            }
        } else {
            if (entity instanceof ExperienceOrb) {
                event.setCancelled(true);
            }
        }
    }
}
