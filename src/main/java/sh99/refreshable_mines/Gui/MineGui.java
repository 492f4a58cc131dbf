/*
 * Builds and edits a 36-slot Bukkit inventory that shows seven ore types, each with a percentage
 * chance, plus approve and decline buttons. update() creates a new inventory and fills slots 10–16
 * from the named mine's chance map. If the mine is absent or the lookup fails, those slots show 0%
 * instead, and in both cases the buttons go in slots 35 and 34. update(Material) then raises the
 * chosen ore's percentage by 5. It reads every current value back from the first lore line of the
 * item already in each slot, so the edited chances live only in the inventory's items. Both update
 * methods and the accessors share the inventory field, and update(Material) builds it first if it
 * is still null.
 */
package sh99.refreshable_mines.Gui;

import com.sun.istack.internal.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.InventoryHolder.MineHolder;
import sh99.refreshable_mines.Manager.MineManager;

public class MineGui {

    /**
     * Null until update() or setInventory() runs. Each update() call replaces it with a fresh
     * inventory, so a reference taken earlier through getInventory() does not see later changes.
     */
    private Inventory inventory;
    /**
     * Mine name. It is the lookup key for MineManager.find, it is passed to the MineHolder, and
     * when non-null it lets the approve and decline buttons get their labels.
     */
    private String name;
    private MineManager mineManager;

    public MineGui(@NotNull String name, @NotNull MineManager mineManager) {
        this.name = name;
        this.mineManager = mineManager;
    }

