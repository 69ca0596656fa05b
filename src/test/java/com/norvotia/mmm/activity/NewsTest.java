/*
 * Follows the news center from Home into its category tabs, pages one category's list to its end
 * and opens an article with goods below it. list finds a tab's fragment by the ViewPager2 tag "f"
 * plus its position and reads that fragment's rv_news recycler.
 */
package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import app.ShopTestCase;

/** Job 59: the news list by category, paged to its end, and a news article with goods under it. */
public class NewsTest extends ShopTestCase {
    private static RecyclerView list(NewsListActivity news, int tab) {
        // getView is null until the fragment's view exists, so callers wait before using this.
        return news.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.rv_news);
    }

    @Test
    public void newsListShowsEachCategoryAndOpensAnArticle() {
        launchHome().findViewById(R.id.tv_news_center).performClick();
        NewsListActivity news = launch(nextStarted(main));
        // Waiting for tag f1 as well makes sure the Guides tab's fragment exists before that tab
        // is tapped.
        idleUntil(() -> news.getSupportFragmentManager().findFragmentByTag("f1") != null
                && shows(list(news, 0), "Velora opens its spring line"));
        RecyclerView brandNews = list(news, 0);
        assertTrue(shows(brandNews, "Sprint Racer lands in store"));
        assertTrue(shows(brandNews, "2025-05-05"));

        // The tab strip's first child holds the tab views, and item picks the one whose text is
        // Guides.
        item((ViewGroup) news.binding.tabLayout.getChildAt(0), "Guides").performClick();
        RecyclerView guides = list(news, 1);
        idleUntil(() -> shows(guides, "Finding your size"));
        assertTrue(shows(guides, "How to pick a trail shoe"));
        // Swipes at the end ask for pages 2 and 3 (of 8 each), then the empty page 4: the list ends, without repeats.
        swipeToLastPage(guides);
        assertEquals(17, rows(guides));
        item(guides, "Caring for suede").performClick();
        NewsDetailActivity article = launch(nextStarted(news));
        RecyclerView page = article.binding.recyclerView;
        // The article body and the goods below it are both waited for before the remaining checks.
        idleUntil(() -> shows(page, "Brush it dry and keep it away from heaters.") && shows(page, "Sprint Racer"));
        assertTrue(shows(page, "Caring for suede"));
        assertTrue(shows(page, "2024-12-01"));
    }
}
