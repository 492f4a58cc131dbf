/*
 * Tests the 36-slot gui that /mine manage opens for a mine. Slots 10 to 16 hold the seven ores,
 * each with its chance as the first lore line, and a left click on an ore changes that chance.
 * Slot 35 approves, storing the chances and refilling the mine, and slot 34 cancels. Number-key
 * clicks are not cancelled and change nothing, while drags are cancelled.
 */
package sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MineGuiListenerTest extends PluginTest {

    /**
     * Every test starts with mine a created and its gui open.
     */
    @BeforeEach
    void manage() {
        createMine("a");
        command("/mine manage a");
    }

    private Inventory gui() {
        // Null once the gui has been closed.
        return player.getOpenInventory();
    }

    private InventoryClickEvent click(int slot, ClickType click) {
        return call(new InventoryClickEvent(player, gui(), slot, click));
    }

    private String chance(int slot) {
        return gui().getItem(slot).getItemMeta().getLore().get(0);
    }

    @Test
    void manageOpensTheGuiWithTheMinesChances() {
        Material[] ores = {Material.DIAMOND_ORE, Material.EMERALD_ORE, Material.GOLD_ORE, Material.IRON_ORE, Material.COAL_ORE, Material.LAPIS_ORE, Material.REDSTONE_ORE};

        assertEquals("Mine Gui", gui().getTitle());
        assertEquals(36, gui().getContents().length);

        for (int i = 0; i < ores.length; i++) {
            assertEquals(ores[i], gui().getItem(10 + i).getType());
            assertEquals("0%", chance(10 + i));
        }

        assertEquals(Material.EMERALD_BLOCK, gui().getItem(35).getType());
        assertEquals(Material.REDSTONE_BLOCK, gui().getItem(34).getType());
    }

    @Test
    void approveStoresTheChancesAndRefillsTheMine() throws Exception {
        // Twenty left clicks take the diamond chance from 0% to 100%; each click is cancelled so
        // the item stays in place.
        for (int i = 0; i < 20; i++) {
            assertTrue(click(10, ClickType.LEFT).isCancelled());
        }
        assertEquals("100%", chance(10));

        click(35, ClickType.LEFT);
        assertNull(gui());
        assertEquals(Collections.singletonList("\u00a7aMine has been successfully edited."), messages());
        assertEquals(100, load("mine/a.yaml").get("chances.DIAMOND_ORE"));
        // With diamond at 100% and every other ore at 0%, all eight blocks become diamond ore.
        assertEquals(8, countInMine(Material.DIAMOND_ORE));

        // Reopening shows the stored 100%, so the gui reads the chances back from the mine.
        command("/mine manage a");
        assertEquals("100%", chance(10));
        // A click at 100% wraps the chance back to 0%.
        click(10, ClickType.LEFT);
        assertEquals("0%", chance(10));
    }

    @Test
    void declineNumberKeyAndDrag() {
        // A number-key click is neither cancelled nor counted.
        assertFalse(click(10, ClickType.NUMBER_KEY).isCancelled());
        assertEquals("0%", chance(10));

        assertTrue(call(new InventoryDragEvent(player, gui())).isCancelled());

        click(34, ClickType.LEFT);
        assertNull(gui());
        assertEquals(Collections.singletonList("\u00a7cEditing mine has been canceled."), messages());
    }
}
