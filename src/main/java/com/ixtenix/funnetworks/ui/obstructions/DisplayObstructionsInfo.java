/*
 * Holds the obstructions found for one screen; the list is stored as given.
 */
package com.ixtenix.funnetworks.ui.obstructions;

import java.util.List;

public class DisplayObstructionsInfo {
    /**
     * Portrait is the only orientation defined.
     */
    public enum Orientation { PORTRAIT }

    private final List<DisplayObstruction> obstructions;

    public DisplayObstructionsInfo(List<DisplayObstruction> obstructions) {
        this.obstructions = obstructions;
    }

    public List<DisplayObstruction> getObstructions() {
        return obstructions;
    }
}
