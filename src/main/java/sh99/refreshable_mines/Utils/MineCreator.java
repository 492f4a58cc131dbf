/*
 * Fills a mine's cuboid with randomly picked materials, and turns corner locations into strings
 * and back. create() expands the mine's start and stop corners into every block between them, then
 * rolls each entry of the mine's chance map per block. getStringFromLocation writes the
 * "type:x_y_z_worldUID" form that getLocationFromString reads for the "start" and "stop" types.
 */
package sh99.refreshable_mines.Utils;

import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

import sh99.refreshable_mines.Entity.Mine;

public class MineCreator {
    private Mine mine;
    public MineCreator(@NotNull final Mine mine) {
        this.mine = mine;
    }

    public void create() {
        List<Block> blocks = getBlocksBetweenTwoLocations(mine.getLocation().getStart().clone(),mine.getLocation().getStop().clone());
        Random r = new Random();
        for(Block block : blocks) {
            // every material that passes its chance roll is set in turn; blocks with no hit become stone
            boolean usedChance = false;
            for(String key : mine.getChanceMap().keySet()) {
                // nextInt(100) gives 0 to 99, so a chance of 50 passes for 51 of 100 values, and a
                // chance of 99 or more always passes. When several keys pass, the last one in map
                // iteration order stays on the block.
                if(0 < mine.getChanceMap().get(key) && r.nextInt(100) <= mine.getChanceMap().get(key)) {
                    // Material.valueOf throws IllegalArgumentException unless the key exactly
                    // matches a Material constant name.
                    block.getLocation().getBlock().setType(Material.valueOf(key));
                    usedChance = true;
                }
            }
            if(usedChance) continue;
            block.getLocation().getBlock().setType(Material.STONE);
        }
    }

    public static Location getLocationFromString(@NotNull String locStr) {
        if(locStr.contains("start:")) {
            locStr = locStr.replace("start:","");
            // After the prefix is removed, the parts are x, y, z and the world UID, in that order.
            String[] splittedLocStr = locStr.split("_");
            World world = Bukkit.getWorld(UUID.fromString(splittedLocStr[3]));
            // Bukkit.getWorld returns null when no world has that UID.
            if(null==world) return null;
            return new Location(world,Double.parseDouble(splittedLocStr[0]),Double.parseDouble(splittedLocStr[1]),Double.parseDouble(splittedLocStr[2]));
        } else if(locStr.contains("stop:")) {
            locStr = locStr.replace("stop:","");
            String[] splittedLocStr = locStr.split("_");
            World world = Bukkit.getWorld(UUID.fromString(splittedLocStr[3]));
            if(null==world) return null;
            return new Location(world,Double.parseDouble(splittedLocStr[0]),Double.parseDouble(splittedLocStr[1]),Double.parseDouble(splittedLocStr[2]));
        } else {
            return null;
        }
    }

    public static String getStringFromLocation(@NotNull String type,@NotNull final Location location) {
        // For example, type "start" at (1, 64, -3) gives "start:1.0_64.0_-3.0_" followed by the
        // world UID; yaw and pitch are not stored.
        return type +":"+location.getX()+"_"+location.getY()+"_"+location.getZ()+"_"+location.getWorld().getUID().toString();
    }

    public static List<Block> getBlocksBetweenTwoLocations(@NotNull Location loc1,@NotNull Location loc2) {
        List<Block> blocks = new ArrayList<>();
        // Each axis is sorted into top and bottom, so the two corners may be given in either
        // order.
        int tbx = loc1.getBlockX() < loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX();
        int bbx = loc1.getBlockX() > loc2.getBlockX() ? loc2.getBlockX() : loc1.getBlockX();

        int tby = loc1.getBlockY() < loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY();
        int bby = loc1.getBlockY() > loc2.getBlockY() ? loc2.getBlockY() : loc1.getBlockY();

        int tbz = loc1.getBlockZ() < loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ();
        int bbz = loc1.getBlockZ() > loc2.getBlockZ() ? loc2.getBlockZ() : loc1.getBlockZ();

        for (int x = bbx; x <= tbx; x++) {
            for (int z = bbz; z <= tbz; z++) {
                for (int y = bby; y <= tby; y++) {
                    // Blocks are taken from loc1's world only, with y varying fastest.
                    final Block b = loc1.getWorld().getBlockAt(x, y, z);
                    blocks.add(b);
                }
            }
        }

        return blocks;
    }


}
