/*
 * Represents a named mine with its marked area, an identifier and a map from ore material names to
 * integer chances. The first two constructors fill the map with seven ores at chance 0, while the
 * four-argument one takes the caller's map as given. A mine created without a UUID gets a random
 * one on the first getUuid call, which is then kept for later calls.
 */
package sh99.refreshable_mines.Entity;

import com.sun.istack.internal.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;

public class Mine {

    // ATTRIBUTES
    private String name;
    private UUID uuid;
    private MarkedLocation markedLocation;
    /**
     * Keys are Material names as given by toString, for example "DIAMOND_ORE", and the values are
     * the chances for those ores.
     */
    private Map<String, Integer> chanceMap;







    // CONSTRUCTORS
    public Mine(@NotNull String name, @NotNull MarkedLocation markedLocation) {
        this.name = name;
        this.markedLocation = markedLocation;
        // Kept null here so that getUuid generates the identifier only when it is first requested.
        this.uuid = null;

        this.chanceMap = new HashMap<>();
        this.chanceMap.put(Material.DIAMOND_ORE.toString(), 0);
        this.chanceMap.put(Material.EMERALD_ORE.toString(), 0);
        this.chanceMap.put(Material.GOLD_ORE.toString(), 0);
        this.chanceMap.put(Material.IRON_ORE.toString(), 0);
        this.chanceMap.put(Material.COAL_ORE.toString(), 0);
        this.chanceMap.put(Material.LAPIS_ORE.toString(), 0);
        this.chanceMap.put(Material.REDSTONE_ORE.toString(), 0);
    }

    public Mine(@NotNull String name, @NotNull MarkedLocation markedLocation, @NotNull UUID uuid) {
        this.name = name;
        this.markedLocation = markedLocation;
        this.uuid = uuid;

        this.chanceMap = new HashMap<>();
        this.chanceMap.put(Material.DIAMOND_ORE.toString(), 0);
        this.chanceMap.put(Material.EMERALD_ORE.toString(), 0);
        this.chanceMap.put(Material.GOLD_ORE.toString(), 0);
        this.chanceMap.put(Material.IRON_ORE.toString(), 0);
        this.chanceMap.put(Material.COAL_ORE.toString(), 0);
        this.chanceMap.put(Material.LAPIS_ORE.toString(), 0);
        this.chanceMap.put(Material.REDSTONE_ORE.toString(), 0);
    }

    public Mine(@NotNull String name, @NotNull MarkedLocation markedLocation, @NotNull UUID uuid, @NotNull Map<String, Integer> chanceMap) {
        this.name = name;
        this.markedLocation = markedLocation;
        this.uuid = uuid;
        // The map reference is stored without copying, so later changes the caller makes to that
        // map show up in this mine.
        this.chanceMap = chanceMap;
    }







    // GETTER
    public String getName() {
        return name;
    }

    public UUID getUuid() {
        // The generated UUID is stored in the field, so every later call returns the same value.
        if(null == uuid)
            uuid = UUID.randomUUID();

        return uuid;
    }

    public MarkedLocation getLocation() {
        return markedLocation;
    }

    /**
     * Returns the live map, so edits through it change this mine's chances directly.
     */
    public Map<String, Integer> getChanceMap() {
        return chanceMap;
    }


    // SETTER
    public void setChanceMap(Map<String, Integer> chanceMap) {
        this.chanceMap = chanceMap;
    }









}
