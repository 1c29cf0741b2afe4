/*
 * Runnable scheduled by MobManager.startRespawning that spawns one zombie per run and stops after
 * the mob's configured number. The task id must be set right after scheduling because cancel uses
 * it. cancel also clears the mob's task reference, which MobManager.reset checks before
 * cancelling.
 */
package me.zalderia.rpg.managers;

import me.zalderia.rpg.objects.Mobs.Mob;

import org.bukkit.Bukkit;
import org.bukkit.entity.Zombie;

public class RefreshMonsterManager
        implements Runnable {
    private final Mob mob;
    /**
     * Counts spawns made by this task only; it does not go down when a zombie dies.
     */
    private int currentEntities;
    private int taskID;


    public RefreshMonsterManager(Mob mob) {
        this.mob = mob;
    }

    @Override
    public void run() {
        // The name is set before the spawn event, so EntityRespawnListener lets the zombie through.
        Zombie livingMonster = mob.getLocation().getWorld().spawn(mob.getLocation(), Zombie.class,
                zombie -> zombie.setCustomName(mob.getName()));
        // Max health is set before current health, since health cannot be set above the maximum.
        livingMonster.setMaxHealth(mob.getMaxHealth());
        livingMonster.setHealth(mob.getMaxHealth());
        livingMonster.setBaby(false);
        this.mob.addLivingMob(livingMonster.getUniqueId());
        this.currentEntities++;
        // With a number of 3, runs one to three each spawn a zombie and the third run cancels. A
        // number of 0 or less still spawns one zombie before cancelling.
        if (this.currentEntities >= this.mob.getNumber_Entities()) {
            this.cancel();
        }
    }

    private int getTaskID() {
        return this.taskID;
    }

    public void setTaskID(int taskid) {
        this.taskID = taskid;
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(this.getTaskID());
        this.mob.setTask(null);
    }

    public int getCurrentEntities() {
        return this.currentEntities;
    }

    public void setCurrentEntities(int currentEntities) {
        this.currentEntities = currentEntities;
    }
}
