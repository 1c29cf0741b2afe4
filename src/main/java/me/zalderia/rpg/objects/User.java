/*
 * Holds a player's RPG stats apart from the vanilla ones: health, mana, level, and experience
 * toward the current need. Every setter sets the changed flag, and only setChanged clears it.
 * setHealth maps RPG health onto the vanilla 20-point bar. setExp runs the level-up loop, which
 * raises need, max health and max mana, can refill the player, and sends the configured level-up
 * lines.
 */
package me.zalderia.rpg.objects;

import java.util.UUID;

import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.utils.MathUtil;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class User {
    private final UUID uuid;
    private String name;
    private int health;
    private int maxHealth;
    private int mana;
    private int maxMana;
    private int level;
    private int exp;
    private int need;
    private boolean changed;

    /**
     * Loading constructor: takes the stored values as given and starts unchanged.
     */
    public User(UUID uuid, String name, int health, int maxHealth, int mana, int maxMana, int level, int exp, int need) {
        this.uuid = uuid;
        this.name = name;
        this.maxHealth = maxHealth;
        this.maxMana = maxMana;
        this.health = health;
        this.mana = mana;
        this.level = level;
        this.exp = exp;
        this.need = need;
        this.changed = false;
    }

    /**
     * New-player constructor: max health, max mana and need come from Settings, and the user
     * starts at level 1 with 0 exp and full health and mana. The player must be online for the
     * name lookup.
     */
    public User(UUID uuid) {
        this.uuid = uuid;
        this.name = Bukkit.getPlayer(uuid).getName();
        int startHp = Settings.getInstance().startHp;
        int startMana = Settings.getInstance().startMana;
        this.maxHealth = startHp;
        this.maxMana = startMana;
        this.health = this.getMaxHealth();
        this.mana = this.getMaxMana();
        this.level = 1;
        this.exp = 0;
        this.need = Settings.getInstance().setNeedOnFirstLogin;
        this.changed = false;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public int getHealth() {
        return this.health;
    }

    public void setHealth(int health) {
        // The flag ends true either way; no setter ever sets it back to false.
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.health = health;
        Player player = Bukkit.getPlayer(this.getUuid());
        // Zero or below kills the player outright.
        if (this.getHealth() <= 0) {
            player.setHealth(0.0);
        } else {
            // Scales RPG health onto the vanilla bar: 30 of 60 health gives 30 / 60 * 20 = 10.0,
            // half the bar. The float cast avoids integer division, which would give 0.
            player.setHealth((float) this.getHealth() / this.getMaxHealth() * 20.0f);
            player.damage(1.0E-8);
        }
    }

    public int getMaxHealth() {
        return this.maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.maxHealth = maxHealth;
    }

    public int getMana() {
        return this.mana;
    }

    public void setMana(int mana) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.mana = mana;
    }

    public int getMaxMana() {
        return this.maxMana;
    }

    public void setMaxMana(int maxMana) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.maxMana = maxMana;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.level = level;
    }

    public int getExp() {
        return this.exp;
    }

    public void setExp(int exp) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.exp = exp;
        // Leveling is skipped only when the user is already at a nonzero maxLevel. A maxLevel of 0
        // means no cap, because level starts at 1 and the loop stops only on reaching maxLevel.
        if (Settings.getInstance().maxLevel != this.getLevel() || Settings.getInstance().maxLevel == 0) {
            Player player = Bukkit.getPlayer(this.getUuid());
            // One large gain can level several times. With need 100, need rising to 200 and then
            // 400, and exp set to 350: 350 - 100 leaves 250 at level 2, then 250 - 200 leaves 50
            // at level 3 with need 400.
            while (this.exp >= this.need && this.level != Settings.getInstance().maxLevel) {
                this.exp -= this.getNeed();
                ++this.level;
                // getNeed still returns the old need here, so the new need is the old need times
                // multiplierNeed, rounded by MathUtil.
                this.setNeed(MathUtil.round(this.getNeed() * Settings.getInstance().multiplierNeed));
                this.maxHealth += Settings.getInstance().increase_hp;
                this.maxMana += Settings.getInstance().increase_mana;
                // With revive on, each level gained refills RPG health and mana, the vanilla
                // health bar and food to full.
                if (Settings.getInstance().revive) {
                    this.health = this.getMaxHealth();
                    this.mana = this.getMaxMana();
                    if (player != null) {
                        player.setHealth(20.0);
                        player.setFoodLevel(20);
                    }
                }

                // The lines are sent once per level gained, so each one shows the level, remaining
                // exp and need right after that step.
                for (String string : Messages.getInstance().getList("LevelUpMessage")) {
                    string = StringUtils.replace(string, "{LVL}", Integer.toString(this.getLevel()));
                    string = StringUtils.replace(string, "{EXP}", Integer.toString(this.getExp()));
                    string = StringUtils.replace(string, "{NEED}", Integer.toString(this.getNeed()));
                    // An offline player gets the levels without the messages and bars.
                    if (player != null) {
                        player.sendMessage(string);
                    }
                }
            }
            if (player != null) {
                player.setLevel(this.getLevel());
                // The vanilla exp bar shows progress toward the next level: 50 exp of a 200 need
                // fills a quarter of it. The float cast keeps the fraction.
                player.setExp((float) this.getExp() / this.getNeed());
            }
        }
    }

    public int getNeed() {
        return this.need;
    }

    public void setNeed(int need) {
        if (!this.isChanged()) {
            this.setChanged(true);
        }
        this.need = need;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
