// Stand-in for the Bukkit API: an item and its meta (none for AIR); getItemMeta hands out a copy. Amounts are not kept.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.meta = Material.AIR == type ? null : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return null == meta ? null : meta.clone();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = null == meta ? null : meta.clone();
    }
}
