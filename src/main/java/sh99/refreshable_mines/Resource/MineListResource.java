/*
 * Gives the persistence library a storage location: the configured path with a trailing slash, so
 * "data" becomes "data/".
 */
package sh99.refreshable_mines.Resource;

import com.sun.istack.internal.NotNull;

import sh99.persist.resource.Resource;

public class MineListResource implements Resource {
    private String persistencePath;

    public MineListResource(@NotNull String persistencePath) {
        this.persistencePath = persistencePath;
    }

    @Override
    public String path() {
        return persistencePath + "/";
    }
}
