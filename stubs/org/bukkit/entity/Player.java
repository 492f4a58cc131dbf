// Stand-in for the Bukkit API: a player, who keeps the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private boolean op;
    private Inventory openInventory;

    public Player(boolean op) {
        this.op = op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /** A server sends the inventory to the client here; the stand-in has no client. */
    public void updateInventory() {
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    /**
     * Null when closed, whereas Bukkit returns a view of the player's own inventory.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
