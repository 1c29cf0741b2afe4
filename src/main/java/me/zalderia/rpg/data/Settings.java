/*
 * Prepares the plug-in's data folder and reads config.yml into public fields that other classes
 * read through getInstance. load creates the data folder first, because the later mkdir calls
 * create only one level. It then copies config.yml, messages.yml and, when Mob.enabled is false,
 * listmobs.yml from the jar only where each is missing, so edited copies are kept. load must run
 * before Messages.loadMessages and Flat.loadObjects, which read MESSAGES_FILE, FOLDER_USERS,
 * FOLDER_MOBS and FILE_MOBS.
 */
package me.zalderia.rpg.data;

import java.io.File;

import me.zalderia.rpg.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {

    public int maxLevel;
    public double multiplierNeed;
    public int setNeedOnFirstLogin;
    public boolean revive;
    public int startHp;
    public int startMana;
    public File FOLDER_USERS;
    public boolean classEnable;
    public int increase_hp, increase_mana;
    public File MESSAGES_FILE;
    public boolean shareExp;
    /**
     * Set only when myMobs is false; otherwise it stays null.
     */
    public File FILE_MOBS;
    public File FOLDER_MOBS;
    public boolean deleteMonster;
    /**
     * True keeps one YAML file per mob in FOLDER_MOBS; false uses the single name-to-exp list in
     * listmobs.yml.
     */
    public boolean myMobs;
    /**
     * Flat multiplies this by 1200 ticks, one minute at 20 ticks per second, so 5 gives an
     * autosave every 6000 ticks.
     */
    public int savingInMinutes;
    private static Settings instance;

    public void load(Main main) {
        
        if (!main.getDataFolder().exists()) {
            main.getDataFolder().mkdir();
        }
        if (!new File(main.getDataFolder(), "config.yml").exists()) {
            main.saveDefaultConfig();
        }
        MESSAGES_FILE = new File(main.getDataFolder(), "messages.yml");
        if (!MESSAGES_FILE.exists()) {
            main.saveResource("messages.yml", true);
        }
       
        FOLDER_MOBS = new File(main.getDataFolder(), "mobs");
        if (!FOLDER_MOBS.exists()) {
            FOLDER_MOBS.mkdir();
        }
       
        FOLDER_USERS = new File(main.getDataFolder(), "users");
        if (!FOLDER_USERS.exists()) {
            FOLDER_USERS.mkdir();
        }
        YamlConfiguration yml = (YamlConfiguration) main.getConfig();

        maxLevel = yml.getInt("User.maxLevel");
        multiplierNeed = yml.getDouble("User.multiplierNeed");
        setNeedOnFirstLogin = yml.getInt("User.setNeedOnFirstLogin");
        revive = yml.getBoolean("User.ReviveOnLevel");
        startHp = yml.getInt("User.startHp");
        startMana = yml.getInt("User.startMana");

        classEnable = yml.getBoolean("Class.Enable");
        myMobs = yml.getBoolean("Mob.enabled");
        deleteMonster = yml.getBoolean("Mob.cancelRespawn");
        shareExp = yml.getBoolean("Mob.shareExp");
        savingInMinutes = yml.getInt("User.savingUsers");
        increase_hp = yml.getInt("Class.increaseHP");
        increase_mana = yml.getInt("Class.increaseMana");

        if (!myMobs) {
            FILE_MOBS = new File(main.getDataFolder(), "listmobs.yml");
            if (!FILE_MOBS.exists()) {
                main.saveResource("listmobs.yml", true);
            }

        }
    }

    public static Settings getInstance() {
        if (Settings.instance == null) {
            return new Settings();
        }
        return Settings.instance;
    }

    private Settings() {
        Settings.instance = this;
    }
}
