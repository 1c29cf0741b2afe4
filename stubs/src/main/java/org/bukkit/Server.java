// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: one world, "world", and one plug-in loaded from its jar. Its console reads
 * lines from standard input and plays the server's and the players' parts (see the README).
 * Everything it and the plug-in print goes to one stream, colour codes stripped.
 */
public class Server {
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = this::print;
    private JavaPlugin plugin;
    private String chatFormat = "<%1$s> %2$s";

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        Logger logger = Bukkit.getLogger();
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print(record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * java -jar this-jar PLUGIN.jar: loads the plug-in into plugins/, then runs console lines
     * from standard input until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && server.execute(line)) {
            line = in.readLine();
        }
        server.disable();
    }

    /**
     * Reads plugin.yml through the loader, builds its main class, sets its data folder to
     * pluginsFolder/NAME and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Object>) description.get("commands")).keySet()
                .forEach(name -> commands.put(name, new PluginCommand(name)));
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        print("Enabling " + description.get("name") + " v" + description.get("version"));
        // Only onEnable is called; a real Bukkit server calls the plug-in's onLoad before
        // onEnable.
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
        print("Stopped");
    }

    public void print(String text) {
        out.println(ChatColor.stripColor(text));
    }

    public World getWorld(String name) {
        // Only the one world exists, so any other name gives null.
        return world.getName().equals(name) ? world : null;
    }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    /**
     * Runs one console line, echoed first as "> line"; returns false on "stop". An error is
     * logged with its stack trace and the server goes on.
     */
    public boolean execute(String line) {
        print("> " + line);
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "join":
                    join(words[1]);
                    break;
                case "op":
                    ops.add(words[1]);
                    break;
                case "move":
                    player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                    break;
                case "chatformat":
                    chatFormat = rest(line, 1);
                    break;
                case "chat":
                    chat(player(words[1]), rest(line, 2));
                    break;
                case "spawn":
                    spawn(words.length > 1 ? rest(line, 1) : null);
                    break;
                case "quit":
                    world.remove(player(words[1]));
                    players.remove(words[1]);
                    break;
                case "shoot":
                    hit(new Entity(EntityType.ARROW, UUID.randomUUID(), entity(words[1]).getLocation(), 0),
                            (LivingEntity) entity(words[2]), Double.parseDouble(words[3]));
                    break;
                case "hit":
                    hit(entity(words[1]), (LivingEntity) entity(words[2]), Double.parseDouble(words[3]));
                    break;
                case "rightclick":
                    pluginManager.callEvent(new PlayerInteractEntityEvent(player(words[1]), entity(words[2])));
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "close":
                    player(words[1]).closeInventory();
                    break;
                case "hunger":
                    hunger(player(words[1]), Integer.parseInt(words[2]));
                    break;
                case "regen":
                    regen((LivingEntity) entity(words[1]), Double.parseDouble(words[2]));
                    break;
                case "tick":
                    scheduler.tick(Integer.parseInt(words[1]));
                    break;
                case "entities":
                    world.getLivingEntities().forEach(this::printEntity);
                    break;
                case "status":
                    status(player(words[1]));
                    break;
                default:
                    if (words[0].startsWith("/")) {
                        command(console, line.trim().substring(1));
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        command(player(words[0]), rest(line, 1).substring(1));
                    } else if (!words[0].isEmpty()) {
                        print("Unknown line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error in \"" + line + "\"", e);
        }
        return true;
    }

    private static String rest(String line, int words) {
        return line.trim().split(" +", words + 1)[words];
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    /**
     * A number names a living entity of the world, anything else an online player.
     */
    private Entity entity(String name) {
        if (!name.matches("\\d+")) {
            return player(name);
        }
        return world.getLivingEntities().stream().filter(e -> e.getNumber() == Integer.parseInt(name))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No entity " + name));
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void join(String name) {
        Player player = players.computeIfAbsent(name, n -> {
            Player joined = new Player(n, world.getSpawnLocation());
            world.add(joined);
            return joined;
        });
        print(name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void chat(Player player, String message) {
        // The event is fired on the console's own thread, unlike a real server, where chat events
        // are usually fired asynchronously.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, chatFormat);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            print(String.format(event.getFormat(), player.getName(), event.getMessage()));
        }
    }

    private void spawn(String customName) {
        Entity entity = world.spawn(world.getSpawnLocation(), Zombie.class, zombie -> { });
        if (!world.getLivingEntities().contains(entity)) {
            print("The spawn was cancelled");
            return;
        }
        entity.setCustomName(customName);
        print("Spawned entity " + entity.getNumber());
    }

    private void hit(Entity attacker, LivingEntity victim, double damage) {
        // Built without a damage cause, which Bukkit's EntityDamageByEntityEvent constructors
        // take.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, damage);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            victim.damage(event.getDamage(), attacker);
        }
    }

    /**
     * Unless the click is cancelled, the item in the slot is picked up out of the inventory.
     */
    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        boolean inside = inventory != null && slot >= 0 && slot < inventory.getSize();
        // Bukkit builds InventoryClickEvent from an inventory view, slot type, click type and
        // action; this one gets only the player, the inventory and the slot.
        InventoryClickEvent event = new InventoryClickEvent(player, inside ? inventory : null, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && inside) {
            inventory.setItem(slot, null);
        }
    }

    private void hunger(Player player, int foodLevel) {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, foodLevel);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setFoodLevel(event.getFoodLevel());
        }
    }

    private void regen(LivingEntity entity, double amount) {
        // Unlike Bukkit's event, this one names no entity and no regain reason.
        EntityRegainHealthEvent event = new EntityRegainHealthEvent(amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            entity.setHealth(Math.min(entity.getMaxHealth(), entity.getHealth() + event.getAmount()));
        }
    }

    private void printEntity(LivingEntity entity) {
        print((entity instanceof Player ? "-" : String.valueOf(entity.getNumber())) + " " + entity.getType()
                + " " + entity.getName() + String.format(" %.1f/%.1f at ", entity.getHealth(),
                entity.getMaxHealth()) + entity.getLocation());
    }

    private void status(Player player) {
        print(player.getName() + String.format(": health %.1f/%.1f, food %d, level %d, exp %.2f, at ",
                player.getHealth(), player.getMaxHealth(), player.getFoodLevel(), player.getLevel(),
                player.getExp()) + player.getLocation());
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            return;
        }
        print("Open inventory \"" + inventory.getName() + "\", " + inventory.getSize() + " slots");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                print("  slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName()
                        + "\" " + item.getItemMeta().getLore());
            }
        }
    }
}
