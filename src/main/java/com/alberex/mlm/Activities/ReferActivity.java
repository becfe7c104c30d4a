/*
 * Fetches the user's profile and shows its refer code. When Share is tapped, builds a plain-text
 * invitation from whatever the code view holds at that moment and hands it to the system chooser.
 * Only the refer code is used from the profile reply.
 */
package com.alberex.mlm.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alberex.mlm.Responce.ProfileResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the user's own refer code and shares it through the system share sheet.
 */
public class ReferActivity extends ToolbarActivity {

    TextView referCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_refer, R.string.InviteFriends);
        referCode = findViewById(R.id.tvReferCode);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Reads the TextView at tap time, so sharing before the profile loads sends
                // whatever text the view already holds.
                share.putExtra(Intent.EXTRA_TEXT, "Join me on " + getString(R.string.app_name)
                        + " with my refer code " + referCode.getText());
                // createChooser shows the app picker on every share instead of using a remembered
                // default.
                startActivity(Intent.createChooser(share, "Invite via"));
            }
        });
        ApiClientnew.getClient().create(ApiInterfacenew.class).getprofile(userId)
                .enqueue(new Callback<ArrayList<ProfileResponce>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ProfileResponce>> call, Response<ArrayList<ProfileResponce>> response) {
                        // An empty list counts as failure, and the code view keeps its earlier
                        // text.
                        if (response.body() == null || response.body().isEmpty()) {
                            onFailure(call, new Exception("Status : " + response.code()));
                            return;
                        }
                        // Only the first profile element's refer code is used.
                        referCode.setText(response.body().get(0).getReferCode());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ProfileResponce>> call, Throwable t) {
                        toast("Something Went wrong");
                    }
                });
    }
}
