/*
 * Handles the /adminrpg subcommands create, edit, list, teleport and reset, and branches on
 * Settings.myMobs. With myMobs off, a mob is only a name and an exp value, stored through FlatMob.
 * With it on, a mob also has health, respawn delay, count and a location, and is created through
 * MobManager.createNewMob at the sender's position. Name lookups go through MobManager.isMob and
 * get, and edits go through FlatMob.edit. Wrong argument counts print usage text. Only a
 * successful flat create returns true, so every other path also lets Bukkit show the command's
 * usage.
 */
package me.zalderia.rpg.commands;

import me.zalderia.rpg.Main;
import me.zalderia.rpg.data.Settings;
import me.zalderia.rpg.data.database.flat.FlatMob;
import me.zalderia.rpg.objects.Mobs.Mob;
import me.zalderia.rpg.utils.ChatUtil;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps the plugin so each call can reach the current MobManager.
 */
public class AdminRPG implements CommandExecutor {

    private final Main main;

    public AdminRPG(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (command.getName().equalsIgnoreCase("adminrpg")) {

            // With no arguments at all, the general subcommand list at the end is shown.
            if (args.length > 0) {

                if (args[0].equalsIgnoreCase("create")) {

                    // The simple mode needs no player check, so the console can create mobs.
                    if (!Settings.getInstance().myMobs) {

                        // Expects exactly create, name and exp: "/adminrpg create Wolf 25" gives
                        // name Wolf and exp 25.
                        if (args.length == 3) {

                            String name = args[1];

                            // A duplicate name is refused before any parsing or file write.
                            if (!main.getMobManager().isMob(name)) {

                                try {

                                    // Input such as "25x" throws here, so the mob is never built
                                    // and the catch reports the bad value.
                                    int exp = Integer.parseInt(args[2]);

                                    Mob mob = new Mob(name, exp);

                                    boolean result = new FlatMob(mob).addToFile(main.getMobManager());

                                    if (result) {
                                        commandSender.sendMessage(ChatUtil.changeColor("&aSuccessfully created a monster &7" + name));
                                        // This is the only path in the method that returns true.
                                        return true;
                                    } else commandSender.sendMessage(ChatUtil.changeColor("&cError!"));

                                } catch (NumberFormatException e) {
                                    commandSender.sendMessage(ChatUtil.changeColor("&cError with value!"));
                                    return false;
                                }

                            } else
                                commandSender.sendMessage(ChatUtil.changeColor("&cMob juz istnieje!"));
                        } else {
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg create [name]" + "[exp]"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            return false;
                        }

                    } else {

                        // A non-player sender gets no message from this branch and reaches the
                        // final return false.
                        if (commandSender instanceof Player) {

                            // For "/adminrpg create Wolf 25 40 30 3": exp is 25, max health 40,
                            // delay 30 and number 3.
                            if (args.length == 6) {

                                String name = args[1];

                                if (!main.getMobManager().isMob(name)) {

                                    try {

                                        // All four numbers are parsed before anything is created,
                                        // so one bad value aborts the whole create.
                                        int gettingExp = Integer.parseInt(args[2]);
                                        int maxHealth = Integer.parseInt(args[3]);
                                        int delay = Integer.parseInt(args[4]);
                                        int number = Integer.parseInt(args[5]);

                                        // The new mob's location is wherever the sender is
                                        // standing.
                                        Location location = ((Player) commandSender).getLocation();

                                        main.getMobManager().createNewMob(name, gettingExp, maxHealth, delay, location, number);

                                        // The success text is sent right after createNewMob,
                                        // without checking a result from it.
                                        commandSender.sendMessage(ChatUtil.changeColor("&aSuccessfully created a monster &7" + name));


                                    } catch (NumberFormatException exception) {

                                        commandSender.sendMessage(ChatUtil.changeColor("&cError with values!"));
                                    }

                                } else
                                    commandSender.sendMessage(ChatUtil.changeColor("&cThe monster already exists, use &8- &7edit"));

                            } else {

                                commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg create 1 2 3 4 5"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8[1] - &7name"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8[2] - &7exp"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8[3] - &7health"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8[4] - &7delay (in seconds)"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8[5] - &7number (how much resp)"));
                                commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            }

                        }

                    }


                } else if (args[0].equalsIgnoreCase("edit")) {

                    if (Settings.getInstance().myMobs) {

                        // Expects edit, field, name and value, for example "/adminrpg edit
                        // maxhealth Wolf 60".
                        if (args.length == 4) {

                            String what = args[1];
                            String name = args[2];

                            // If the name is unknown, get's result fails the null check below,
                            // nothing is sent and the method ends with false.
                            Mob mob = main.getMobManager().get(name);

                            if (mob != null) {

                                try {

                                    Object value;
                                    Object oldValue;
                                    // Field names match case-insensitively. oldValue holds the
                                    // old value for the message and is read before the edit.
                                    if (what.equalsIgnoreCase("gettingexp")) {

                                        oldValue = mob.getGettingExp();
                                        // The field name reaches FlatMob.edit exactly as typed,
                                        // case included, together with the boxed Integer.
                                        value = Integer.parseInt(args[3]);
                                    } else if (what.equalsIgnoreCase("maxhealth")) {

                                        oldValue = mob.getMaxHealth();
                                        value = Integer.parseInt(args[3]);
                                    } else if (what.equalsIgnoreCase("delayresp")) {

                                        oldValue = mob.getDelayResp();
                                        value = Integer.parseInt(args[3]);
                                    } else if (what.equalsIgnoreCase("number")) {

                                        oldValue = mob.getNumber_Entities();
                                        value = Integer.parseInt(args[3]);
                                    } else if (what.equalsIgnoreCase("location")) {

                                        // For location, args[3] is still required by the count
                                        // check but is never read; the sender's position is used
                                        // instead.
                                        if (commandSender instanceof Player) {

                                            // The old coordinates are captured before the edit, so
                                            // the message can show both positions.
                                            StringBuilder oldLocation = new StringBuilder();
                                            oldLocation.append(mob.getLocation().getX()).append(", ").append(mob.getLocation().getY()).append(", ").append(mob.getLocation().getZ());

                                            Location location = ((Player) commandSender).getLocation();
                                            StringBuilder newLocation = new StringBuilder();
                                            newLocation.append(location.getX()).append(", ").append(location.getY()).append(", ").append(location.getZ());

                                            boolean result = new FlatMob(mob).edit(what, location);
                                            if (result)
                                                commandSender.sendMessage(ChatUtil.changeColor("&aSuccessfully edit for monster: &7" + name + ",&a " + what + " on: &7" + newLocation + "&a from: &7" + oldLocation));

                                        } else commandSender.sendMessage("You must be a player!");

                                        // The location case returns here whatever edit returned,
                                        // so it skips the shared edit below; a failed edit sends
                                        // no message.
                                        return false;

                                    } else {
                                        // An unrecognised field name sends this error and changes
                                        // nothing.
                                        commandSender.sendMessage(ChatUtil.changeColor("&4Error with with arguments!"));
                                        return false;
                                    }

                                    // With old max health 40, "/adminrpg edit maxhealth Wolf 60"
                                    // reports "maxhealth on: 60 from: 40".
                                    boolean result = new FlatMob(mob).edit(what, value);
                                    if (result)
                                        commandSender.sendMessage(ChatUtil.changeColor("&aSuccessfully edit for monster: &7" + name + ",&a " + what + " on: &7" + value + "&a from: &7" + oldValue));
                                    else
                                        commandSender.sendMessage(ChatUtil.changeColor("&4Error!"));

                                } catch (NumberFormatException exception) {
                                    commandSender.sendMessage(ChatUtil.changeColor("&4Error with value!"));
                                    return false;
                                }

                            }


                        } else {
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg edit [1] [2] [3]"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8[1] - &7gettingexp/maxhealth/delayresp/location/number"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8[2] - &7name"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8[3] - &7value"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                        }

                    } else {

                        // Simple mode: "/adminrpg edit Wolf 30" changes Wolf's exp to 30.
                        if (args.length == 3) {

                            String name = args[1];

                            if (main.getMobManager().isMob(name)) {

                                try {
                                    Mob mob = main.getMobManager().get(name);

                                    int exp = Integer.parseInt(args[2]);
                                    // The old exp is read before edit so the message can report
                                    // the previous value.
                                    int oldExp = mob.getGettingExp();
                                    boolean result = new FlatMob(mob).edit(name, exp);
                                    if (result)
                                        commandSender.sendMessage(ChatUtil.changeColor("&aSuccessfully you are edit for monster: &7" + name + ",&a exp on: &7" + exp + "&a from: &7" + oldExp));
                                    else
                                        commandSender.sendMessage(ChatUtil.changeColor("&4Error!"));

                                } catch (NumberFormatException exception) {
                                    commandSender.sendMessage(ChatUtil.changeColor("&cError with value!"));
                                    return false;
                                }

                            } else
                                commandSender.sendMessage(ChatUtil.changeColor("&cThe monster does not exists!"));

                        } else {
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg edit [name] [exp]"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            return false;
                        }
                    }

                } else if (args[0].equalsIgnoreCase("list")) {

                    // Sends one line per mob; with no mobs, nothing is sent. The extra health,
                    // delay and respawn fields are added only when myMobs is on.
                    for (Mob mob : main.getMobManager().getAllMobs()) {

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("&8Name &7").append(mob.getName()).append(" &8Exp &7").append(mob.getGettingExp());


                        if (Settings.getInstance().myMobs)
                            stringBuilder.append(" &8MaxHealth&7 ").append(mob.getMaxHealth()).append(" &8Delay &7").append(mob.getDelayResp()).append(" &8MaxResp &7").append(mob.getNumber_Entities());


                        commandSender.sendMessage(ChatUtil.changeColor(stringBuilder.toString()));

                    }

                } else if (args[0].equalsIgnoreCase("teleport")) {

                    if (Settings.getInstance().myMobs) {

                        if (args.length == 2) {

                            String name = args[1];

                            // An unknown name sends nothing.
                            if (main.getMobManager().isMob(name)) {

                                Mob mob = main.getMobManager().get(name);

                                Location location = mob.getLocation();

                                // The player check comes after the lookup, so a console sender is
                                // refused only when the name exists.
                                if (!(commandSender instanceof Player)) {
                                    commandSender.sendMessage("You must be a player!");
                                    return false;
                                }

                                Player player = ((Player) commandSender);

                                player.teleport(location);
                            }
                        } else {

                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &ateleport [name]"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                        }
                    } else {
                        commandSender.sendMessage(ChatUtil.changeColor("&4Error! &cU can't use this command when u got disabled mobs!"));
                    }

                } else if (args[0].equalsIgnoreCase("reset")) {

                    if (Settings.getInstance().myMobs) {
                        // Only args[1] is used, and any further arguments are ignored.
                        if (args.length > 1) {

                            String name = args[1];

                            // No confirmation is sent here; any feedback is left to
                            // MobManager.reset.
                            main.getMobManager().reset(main, name);

                        } else {
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                            commandSender.sendMessage(ChatUtil.changeColor("&7This command is for restarting resp, when u are changed a delay/number/name"));
                            commandSender.sendMessage(ChatUtil.changeColor("&a/adminrpg reset [name]"));
                            commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                        }

                    } else {
                        commandSender.sendMessage(ChatUtil.changeColor("&4Error! &cU can't use this command when u got disabled mobs!"));
                    }
                }
            } else {
                commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &aedit"));
                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &acreate"));
                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &alist"));
                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &ateleport"));
                commandSender.sendMessage(ChatUtil.changeColor("&7/adminrpg &areset"));
                commandSender.sendMessage(ChatUtil.changeColor("&8&m------------------"));
            }
        }
        // Every path that reaches here, including unknown subcommands, returns false.
        return false;
    }
}
