/*
 * Tests the create, refresh and remove actions of /mine against the plug-in's data files and the
 * world's blocks. Create reads the corners from the pickaxe's lore, stores the mine's name,
 * corners and ore chances in mine/<name>.yaml, adds the name to the list in minelist.yaml and
 * fills the region with stone. Refresh and remove act only on names that exist.
 */
package sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MineCommandTest extends PluginTest {

    @Test
    void createStoresTheMineAndFillsItWithStone() throws Exception {
        createMine("a");

        assertEquals(Collections.singletonList("\u00a7aMine \u00a76a\u00a7a has been created."), messages());
        assertEquals(Collections.singletonList("a"), load("minelist.yaml").get("mines"));

        YamlConfiguration mine = load("mine/a.yaml");
        assertEquals("a", mine.get("name"));
        // The corners are stored as the same strings the pickaxe lore holds.
        assertEquals("start:0.0_60.0_0.0_" + world.getUID(), mine.get("start"));
        assertEquals("stop:1.0_61.0_1.0_" + world.getUID(), mine.get("stop"));
        // A new mine starts with an ore chance of 0; DIAMOND_ORE stands for the others here.
        assertEquals(0, mine.get("chances.DIAMOND_ORE"));
        // The corners 0 60 0 and 1 61 1 span 2 by 2 by 2, so all eight blocks are stone.
        assertEquals(8, countInMine(Material.STONE));
    }

    @Test
    void createRefusesWhatItChecks() {
        List<String> consoleMessages = new ArrayList<>();
        // A sender that is not a Player gets only the usage line, even as an op.
        server.dispatchCommand(new CommandSender() {
            public void sendMessage(String message) {
                consoleMessages.add(message);
            }

            public boolean isOp() {
                return true;
            }
        }, "/mine create a");
        assertEquals(Collections.singletonList("/mine <create|remove|refresh|manage> <name>"), consoleMessages);

        // With no name the command sends nothing at all.
        command("/mine create");
        assertEquals(Collections.emptyList(), messages());

        // Only the left-click corner is set, so create finds one location instead of two.
        click(Action.LEFT_CLICK_BLOCK, 0, 60, 0);
        command("/mine create a");
        assertEquals(Collections.singletonList("\u00a7cYou need to define exacly 2 different locations to create a new mine."), messages());

        // Swapping the pickaxe for stone brings the held-item message instead of the location one.
        player.getInventory().setItemInMainHand(new ItemStack(Material.STONE, 1));
        command("/mine create a");
        assertEquals(Collections.singletonList("\u00a7cYou need to hold the wooden pickaxe in your hands, which markes the location before."), messages());

        // With op taken away the permission message comes alone, so permission is checked ahead of
        // the held item.
        player.setOp(false);
        command("/mine create a");
        assertEquals(Collections.singletonList("\u00a7cYou aren't permitted to use this command."), messages());

        // None of the refused attempts wrote a file or placed stone.
        assertFalse(dataFile("mine/a.yaml").exists());
        assertEquals(8, countInMine(Material.AIR));
    }

    @Test
    void refreshRefillsAKnownMineOnly() {
        createMine("a");
        // Clearing one block shows that refresh refills the whole region.
        world.getBlockAt(1, 61, 1).setType(Material.AIR);

        command("/mine refresh a");
        assertEquals(8, countInMine(Material.STONE));
        assertEquals(Collections.singletonList("\u00a7aMine \u00a76a\u00a7a has been refreshed."), messages());

        command("/mine refresh b");
        assertEquals(Arrays.asList("\u00a7cThere is no existing mine with this name."), messages());
    }

    @Test
    void removeForgetsAKnownMineOnly() throws Exception {
        createMine("a");
        createMine("b");

        command("/mine remove a");
        assertEquals(Collections.singletonList("\u00a7aMine \u00a76a\u00a7a has been removed."), messages());
        assertFalse(dataFile("mine/a.yaml").exists());
        // Removing a deletes its file and drops it from minelist.yaml while b stays.
        assertEquals(Collections.singletonList("b"), load("minelist.yaml").get("mines"));

        // A second remove of the same name is refused, so the first removal was complete.
        command("/mine remove a");
        assertEquals(Collections.singletonList("\u00a7cThere is no existing mine with this name."), messages());
    }
}
