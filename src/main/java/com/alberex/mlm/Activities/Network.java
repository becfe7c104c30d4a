/*
 * Lists the user's direct referrals and lets a tap fetch the referrals of the tapped member,
 * showing either list in one ListView. Both requests share one callback factory that turns members
 * into rows of name, mobile and join date, and remembers the first list. rows always holds the
 * list on screen, so taps resolve against it. Back compares rows with firstRows by reference to
 * decide between returning to the first list and leaving.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alberex.mlm.Responce.NetworkResponce;
import com.alberex.mlm.Responce.NetworknextlevelResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's direct referrals; tapping one lists that member's referrals, Back returns to the first list.
 */
public class Network extends ToolbarActivity {

    private ListView lvNetwork;
    /**
     * firstRows is the user's own level, and rows is whatever show last set; the two are the same
     * object while the first level is displayed.
     */
    private ArrayList<Map<String, String>> firstRows, rows;
    private ApiInterfacenew api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.act_network, R.string.networks);
        lvNetwork = findViewById(R.id.lvNetwork);
        // tvEmpty shows whenever the adapter has no rows.
        lvNetwork.setEmptyView(findViewById(R.id.tvEmpty));
        lvNetwork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped member's id in the rows on screen, so a tap in a deeper list
                // goes one level further.
                showLevel(rows.get(position).get("userId"));
            }
        });
        api = ApiClientnew.getClient().create(ApiInterfacenew.class);
        api.getnetwork(userId).enqueue(this.<NetworkResponce>listing(true));
    }

    private void showLevel(String userId) {
        // Passes false so a next-level list never replaces the saved first list.
        api.getlevelnetwork(userId).enqueue(this.<NetworknextlevelResponce>listing(false));
    }

    /** Shows the members of an answer; the first list is kept for Back. */
    private <T extends NetworkResponce> Callback<ArrayList<T>> listing(final boolean first) {
        // Generic over NetworkResponce so both reply types, NetworkResponce and its subtype
        // NetworknextlevelResponce, share this code.
        return new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                ArrayList<Map<String, String>> list = new ArrayList<>();
                for (T n : response.body()) {
                    Map<String, String> row = new HashMap<>();
                    // userId is kept in the row for taps but is not bound to any view.
                    row.put("userId", n.getUserId());
                    row.put("name", n.getName());
                    row.put("mobile", n.getMobile());
                    row.put("joinDate", n.getJoinDate());
                    list.add(row);
                }
                if (first)
                    firstRows = list;
                show(list);
            }

            @Override
            public void onFailure(Call<ArrayList<T>> call, Throwable t) {
                toast("Something Went wrong");
            }
        };
    }

    private void show(ArrayList<Map<String, String>> list) {
        rows = list;
        lvNetwork.setAdapter(new SimpleAdapter(this, list, R.layout.row_network,
                new String[]{"name", "mobile", "joinDate"}, new int[]{R.id.tvName, R.id.tvMobile, R.id.tvDate}));
    }

    @Override
    public void onBackPressed() {
        // This is a reference comparison: any list other than the saved first one returns straight
        // to the first level, not one level back.
        if (rows != firstRows)
            show(firstRows);
        else
            super.onBackPressed();
    }
}
