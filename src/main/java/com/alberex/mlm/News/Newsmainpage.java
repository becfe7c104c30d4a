/*
 * The pager adapter is built from the TabLayout's tab count, so the tabs declared in the layout
 * decide how many pages exist.
 */
package com.alberex.mlm.News;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alberex.mlm.Activities.ToolbarActivity;
import com.alberex.mlm.Adapter.ViewnewsPagerAdapter;
import com.wenewsapp.soft.R;

/**
 * Six news tabs, each a category's page, kept in step with the pager.
 */
public class Newsmainpage extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_news, R.string.news);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.pager);
        // The tab count is read before any tab is added in code, so the tabs must come from the
        // layout.
        viewPager.setAdapter(new ViewnewsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // These two listeners sync both ways: swiping selects the matching tab, and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
