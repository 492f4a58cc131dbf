// Stand-in for the Bukkit API: an event that its handlers may cancel.
package org.bukkit.event;

/**
 * Unlike Bukkit, every event here can be cancelled.
 */
public abstract class Event {
    private boolean cancelled = false;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
