/*
 * Lists videos from the server in a vertical RecyclerView through TubeAdapter. Connectivity is
 * checked once at creation; only when it is present are the toolbar and list set up and the
 * request sent with the session's saved login details. A blocking progress dialog covers the
 * request and is dismissed on success and on failure.
 */
package com.alberex.mlm.Activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberex.mlm.Adapter.TubeAdapter;
import com.alberex.mlm.Models.MVideo;
import com.alberex.mlm.Responce.YoutubeResponce;
import com.alberex.mlm.connectiondectector.ConnectionDetector;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Youtubevideos extends AppCompatActivity {

    private Toolbar toolbar;
    private Button btnTodayAttendance;
    private RecyclerView rvTube;
    private TubeAdapter mAdapter;
    private SessionManager sessionManager;
    private MVideo selectedVideo;
    TextView title;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_tube);
        ConnectionDetector connectionDetector = new ConnectionDetector(this);
        boolean isInternetPresent = connectionDetector.isConnectingToInternet();

        // When offline neither initialize nor setclick runs, so the toolbar is not set up, no
        // request is sent and only the toast appears.
        if (isInternetPresent) {
            initialize();
            setclick();

        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Must run after initialize, since the toolbar field is assigned there; its back arrow simply
     * finishes the activity.
     */
    private void setclick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        title = toolbar.findViewById(R.id.ActivityTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        title.setText("Videos");
        sessionManager = new SessionManager(this);
        btnTodayAttendance = findViewById(R.id.btnTodayAttendance);
        rvTube = findViewById(R.id.rvTube);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvTube.setLayoutManager(mLayoutManager);
        rvTube.setItemAnimator(new DefaultItemAnimator());

        // The request starts only after the layout manager is in place, so the adapter set in the
        // response has somewhere to lay out its rows.
        getVideoList();
    }

    private void getVideoList() {
        progressDialog = new ProgressDialog(this, R.style.MyTheme);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        final ApiInterfacenew apiService =
                ApiClientnew.getClient().create(ApiInterfacenew.class);
        // The request carries the stored login details from SessionManager, so which videos come
        // back depends on the saved session.
        Call<ArrayList<YoutubeResponce>> call = apiService.getyoutube(sessionManager.getLoginSavedDetails());
        call.enqueue(new Callback<ArrayList<YoutubeResponce>>() {
            private static final String TAG = "services";

            @Override
            public void onResponse(Call<ArrayList<YoutubeResponce>> call, Response<ArrayList<YoutubeResponce>> response) {
                if (response.body() == null) {
                    // A null body is sent to onFailure, so the dialog is dismissed and a toast
                    // shown instead of an adapter being built.
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                Log.i(TAG, "Number of movies received: " + "complete" + response);
                Log.i(TAG, "Number of movies received: " + response.toString());
                Log.i(TAG, "Number of movies received: " + response.body().size());


                // A new adapter is built from the whole response list on every successful reply;
                // an empty list gives an empty RecyclerView.
                mAdapter = new TubeAdapter(Youtubevideos.this, response.body());
                rvTube.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // The dialog is dismissed only after the adapter is attached.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ArrayList<YoutubeResponce>> call, Throwable t) {
                Log.i("services", t.toString());
                progressDialog.dismiss();
                Toast.makeText(Youtubevideos.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
