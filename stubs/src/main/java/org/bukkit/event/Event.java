// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.event;

/**
 * An event handed to the listeners; a cancelled one has no effect.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
