/*
 * Builds a one-row chest menu for a spawned mob and its entity: mob info in slot 1, a per-user
 * damage list in slot 3, a kill button in slot 5 and a reset button in slot 7. The inventory is
 * created once per GUI, but openInventory refills every slot before showing it, so each opening
 * reflects current health and shared damage. Settings flags decide which details appear and
 * whether the share and reset items are marked disabled.
 */
package me.zalderia.rpg.utils;

import java.util.ArrayList;

import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.objects.Mobs.LivingMob;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
  private LivingMob livingMob;
  /**
   * Size 9 is one row; a null holder means the inventory is not tied to a block or entity.
   */
  private Inventory inventory = Bukkit.createInventory(null, 9, ChatUtil.changeColor("&c&lMenu monster"));
  private LivingEntity entity;

  public GUI(LivingMob mob, LivingEntity entity) {
    this.livingMob = mob;
    this.entity = entity;
  }

  private ItemStack createItemGUI(String name, ArrayList<String> lore, Material material) {
    ItemStack itemStack = new ItemStack(material, 1);
    ItemMeta itemMeta = itemStack.getItemMeta();
    itemMeta.setDisplayName(ChatUtil.changeColor(name));
    if (lore != null)
      itemMeta.setLore(lore);
    itemStack.setItemMeta(itemMeta);
    return itemStack;
  }

  private void initialize() {
    inventory.setItem(1, createItemGUI("&aInfo", new ArrayList<String>() {
      {
        add("");
        add(ChatUtil.changeColor("&cHealth&8: &c" + MathUtil.round(entity.getHealth()) + "&8/&c" + getMob().getMaxHealth()));
        add(ChatUtil.changeColor("&eGivingExp&8: &e" + getMob().getGettingExp()));
        if (Settings.getInstance().myMobs) {
          add(ChatUtil.changeColor("&7DelayResp&8: &6" + getMob().getDelayResp()));
          add(ChatUtil.changeColor("&7Max entites&8: &6" + getMob().getNumber_Entities()));
        }
        add("");
      }
    }, Material.PAPER));

    if (Settings.getInstance().shareExp)
      inventory.setItem(3, createItemGUI("&aShareExp", new ArrayList<String>() {
        {
          // Without this placeholder an empty map would leave the item with no lore lines.
          if (livingMob.getShareExp().isEmpty()) {
            add("");
            add(ChatUtil.changeColor("&cList is empty!"));
            add("");
          }
          livingMob.getShareExp().forEach((user, damage) -> {
            // Share of max health dealt, e.g. 30 damage on a 120-health mob gives 25%.
            int percent = MathUtil.round(((float) damage / getMob().getMaxHealth()) * 100.0f);
            add(ChatUtil.changeColor("&7" + user.getName() + " &8- &a" + damage + "&8 (&a" + percent + "%&8)"));
          });
        }
      }, Material.PAPER));
    else
      inventory.setItem(3, createItemGUI("&cShareExp (disabled)", null, Material.PAPER));
    inventory.setItem(5, createItemGUI("&4Kill monster", null, Material.DIAMOND_SWORD));
    if (Settings.getInstance().myMobs)
      inventory.setItem(7, createItemGUI("&4Reset", null, Material.FURNACE));
    else
      inventory.setItem(7, createItemGUI("&cReset (disabled)", null, Material.FURNACE));
  }

  private Inventory getInventory() {
    // Rebuilt on every call so the lore is not stale.
    initialize();
    return inventory;
  }

  public void openInventory(Player player) {
    player.openInventory(getInventory());
  }

  public LivingEntity getEntity() {
    return entity;
  }

  public LivingMob getMob() {
    return livingMob;
  }
}
