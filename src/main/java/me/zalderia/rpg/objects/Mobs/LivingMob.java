/*
 * Tracks the damage each user deals to one spawned mob and converts those totals into exp in
 * proportion to max health. The constructor copies a template Mob's stats; callers add damage per
 * hit, then call distributeExpFromShare to pay out.
 */
package me.zalderia.rpg.objects.Mobs;

import java.util.HashMap;
import java.util.Map;

import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.objects.User;
import me.zalderia.rpg.utils.MathUtil;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LivingMob extends Mob {
  private final Map<User, Integer> shareExp = new HashMap<>();

  public LivingMob(Mob mob) {
    super(mob.getName(), mob.getGettingExp(), mob.getMaxHealth(), mob.getDelayResp(), mob.getLocation(), mob.getNumber_Entities());
  }

  public Map<User, Integer> getShareExp() {
    return shareExp;
  }

  public void addDamageToShare(User user, int damage) {
    if (getShareExp().containsKey(user)) {
      int has = getShareExp().get(user);
      getShareExp().replace(user, has, has + damage);
    } else
      getShareExp().put(user, damage);
  }

  public void distributeExpFromShare() {
    // health points that are worth one point of exp
    float oneHealthToExp = (float) getMaxHealth() / getGettingExp();
    getShareExp().forEach((user, userDamage) -> {
      Player player = Bukkit.getPlayer(user.getUuid());
      int finalExp = MathUtil.round(userDamage / oneHealthToExp);
      user.setExp(user.getExp() + finalExp);
      // Exp is always granted, but the chat notice goes only to online players, and only when at
      // least two users shared the mob.
      if (player != null && player.isOnline() && getShareExp().size() != 1) {
        String text = Messages.getInstance().get("UserGainExp");
        text = StringUtils.replace(text, "{EXP}", Integer.toString(finalExp));
        text = StringUtils.replace(text, "{NAME}", getName());
        player.sendMessage(text);
      }
    });
  }

}
