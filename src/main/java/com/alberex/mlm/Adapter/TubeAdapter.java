/*
 * Binds a list of YoutubeResponce items to RecyclerView rows that show each title. A tap hands the
 * item's url to whatever app handles ACTION_VIEW for it, started from the adapter's context.
 */
package com.alberex.mlm.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alberex.mlm.Responce.YoutubeResponce;
import com.wenewsapp.soft.R;

import java.util.ArrayList;

/**
 * A row per video with its title; tapping a row plays the video's url (ACTION_VIEW).
 */
public class TubeAdapter extends RecyclerView.Adapter<TubeAdapter.Holder> {

    private Context context;
    private ArrayList<YoutubeResponce> list;

    public TubeAdapter(Context context, ArrayList<YoutubeResponce> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_tube, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // final, so the click listener captures this row's own item instead of reading the list
        // again when tapped.
        final YoutubeResponce video = list.get(position);
        holder.title.setText(video.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getVideoUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title view once per row, so binding does not search the row each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
        }
    }
}
