/*
 * Tests tab completion for /mine: the first argument completes from the actions by prefix. After
 * manage, the second argument completes from the stored mine names with the typed prefix, while
 * create and a third argument complete nothing.
 */
package sh99.refreshable_mines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class MineTabCompleterTest extends PluginTest {

    @Test
    void completesTheActionsThenTheStoredMineNames() {
        assertEquals(Arrays.asList("remove", "refresh"), server.tabComplete(player, "/mine r"));
        // Before any mine exists there is no name to offer.
        assertEquals(Collections.emptyList(), server.tabComplete(player, "/mine manage "));

        createMine("a");
        createMine("ab");
        createMine("b");

        assertEquals(Arrays.asList("a", "ab"), server.tabComplete(player, "/mine manage a"));
        assertEquals(Collections.emptyList(), server.tabComplete(player, "/mine create a"));
        assertEquals(Collections.emptyList(), server.tabComplete(player, "/mine refresh a b"));
    }
}
