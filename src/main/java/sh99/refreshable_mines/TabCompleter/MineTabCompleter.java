/*
 * Completes the arguments of the mine command: the first argument from the four subcommand
 * constants of MineCommand, and the second from the mine names that MineManager returns, but only
 * after REFRESH, MANAGE or REMOVE. Matching is a case-sensitive prefix test in startingWith. Any
 * other argument count or first word gives an empty list, and so does a failed read.
 */
package sh99.refreshable_mines.TabCompleter;

import com.sun.istack.internal.NotNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;

import sh99.refreshable_mines.Command.MineCommand;
import sh99.refreshable_mines.Manager.MineManager;

public class MineTabCompleter implements TabCompleter {

    // ATTRIBUTES
    private MineManager mineManager;


    // CONST
    public MineTabCompleter(@NotNull MineManager mineManager) {
        this.mineManager = mineManager;
    }




    // METHODS
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String args[]) {
        // With one argument, args[0] is the word being typed, so an empty argument lists all four
        // subcommands.
        if(1 == args.length)
            return startingWith(Arrays.asList(MineCommand.CREATE, MineCommand.REMOVE, MineCommand.REFRESH, MineCommand.MANAGE), args[0]);

        if(2 != args.length)
            return new ArrayList<>();

        switch (args[0]) {
            case MineCommand.REFRESH:
            case MineCommand.MANAGE:
            case MineCommand.REMOVE:
                try {
                    List<String> mineNames = mineManager.getMineNames();

                    // The mine list is null while no mine has been stored yet
                    if(null == mineNames)
                        return new ArrayList<>();

                    return startingWith(mineNames, args[1]);
                } catch (IOException | InvalidConfigurationException e) {
                    e.printStackTrace();

                    return new ArrayList<>();
                }

            default:
                return new ArrayList<>();
        }
    }

    /**
     * Keeps the words that start with typed, in input order; an empty typed keeps every word.
     */
    private static List<String> startingWith(@NotNull List<String> words, @NotNull String typed) {
        List<String> completions = new ArrayList<>();

        for (String word : words) {
            if(word.startsWith(typed))
                completions.add(word);
        }

        return completions;
    }

}
