/*
 * Handles the mine admin command for operators: the first argument picks create, refresh, remove
 * or manage, and the second names the mine. Create reads the area marked in the lore of the wooden
 * pickaxe in the player's main hand and registers it with the MineManager, refresh looks the mine
 * up and rebuilds it through a new MineCreator, remove deletes it through the manager, and manage
 * opens a MineGui inventory. After the player check every path returns true, so Bukkit never
 * prints the usage text, and feedback reaches the player as coloured chat messages.
 */
package sh99.refreshable_mines.Command;

import com.sun.istack.internal.NotNull;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import sh99.refreshable_mines.Entity.MarkedLocation;
import sh99.refreshable_mines.Entity.Mine;
import sh99.refreshable_mines.Exception.MarkedLocation.LeastOneEmptyMarkedLocationException;
import sh99.refreshable_mines.Gui.MineGui;
import sh99.refreshable_mines.Manager.MineManager;
import sh99.refreshable_mines.Utils.MineCreator;

public class MineCommand implements CommandExecutor {

    // CONSTANTS
    public static final String CREATE = "create";
    public static final String REMOVE = "remove";
    public static final String REFRESH = "refresh";
    public static final String MANAGE = "manage";

    // ATTRIBUTES
    private MineManager mineManager;


    // CONST
    public MineCommand(@NotNull MineManager mineManager) {
        this.mineManager = mineManager;
    }




    // METHODS
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String args[]) {
        // Console and other non-player senders get false, which lets Bukkit show the command's
        // usage message.
        if(!(sender instanceof Player))
            return false;

        Player player = (Player) sender;
        String name;

        // Non-operators get a refusal but still return true, so no usage text follows.
        if(!player.isOp()) {
            player.sendMessage(ChatColor.RED + "You aren't permitted to use this command.");

            return true;
        }

        // With no arguments the command ends quietly, sending no message.
        if(args.length <= 0)
            return true;

        String action = args[0];

        // Matching is exact and case-sensitive, so "Create" falls through to default and gets the
        // unknown-action message.
        switch (action) {
            case CREATE:
                // Every action needs the mine name as args[1]; without it the command returns
                // silently.
                if(args.length <= 1)
                    return true;

                // Only the item type is checked here; the corners themselves come from the item's
                // lore through MarkedLocation.from.
                if(!player.getInventory().getItemInMainHand().getType().equals(Material.WOODEN_PICKAXE)) {
                    player.sendMessage(ChatColor.RED + "You need to hold the wooden pickaxe in your hands, which markes the location before.");

                    return true;
                }

                ItemStack woodenPickaxe = player.getInventory().getItemInMainHand();
                MarkedLocation markedLocation = MarkedLocation.from(woodenPickaxe);

                // from returns null only when the item has no meta, so a pickaxe with meta but
                // fewer than two corners still passes this check and reaches mineManager.add.
                if(null == markedLocation) {
                    player.sendMessage(ChatColor.RED + "You need to mark an area before using this command.");

                    return true;
                }

                name = args[1];

                try {
                    mineManager.add(name, markedLocation);

                    player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been created.");

                    return true;
                } catch (LeastOneEmptyMarkedLocationException e) {
                    player.sendMessage(ChatColor.RED + "You need to define exacly 2 different locations to create a new mine.");

                    return true;
                }
            case REFRESH:
                if(args.length <= 1)
                    return true;

                name = args[1];

                try {
                    // An unknown name gives null here, which is reported to the player rather than
                    // treated as an error.
                    Mine mine = mineManager.find(name);

                    if(null == mine) {
                        player.sendMessage(ChatColor.RED + "There is no existing mine with this name.");

                        return true;
                    }

                    // A new MineCreator is built from the found mine on each refresh.
                    MineCreator mineCreator = new MineCreator(mine);
                    mineCreator.create();

                    player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been refreshed.");

                    return true;
                } catch (InvalidConfigurationException | IOException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "You need to define exacly 2 different locations to create a new mine.");

                    return true;
                }

            case REMOVE:
                if(args.length <= 1)
                    return true;

                name = args[1];

                try {
                    Mine mine = mineManager.find(name);

                    if(null == mine) {
                        player.sendMessage(ChatColor.RED + "There is no existing mine with this name.");

                        return true;
                    }

                    // The manager receives the looked-up Mine object, not the raw name.
                    mineManager.remove(mine);

                    player.sendMessage(ChatColor.GREEN + "Mine " + ChatColor.GOLD + name + ChatColor.GREEN + " has been removed.");

                    return true;
                } catch (InvalidConfigurationException | IOException e) {
                    e.printStackTrace();
                    player.sendMessage(ChatColor.RED + "Something goes wrong while removing your mine.");

                    return true;
                }

            case MANAGE:
                if(args.length <= 1)
                    return true;

                name = args[1];
                // Unlike refresh and remove, no lookup happens here: the raw name and the manager
                // go straight to MineGui.
                MineGui mineGui = new MineGui(name, mineManager);
                mineGui.update();

                player.openInventory(mineGui.getInventory());
                player.updateInventory();

                return true;

            default:
                break;
        }

        // Only unknown actions reach this line, through the default branch.
        player.sendMessage(ChatColor.RED + "This action is not provided in this command.");
        return true;
    }


}
