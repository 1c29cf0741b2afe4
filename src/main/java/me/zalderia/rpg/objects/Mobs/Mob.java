/*
 * Describes one mob type (name, exp reward, max health, respawn delay, location and entity count)
 * and keeps a map from entity UUID to the LivingMob tracking that spawned entity. get looks an
 * entity up and creates its LivingMob on first use, while removeLivingMob drops it. Each LivingMob
 * copies the stats when it is created, so later setter calls on the type do not reach instances
 * already in the map.
 */
package me.zalderia.rpg.objects.Mobs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.zalderia.rpg.managers.RefreshMonsterManager;

import org.bukkit.Location;

public class Mob {
  private String name;
  private int gettingExp;
  private int maxHealth;
  private int delayResp;
  private Location location;
  private RefreshMonsterManager task;
  private int number_Entities;
  private Map<UUID, LivingMob> livingMobMap;

  public Mob(String name, int gettingExp, int maxHealth, int delayResp, Location location, int number_Entities) {
    this.name = name;
    this.gettingExp = gettingExp;
    this.maxHealth = maxHealth;
    this.delayResp = delayResp;
    this.location = location;
    this.number_Entities = number_Entities;
    livingMobMap = new HashMap<>();
  }

  /**
   * A list-mode mob: only a name and the exp it gives.
   */
  public Mob(String name, int gettingExp) {
    // Max health, respawn delay and entity count stay 0, and location and task stay null, for this
    // form.
    this.name = name;
    this.gettingExp = gettingExp;
    livingMobMap = new HashMap<>();
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getGettingExp() {
    return gettingExp;
  }

  public int getMaxHealth() {
    return maxHealth;
  }

  public int getDelayResp() {
    return delayResp;
  }

  public Location getLocation() {
    return location;
  }

  public void setMaxHealth(int maxHealth) {
    this.maxHealth = maxHealth;
  }

  public void setDelayResp(int delayResp) {
    this.delayResp = delayResp;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public int getNumber_Entities() {
    return number_Entities;
  }

  public void setNumber_Entities(int number_Entities) {
    this.number_Entities = number_Entities;
  }

  public void setGettingExp(int gettingExp) {
    this.gettingExp = gettingExp;
  }

  public RefreshMonsterManager getTask() {
    return task;
  }

  public void setTask(RefreshMonsterManager task) {
    this.task = task;
  }

  public Map<UUID, LivingMob> getLivingMobMap() {
    return livingMobMap;
  }

  public LivingMob addLivingMob(UUID entity) {
    LivingMob livingMob = new LivingMob(this);
    // Replaces any LivingMob already stored for this UUID, discarding its recorded damage.
    getLivingMobMap().put(entity, livingMob);
    return livingMob;
  }

  public void removeLivingMob(UUID uuid) {
    getLivingMobMap().remove(uuid);
  }

  public LivingMob get(UUID uuid) {
    LivingMob livingMob = getLivingMobMap().get(uuid);
    // Never returns null: an unknown UUID gets a fresh LivingMob registered under it, so a lookup
    // also registers the entity.
    if (livingMob == null)
      return addLivingMob(uuid);

    return livingMob;
  }
}
