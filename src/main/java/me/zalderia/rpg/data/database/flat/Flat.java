/*
 * Loads every saved user and mob at startup and keeps users saved afterwards. loadObjects turns
 * each file in the users folder into a User for the UserManager. It reads mobs from per-mob files
 * or from the listmobs.yml list, depending on Settings.myMobs. It then logs both counts and starts
 * a repeating main-thread task that calls saveUsers, relying on Settings.load having created the
 * folders and files.
 */
package me.zalderia.rpg.data.database.flat;

import java.io.File;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.MainLogger;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.managers.UserManager;
import me.zalderia.rpg.objects.Mobs.Mob;
import me.zalderia.rpg.objects.User;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class Flat {
    private static Flat instance;

    private Flat() {
        Flat.instance = this;
    }

    public static Flat getInstance() {
        if(Flat.instance==null) {
            return new Flat();
        } else {
            return Flat.instance;
        }
    }

    public void loadObjects(Main main) {
        // Every file in the folder is parsed as a user, whatever its extension.
        for (File file : Settings.getInstance().FOLDER_USERS.listFiles()) {
            User user = FlatUser.load(file);
            main.getUserManager().createContainsUser(user);
        }
        if (Settings.getInstance().myMobs) {
            if (Settings.getInstance().FOLDER_MOBS.listFiles().length == 0) {
                MainLogger.warningMessage("You haven't any monster, just create him or change the option");
            } else {
                for (File file : Settings.getInstance().FOLDER_MOBS.listFiles()) {
                    Mob mob = FlatMob.load(file);
                    main.getMobManager().createNewMob(mob, main);
                }
            }
        } else {
            YamlConfiguration yml = YamlConfiguration.loadConfiguration(Settings.getInstance().FILE_MOBS);
            // Only the top-level names under Mobs are read, each holding the exp that mob gives,
            // for example Zombie: 10.
            for (String name : yml.getConfigurationSection("Mobs").getKeys(false)) {
                int gettingExp = yml.getInt("Mobs." + name);
                Mob mob = new Mob(name, gettingExp);
                main.getMobManager().addToList(mob);
            }
        }
        MainLogger.infoMessage("Loaded users: " + main.getUserManager().getUserMap().size());
        MainLogger.infoMessage("Loaded mobs: " + main.getMobManager().getMobs().size());
        startSaving(main);
    }

    private void startSaving(Main main) {
        // Delay and period are the same, so with savingInMinutes 5 the first save runs after 6000
        // ticks and then again every 6000 ticks.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(main, () -> {
            saveUsers(main.getUserManager());
        },1200 * Settings.getInstance().savingInMinutes,
                1200 * Settings.getInstance().savingInMinutes);
    }

    public void saveUsers(UserManager manager) {
        // Only users whose isChanged is true are written, one file each through FlatUser.
        manager.userSet().stream()
                .filter(User::isChanged)
                .forEach(user -> new FlatUser(user).save());
    }
}
