/*
 * Lets an operator mark the two corners of a refreshable mine by clicking blocks while holding a
 * wooden pickaxe. The handler reads a MarkedLocation from the held item and stores the clicked
 * block's location in it: a left click sets the start and a right click sets the stop. It then
 * builds a new item of the same material from that MarkedLocation and puts it back in the main
 * hand.
 */
package sh99.refreshable_mines.Listener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import sh99.refreshable_mines.Entity.MarkedLocation;

public class MarkLocationListener implements Listener {

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockHit(PlayerInteractEvent event) {
        final Block clickedBlock = event.getClickedBlock();

        if (null == clickedBlock) {
            return;
        }

        final Player player = event.getPlayer();

        if (!player.isOp()) {
            return;
        }

        if (!player.getInventory().getItemInMainHand().getType().equals(Material.WOODEN_PICKAXE)) {
            return;
        }

        ItemStack woodenPickaxe = player.getInventory().getItemInMainHand();
        // A null result ends handling before the event is cancelled, so the click then behaves
        // like any ordinary pickaxe use.
        MarkedLocation markedLocation = MarkedLocation.from(woodenPickaxe);

        if (null == markedLocation) {
            return;
        }

        final Action action = event.getAction();

        // Any other action skips the switch but still reaches the item rebuild below, so the held
        // item is always replaced once a MarkedLocation was found.
        switch (action) {
            case LEFT_CLICK_BLOCK:
                markedLocation.setStart(clickedBlock.getLocation());
                // The coordinates are cast to int only for display; block locations already hold
                // whole-number values.
                player.sendMessage(ChatColor.GOLD + "First position of a refreshable mine has been stored to X:" + ((int) markedLocation.getStart().getX()) + ", Y:" + ((int) markedLocation.getStart().getY()) + " Z:" + ((int) markedLocation.getStart().getZ()) + ".");
                break;
            case RIGHT_CLICK_BLOCK:
                markedLocation.setStop(clickedBlock.getLocation());
                player.sendMessage(ChatColor.YELLOW + "Second position of a refreshable mine has been stored to X:" + ((int) markedLocation.getStop().getX()) + ", Y:" + ((int) markedLocation.getStop().getY()) + " Z:" + ((int) markedLocation.getStop().getZ()) + ".");
                break;
            default:
                break;
        }

        woodenPickaxe = markedLocation.to(woodenPickaxe.getType());
        // Cancelling keeps the pickaxe from acting on the block while it is used as a marking
        // tool.
        event.setCancelled(true);
        player.getInventory().setItemInMainHand(woodenPickaxe);
        player.updateInventory();
    }

}
