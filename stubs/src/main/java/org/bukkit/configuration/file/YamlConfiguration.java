// Stand-in for the Bukkit server API, not the real server: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file read and written through snakeyaml. Paths are dotted ("User.maxLevel"); a section
 * is a view of the same data. A missing key reads as null, 0 or false. A Location is stored as a
 * map marked "==: org.bukkit.Location" with its world's name and x, y, z.
 */
public class YamlConfiguration {
    private static final String LOCATION = "org.bukkit.Location";
    private final Map<String, Object> map;

    public YamlConfiguration() {
        this(new LinkedHashMap<>());
    }

    private YamlConfiguration(Map<String, Object> map) {
        this.map = map;
    }

    /**
     * A file that is missing or can't be read is logged and gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration yml = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object data = fromYaml(new Yaml().load(reader));
            if (data instanceof Map) {
                yml.map.putAll(section(data));
            }
        } catch (IOException | RuntimeException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return yml;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toYaml(map), writer);
        }
    }

    private static Object fromYaml(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> data = (Map<?, ?>) value;
        if (LOCATION.equals(data.get("=="))) {
            return new Location(Bukkit.getWorld(String.valueOf(data.get("world"))),
                    number(data.get("x")), number(data.get("y")), number(data.get("z")));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        data.forEach((key, child) -> result.put(String.valueOf(key), fromYaml(child)));
        return result;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> result = new LinkedHashMap<>();
        if (value instanceof Location) {
            Location location = (Location) value;
            result.put("==", LOCATION);
            result.put("world", location.getWorld().getName());
            result.put("x", location.getX());
            result.put("y", location.getY());
            result.put("z", location.getZ());
        } else if (value instanceof Map) {
            section(value).forEach((key, child) -> result.put(key, toYaml(child)));
        } else {
            return value;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Object value) {
        return (Map<String, Object>) value;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = section(value).get(key);
        }
        return value;
    }

    /**
     * Sections on the way are made as needed; a null value removes the key.
     */
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> current = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = current.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                current.put(keys[i], child);
            }
            current = section(child);
        }
        if (value == null) {
            current.remove(keys[keys.length - 1]);
        } else {
            current.put(keys[keys.length - 1], value);
        }
    }

    public YamlConfiguration getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new YamlConfiguration(section(value)) : null;
    }

    /**
     * The keys of this section; deep adds the dotted paths of every nested key.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof Map) {
                new YamlConfiguration(section(value)).getKeys(true).forEach(child -> keys.add(key + "." + child));
            }
        });
        return keys;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return (int) number(get(path));
    }

    public double getDouble(String path) {
        return number(get(path));
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * A new list, which the caller may change.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }
}
