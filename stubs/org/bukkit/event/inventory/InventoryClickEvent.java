// Stand-in for the Bukkit API: a click on a slot of the open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ClickType click) {
        super(whoClicked, inventory);
        this.slot = slot;
        this.click = click;
    }

    public Inventory getClickedInventory() {
        // Always the open inventory; Bukkit may give the player's own or null.
        return getInventory();
    }

    public ClickType getClick() {
        return click;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }
}
