/*
 * Tests the plug-in's enable step and command routing: the default refill period written to
 * config.yml, the timer that refills every mine, a period already in config.yml being kept, and
 * the reply to an unknown /mine action.
 */
package sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class MainTest extends PluginTest {

    @Test
    void enableStoresTheDefaultPeriod() throws Exception {
        assertEquals(1, load("config.yml").get("period"));
    }

    @Test
    void everyMineIsRefilledEachPeriod() {
        createMine("a");
        world.getBlockAt(0, 60, 0).setType(Material.AIR);

        // With period 1 the refill comes at tick 1200 and not at 1199, so one unit of period is
        // 1200 ticks.
        server.tick(1199);
        assertEquals(Material.AIR, world.getBlockAt(0, 60, 0).getType());

        server.tick(1);
        assertEquals(8, countInMine(Material.STONE));
    }

    @Test
    void aStoredPeriodIsKept() throws Exception {
        // start() then builds a new server on the same folder, whose plug-in reads the period
        // written here.
        server.disablePlugins();
        Files.write(dataFile("config.yml").toPath(), Collections.singletonList("period: 2"), StandardCharsets.UTF_8);
        start();
        createMine("a");
        world.getBlockAt(0, 60, 0).setType(Material.AIR);

        // With period 2 the first 1200 ticks are not enough; the refill comes after 2400.
        server.tick(1200);
        assertEquals(Material.AIR, world.getBlockAt(0, 60, 0).getType());

        server.tick(1200);
        assertEquals(8, countInMine(Material.STONE));
    }

    @Test
    void anUnknownActionIsRefused() {
        command("/mine build a");

        assertEquals(Collections.singletonList("\u00a7cThis action is not provided in this command."), messages());
    }
}
