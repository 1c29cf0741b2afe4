/*
 * Handles hits between players and the plug-in's named mobs. When a registered mob hits a player,
 * vanilla damage is cancelled and the amount is taken from the User's tracked health instead. When
 * a player hits a registered mob, vanilla damage goes through; the amount is capped at the mob's
 * health, recorded for shared exp if enabled and reported to the player.
 */
package me.zalderia.rpg.listeners;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.objects.Mobs.LivingMob;
import me.zalderia.rpg.objects.Mobs.Mob;
import me.zalderia.rpg.objects.User;
import me.zalderia.rpg.utils.MathUtil;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntityListener implements Listener {
    private final Main main;

    public EntityDamageByEntityListener(final Main main) {
        this.main = main;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {

        Entity attacker = event.getDamager();
        Entity victim = event.getEntity();

        if (!(attacker instanceof Player)) {
            // living attackers without a custom name are killed
            if (attacker.getCustomName() == null && attacker instanceof LivingEntity) {
                ((LivingEntity) attacker).setHealth(0);
            }
        }

        if (!(attacker instanceof Player) && victim instanceof Player
            && main.getMobManager().isMob(attacker.getCustomName())) {

            // Cancelling keeps the player's real health unchanged, so only the User's tracked
            // health drops.
            event.setCancelled(true);
            User user = main.getUserManager().getUser(victim.getUniqueId());
            int damage = MathUtil.roundDown(event.getDamage());
            user.setHealth(user.getHealth() - damage);
            String text = Messages.getInstance().get("EntityAttackUser");
            text = StringUtils.replace(text, "{NAME}", attacker.getName());
            text = StringUtils.replace(text, "{DAMAGE}", Integer.toString(damage));
            victim.sendMessage(text);

        } else if (attacker instanceof Player && !(victim instanceof Player)
            && main.getMobManager().isMob(victim.getName())) {

            int damage = MathUtil.round(event.getDamage());
            int currentMonsterHealth = MathUtil.round(((LivingEntity) victim).getHealth());
            // Capping counts only health the mob actually had: a 9-damage hit on a mob with 6
            // health records 6.
            if (damage > currentMonsterHealth) {
                damage = currentMonsterHealth;
            }
            if (Settings.getInstance().shareExp) {

                User user = main.getUserManager().getUser(attacker.getUniqueId());
                Mob mob = main.getMobManager().get(victim.getCustomName());
                LivingMob livingMob = mob.get(victim.getUniqueId());
                // The damage is held on the living mob until EntityDeathListener calls
                // distributeExpFromShare on its death.
                livingMob.addDamageToShare(user, damage);
            }

            // The int health is below 0.5 only when it is 0 or less; the shown damage is then
            // raised by one after the share was recorded, so a capped 0 is reported as 1.
            if (0.50F > currentMonsterHealth) {
                damage++;
            }

            String text = Messages.getInstance().get("UserAttackEntity");
            text = StringUtils.replace(text, "{NAME}", victim.getCustomName());
            text = StringUtils.replace(text, "{DAMAGE}", Integer.toString(damage));
            attacker.sendMessage(text);
        }
    }
}
