/*
 * Puts the sender's level into the chat format by replacing {LVL} with the User's level, turning
 * [{LVL}] into [12] for a level-12 user.
 */
package me.zalderia.rpg.listeners;

import me.zalderia.rpg.managers.UserManager;
import me.zalderia.rpg.objects.User;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

    private final UserManager userManager;

    public PlayerChatListener(final UserManager userManager) {
        this.userManager = userManager;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {


        String format = event.getFormat();

        Player player = event.getPlayer();
        User user = userManager.getUser(player.getUniqueId());
        // A format without {LVL} is left unchanged; the event is asynchronous, so this reads the
        // User off the main thread.
        format = StringUtils.replace(format, "{LVL}", Integer.toString(user.getLevel()));
        event.setFormat(format);

    }
}
