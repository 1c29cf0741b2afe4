/*
 * Stores mobs as YAML in one of two layouts chosen by Settings.myMobs. save and load write and
 * read a full record in mobs/<name>.yml. addToFile adds a name-to-exp entry to listmobs.yml and
 * registers the mob with the MobManager. edit changes one key in whichever layout is active, then
 * copies the new value into the wrapped Mob.
 */
package me.zalderia.rpg.data.database.flat;

import java.io.File;
import java.io.IOException;

import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.managers.MobManager;
import me.zalderia.rpg.objects.Mobs.Mob;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class FlatMob extends FlatHead implements FlatBody {

    private final Mob mob;

    public FlatMob(final Mob mob) {
        this.mob = mob;
    }

    @Override
    public void save() {

        // The file is named after the mob's current name, so after a rename the mob is saved to a
        // different file.
        File file = new File(Settings.getInstance().FOLDER_MOBS, mob.getName() + ".yml");
        this.checkFile(file);
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
        yml.set("name", mob.getName());
        yml.set("gettingexp", mob.getGettingExp());
        yml.set("maxhealth", mob.getMaxHealth());
        yml.set("delayresp", mob.getDelayResp());
        yml.set("number", mob.getNumber_Entities());
        // Location is written with Bukkit's configuration serialization, which load casts back.
        yml.set("location", mob.getLocation());
        try {
            yml.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean edit(String what, Object value) {

        if (Settings.getInstance().myMobs) {
            File file = new File(Settings.getInstance().FOLDER_MOBS, mob.getName() + ".yml");
            YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);

            // The file is saved before the Mob changes, so an IOException returns false with the
            // Mob untouched.
            yml.set(what, value);
            try {
                yml.save(file);
            } catch (IOException e) {
                return false;
            }

            // Integer keys need an Integer value, since any other type makes the cast throw after
            // the file was already saved; an unmatched key is written to the file and still
            // returns true without changing the Mob.
            switch (what) {
                case "name":
                    mob.setName((String) value);
                    break;
                case "maxhealth":
                    mob.setMaxHealth((int) value);
                    break;
                case "gettingexp":
                    mob.setGettingExp((int) value);
                    break;
                case "delayresp":
                    mob.setDelayResp((int) value);
                    break;
                case "location":
                    mob.setLocation((Location) value);
                    break;
                case "number":
                    mob.setNumber_Entities((int) value);
                    break;
            }
            return true;

        } else {
            File file = Settings.getInstance().FILE_MOBS;
            this.checkFile(file);
            YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);

            // For example, edit("Zombie", 15) stores Mobs.Zombie: 15 and sets this mob's exp to
            // 15.
            yml.set("Mobs." + what, value);
            try {
                yml.save(file);
            } catch (IOException e) {
                return false;
            }

            switch (what) {
                case "name":
                    mob.setName((String) value);
                    break;
                case "gettingexp":
                // Any other key is the mob's name, and its value the exp.
                default:
                    mob.setGettingExp((int) value);
            }
            return true;
        }

    }

    public static Mob load(File file) {
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
        // A missing name or location reads as null and missing numbers read as 0.
        String name = yml.getString("name");
        int gettingExp = yml.getInt("gettingexp");
        int maxHealth = yml.getInt("maxhealth");
        int delayResp = yml.getInt("delayresp");
        int number = yml.getInt("number");
        Location location = (Location) yml.get("location");

        return new Mob(name, gettingExp, maxHealth, delayResp, location, number);
    }

    public boolean addToFile(final MobManager manager) {
        this.checkFile(Settings.getInstance().FILE_MOBS);
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(Settings.getInstance().FILE_MOBS);
        // For a mob named Wolf with 20 exp this adds Mobs.Wolf: 20.
        yml.set("Mobs." + mob.getName(), mob.getGettingExp());
        try {
            yml.save(Settings.getInstance().FILE_MOBS);
        } catch (IOException e) {
            return false;
        }
        // Registration happens only after the file was saved, so a failed save leaves the manager
        // unchanged.
        manager.addToList(mob);

        return true;
    }

}
