/*
 * Keeps the parent's layout and binding and matches a different type number.
 */
package adapter;

/**
 * Draws the type-2 rows of the home goods page (see FirstItemDelegate).
 */
public class SecondItemDelegate extends FirstItemDelegate {
    @Override
    protected int type() {
        return 2;
    }
}
