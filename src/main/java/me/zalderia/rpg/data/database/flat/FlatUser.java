/*
 * Maps a User to users/<name>.yml and back: Flat.saveUsers calls save for changed users, and
 * Flat.loadObjects calls load for each file. load passes the values to the User constructor in its
 * own order (uuid, name, health, maxHealth, mana, maxMana, level, exp, need), which differs from
 * the order save writes them.
 */
package me.zalderia.rpg.data.database.flat;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.objects.User;

import org.bukkit.configuration.file.YamlConfiguration;

public class FlatUser extends FlatHead implements FlatBody {

    private final User user;

    public FlatUser(final User user) {
        this.user = user;
    }

    @Override
    public void save() {
        File file = new File(Settings.getInstance().FOLDER_USERS, user.getName() + ".yml");
        this.checkFile(file);
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
        yml.set("uuid", user.getUuid().toString());
        yml.set("nick", user.getName());
        yml.set("level", user.getLevel());
        yml.set("exp", user.getExp());
        yml.set("need", user.getNeed());
        yml.set("health", user.getHealth());
        yml.set("mana", user.getMana());
        yml.set("maxHealth", user.getMaxHealth());
        yml.set("maxMana", user.getMaxMana());
        try {
            yml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static User load(File file) {
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);

        // A missing uuid key gives null and UUID.fromString then throws, as it does for malformed
        // text; missing numbers read as 0.
        UUID uuid = UUID.fromString(yml.getString("uuid"));
        String name = yml.getString("nick");
        int level = yml.getInt("level");
        int exp = yml.getInt("exp");
        int need = yml.getInt("need");
        int health = yml.getInt("health");
        int mana = yml.getInt("mana");
        int maxHealth = yml.getInt("maxHealth");
        int maxMana = yml.getInt("maxMana");

        return new User(uuid, name, health, maxHealth, mana, maxMana, level, exp, need);
    }
}
