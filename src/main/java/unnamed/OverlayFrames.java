package unnamed;

import java.util.ArrayList;

/**
 * Builds the overlay list one frame at a time.
 */
public final class OverlayFrames {
    private OverlayFrames() {
    }

    public static void add(int thumb, int frame, ArrayList<OverlayItem> items) {
        items.add(new OverlayItem(thumb, frame));
    }
}
