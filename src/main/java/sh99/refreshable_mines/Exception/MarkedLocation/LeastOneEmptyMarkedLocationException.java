/*
 * Checked MarkedLocationException subtype carrying the same location, so handlers can catch this
 * case apart from its parent.
 */
package sh99.refreshable_mines.Exception.MarkedLocation;

import sh99.refreshable_mines.Entity.MarkedLocation;
import sh99.refreshable_mines.Exception.MarkedLocationException;

public class LeastOneEmptyMarkedLocationException extends MarkedLocationException {

    public LeastOneEmptyMarkedLocationException(MarkedLocation markedLocation) {
        super(markedLocation);
    }
}
