/*
 * Fetches every member's name and referral code in one request and shows them as a two-line list,
 * name over code, through ToolbarActivity.showRows. A missing body is treated like a network
 * failure, and only a toast is shown.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.widget.ListView;

import com.alberex.mlm.Responce.ReferCodesResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists every member's name and referral code, for picking a sponsor at sign-up.
 */
public class Getrefercodes extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_getrefercodes, "Refer Codes");
        // final so the anonymous callback below can fill it.
        final ListView list = findViewById(R.id.lvReferCodes);
        ApiClientnew.getClient().create(ApiInterfacenew.class).getrefercodes().enqueue(new Callback<ArrayList<ReferCodesResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<ReferCodesResponce>> call, Response<ArrayList<ReferCodesResponce>> response) {
                // An empty list is not an error; it simply shows an empty ListView.
                if (response.body() == null) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                // Each row is a two-element array in the order showRows expects: top line first,
                // then bottom line.
                ArrayList<String[]> rows = new ArrayList<>();
                for (ReferCodesResponce r : response.body())
                    rows.add(new String[]{r.getName(), r.getReferCode()});
                showRows(list, rows);
            }

            @Override
            public void onFailure(Call<ArrayList<ReferCodesResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
