/*
 * Keeps at most one monster-menu GUI per player UUID. PlayerInteractEntityListener writes the
 * entries and InventoryClickListener reads them.
 */
package me.zalderia.rpg.managers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.zalderia.rpg.utils.GUI;

public class GUIManager {
    private final Map<UUID, GUI> guiMap = new HashMap<UUID, GUI>();

    public Map<UUID, GUI> getGuiMap() {
        return this.guiMap;
    }

    /**
     * Replaces any earlier GUI for this player, so clicks act only on the most recently opened
     * menu.
     */
    public void update(UUID uuid, GUI gui) {
        if (this.isGUI(uuid)) {
            this.remove(uuid);
        }
        this.guiMap.put(uuid, gui);
    }

    public void remove(UUID uuid) {
        this.getGuiMap().remove(uuid);
    }

    public boolean isGUI(UUID uuid) {
        return this.getGuiMap().containsKey(uuid);
    }

    /**
     * Returns null when the player has no stored GUI.
     */
    public GUI get(UUID uuid) {
        return this.getGuiMap().get(uuid);
    }
}
