/*
 * Stores each mine in its own YAML file keyed by the mine's name, holding its name, uuid, chance
 * map and two corner locations. Corners are written as text: a prefix, then x, y, z and the world
 * UID joined by underscores. They are read back through MineCreator.getLocationFromString. Reading
 * rebuilds a Mine from these values and deletes a file whose configuration or name entry is
 * missing.
 */
package sh99.refreshable_mines.Storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

import sh99.persist.resource.Resource;
import sh99.persist.storage.YamlStorage;
import sh99.refreshable_mines.Entity.MarkedLocation;
import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.Utils.MineCreator;

public class MineStorage extends YamlStorage {

    public MineStorage(Resource resource) {
        super(resource);
    }

    public void persist(@NotNull Mine mine) throws IOException, InvalidConfigurationException {
        final File file = getSpecificFile(mine.getName());

        if (null == file) {
            return;
        }

        final YamlConfiguration storage = getConfig(mine.getName());

        storage.set("name", mine.getName());
        // Written as text such as start:X_Y_Z_worldUID, the shape getLocationFromString parses
        // when the mine is loaded.
        storage.set("start", "start:" + mine.getLocation().getStart().getX() + "_" + mine.getLocation().getStart().getY() + "_" + mine.getLocation().getStart().getZ() + "_" + mine.getLocation().getStart().getWorld().getUID().toString());
        storage.set("stop", "stop:" + mine.getLocation().getStop().getX() + "_" + mine.getLocation().getStop().getY() + "_" + mine.getLocation().getStop().getZ() + "_" + mine.getLocation().getStop().getWorld().getUID().toString());
        storage.set("uuid", mine.getUuid().toString());

        for (String key : mine.getChanceMap().keySet()) {
            storage.set("chances." + key, mine.getChanceMap().get(key));
        }

        // After the per-key chances.<key> entries, the whole map is also set at "chances", which
        // overwrites that section with the same entries.
        storage.set("chances", mine.getChanceMap());
        storage.save(file);
    }

    public Mine get(@NotNull String name) throws IOException, InvalidConfigurationException {
        final File file = getSpecificFile(name);

        if (null == file) {
            return null;
        }

        final YamlConfiguration storage = getConfig(name);

        // A file without a readable configuration or a name is treated as broken and deleted, so
        // the next lookup finds no file at all.
        if (null == storage) {
            file.delete();
            return null;
        }

        if (null == storage.get("name")) {
            file.delete();
            return null;
        }

        final MarkedLocation markedLocation = new MarkedLocation();

        markedLocation.setStart(MineCreator.getLocationFromString((String)storage.get("start")));
        markedLocation.setStop(MineCreator.getLocationFromString((String) storage.get("stop")));

        final Mine mine = new Mine((String) storage.get("name"), markedLocation, UUID.fromString((String) storage.get("uuid")));
        final Map<String, Integer> map = mine.getChanceMap();

        // Chances are read only for keys already present in the new mine's own chance map. A
        // stored value replaces the default, and a missing key keeps the default. Keys that are
        // stored in the file but absent from that map are ignored.
        for (String key : mine.getChanceMap().keySet()) {
            map.put(key, (Integer) storage.get("chances." + key, mine.getChanceMap().get(key)));
        }

        mine.setChanceMap(map);
        return mine;
    }

    /**
     * Only the mine's own file is deleted here; the name list is handled by MineListStorage.
     */
    public void remove(@NotNull Mine mine) throws IOException {
        final File file = getSpecificFile(mine.getName());

        if (null != file) {
            delete(file);
        }
    }

}
