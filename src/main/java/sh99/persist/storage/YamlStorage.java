package sh99.persist.storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;

import sh99.persist.resource.Resource;

public class YamlStorage extends FileStorage implements PersistenceStorage {

    public YamlStorage(@NotNull Resource resource) {
        super(resource);
    }

    // Methods
    /**
     * Sets a value in a file-storage.
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     * @param key the name wherein the data is going to stored
     * @param value the actual data to store
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     * @throws InvalidConfigurationException if the config is invalid
     */
    public void set(@Nullable String filename, String key, Object value) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = getConfig(filename);

        config.set(key, value);
        config.save(getFile(filename));
    }

    /**
     * Adds a new data if it has been not set before
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     * @param key the name wherein the data is going to stored
     * @param value the actual data to store if it doesn't exist
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     * @throws InvalidConfigurationException if the config is invalid
     */
    public void add(@Nullable String filename, String key, Object value) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = getConfig(filename);

        if(config.contains(key) && null != config.get(key))
            return;

        config.set(key, value);
        config.save(getFile(filename));
    }

    /**
     * Removes a data if it has been set before
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     * @param key the name wherein the data is stored
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     * @throws InvalidConfigurationException if the config is invalid
     */
    public void clear(@Nullable String filename, String key) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = getConfig(filename);

        if(!config.contains(key) || null == config.get(key))
            return;

        config.set(key, null);
        config.save(getFile(filename));
    }

    /**
     * Returns a value in a file-storage.
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     * @param key the name wherein the data is stored
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     * @throws InvalidConfigurationException if the config is invalid
     */
    public Object get(@Nullable String filename, String key) throws IOException, InvalidConfigurationException {
        YamlConfiguration config = getConfig(filename);

        if(!config.contains(key))
            return null;

        return config.get(key);
    }




    // File Methods
    /**
     *
     * Returns the resource-file if it holds a valid yaml configuration
     *
     * @return the resource-file or null
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     */
    @Override
    protected File getResourceFile() throws IOException {
        YamlConfiguration configuration = new YamlConfiguration();
        File file = super.getResourceFile();

        if(null == file)
            return null;

        try {
            configuration.load(file);
        } catch (InvalidConfigurationException        e) {
            e.printStackTrace();

            return null;
        }

        return file;
    }

    /**
     * Returns the specific yaml-file if it holds a valid yaml configuration
     *
     * @param filename the file with the data about the mine, without the ".yaml" extension
     *
     * @return the specific file or null
     * @throws IOException if the file doesn't work in a proper way in the filesystem
     */
    @Override
    protected File getSpecificFile(@NotNull String filename) throws IOException {
        filename = filename + ".yaml";
        File file = super.getSpecificFile(filename);
        YamlConfiguration configuration = new YamlConfiguration();

        if(null == file)
            return null;

        try {
            configuration.load(file);
        } catch (InvalidConfigurationException        e) {
            e.printStackTrace();

            return null;
        }

       return file;
    }

    /**
     * Creates resource-file if not already given
     *
     * @param file the target-file
     * @throws IOException
     */
    @Override
    protected void create(File file) throws IOException {
        YamlConfiguration configuration = new YamlConfiguration();

        if(file.exists())
            return;

        super.create(file);
        configuration.save(file);
    }

    /**
     * Returns the specific storage file
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     *
     * @return The actual file
     * @throws IOException
     */
    private File getFile(@Nullable String filename) throws IOException {
        if(null == filename)
            return getResourceFile();

        return getSpecificFile(filename);
    }

    /**
     * Returns the yaml-configuration of the specified storage-file
     *
     * @param filename the file with the data about the mine (can be null for the resource-file)
     *
     * @return the data wrapped into the yaml configuration
     * @throws IOException
     * @throws InvalidConfigurationException
     */
    protected YamlConfiguration getConfig(@Nullable String filename) throws IOException, InvalidConfigurationException {
        File file = getFile(filename);
        YamlConfiguration configuration = new YamlConfiguration();

        if(null == file)
            throw new InvalidConfigurationException("Invalid perstience file.", null);

        configuration.load(file);

        return configuration;
    }
}
