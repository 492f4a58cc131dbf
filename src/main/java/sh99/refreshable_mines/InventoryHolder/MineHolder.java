/*
 * Inventory holder that carries only a mine name, set at construction and read back through
 * getName; it keeps no inventory of its own, so getInventory returns null.
 */
package sh99.refreshable_mines.InventoryHolder;

import com.sun.istack.internal.NotNull;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class MineHolder implements InventoryHolder {
    private String name;

    public MineHolder(@NotNull String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }

}
