// Stand-in for a Minecraft server's console: starts the stand-in server with one world, loads the plug-in
// and lets one op player, standing at 0 64 0 and holding a wooden pickaxe, play from lines typed on standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Console {
    private static final String LINES = "lines: /mine ... | tab /mine ... | left X Y Z | right X Y Z | break X Y Z | blocks X1 Y1 Z1 X2 Y2 Z2"
            + " | show | click SLOT | key SLOT | drag | tick N | op true|false | hold pickaxe|nothing";

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        World world = server.createWorld("world");
        Player player = new Player(true);
        player.getInventory().setItemInMainHand(new ItemStack(Material.WOODEN_PICKAXE, 1));
        server.loadPlugin();
        System.out.println(LINES);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        for (String line; null != (line = in.readLine()); ) {
            try {
                run(server, world, player, line);
            } catch (RuntimeException e) {
                System.out.println("? " + e + " (" + LINES + ")");
            }

            for (String message : player.getMessages()) {
                System.out.println(message.replaceAll("\u00a7.", ""));
            }

            player.getMessages().clear();
        }

        server.disablePlugins();
    }

    private static void run(Server server, World world, Player player, String line) {
        String[] words = line.trim().split(" +");
        Inventory open = player.getOpenInventory();

        if (line.startsWith("/")) {
            server.dispatchCommand(player, line);
        } else if (line.startsWith("tab ")) {
            System.out.println(String.join(" ", server.tabComplete(player, line.substring(4))));
        } else if ("left".equals(words[0]) || "right".equals(words[0])) {
            Location location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            call(server, new PlayerInteractEvent(player, "left".equals(words[0]) ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, location.getBlock()));
        } else if ("break".equals(words[0])) {
            // Sets the block to air directly, so no BlockBreakEvent reaches the listeners as it
            // would when a player breaks a block on a server.
            world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.AIR);
        } else if ("blocks".equals(words[0])) {
            printBlocks(world, words);
        } else if ("show".equals(words[0])) {
            show(open);
        } else if (("click".equals(words[0]) || "key".equals(words[0])) && null != open) {
            call(server, new InventoryClickEvent(player, open, Integer.parseInt(words[1]), "key".equals(words[0]) ? ClickType.NUMBER_KEY : ClickType.LEFT));
        } else if ("drag".equals(words[0]) && null != open) {
            call(server, new InventoryDragEvent(player, open));
        } else if ("tick".equals(words[0])) {
            server.tick(Long.parseLong(words[1]));
        } else if ("op".equals(words[0])) {
            player.setOp(Boolean.parseBoolean(words[1]));
        } else if ("hold".equals(words[0])) {
            player.getInventory().setItemInMainHand(new ItemStack("pickaxe".equals(words[1]) ? Material.WOODEN_PICKAXE : Material.AIR, 1));
        } else if (words[0].matches("click|key|drag")) {
            System.out.println("no inventory is open");
        } else if (!line.trim().isEmpty()) {
            System.out.println("? " + LINES);
        }
    }

    private static void call(Server server, Event event) {
        server.getPluginManager().callEvent(event);

        if (event.isCancelled()) {
            System.out.println("(cancelled)");
        }
    }

    private static void printBlocks(World world, String[] words) {
        int[] c = new int[6];

        for (int i = 0; i < 6; i++) {
            c[i] = Integer.parseInt(words[i + 1]);
        }

        Map<Material, Integer> counts = new TreeMap<>();

        for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
            for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
                for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
                    counts.merge(world.getBlockAt(x, y, z).getType(), 1, Integer::sum);
                }
            }
        }

        counts.forEach((material, count) -> System.out.println(material + " " + count));
    }

    private static void show(Inventory open) {
        if (null == open) {
            System.out.println("no inventory is open");
            return;
        }

        System.out.println(open.getTitle());

        for (int slot = 0; slot < open.getContents().length; slot++) {
            ItemStack item = open.getItem(slot);

            if (null != item) {
                ItemMeta meta = item.getItemMeta();
                String name = null == meta || null == meta.getDisplayName() ? "" : " " + meta.getDisplayName().replaceAll("\u00a7.", "");
                System.out.println(slot + " " + item.getType() + name + (null == meta || null == meta.getLore() ? "" : " " + meta.getLore()));
            }
        }
    }
}
