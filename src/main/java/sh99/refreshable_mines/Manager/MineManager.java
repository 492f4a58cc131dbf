/*
 * Coordinates two YAML stores for mines: a shared list of mine names and one file per mine with
 * its details. Adding checks that both corner locations are set, records the name in the list,
 * writes the mine's file and then runs MineCreator.create on it. Saving repeats only the last two
 * steps and leaves the list unchanged. Lookups consult the name list first, so find never returns
 * a mine whose name is not listed, even if its file exists.
 */
package sh99.refreshable_mines.Manager;

import com.sun.istack.internal.NotNull;

import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;

import sh99.refreshable_mines.Entity.MarkedLocation;
import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.Exception.MarkedLocation.LeastOneEmptyMarkedLocationException;
import sh99.refreshable_mines.Storage.MineListStorage;
import sh99.refreshable_mines.Storage.MineStorage;
import sh99.refreshable_mines.Utils.MineCreator;

public class MineManager {

    private MineStorage mineStorage;
    private MineListStorage mineListStorage;

    public MineManager(@NotNull MineStorage mineStorage, @NotNull MineListStorage mineListStorage) {
        this.mineStorage = mineStorage;
        this.mineListStorage = mineListStorage;
    }

    /**
     * Rejects the marked area before anything is written, so a failed check leaves both stores
     * untouched.
     */
    public void add(@NotNull String name, @NotNull MarkedLocation markedLocation) throws LeastOneEmptyMarkedLocationException {
        if (!markedLocation.hasBothLocations()) {
            throw new LeastOneEmptyMarkedLocationException(markedLocation);
        }

        final Mine mine = new Mine(name, markedLocation);

        try {
            // The name is listed before the mine file is written. If persisting or creation
            // throws, the name stays listed and the failure is only printed, not passed to the
            // caller.
            mineListStorage.add(mine);
            mineStorage.persist(mine);
            MineCreator mineCreator = new MineCreator(mine);
            mineCreator.create();
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites an existing mine's file and recreates it. Errors are printed, not thrown.
     */
    public void save(@NotNull Mine mine) {
        try {
            mineStorage.persist(mine);
            MineCreator mineCreator = new MineCreator(mine);
            mineCreator.create();
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike add and save, storage failures here reach the caller. The name is unlisted before the
     * file is deleted.
     */
    public void remove(@NotNull Mine mine) throws IOException, InvalidConfigurationException {
        mineListStorage.remove(mine);
        mineStorage.remove(mine);
    }

    public Mine find(@NotNull String name) throws IOException, InvalidConfigurationException {
        List<String> mines = getMineNames();

        // The mine list is null while no mine has been stored yet
        if (null == mines || !mines.contains(name)) {
            return null;
        }

        return mineStorage.get(name);
    }

    /**
     * Returns null, not an empty list, while no list has been stored.
     */
    public List<String> getMineNames() throws IOException, InvalidConfigurationException {
        return mineListStorage.getAll();
    }

}
