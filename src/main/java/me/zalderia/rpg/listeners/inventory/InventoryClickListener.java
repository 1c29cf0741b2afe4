/*
 * Handles clicks in the admin monster menu. Any click inside that menu is cancelled so its items
 * cannot be moved, and slots 5 and 7 act on the monster the menu was opened for. The GUI is looked
 * up in the GUIManager by the clicker's UUID, where PlayerInteractEntityListener stores it before
 * opening the menu.
 */
package me.zalderia.rpg.listeners.inventory;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.utils.ChatUtil;
import me.zalderia.rpg.utils.GUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class InventoryClickListener
        implements Listener {
    private final Main main;

    public InventoryClickListener(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Inventory inventory = event.getClickedInventory();
        // Clicks outside the inventory window have no clicked inventory
        if (inventory != null && inventory.getName().equalsIgnoreCase(ChatUtil.changeColor("&c&lMenu monster"))) {
            event.setCancelled(true);
            int slot = event.getSlot();
            Player player = (Player) event.getWhoClicked();
            GUI gui = this.main.getGuiManager().get(player.getUniqueId());
            // Any other slot returns early and leaves the menu open; only the two action slots
            // close it afterwards.
            switch (slot) {
                case 5: {
                    // Setting health to zero kills only the entity the menu was opened on.
                    gui.getEntity().setHealth(0.0);
                    break;
                }
                case 7: {
                    // MobManager.reset acts on every entity carrying this entity's name, not just
                    // the clicked one, and restarts that mob's spawning.
                    this.main.getMobManager().reset(this.main, gui.getEntity().getName());
                    break;
                }
                default: {
                    return;
                }
            }
            player.closeInventory();
        }
    }
}
