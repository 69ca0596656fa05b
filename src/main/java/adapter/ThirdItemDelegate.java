/*
 * Keeps the parent's layout and binding and matches a different type number.
 */
package adapter;

/**
 * Draws the type-3 rows of the home goods page (see FirstItemDelegate).
 */
public class ThirdItemDelegate extends FirstItemDelegate {
    @Override
    protected int type() {
        return 3;
    }
}
