/*
 * Reacts to deaths. For a registered mob it updates the respawn count and hands out exp, either
 * through the damage share or to the killer alone, then removes the living mob record. Every
 * non-player death loses its drops and dropped exp, and a player's death refills the User's health
 * and mana to their maxima.
 */
package me.zalderia.rpg.listeners;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.objects.Mobs.LivingMob;
import me.zalderia.rpg.objects.Mobs.Mob;
import me.zalderia.rpg.objects.User;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class EntityDeathListener implements Listener {
    private final Main main;

    public EntityDeathListener(final Main main) {
        this.main = main;
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        
        Entity entity = event.getEntity();
        Player player = event.getEntity().getKiller();

        if (!(entity instanceof Player)) {
            if (main.getMobManager().isMob(entity.getCustomName())) {
                
                Mob mob = main.getMobManager().get(entity.getCustomName());
                LivingMob livingMob = mob.get(entity.getUniqueId());

                if (Settings.getInstance().myMobs) {
                    // The first death starts the respawn task and seeds its count with the full
                    // number, so a mob with 5 entities drops to 4 right after.
                    if (mob.getTask() == null) {
                        main.getMobManager().startRespawning(mob, main);
                        mob.getTask().setCurrentEntities(mob.getNumber_Entities());
                    }
                    mob.getTask().setCurrentEntities(mob.getTask().getCurrentEntities() - 1);
                }

                // With sharing on, the killer gets no separate reward here; exp comes only from
                // distributeExpFromShare.
                if (Settings.getInstance().shareExp) {
                    livingMob.distributeExpFromShare();

                } else if (player != null) {
                    User user = main.getUserManager().getUser(player.getUniqueId());
                    user.setExp(user.getExp() + mob.getGettingExp());
                    String text = Messages.getInstance().get("OnKillMonster");
                    text = StringUtils.replace(text, "{NAME}", entity.getCustomName());
                    text = StringUtils.replace(text, "{EXP}", Integer.toString(mob.getGettingExp()));
                    player.sendMessage(text);
                }
                // The LivingMob was fetched before this removal, so the share above could still
                // use it.
                mob.removeLivingMob(entity.getUniqueId());
            }
            this.cancelDrops(event);

        } else {
            User user = main.getUserManager().getUser(entity.getUniqueId());
            user.setHealth(user.getMaxHealth());
            user.setMana(user.getMaxMana());
        }
    }

    private void cancelDrops(EntityDeathEvent event) {
        event.setDroppedExp(0);
        event.getDrops().clear();
    }
}
