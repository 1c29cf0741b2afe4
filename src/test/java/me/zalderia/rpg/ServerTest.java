package me.zalderia.rpg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in as a server does (plugin.yml's main class, a data
 * folder in a temporary plugins folder, onEnable) and drives it with console lines.
 */
abstract class ServerTest {

    @TempDir
    Path plugins;
    Server server;
    Main main;
    private ByteArrayOutputStream out;

    /**
     * Each setting, such as "enabled: true", replaces that key's line in the data folder's
     * config.yml before the start. Returns what the start printed.
     */
    String start(String... settings) throws Exception {
        if (settings.length > 0) {
            Path config = file("config.yml");
            if (!Files.exists(config)) {
                Files.createDirectories(config.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), config);
            }
            String text = read("config.yml");
            for (String setting : settings) {
                text = text.replaceAll("(?m)^( *)" + setting.split(":")[0] + ":.*$", "$1" + setting);
            }
            Files.write(config, text.getBytes(StandardCharsets.UTF_8));
        }
        boot();
        enable();
        return out.toString("UTF-8");
    }

    void boot() throws IOException {
        out = new ByteArrayOutputStream();
        server = new Server(new PrintStream(out, true, "UTF-8"));
    }

    void enable() throws Exception {
        main = (Main) server.load(getClass().getClassLoader(), plugins.toFile());
    }

    /**
     * Runs console lines and returns what they printed.
     */
    String run(String... lines) {
        int from = out.size();
        for (String line : lines) {
            server.execute(line);
        }
        return new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    Path file(String name) {
        return plugins.resolve("RPG").resolve(name);
    }

    static void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), "no \"" + part + "\" in:\n" + text);
        }
    }
}
