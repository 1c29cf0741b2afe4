/*
 * Answers /info for a player. It looks up the player's User by UUID, takes the infoMessage line
 * list from Messages, replaces each placeholder with that user's stats and sends every line.
 */
package me.zalderia.rpg.commands;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.Messages;
import me.zalderia.rpg.objects.User;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCommand implements CommandExecutor {

    private final Main main;
    public InfoCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("info")) {

            if(commandSender instanceof Player) {

                // The user is looked up by the sender's UUID in the UserManager.
                User user = main.getUserManager().getUser(((Player)commandSender).getUniqueId());

                for(String string : Messages.getInstance().getList("infoMessage")) {

                    // Numbers are turned into text by "" +. For example, with the line "Lvl {LVL}
                    // ({EXP}/{NEED})", level 3, exp 40 and need 100 give "Lvl 3 (40/100)".
                    string = StringUtils.replace(string, "{LVL}", "" + user.getLevel());
                    string = StringUtils.replace(string, "{EXP}", "" + user.getExp());
                    string = StringUtils.replace(string, "{NEED}", "" + user.getNeed());
                    string = StringUtils.replace(string, "{NAME}", user.getName());
                    string = StringUtils.replace(string, "{MAXHEALTH}", "" + user.getMaxHealth());
                    string = StringUtils.replace(string, "{MAXMANA}", "" + user.getMaxMana());
                    string = StringUtils.replace(string, "{HEALTH}", "" + user.getHealth());
                    string = StringUtils.replace(string, "{MANA}", "" + user.getMana());

                    commandSender.sendMessage(string);
                }
                // Returning true stops Bukkit from also sending the usage text.
                return true;

            }

        }

        // False without a player, so Bukkit also sends the command's usage.
        return false;
    }
}
