/*
 * Starts and stops the RPG plugin. On enable it builds the mob, user and GUI managers, binds the
 * two command executors, loads settings, flat-file objects and messages in that order, and then
 * registers the event listeners, some of which depend on the loaded settings. On disable it writes
 * users back through the flat store. A static instance, set in the constructor, lets other code
 * reach the plugin and its managers.
 */
package me.zalderia.rpg;

import me.zalderia.rpg.commands.AdminRPG;
import me.zalderia.rpg.commands.InfoCommand;
import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.data.database.flat.Flat;
import me.zalderia.rpg.listeners.EntityDamageByEntityListener;
import me.zalderia.rpg.listeners.EntityDeathListener;
import me.zalderia.rpg.listeners.EntityRespawnListener;
import me.zalderia.rpg.listeners.FoodChangePlayer;
import me.zalderia.rpg.listeners.PlayerChatListener;
import me.zalderia.rpg.listeners.PlayerJoinListener;
import me.zalderia.rpg.listeners.RegenHealthListener;
import me.zalderia.rpg.listeners.inventory.InventoryClickListener;
import me.zalderia.rpg.listeners.inventory.InventoryCloseListener;
import me.zalderia.rpg.listeners.inventory.PlayerInteractEntityListener;
import me.zalderia.rpg.managers.GUIManager;
import me.zalderia.rpg.managers.MobManager;
import me.zalderia.rpg.managers.UserManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private MobManager mobManager;
    private UserManager userManager;
    private GUIManager guiManager;

    /**
     * Set by each constructor call and read through getInstance.
     */
    private static Main instance;

    public Main() {
        instance = this;
    }

    public static Main getInstance() {
        // If no Main has been constructed yet, one is built here; its constructor stores itself,
        // so later calls return that object.
        if (instance == null) return new Main();
        return instance;
    }

    @Override
    public void onEnable() {

        // The managers must exist before initListeners runs, because that method passes
        // getUserManager() straight into the chat listener.
        mobManager = new MobManager();
        userManager = new UserManager();
        guiManager = new GUIManager();

        initCommands();

        //Settings on Top
        Settings.getInstance().load(this);
        Flat.getInstance().loadObjects(this);
        Messages.getInstance().loadMessages();
        // Listeners are registered after Settings.load because initListeners reads deleteMonster.
        initListeners();

        // Only the world named "world" is scanned. Players are skipped, and an entity is killed
        // only when MobManager recognises its custom name as a mob name.
        if (Settings.getInstance().myMobs) {
            // kill leftover custom mobs so they can respawn fresh
            Bukkit.getWorld("world").getLivingEntities().stream()
                    .filter(livingEntity -> !(livingEntity instanceof Player))
                    .filter(livingEntity -> getMobManager().isMob(livingEntity.getCustomName()))
                    .forEach(livingEntity -> livingEntity.setHealth(0));

        }

    }

    @Override
    public void onDisable() {
        Flat.getInstance().saveUsers(getUserManager());
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public MobManager getMobManager() {
        return mobManager;
    }

    private void initListeners() {
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new EntityDamageByEntityListener(this), this);
        pluginManager.registerEvents(new EntityDeathListener(this), this);
        pluginManager.registerEvents(new RegenHealthListener(), this);
        pluginManager.registerEvents(new PlayerJoinListener(this), this);
        pluginManager.registerEvents(new FoodChangePlayer(this), this);
        pluginManager.registerEvents(new PlayerInteractEntityListener(this), this);
        pluginManager.registerEvents(new InventoryClickListener(this), this);
        pluginManager.registerEvents(new InventoryCloseListener(this), this);
        pluginManager.registerEvents(new PlayerChatListener(getUserManager()), this);

        // The respawn listener depends on the deleteMonster value at enable time; without it,
        // EntityRespawnListener is never registered.
        if (Settings.getInstance().deleteMonster) {
            pluginManager.registerEvents(new EntityRespawnListener(this), this);
        }
    }

    private void initCommands() {

        getCommand("adminrpg").setExecutor(new AdminRPG(this));
        getCommand("info").setExecutor(new InfoCommand(this));

    }

    public GUIManager getGuiManager() {
        return guiManager;
    }
}
