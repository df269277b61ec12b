/*
 * Displays a list of image files as square thumbnails and shares a file when its thumbnail is
 * tapped. The constructor fixes the thumbnail edge at a third of the screen width. Each new holder
 * resizes its image view to that edge. Binding loads the file path through Glide, with one
 * drawable serving as both placeholder and error image. The list is held by reference, so changes
 * made to it by its owner show up only after the adapter is notified.
 */
package com.bramerel.recovery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lazn.videoimagesmoazem.R;
import com.bramerel.recovery.util.Logger;
import com.bramerel.recovery.util.ShareHelper;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<File> files;
    private Context context;
    private int selectedPosition = -1;
    /**
     * Edge length for each thumbnail: one third of ShareHelper.getScreenWidth, so a width of 1080
     * gives 360; integer division drops the remainder, so 1000 gives 333.
     */
    private int thumbSize;

    public FileAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
        // Computed before any holder exists, because the ImageViewHolder constructor reads it.
        thumbSize = ShareHelper.getScreenWidth(context) / 3;
    }


    // Number of items in the list.
    @Override
    public int getItemCount() {
        return files.size();
    }


    // Creates a holder for one thumbnail.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout params from the XML be built
        // while RecyclerView adds the view itself.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_file_item, parent, false));
    }


    // Clears the thumbnail of a holder handed back by the list.
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ImageViewHolder)holder).imageView.setImageDrawable(null);
        super.onViewRecycled(holder);
    }


    // Loads the thumbnail for the given position and sets its click action.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        final File file = files.get(position);
        ImageViewHolder holder = (ImageViewHolder) recyclerViewHolder;
        try {
            // Glide shows the error drawable for failed loads; the catch only covers exceptions
            // thrown while the request is being set up.
            Glide.with(context).load(file.getPath()).apply(new RequestOptions().placeholder(R.drawable.images).error(R.drawable.images)).into(holder.imageView);
        } catch (Exception e) {
            // The exception is logged and binding goes on, so the click listener is still set and
            // the view keeps its current drawable.
            Logger.logError(Log.getStackTraceString(e));
        }
        // Each bind replaces the previous listener, so a reused holder always acts on the file it
        // now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position and file captured when this holder was bound.
                selectedPosition = position;
                ShareHelper.share(context, file);
            }
        });
    }



    /**
     * Not static, so its constructor can read the adapter's thumbSize.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.im_image);

            // Overrides the XML width and height with a thumbSize square; inflating with a parent
            // is what gives the view layout params to edit here.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = thumbSize;
            layoutParams.height = thumbSize;
            imageView.setLayoutParams(layoutParams);

        }
    }



}
