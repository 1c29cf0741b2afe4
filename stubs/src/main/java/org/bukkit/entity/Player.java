// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * An online player. Its UUID comes from its name, as on an offline-mode server. Messages to it
 * print as "[to NAME] text"; at 0 health it dies with an event and is back at full health.
 */
public class Player extends LivingEntity {
    private final String name;
    private int foodLevel = 20;
    private int level;
    private float exp;
    private Inventory openInventory;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                location, 0);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(name);
    }

    public boolean isOnline() {
        return Bukkit.getPlayer(getUniqueId()) == this;
    }

    @Override
    public void setHealth(double health) {
        if (health <= 0) {
            die();
        }
        super.setHealth(health);
    }

    /**
     * A dead player stays in the world, back at full health.
     */
    @Override
    protected void leave() {
        super.setHealth(getMaxHealth());
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    /**
     * Fires InventoryCloseEvent, then closes the open inventory.
     */
    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
            openInventory = null;
        }
    }
}
