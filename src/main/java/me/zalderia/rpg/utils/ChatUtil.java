/*
 * Turns '&'-prefixed color codes in text into Minecraft chat formatting codes.
 */
package me.zalderia.rpg.utils;

import net.md_5.bungee.api.ChatColor;

public class ChatUtil {

  public static String changeColor(String name) {
    return ChatColor.translateAlternateColorCodes('&', name);
  }
}
