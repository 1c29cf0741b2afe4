/*
 * On every inventory close, compares the inventory's title with the colour-coded menu title and,
 * on a match, removes the closing player's entry from the plug-in's GUI manager.
 */
package me.zalderia.rpg.listeners.inventory;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.utils.ChatUtil;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Forgets a player's monster menu once the player closes it.
 */
public class InventoryCloseListener
        implements Listener {
    private final Main main;

    public InventoryCloseListener(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // The title is the only check, so any inventory with this name, in any letter case, also
        // clears the entry.
        if (event.getInventory().getName().equalsIgnoreCase(ChatUtil.changeColor("&c&lMenu monster"))) {
            this.main.getGuiManager().remove(event.getPlayer().getUniqueId());
        }
    }
}
