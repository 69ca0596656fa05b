package com.norvotia.mmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.SneakerCollector.shopkicks.R;

import org.junit.Test;

import java.util.ArrayList;

import app.ShopTestCase;

/** Job 59: the news list by category, paged, and a news article with goods under it. */
public class NewsTest extends ShopTestCase {
    private static RecyclerView list(NewsListActivity news, int tab) {
        return news.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.rv_news);
    }

    @Test
    public void newsListShowsEachCategoryAndOpensAnArticle() {
        launchHome().findViewById(R.id.tv_news_center).performClick();
        NewsListActivity news = launch(nextStarted(main));
        idleUntil(() -> news.getSupportFragmentManager().findFragmentByTag("f1") != null
                && shows(list(news, 0), "Velora opens its spring line"));
        RecyclerView brandNews = list(news, 0);
        assertTrue(shows(brandNews, "Sprint Racer lands in store"));
        assertTrue(shows(brandNews, "2025-05-05"));

        // A swipe at the end asks for the next page, which is empty: then the list ends, without repeats.
        String end = news.getString(R.string.srl_footer_nothing);
        assertFalse(shows(brandNews, end));
        drag(brandNews, 0, 600, 300, 300);
        idleUntil(() -> shows(brandNews, end));
        ArrayList<View> found = new ArrayList<>();
        brandNews.findViewsWithText(found, "Sprint Racer lands in store", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        item((ViewGroup) news.binding.tabLayout.getChildAt(0), "Guides").performClick();
        RecyclerView guides = list(news, 1);
        idleUntil(() -> shows(guides, "Finding your size"));
        assertTrue(shows(guides, "How to pick a trail shoe"));
        item(guides, "Caring for suede").performClick();
        NewsDetailActivity article = launch(nextStarted(news));
        RecyclerView page = article.binding.recyclerView;
        idleUntil(() -> shows(page, "Brush it dry and keep it away from heaters.") && shows(page, "Sprint Racer"));
        assertTrue(shows(page, "Caring for suede"));
        assertTrue(shows(page, "2024-12-01"));
    }
}
