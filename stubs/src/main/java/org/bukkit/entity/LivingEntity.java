// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An entity with health (20 of 20 when new). Damage that takes it to 0 kills it with a death
 * event; setHealth(0) removes it from its world without one.
 */
public class LivingEntity extends Entity {
    private double health = 20;
    private double maxHealth = 20;
    private Player killer;

    public LivingEntity(EntityType type, UUID uuid, Location location, int number) {
        super(type, uuid, location, number);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
        if (health <= 0) {
            leave();
        }
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public Player getKiller() {
        return killer;
    }

    public void damage(double amount) {
        damage(amount, null);
    }

    public void damage(double amount, Entity source) {
        if (source instanceof Player) {
            killer = (Player) source;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            die();
            leave();
        }
    }

    /**
     * Fires EntityDeathEvent (a zombie drops rotten flesh and 5 exp) and prints what is still
     * dropped after it.
     */
    protected void die() {
        boolean zombie = getType() == EntityType.ZOMBIE;
        List<ItemStack> drops = new ArrayList<>();
        if (zombie) {
            drops.add(new ItemStack(Material.ROTTEN_FLESH, 1));
        }
        EntityDeathEvent event = new EntityDeathEvent(this, drops, zombie ? 5 : 0);
        Bukkit.getPluginManager().callEvent(event);
        Bukkit.getServer().print(getName() + " died, dropping " + event.getDrops().size() + " items and "
                + event.getDroppedExp() + " exp");
    }

    /**
     * A dead entity leaves its world.
     */
    protected void leave() {
        getLocation().getWorld().remove(this);
    }
}
