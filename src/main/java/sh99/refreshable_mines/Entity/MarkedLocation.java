/*
 * Holds the two corner locations of a marked area and converts them to and from item lore. from
 * parses lore lines tagged start: and stop: into Locations through MineCreator, and to writes the
 * corners back the same way onto a new single item. Either corner may stay null, which
 * hasBothLocations reports.
 */
package sh99.refreshable_mines.Entity;

import com.sun.istack.internal.NotNull;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.refreshable_mines.Utils.MineCreator;

public class MarkedLocation {



    // ATTRIBUTES
    private Location start;
    private Location stop;





    // CONST
    public MarkedLocation() {
        this.start = null;
        this.stop = null;
    }

    public MarkedLocation(@Nullable Location start, @Nullable Location stop) {
        this.start = start;
        this.stop = stop;
    }









    // FUNCTIONS
    public Location getStart() {
        return start;
    }

    public void setStart(Location start) {
        this.start = start;
    }


    public Location getStop() {
        return stop;
    }

    public void setStop(Location stop) {
        this.stop = stop;
    }










    // METHODS
    public boolean hasBothLocations() {
        return null != start && null != stop;
    }













    // STATICS

    public static MarkedLocation from(@NotNull ItemStack itemStack) {
        ItemMeta itemMeta = itemStack.getItemMeta();

        // A stack without meta gives null, while meta without lore gives an empty MarkedLocation
        // with both corners null.
        if(null == itemMeta)
            return null;

        List<String> lore = itemMeta.getLore();

        if(null == lore)
            return new MarkedLocation();

        Location start = null;
        Location stop = null;


        // Lines are matched by substring: a later matching line overwrites an earlier one, and a
        // line containing both tags sets only the start because of the continue.
        for (String locStr : lore) {
            if(locStr.contains("start:")) {
                start = MineCreator.getLocationFromString(locStr);

                continue;
            }

            if(locStr.contains("stop:"))
                stop = MineCreator.getLocationFromString(locStr);
        }

        return new MarkedLocation(start, stop);
    }

    /**
     * Builds a one-item stack of the given material whose lore has one line per non-null corner,
     * start first, and returns null if that stack has no meta.
     */
    public ItemStack to(@NotNull Material material) {
        ItemStack itemStack = new ItemStack(material, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();

        if(null == itemMeta)
            return null;

        List<String> lore = new ArrayList<>();

        if(null != start)
            lore.add(MineCreator.getStringFromLocation("start", start));

        if(null != stop)
            lore.add(MineCreator.getStringFromLocation("stop", stop));

        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }





}
