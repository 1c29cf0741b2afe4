// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntitySpawnEvent;

/**
 * A world holding living entities; only zombies can be spawned in it. Each spawned entity gets
 * the next number, which the console uses to name it.
 */
public class World {
    private final String name;
    private final List<LivingEntity> entities = new ArrayList<>();
    private int lastNumber;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    /**
     * Returns a copy, so callers may kill entities while they walk it.
     */
    public List<LivingEntity> getLivingEntities() {
        return new ArrayList<>(entities);
    }

    /**
     * Runs function on the new zombie, then fires EntitySpawnEvent; a cancelled spawn is returned
     * but does not enter the world.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(Location location, Class<T> type, Consumer<T> function) {
        Zombie zombie = new Zombie(location, ++lastNumber);
        function.accept((T) zombie);
        EntitySpawnEvent event = new EntitySpawnEvent(zombie);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            entities.add(zombie);
        }
        return (T) zombie;
    }

    public void add(LivingEntity entity) {
        entities.add(entity);
    }

    public void remove(LivingEntity entity) {
        entities.remove(entity);
    }
}
