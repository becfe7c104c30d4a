/*
 * Each time its view is created, asks the server for the user's figures for today and writes the
 * first returned record into five text views. The request sends the id saved by SessionManager and
 * the current date as yyyy-MM-dd. An empty or missing body goes through onFailure, so both error
 * paths end in the same toast.
 */
package com.alberex.mlm.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alberex.mlm.Responce.DashboardResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.alberex.mlm.sessionData.SessionManager;
import com.wenewsapp.soft.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: the server's figures for the user (a guest's empty id gets zeros).
 */
public class DashBoardFragment extends Fragment {

    /**
     * Bound in onCreateView before getDashboard runs, so the callback can write to them.
     */
    private TextView balance, todayIncome, totalIncome, team, points;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        balance = view.findViewById(R.id.tvBalance);
        todayIncome = view.findViewById(R.id.tvTodayIncome);
        totalIncome = view.findViewById(R.id.tvTotalIncome);
        team = view.findViewById(R.id.tvTeam);
        points = view.findViewById(R.id.tvPoints);
        // Runs on every view creation, so coming back to this fragment fetches the figures again.
        getDashboard();
        return view;
    }

    private void getDashboard() {
        // Locale.ENGLISH keeps Western digits whatever the device locale, so the server always
        // gets a four-digit year and two-digit month and day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        ApiClientnew.getClient().create(ApiInterfacenew.class)
                .getdashboard(new SessionManager(getActivity()).getLoginSavedDetails(), today)
                .enqueue(new Callback<ArrayList<DashboardResponce>>() {
                    @Override
                    public void onResponse(Call<ArrayList<DashboardResponce>> call, Response<ArrayList<DashboardResponce>> response) {
                        // Retrofit gives a null body for a non-2xx reply. That case and an empty
                        // list are both treated as failure. The message built from the HTTP code
                        // is not shown, because onFailure toasts fixed text.
                        if (response.body() == null || response.body().isEmpty()) {
                            onFailure(call, new Exception("Status : " + response.code()));
                            return;
                        }
                        // Only the first element is used; any others are ignored.
                        DashboardResponce dashboard = response.body().get(0);
                        balance.setText(dashboard.getBalance());
                        todayIncome.setText(dashboard.getTodayIncome());
                        totalIncome.setText(dashboard.getTotalIncome());
                        team.setText(dashboard.getTeamCount());
                        points.setText(dashboard.getTotalPoint());
                    }

                    @Override
                    public void onFailure(Call<ArrayList<DashboardResponce>> call, Throwable t) {
                        // the fragment may have been replaced (refresh) before the answer came
                        if (isAdded())
                            Toast.makeText(getActivity(), "Something Went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
