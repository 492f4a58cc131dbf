// Stand-in for the Bukkit API: a world whose blocks hold their material.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;

public class World {
    private final UUID uid;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(UUID uid) {
        this.uid = uid;
    }

    public UUID getUID() {
        return uid;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
    }
}
