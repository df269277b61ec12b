/*
 * Shows one folder's photos and keeps a separate list of the checked ones, which starts as a copy
 * of all of them. Each tap adds or removes the file, redraws its box from that list, and calls the
 * Refreshable so the screen can recount. The screen later reads the choice through
 * getCheckedFiles.
 */
package com.bramerel.recovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.RecoveryInfo;
import com.bramerel.recovery.util.Refreshable;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of one folder's photos, each with a check box. All start checked; a tap toggles the photo
 * and refreshes the screen's summary.
 */
public class RecoveryFileAdapter extends RecyclerView.Adapter<RecoveryFileAdapter.FileViewHolder> {

    private Context context;
    private ArrayList<File> files;
    private ArrayList<File> checkedFiles;
    private Refreshable refreshable;

    public RecoveryFileAdapter(Context context, RecoveryInfo info, Refreshable refreshable) {
        this.context = context;
        // Shared with the RecoveryInfo, so display order matches the folder's list.
        this.files = info.getFiles();
        // A copy, so unchecking a photo never removes it from the grid.
        this.checkedFiles = new ArrayList<>(files);
        this.refreshable = refreshable;
    }

    /**
     * Returns the live list, not a snapshot, so later taps still change what the caller holds.
     */
    public ArrayList<File> getCheckedFiles() {
        return checkedFiles;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recovery_file_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, int position) {
        final File file = files.get(position);
        Glide.with(context).load(file.getPath()).apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images)).into(holder.imageView);
        // Set from the list on every bind, because holders are reused for other positions and
        // would otherwise keep an old state.
        holder.checkBox.setChecked(checkedFiles.contains(file));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true and drops the file when it is checked; for an unchecked file
                // it returns false and the file is added. File equality compares paths, so another
                // File object with the same path toggles the same entry.
                if (!checkedFiles.remove(file))
                    checkedFiles.add(file);
                holder.checkBox.setChecked(checkedFiles.contains(file));
                refreshable.refresh();
            }
        });
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            checkBox = itemView.findViewById(R.id.cb_check);
        }
    }
}
