/*
 * Keeps the names of all mines as a list under the key "mines" in the "minelist" storage file,
 * read and written through the YamlStorage helpers.
 */
package sh99.refreshable_mines.Storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

import sh99.persist.resource.Resource;
import sh99.persist.storage.YamlStorage;
import sh99.refreshable_mines.Entity.Mine;

public class MineListStorage extends YamlStorage {

    public MineListStorage(Resource resource) {
        super(resource);
    }

    /**
     * Returns null rather than an empty list when the file, its configuration or the "mines" key
     * is missing, so callers must handle null.
     */
    public List<String> getAll() throws IOException, InvalidConfigurationException {
        final File file = getSpecificFile("minelist");

        if (null == file) {
            return null;
        }

        final YamlConfiguration storage = getConfig("minelist");

        if (null == storage) {
            return null;
        }

        if (null == storage.get("mines")) {
            return null;
        }

        return (List) storage.get("mines");
    }

    /**
     * Appends the name without checking for duplicates, so adding the same name twice lists it
     * twice. If no file is available, the add is silently skipped.
     */
    public void add(@NotNull Mine mine) throws IOException, InvalidConfigurationException {
        List<String> mines = getAll();

        if (null == mines) {
            mines = new ArrayList<String>();
        }

        final File file = getSpecificFile("minelist");

        if (null == file) {
            return;
        }

        final YamlConfiguration storage = getConfig("minelist");

        mines.add(mine.getName());

        storage.set("mines", mines);
        storage.save(file);
    }

    public void remove(@NotNull Mine mine) throws IOException, InvalidConfigurationException {
        List<String> mines = getAll();

        // List.remove(Object) drops only the first matching entry, so a duplicated name stays
        // listed once.
        mines.remove(mine.getName());
        set("minelist", "mines", mines);
    }

}
