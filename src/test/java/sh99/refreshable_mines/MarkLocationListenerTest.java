/*
 * Tests the listener that turns clicks with the wooden pickaxe into a mine's two corners. A left
 * click stores the first corner and a right click the second; each cancels the event, sends a
 * coloured message and writes the corner into the lore of the held item. Clicks by non-ops, or by
 * ops holding another item, are ignored.
 */
package sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MarkLocationListenerTest extends PluginTest {

    @Test
    void leftAndRightClickMarkTheClickedBlocksAsCorners() {
        String uid = world.getUID().toString();

        assertTrue(click(Action.LEFT_CLICK_BLOCK, 0, 60, 0).isCancelled());
        assertTrue(click(Action.RIGHT_CLICK_BLOCK, 9, 69, 9).isCancelled());

        assertEquals(Arrays.asList(
                "\u00a76First position of a refreshable mine has been stored to X:0, Y:60 Z:0.",
                "\u00a7eSecond position of a refreshable mine has been stored to X:9, Y:69 Z:9."), messages());
        // Each lore line is the role, then x, y and z as doubles and the world UID, joined by
        // underscores.
        assertEquals(Arrays.asList("start:0.0_60.0_0.0_" + uid, "stop:9.0_69.0_9.0_" + uid),
                player.getInventory().getItemInMainHand().getItemMeta().getLore());
    }

    @Test
    void onlyAnOpWithTheWoodenPickaxeMarks() {
        player.setOp(false);
        assertFalse(click(Action.LEFT_CLICK_BLOCK, 0, 60, 0).isCancelled());
        // Null lore shows nothing was written, since the pickaxe starts with no lore.
        assertNull(player.getInventory().getItemInMainHand().getItemMeta().getLore());

        player.setOp(true);
        player.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 1));
        assertFalse(click(Action.LEFT_CLICK_BLOCK, 0, 60, 0).isCancelled());

        // Neither refused click sends a message.
        assertTrue(messages().isEmpty());
    }
}
