/*
 * Replaces hunger with a mana display: every food change is cancelled and the bar is set from the
 * User's mana, so 30 of 60 mana gives 10 of 20.
 */
package me.zalderia.rpg.listeners;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.objects.User;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodChangePlayer implements Listener {
    private final Main main;

    public FoodChangePlayer(final Main main) {
        this.main = main;
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent event) {

        Player player = (Player) event.getEntity();
        User user = main.getUserManager().getUser(player.getUniqueId());
        // food bar shows the share of mana left
        player.setFoodLevel((user.getMana() * 20) / user.getMaxMana());
        // Cancelling stops vanilla from overwriting the level just set.
        event.setCancelled(true);
    }
}
