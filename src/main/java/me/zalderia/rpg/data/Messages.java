/*
 * Loads chat texts from messages.yml: each key under Lists becomes a list of color-converted lines
 * and each key under Others one converted line. Settings.load must set MESSAGES_FILE first; get
 * returns null for an unknown key, while getList returns an empty list.
 */
package me.zalderia.rpg.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zalderia.rpg.utils.ChatUtil;

import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

    private final Map<String, String> oneMessage = new HashMap<>();
    private final Map<String, List<String>> moreMessages = new HashMap<>();
    private static Messages instance;

    private Messages() {
        Messages.instance = this;
    }

    /**
     * The first call builds the object, whose constructor stores it, so every later call returns
     * that same instance.
     */
    public static Messages getInstance() {
        if (Messages.instance == null) {
            return new Messages();
        }
        return Messages.instance;
    }

    public void loadMessages() {
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(Settings.getInstance().MESSAGES_FILE);
        // getKeys(true) also returns nested paths, so a key written as a.b under Lists is stored
        // and looked up as "a.b".
        for (String key : yml.getConfigurationSection("Lists").getKeys(true)) {
            List<String> list = yml.getStringList("Lists." + key);
            for (int i = 0; i < list.size(); i++) {
                list.set(i, ChatUtil.changeColor(list.get(i)));
            }
            moreMessages.put(key, list);
        }

        for (String key : yml.getConfigurationSection("Others").getKeys(true)) {
            String message = ChatUtil.changeColor(yml.getString("Others." + key));
            oneMessage.put(key, message);
        }
    }

    public String get(String what) {
        return oneMessage.get(what);
    }

    public List<String> getList(String what) {

        List<String> list = moreMessages.get(what);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
