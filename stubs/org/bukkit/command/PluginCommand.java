// Stand-in for the Bukkit API: a command of plugin.yml, handed on to its executor and tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return null != executor && executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // No completer gives an empty list here; Bukkit falls back to the executor or to player
        // names.
        if (null == completer) {
            return new ArrayList<>();
        }

        return completer.onTabComplete(sender, this, alias, args);
    }
}
