/*
 * Registers mobs by name and drives their respawning. Each registered mob gets a repeating
 * RefreshMonsterManager task that spawns its zombies. reset clears a mob's living records, stops
 * its task, kills its entities and starts a fresh task. The name map is the lookup shared by the
 * listeners and the spawner, and a second mob with the same name replaces the first.
 */
package me.zalderia.rpg.managers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.database.flat.FlatMob;
import me.zalderia.rpg.objects.Mobs.Mob;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class MobManager {
    private final Map<String, Mob> allMobs = new HashMap<String, Mob>();

    public Map<String, Mob> getMobs() {
        return this.allMobs;
    }

    public boolean isMob(String name) {
        return this.allMobs.containsKey(name);
    }
    public void addToList(Mob mob) {
        this.allMobs.put(mob.getName(), mob);
    }
    /**
     * Builds the mob, writes it through FlatMob and starts spawning at once; the other
     * createNewMob overload registers and starts spawning without saving.
     */
    public void createNewMob(String name, int gettingExp, int maxHealth, int delayResp, Location location, int number) {
        Mob mob = new Mob(name, gettingExp, maxHealth, delayResp, location, number);
        this.allMobs.put(name, mob);
        new FlatMob(mob).save();
        this.startRespawning(mob, Main.getInstance());
    }

    public Mob get(String name) {
        return this.isMob(name) ? this.getMobs().get(name) : null;
    }

    public void startRespawning(Mob mob, Main main) {
        RefreshMonsterManager refreshMonsterManager = new RefreshMonsterManager(mob);
        // Both the first delay and the period are delayResp times 20 ticks, and the server runs 20
        // ticks a second, so a delayResp of 30 means a spawn every 30 seconds. The returned id is
        // stored so the task can cancel itself.
        refreshMonsterManager.setTaskID(Bukkit.getScheduler().scheduleSyncRepeatingTask(main, refreshMonsterManager, mob.getDelayResp() * 20, mob.getDelayResp() * 20));
        mob.setTask(refreshMonsterManager);
    }

    public void reset(Main main, String name) {
        if (this.isMob(name)) {

            Mob mob = this.get(name);
            if (!mob.getLivingMobMap().isEmpty()) {
                mob.getLivingMobMap().clear();
            }
            // The task is null once the previous task has spawned its full count and cancelled
            // itself.
            if (mob.getTask() != null)
                mob.getTask().cancel();
            // Kills every non-player living entity in the world named "world" whose name matches
            // ignoring case, including entities whose UUIDs were just cleared from the map.
            Bukkit.getWorld("world").getLivingEntities().stream()
                    .filter(livingEntity -> !(livingEntity instanceof Player))
                    .filter(livingEntity -> livingEntity.getName().equalsIgnoreCase(name))
                    .forEach(livingEntity -> livingEntity.setHealth(0.0));
            // The new RefreshMonsterManager starts its count at zero, so the mob is spawned back
            // up to its full number.
            this.startRespawning(mob, main);
        }
    }

    public void createNewMob(Mob mob, Main main) {
        this.getMobs().put(mob.getName(), mob);
        this.startRespawning(mob, main);
    }

    /**
     * Returns a copy, so callers can iterate over it while the map changes.
     */
    public Set<Mob> getAllMobs() {
        return new HashSet<Mob>(this.getMobs().values());
    }
}
