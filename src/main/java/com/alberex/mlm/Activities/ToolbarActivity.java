/*
 * Base for screens that call initialize from onCreate. initialize sets the layout and puts the
 * given title in the toolbar's own ActivityTitle view, hiding the action bar's title. It also
 * makes the navigation arrow close the screen and reads the signed-in user's id from
 * SessionManager. The class also offers a short toast and a helper that binds pairs of strings to
 * the platform's two-line list item.
 */
package com.alberex.mlm.Activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by the screens added around the drawer: layout, titled toolbar whose back arrow closes
 * the screen, the user's id, toasts and two-line lists.
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    /**
     * Null until initialize runs, so subclasses must call initialize before any request that uses
     * it.
     */
    protected String userId;

    protected void initialize(int layout, int title) {
        // getText keeps any styling in the string resource, which the CharSequence overload then
        // shows.
        initialize(layout, getText(title));
    }

    protected void initialize(int layout, CharSequence title) {
        setContentView(layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so the text appears only in ActivityTitle, not twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((TextView) toolbar.findViewById(R.id.ActivityTitle)).setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls finish rather than onBackPressed, so the arrow skips Back overrides such
                // as the one in Network.
                finish();
            }
        });
        // Read after setContentView, once per initialize call; it is not refreshed later.
        userId = new SessionManager(this).getLoginSavedDetails();
    }

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows each row's two texts, one over the other. */
    protected void showRows(ListView list, List<String[]> rows) {
        List<Map<String, String>> data = new ArrayList<>();
        for (String[] row : rows) {
            Map<String, String> item = new HashMap<>();
            // Each array needs at least two elements: index 0 is the top line, index 1 the bottom
            // line, and any further elements are ignored.
            item.put("text1", row[0]);
            item.put("text2", row[1]);
            data.add(item);
        }
        list.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                new String[]{"text1", "text2"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
