/*
 * Shared base for the plug-in tests: each test gets a new server on its own temporary plugins
 * folder, one world and the player, plus helpers that fire events through the plugin manager, run
 * commands, read the plug-in's YAML files and count blocks in the test mine. command() clears the
 * player's messages first, so messages() holds what was sent since the last command. The event
 * helpers return the event so tests can check whether a handler cancelled it.
 */
package sh99.refreshable_mines;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in as the stand-in server loads it, with one op player holding a wooden pickaxe. */
abstract class PluginTest {

    @TempDir
    File pluginsFolder;

    Server server;
    World world;
    Player player;

    /**
     * MainTest calls this again after editing config.yml; it makes a new server and world on the
     * same folder.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(pluginsFolder);
        world = server.createWorld("world");
        player = new Player(true);
        // The pickaxe starts without lore; the mark listener writes the corners into it.
        player.getInventory().setItemInMainHand(new ItemStack(Material.WOODEN_PICKAXE, 1));
        server.loadPlugin();
    }

    File dataFile(String name) {
        // Data files live in RefreshableMines under the plugins folder, for example mine/a.yaml.
        return new File(pluginsFolder, "RefreshableMines/" + name);
    }

    YamlConfiguration load(String name) throws Exception {
        YamlConfiguration configuration = new YamlConfiguration();
        configuration.load(dataFile(name));
        return configuration;
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * The Location floors the coordinates to find the block.
     */
    PlayerInteractEvent click(Action action, int x, int y, int z) {
        Location location = new Location(world, x, y, z);
        return call(new PlayerInteractEvent(player, action, location.getBlock()));
    }

    /** Marks 0 60 0 and 1 61 1 and creates the mine there: eight blocks. */
    void createMine(String name) {
        click(Action.LEFT_CLICK_BLOCK, 0, 60, 0);
        click(Action.RIGHT_CLICK_BLOCK, 1, 61, 1);
        command("/mine create " + name);
    }

    void command(String line) {
        // Clearing first leaves only this command's replies, and any sent after it, in messages().
        player.getMessages().clear();
        server.dispatchCommand(player, line);
    }

    List<String> messages() {
        return player.getMessages();
    }

    int countInMine(Material material) {
        int count = 0;

        // The box is x 0..1, y 60..61, z 0..1, the one createMine marks, so counts run from 0 to
        // 8.
        for (int x = 0; x <= 1; x++) {
            for (int y = 60; y <= 61; y++) {
                for (int z = 0; z <= 1; z++) {
                    count += material == world.getBlockAt(x, y, z).getType() ? 1 : 0;
                }
            }
        }

        return count;
    }
}
