package com.alberex.mlm.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alberex.mlm.Responce.YoutubeResponce;

import java.util.ArrayList;

// SKELETON: to be written
public class TubeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public TubeAdapter(Context context, ArrayList<YoutubeResponce> list) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
