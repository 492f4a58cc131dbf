/*
 * Tests a YAML-backed storage that keys values by a file name and a dotted path under a folder
 * given by a supplier. It checks that set replaces, add leaves an existing value alone but fills
 * an empty key, clear removes one path, values reach a fresh instance, and get throws on a file
 * whose root is a list.
 */
package sh99.persist.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.configuration.InvalidConfigurationException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlStorageTest {

    @TempDir
    File folder;

    @Test
    void setAddClearAndGetOnANamedFile() throws Exception {
        // The supplier ends in a slash so the file name is appended straight on; the name "data"
        // maps to data.yaml, as the second test shows.
        YamlStorage storage = new YamlStorage(() -> folder.getPath() + "/");

        assertNull(storage.get("data", "a.b"));

        storage.set("data", "a.b", "set");
        storage.add("data", "a.b", "added");
        storage.add("data", "c", 1);
        assertEquals("set", storage.get("data", "a.b"));
        assertEquals(1, storage.get("data", "c"));

        storage.clear("data", "a.b");
        assertNull(storage.get("data", "a.b"));
        // A new instance still reads c as 1, so the values were written to the file and not only
        // held in memory.
        assertEquals(1, new YamlStorage(() -> folder.getPath() + "/").get("data", "c"));
    }

    @Test
    void aFileThatIsNotYamlFails() throws Exception {
        // A list at the root cannot load as a map of paths.
        Files.write(new File(folder, "data.yaml").toPath(), Collections.singletonList("- not a map"), StandardCharsets.UTF_8);

        assertThrows(InvalidConfigurationException.class, () -> new YamlStorage(() -> folder.getPath() + "/").get("data", "a"));
    }
}