    public void update() {
        // Chest slots are numbered row by row, nine per row, so 36 slots make four rows. Slots
        // 10–16 are the second row without its two end slots, and 34 and 35 are the last two slots
        // of the bottom row.
        this.inventory = Bukkit.createInventory(new MineHolder(this.name), 36, "Mine Gui");
        try {
            // find may throw IOException or InvalidConfigurationException. Both are caught below,
            // and control falls through to the 0% layout.
            Mine mine = this.mineManager.find(this.name);
            if (null != mine) {
                // The stored chance is passed as the increment and added to the starting value
                // createGuiItem reads from the new item (0 when it has no lore), then clamped. A
                // stored 30 shows "30%"; a stored 120 shows "0%". Map keys are the Material's
                // toString(), such as DIAMOND_ORE.
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, mine.getChanceMap().get(Material.DIAMOND_ORE.toString())));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, mine.getChanceMap().get(Material.EMERALD_ORE.toString())));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, mine.getChanceMap().get(Material.GOLD_ORE.toString())));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, mine.getChanceMap().get(Material.IRON_ORE.toString())));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, mine.getChanceMap().get(Material.COAL_ORE.toString())));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, mine.getChanceMap().get(Material.LAPIS_ORE.toString())));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, mine.getChanceMap().get(Material.REDSTONE_ORE.toString())));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                // Returning here means the 0% layout below runs only when no mine was found or the
                // lookup threw.
                return;
            }
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        // Reached when find returned null or threw. Every ore starts at 0%, so the inventory is
        // still fully populated.
        this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, 0));
        this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, 0));
        this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, 0));
        this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, 0));
        this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, 0));
        this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, 0));
        this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, 0));

        this.inventory.setItem(35, this.createApproval());
        this.inventory.setItem(34, this.createDecline());
    }

    /**
     * Steps one ore up by 5 percentage points and rebuilds all seven ore slots from the items
     * currently in them, so the other ores keep their shown values.
     */
    public void update(@NotNull Material material) {

        // Builds the inventory on demand so the getItem calls below never run against null. This
        // also loads the mine's stored chances before the step is applied.
        if (null == this.inventory) {
            update();
        }

        // Each case re-creates all seven ore items from the stacks in slots 10–16, adding 5 to the
        // selected ore and 0 to the rest. For example, diamond at "20%" becomes "25%"; at "100%"
        // the sum 105 is above 100 and becomes "0%".
        switch (material) {
            case DIAMOND_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 5));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                // The buttons are set again in every branch, replacing whatever stacks are in
                // slots 35 and 34.
                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case EMERALD_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 5));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case GOLD_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 5));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case IRON_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 5));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case COAL_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 5));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case LAPIS_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 5));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            case REDSTONE_ORE: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 5));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
            // Any other material rebuilds the seven slots with +0. Every shown percentage stays as
            // it was, except that values at or below 0 or above 100 become 0.
            default: {
                this.inventory.setItem(10, this.createGuiItem(Material.DIAMOND_ORE.name(), Material.DIAMOND_ORE, this.inventory.getItem(10), 0));
                this.inventory.setItem(11, this.createGuiItem(Material.EMERALD_ORE.name(), Material.EMERALD_ORE, this.inventory.getItem(11), 0));
                this.inventory.setItem(12, this.createGuiItem(Material.GOLD_ORE.name(), Material.GOLD_ORE, this.inventory.getItem(12), 0));
                this.inventory.setItem(13, this.createGuiItem(Material.IRON_ORE.name(), Material.IRON_ORE, this.inventory.getItem(13), 0));
                this.inventory.setItem(14, this.createGuiItem(Material.COAL_ORE.name(), Material.COAL_ORE, this.inventory.getItem(14), 0));
                this.inventory.setItem(15, this.createGuiItem(Material.LAPIS_ORE.name(), Material.LAPIS_ORE, this.inventory.getItem(15), 0));
                this.inventory.setItem(16, this.createGuiItem(Material.REDSTONE_ORE.name(), Material.REDSTONE_ORE, this.inventory.getItem(16), 0));

                this.inventory.setItem(35, this.createApproval());
                this.inventory.setItem(34, this.createDecline());
                break;
            }
        }
    }

    /**
     * Builds a one-item stack of the material whose single lore line is a percentage. The starting
     * value is parsed from the first lore line of the new stack's own meta if it has one,
     * otherwise 0. chanceIncr is added, and a result at or below 0 or above 100 becomes 0. A lore
     * line that is not a number once "%" is removed makes Integer.parseInt throw
     * NumberFormatException.
     */
    public ItemStack createGuiItem(@Nullable String name, @NotNull Material material, @Nullable int chanceIncr) {

        ItemStack itemStack= new ItemStack(material, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();

        // Without meta the bare stack is returned with no display name or lore.
        if (null == itemMeta) {
            return itemStack;
        }

        // A null name leaves the material's default item name in place.
        if (null != name) {
            itemMeta.setDisplayName(name);
        }

        List<String> lore = itemMeta.getLore();
        int chance = 0;
        if (null != lore && 1 <= lore.size()) {
            chance = Integer.parseInt(lore.get(0).replace("%", ""));
        }

        // The parsed lore is discarded, so when meta exists the item ends with exactly one lore
        // line.
        lore = new ArrayList<>();

        chance += chanceIncr;
        // A negative sum, such as 0 + (-5), is raised to 0.
        if (chance <= 0) {
            chance = 0;
        }
        // Above 100 wraps to 0 rather than capping at 100: 100 + 5 = 105 gives "0%".
        if (chance > 100) {
            chance = 0;
        }

        lore.add(chance + "%");
        itemMeta.setLore(lore);

        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }

    /**
     * Gives the same result as the other overload, except that the starting percentage comes from
     * currItem's first lore line, which is the item shown in the slot. A null currItem, or one
     * with no lore, starts at 0. Example: currItem lore "35%" with chanceIncr 5 gives a new stack
     * with lore "40%".
     */
    public ItemStack createGuiItem(@Nullable String name, @NotNull Material material, @Nullable ItemStack currItem, @Nullable int chanceIncr) {

        int chance = 0;

        if (null != currItem) {

            ItemMeta currMeta = currItem.getItemMeta();
            // currItem's lore line must be digits followed by "%", or parseInt throws
            // NumberFormatException.
            List<String> currLore = currMeta.getLore();

            if (null != currLore && 1 <= currLore.size()) {
                chance = Integer.parseInt(currLore.get(0).replace("%", ""));
            }
        }

        // A new stack is returned rather than currItem being edited, so callers must put the
        // result back into the slot with setItem.
        ItemStack itemStack= new ItemStack(material, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();

        if (null == itemMeta) {
            return itemStack;
        }

        if (null != name) {
            itemMeta.setDisplayName(name);
        }

        // Lore lines after the first on currItem are not carried over.
        List<String> lore = new ArrayList<>();

        chance += chanceIncr;
        if (chance <= 0) {
            chance = 0;
        }
        if (chance > 100) {
            chance = 0;
        }

        lore.add(chance + "%");
        itemMeta.setLore(lore);

        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }

    /**
     * Emerald block whose display name is built from the BOLD and GREEN codes and the text
     * "Approve". The name is set only when this.name is non-null; otherwise the item keeps its
     * default name.
     */
    public ItemStack createApproval() {
        ItemStack itemStack= new ItemStack(Material.EMERALD_BLOCK, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();

        if (null == itemMeta) {
            return itemStack;
        }

        if (null != this.name) {
            itemMeta.setDisplayName(ChatColor.BOLD + "" + ChatColor.GREEN + "Approve");
        }

        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }

    /**
     * Redstone block counterpart of createApproval, named from the BOLD and RED codes and
     * "Decline", under the same non-null name condition.
     */
    public ItemStack createDecline() {
        ItemStack itemStack= new ItemStack(Material.REDSTONE_BLOCK, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();

        if (null == itemMeta) {
            return itemStack;
        }

        if (null != this.name) {
            itemMeta.setDisplayName(ChatColor.BOLD + "" + ChatColor.RED + "Decline");
        }

        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }

    /**
     * Replaces the inventory that update(Material) reads and edits. Items in slots 10–16 of the
     * given inventory whose first lore line exists must hold a number followed by "%" there, or
     * update(Material) throws.
     */
    public void setInventory(@NotNull Inventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Returns null until update() or setInventory has run.
     */
    public Inventory getInventory() {
        return inventory;
    }
}
