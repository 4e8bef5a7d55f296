package unnamed;

/**
 * One frame of the overlay list: its thumbnail and the frame drawable put over the photos.
 */
public final class OverlayItem {
    public final int thumb;
    public final int frame;

    public OverlayItem(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }
}
