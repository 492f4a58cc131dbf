// Stand-in for the Bukkit API: values under dotted paths ("chances.DIAMOND_ORE"), kept as nested maps.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<String, Object> map = new LinkedHashMap<>();

    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        Object value = map;

        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return def;
            }

            // A nested section comes back as a plain Map here, where Bukkit hands back a
            // ConfigurationSection.
            value = ((Map<?, ?>) value).get(key);
        }

        return null == value ? def : value;
    }

    public boolean contains(String path) {
        return null != get(path);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    /** Sets the value under the path; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;

        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);

            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }

            section = (Map<String, Object>) child;
        }

        if (null == value) {
            section.remove(keys[keys.length - 1]);
            return;
        }

        section.put(keys[keys.length - 1], value instanceof Map ? new LinkedHashMap<>((Map<String, Object>) value) : value);
    }
}
