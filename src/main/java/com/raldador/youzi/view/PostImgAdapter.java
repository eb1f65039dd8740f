/*
 * Adapts a list of image paths to a RecyclerView: each item inflates the caller's layout and loads
 * one path into its img view through CommonUtils.loadImage. The list is public and owned by the
 * caller, which changes it and must then notify the adapter, since the adapter reads it directly
 * on every count and bind.
 */
package com.raldador.youzi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldador.youzi.oc.R;
import com.raldador.youzi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a message or post, one item a path of imgPathList, each in the caller's item layout
 * (its ImageView @id/img). The caller fills imgPathList and notifies.
 */
public class PostImgAdapter extends RecyclerView.Adapter<PostImgAdapter.PostImgViewHolder> {

    /**
     * Changing the list without a notify call leaves the RecyclerView showing old items.
     */
    public List<String> imgPathList = new ArrayList<>();
    final Context context;
    final int layoutRes;

    public PostImgAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public PostImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView adds the item view itself.
        return new PostImgViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PostImgViewHolder holder, int position) {
        CommonUtils.loadImage(context, imgPathList.get(position), holder.img);
    }

    @Override
    public int getItemCount() {
        return imgPathList.size();
    }

    static class PostImgViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        PostImgViewHolder(View root) {
            super(root);
            // layoutRes must contain a view with id img for this lookup to find it.
            img = root.findViewById(R.id.img);
        }
    }
}
