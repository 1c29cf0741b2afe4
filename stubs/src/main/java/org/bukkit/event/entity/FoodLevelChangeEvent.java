// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    private final Player entity;
    private int foodLevel;

    public FoodLevelChangeEvent(Player entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public Player getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
