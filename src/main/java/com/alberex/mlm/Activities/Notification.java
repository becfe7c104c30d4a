/*
 * Fetches the server's notifications in one request and shows each as a two-line row, title over
 * message, through ToolbarActivity.showRows. A missing body only produces the shared failure
 * toast.
 */
package com.alberex.mlm.Activities;

import android.os.Bundle;
import android.widget.ListView;

import com.alberex.mlm.Responce.NotificationResponce;
import com.alberex.mlm.retrofit.retrofitnew.ApiClientnew;
import com.alberex.mlm.retrofit.retrofitnew.ApiInterfacenew;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the server's notifications, title over message.
 */
public class Notification extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(R.layout.activity_notification, "Notifications");
        final ListView list = findViewById(R.id.lvNotification);
        // No user id is sent, so every user receives the same list.
        ApiClientnew.getClient().create(ApiInterfacenew.class).getnotification().enqueue(new Callback<ArrayList<NotificationResponce>>() {
            @Override
            public void onResponse(Call<ArrayList<NotificationResponce>> call, Response<ArrayList<NotificationResponce>> response) {
                // An empty list is not an error and shows an empty ListView.
                if (response.body() == null) {
                    onFailure(call, new Exception("Status : " + response.code()));
                    return;
                }
                // Index 0 becomes the top line and index 1 the bottom line in showRows.
                ArrayList<String[]> rows = new ArrayList<>();
                for (NotificationResponce n : response.body())
                    rows.add(new String[]{n.getTitle(), n.getMessage()});
                showRows(list, rows);
            }

            @Override
            public void onFailure(Call<ArrayList<NotificationResponce>> call, Throwable t) {
                toast("Something Went wrong");
            }
        });
    }
}
