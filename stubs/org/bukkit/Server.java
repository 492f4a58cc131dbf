// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, dispatches its commands and lets ticks pass.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File pluginsFolder;
    private final Map<UUID, World> worlds = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick = 0;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** A world keeps its UID from start to start, as a server keeps it in the world's folder. */
    public World createWorld(String name) {
        World world = new World(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
        worlds.put(world.getUID(), world);
        return world;
    }

    public World getWorld(UUID uid) {
        return worlds.get(uid);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** Loads the plug-in that plugin.yml on the classpath describes, registers it and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }

        String name = (String) description.get("name");
        Map<String, Map<String, Object>> commandDescriptions = (Map<String, Map<String, Object>>) description.get("commands");

        if (null != commandDescriptions) {
            for (Map.Entry<String, Map<String, Object>> entry : commandDescriptions.entrySet()) {
                commands.put(entry.getKey(), new PluginCommand((String) entry.getValue().get("usage")));
            }
        }

        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name));
        pluginManager.addPlugin(name, plugin);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Runs a typed line such as "/mine create a"; sends the usage when the executor returns false. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        PluginCommand command = commands.get(words[0]);

        if (null == command) {
            sender.sendMessage("Unknown command.");
            return false;
        }

        if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // The usage goes out just as plugin.yml gives it, with no <command> replaced by the
            // label as Bukkit's PluginCommand does.
            sender.sendMessage(command.getUsage());
        }

        return true;
    }

    /** The completions of a partly typed line such as "/mine r". */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = commands.get(words[0]);

        if (null == command || 1 == words.length) {
            return new ArrayList<>();
        }

        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Returns no task id, unlike BukkitScheduler's method of this name, and sits on the server
     * rather than on a scheduler.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), Math.max(1, period)));
    }

    /** Lets ticks pass (20 a second), running each task whose tick has come. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;

            for (Task task : new ArrayList<>(tasks)) {
                if (currentTick >= task.next) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
