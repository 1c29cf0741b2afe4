package me.zalderia.rpg.listeners;

import me.zalderia.rpg.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    private final Main main;

    public PlayerJoinListener(final Main main) {
        this.main = main;
    }

    /**
     * getUser makes and saves the profile on a first join, while the player is online as
     * User(UUID) needs; a known player keeps the one loaded.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        main.getUserManager().getUser(event.getPlayer().getUniqueId());
    }
}
