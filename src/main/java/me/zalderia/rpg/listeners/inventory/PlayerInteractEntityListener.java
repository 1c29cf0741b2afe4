/*
 * Opens the monster menu when a player with the admin.adminrpg permission right-clicks a
 * non-player entity whose custom name is a registered mob. It builds a GUI from the mob's
 * LivingMob record and the entity. The GUI is stored in the GUIManager under the player's UUID so
 * InventoryClickListener can find it, and then it is opened for the player.
 */
package me.zalderia.rpg.listeners.inventory;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.objects.Mobs.LivingMob;
import me.zalderia.rpg.objects.Mobs.Mob;
import me.zalderia.rpg.utils.GUI;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInteractEntityListener
        implements Listener {
    private final Main main;

    public PlayerInteractEntityListener(Main main) {
        this.main = main;
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        Entity entity = event.getRightClicked();
        if (!(entity instanceof Player)) {
            if (player.hasPermission("admin.adminrpg")) {
                // The custom name is the MobManager key, and RefreshMonsterManager sets it on each
                // zombie it spawns, so entities with no name or another name are skipped.
                if (this.main.getMobManager().isMob(entity.getCustomName())) {
                    Mob mob = this.main.getMobManager().get(entity.getCustomName());
                    LivingMob livingMob = mob.get(entity.getUniqueId());
                    GUI gui = new GUI(livingMob, (LivingEntity) entity);
                    this.main.getGuiManager().update(player.getUniqueId(), gui);
                    gui.openInventory(player);
                    // Unless myMobs or shareExp is enabled, the entity's LivingMob record is
                    // removed from the mob right after the GUI has been built from it.
                    if (!Settings.getInstance().myMobs && !Settings.getInstance().shareExp) {
                        mob.removeLivingMob(entity.getUniqueId());
                    }
                }
            }
        }
    }
}
