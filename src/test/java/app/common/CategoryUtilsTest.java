package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norvotia.mmm.entity.SearchMenuBean.DataBean.CategorylistBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The filter menu's tree: nodes hang under their parent_id, listed depth first; closed branches hide their rows. */
public class CategoryUtilsTest {
    private final CategorylistBean shoes = new CategorylistBean(1, -1, "Shoes");
    private final CategorylistBean brands = new CategorylistBean(-102, -1, "Brands");
    private final CategorylistBean trail = new CategorylistBean(111, 11, "Trail");
    private final CategorylistBean velora = new CategorylistBean(1002, -102, "Velora");
    private final CategorylistBean running = new CategorylistBean(11, 1, "Running");

    private List<CategorylistBean> tree(int expandLevel) {
        return CategoryUtils.getSortedNodes(Arrays.asList(shoes, brands, trail, velora, running), expandLevel);
    }

    @Test
    public void nodesAreListedDepthFirstAndOnlyOpenBranchesShow() {
        List<CategorylistBean> sorted = tree(0);
        assertEquals(Arrays.asList(shoes, running, trail, brands, velora), sorted);
        assertSame(running, trail.getParent());
        assertEquals(2, trail.getLevel());
        assertEquals(Arrays.asList(shoes, brands), CategoryUtils.filterVisibleNodes(sorted));

        shoes.setExpand(true);
        assertEquals(Arrays.asList(shoes, running, brands), CategoryUtils.filterVisibleNodes(sorted));
        running.setExpand(true);
        assertEquals(Arrays.asList(shoes, running, trail, brands), CategoryUtils.filterVisibleNodes(sorted));
        shoes.setExpand(false);
        assertEquals(Arrays.asList(shoes, brands), CategoryUtils.filterVisibleNodes(sorted));
    }

    @Test
    public void expandLevelOpensTheTopLevels() {
        List<CategorylistBean> sorted = tree(1);
        assertEquals(Arrays.asList(shoes, running, brands, velora), CategoryUtils.filterVisibleNodes(sorted));
    }
}
