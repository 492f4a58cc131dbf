/*
 * Runs the plugin's lifecycle. On enable it fills in a default "period" setting, then builds one
 * MineManager over the plugin data folder. It shares that manager with the mine command, the tab
 * completer and the GUI listener, and registers a location-marking listener. It then schedules a
 * repeating task that rebuilds every stored mine through MineCreator.
 */
package sh99.refreshable_mines;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import sh99.refreshable_mines.Command.MineCommand;
import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.Listener.MarkLocationListener;
import sh99.refreshable_mines.Listener.MineGuiListener;
import sh99.refreshable_mines.Manager.MineManager;
import sh99.refreshable_mines.Resource.MineListResource;
import sh99.refreshable_mines.Resource.MineResource;
import sh99.refreshable_mines.Storage.MineListStorage;
import sh99.refreshable_mines.Storage.MineStorage;
import sh99.refreshable_mines.TabCompleter.MineTabCompleter;
import sh99.refreshable_mines.Utils.MineCreator;

public class Main extends JavaPlugin {

    public Main() {}

    @Override
    public void onEnable() {
        // The second saveConfig writes back the "period" default that setDefaultConfig may add to
        // the in-memory config.
        saveConfig();
        FileConfiguration config = getConfig();
        config = setDefaultConfig(config);
        saveConfig();

        final MineManager mineManager = getMineManager();

        // A null manager means no plugin named "RefreshableMines" is loaded; nothing is registered
        // or scheduled then.
        if(null == mineManager)
            return;

        // register mine-generator-command
        getCommand("mine").setExecutor(new MineCommand(mineManager));
        getCommand("mine").setTabCompleter(new MineTabCompleter(mineManager));

        // register mark-location-listener
        getServer().getPluginManager().registerEvents(new MarkLocationListener(), this);

        // register mine-gui-listener
        getServer().getPluginManager().registerEvents(new MineGuiListener(mineManager), this);

        // refresh all mines every "period" minutes
        new BukkitRunnable() {
            // Runs on the main thread with delay and interval of 20*60*period ticks; at 20 ticks
            // per second, a period of 1 gives 1200 ticks, or one minute.
            @Override
            public void run() {
                try {
                    List<String> mineNames = mineManager.getMineNames();

                    if(null == mineNames)
                        return;

                    // Null names and names without a stored mine are skipped, so one bad entry
                    // does not stop the others from refreshing.
                    for(String mineName : mineNames) {
                        if(null == mineName)
                            continue;

                        Mine mine = mineManager.find(mineName);

                        if(null == mine)
                            continue;

                        MineCreator mineCreator = new MineCreator(mine);
                        mineCreator.create();
                    }

                } catch (IOException | InvalidConfigurationException e) {
                    // A storage failure silently ends this run; the timer still fires again next
                    // period.
                    return;
                }
            }
        }.runTaskTimer(this, 20*60*config.getInt("period", 1), 20*60*config.getInt("period", 1));
    }

    @Override
    public void onDisable() {
        return;
    }










    /**
     * Each call creates fresh resources and storages, so callers do not share state beyond the
     * files on disk.
     */
    public static MineManager getMineManager() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("RefreshableMines");

        if(null == plugin)
            return null;

        MineResource mineResource = new MineResource(plugin.getDataFolder().getPath());
        MineListResource mineListResource = new MineListResource(plugin.getDataFolder().getPath());

        MineStorage mineStorage = new MineStorage(mineResource);
        MineListStorage mineListStorage = new MineListStorage(mineListResource);

        return new MineManager(mineStorage, mineListStorage);
    }








    public FileConfiguration setDefaultConfig(FileConfiguration config) {
        // Only a missing or null "period" is replaced; any value already set is kept as is.
        if(null == config.get("period"))
            config.set("period", 1);

        return config;
    }



}
