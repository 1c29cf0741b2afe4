/*
 * Holds the in-memory User for each player UUID. getUser never hands back null for an unknown
 * UUID: it builds a default User, saves it through FlatUser and stores it. createContainsUser only
 * stores a User that was already built, without saving it.
 */
package me.zalderia.rpg.managers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.zalderia.rpg.data.database.flat.FlatUser;
import me.zalderia.rpg.objects.User;

public class UserManager {
    private final Map<UUID, User> userMap = new HashMap<UUID, User>();

    public Map<UUID, User> getUserMap() {
        return this.userMap;
    }

    public boolean isUser(UUID uuid) {
        return this.userMap.containsKey(uuid);
    }

    /**
     * The User(UUID) constructor reads the name from the online player, so this path expects the
     * player to be online.
     */
    public User createNewUser(UUID uuid) {
        User user = new User(uuid);
        this.userMap.put(uuid, user);
        new FlatUser(user).save();
        return user;
    }

    public void createContainsUser(User user) {
        this.getUserMap().put(user.getUuid(), user);
    }

    public User getUser(UUID uuid) {
        if (!this.isUser(uuid)) {
            return this.createNewUser(uuid);
        }
        return this.getUserMap().get(uuid);
    }

    /**
     * Returns a copy of the values.
     */
    public Set<User> userSet() {
        return new HashSet<User>(this.userMap.values());
    }
}
