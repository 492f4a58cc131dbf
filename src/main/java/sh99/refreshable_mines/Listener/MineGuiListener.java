/*
 * Drives the mine editing inventory, which is recognised by its MineHolder. A redstone block
 * closes it without saving. An emerald block collects each ore item's chance into a map keyed by
 * material name and saves that map on the named mine through MineManager. Clicking any other item
 * wraps the same inventory in a new MineGui, calls update with the clicked material and reopens
 * it. Drags into that inventory are always cancelled.
 */
package sh99.refreshable_mines.Listener;

import com.sun.istack.internal.NotNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.Gui.MineGui;
import sh99.refreshable_mines.InventoryHolder.MineHolder;
import sh99.refreshable_mines.Manager.MineManager;

public class MineGuiListener implements Listener {

    /**
     * Shared by the find and save calls here and handed to every MineGui built on a click.
     */
    private MineManager mineManager;

    public MineGuiListener(@NotNull MineManager mineManager) {
        this.mineManager = mineManager;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onMineManage(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        final Player player = (Player) event.getWhoClicked();

        // The clicked inventory is null when the click lands outside any inventory window.
        if (null == event.getClickedInventory()) {
            return;
        }

        InventoryHolder inventoryHolder = event.getClickedInventory().getHolder();

        if (null == inventoryHolder) {
            return;
        }

        if (!(inventoryHolder instanceof MineHolder)) {
            return;
        }

        MineHolder mineHolder = (MineHolder) inventoryHolder;

        if (event.getClick().equals(ClickType.NUMBER_KEY)) {
            return;
        }

        ItemStack clickedItem = event.getCurrentItem();

        if (null == clickedItem) {
            return;
        }

        // Cancelled before any branch, so the editor's items cannot be taken or moved by whatever
        // the click leads to below.
        event.setCancelled(true);

        if (clickedItem.getType().equals(Material.REDSTONE_BLOCK)) {
            player.closeInventory();
            player.updateInventory();
            player.sendMessage(ChatColor.RED + "Editing mine has been canceled.");
            return;
        }

        if (clickedItem.getType().equals(Material.EMERALD_BLOCK)) {
            // Keys are material names such as "DIAMOND_ORE". If the same ore appears in two slots,
            // the later slot overwrites the earlier one.
            Map<String, Integer> chanceMap = new HashMap<>();

            for (ItemStack itemStack : event.getInventory().getContents()) {
                if (null != itemStack && (Material.DIAMOND_ORE.equals(itemStack.getType()) || Material.EMERALD_ORE.equals(itemStack.getType()) || Material.GOLD_ORE.equals(itemStack.getType()) || Material.IRON_ORE.equals(itemStack.getType()) || Material.COAL_ORE.equals(itemStack.getType()) || Material.LAPIS_ORE.equals(itemStack.getType()) || Material.REDSTONE_ORE.equals(itemStack.getType()))) {
                    chanceMap.put(itemStack.getType().toString(), getCurrentChanceFromItem(itemStack));
                }
            }

            try {
                Mine mine = mineManager.find(mineHolder.getName());

                // No mine of that name means nothing is saved, no message is sent and the
                // inventory stays open.
                if (null == mine) {
                    return;
                }

                mine.setChanceMap(chanceMap);
                mineManager.save(mine);

                player.closeInventory();
                player.updateInventory();
                player.sendMessage(ChatColor.GREEN + "Mine has been successfully edited.");
                return;
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
                player.sendMessage(ChatColor.RED + "Something goes wrong while editing your mine.");
                return;
            }
        }

        // The new MineGui reuses the open inventory rather than creating one, so update works on
        // what the player already sees.
        MineGui mineGui = new MineGui(mineHolder.getName(), mineManager);
        mineGui.setInventory(event.getInventory());
        mineGui.update(clickedItem.getType());

        player.openInventory(mineGui.getInventory());
        player.updateInventory();
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onMineGuiDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        InventoryHolder inventoryHolder = event.getInventory().getHolder();

        if (null == inventoryHolder) {
            return;
        }

        if (!(inventoryHolder instanceof MineHolder)) {
            return;
        }

        // Any drag touching the editor's view is blocked, so its layout cannot be changed by
        // dragging.
        event.setCancelled(true);
    }

    /**
     * Reads the chance from the first lore line after stripping percent signs, so "25%" gives 25.
     * Missing lore gives 0. Text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int getCurrentChanceFromItem(@NotNull ItemStack itemStack) {
        int chance = 0;

        if (null != itemStack) {
            ItemMeta currMeta = itemStack.getItemMeta();
            List<String> currLore = currMeta.getLore();

            if (null != currLore && 1 <= currLore.size()) {
                chance = Integer.parseInt(currLore.get(0).replace("%", ""));
            }
        }

        return chance;
    }

}
