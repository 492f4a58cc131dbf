/*
 * Checked exception that stores the MarkedLocation it concerns, letting handlers and subclasses
 * read it back through getMarkedLocation.
 */
package sh99.refreshable_mines.Exception;

import com.sun.istack.internal.NotNull;

import sh99.refreshable_mines.Entity.MarkedLocation;

public class MarkedLocationException extends Exception {

    private MarkedLocation markedLocation;

    /**
     * No message reaches Exception here, so getMessage returns null.
     */
    public MarkedLocationException(@NotNull MarkedLocation markedLocation) {
        this.markedLocation = markedLocation;
    }

    public MarkedLocation getMarkedLocation() {
        return markedLocation;
    }

}
