/*
 * getSortedNodes links the passed node objects themselves through parent and children.
 * filterVisibleNodes then walks those parent links and the expand flags, so it expects a list that
 * getSortedNodes has already processed.
 */
package app.common;

import com.norvotia.mmm.entity.SearchMenuBean.DataBean.CategorylistBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the flat filter-menu node list (each node naming its parent by parent_id, -1 for a root)
 * into a tree, and lists the rows of that tree a menu shows.
 */
public final class CategoryUtils {

    private CategoryUtils() {
    }

    /**
     * Links each node to the node whose id is its parent_id and returns all nodes depth first:
     * each root in list order, followed by its subtree. Nodes down to defaultExpandLevel (roots
     * are level 1, so 0 expands none) are expanded.
     */
    public static List<CategorylistBean> getSortedNodes(List<CategorylistBean> nodes, int defaultExpandLevel) {
        // For duplicate ids, putIfAbsent keeps the first node with each id, so children always
        // attach to that one.
        Map<Integer, CategorylistBean> byId = new HashMap<>();
        for (CategorylistBean node : nodes) {
            byId.putIfAbsent(node.getId(), node);
        }
        for (CategorylistBean node : nodes) {
            CategorylistBean parent = byId.get(node.getParent_id());
            // A node naming itself as parent is not linked, which keeps a one-node loop out of the
            // tree. Children are appended and never cleared, so running this twice on the same
            // nodes adds them twice.
            if (parent != null && parent != node) {
                parent.getChildren().add(node);
                node.setParent(parent);
            }
        }
        List<CategorylistBean> sorted = new ArrayList<>();
        for (CategorylistBean node : nodes) {
            if (node.isRootNode()) {
                addSubtree(sorted, node, defaultExpandLevel, 1);
            }
        }
        return sorted;
    }

    private static void addSubtree(List<CategorylistBean> sorted, CategorylistBean node, int defaultExpandLevel, int level) {
        sorted.add(node);
        // Nodes deeper than defaultExpandLevel are left as they are, not collapsed. Example with
        // level 1: root A is expanded, and its child B keeps whatever flag it had.
        if (level <= defaultExpandLevel) {
            node.setExpand(true);
        }
        for (CategorylistBean child : node.getChildren()) {
            addSubtree(sorted, child, defaultExpandLevel, level + 1);
        }
    }

    /**
     * The nodes whose ancestors are all expanded (roots always), in the given order.
     */
    public static List<CategorylistBean> filterVisibleNodes(List<CategorylistBean> nodes) {
        List<CategorylistBean> visible = new ArrayList<>();
        for (CategorylistBean node : nodes) {
            boolean shown = true;
            // Walks up until it meets a collapsed ancestor or the top. With A expanded and B
            // collapsed, B shows but C under B is hidden.
            for (CategorylistBean p = node.getParent(); p != null && shown; p = p.getParent()) {
                shown = p.isExpand();
            }
            if (shown) {
                visible.add(node);
            }
        }
        return visible;
    }
}
