/*
 * Lists the scan's folders as rows, reading them straight from RecoveryManager's shared list. A
 * tap passes that folder's RecoveryInfo to Navigator.openRecoveryResult.
 */
package com.bramerel.recovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.Navigator;
import com.bramerel.recovery.util.RecoveryInfo;
import com.bramerel.recovery.util.RecoveryManager;

import java.util.ArrayList;

/**
 * One row per folder of found photos: the first photo's thumbnail, the folder name and its count.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.FolderViewHolder> {

    private Context context;
    private ArrayList<RecoveryInfo> items;

    public PhotoAdapter(Context context) {
        this.context = context;
        // This is the manager's own list, not a copy, so rows follow its contents; after the list
        // changes, the adapter must be notified before it redraws.
        this.items = RecoveryManager.getInstance().getItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        final RecoveryInfo info = items.get(position);
        // get(0) does not fail for scan results, since the scan creates a folder only when adding
        // its first photo. The placeholder image shows while loading and again if loading fails.
        Glide.with(context).load(info.getFiles().get(0).getPath()).apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images)).into(holder.thumbnail);
        holder.name.setText(info.getName());
        holder.count.setText(String.valueOf(info.getFiles().size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // info is final and captured on each bind, so a recycled row opens the folder it
                // currently shows.
                Navigator.openRecoveryResult(context, info);
            }
        });
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;
        TextView count;

        FolderViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_file_count);
        }
    }
}
