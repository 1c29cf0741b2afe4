// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * The format takes the player's name as %1$s and the message as %2$s.
 */
public class AsyncPlayerChatEvent extends Event {
    private final Player player;
    private final String message;
    private String format;

    public AsyncPlayerChatEvent(Player player, String message, String format) {
        this.player = player;
        this.message = message;
        this.format = format;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
