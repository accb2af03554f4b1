/*
 * Shows ThemeItem images as cells of a RecyclerView. The first bind caches a cell size taken from
 * the RecyclerView's measured width. Every bind then sizes its item view, has Picasso load the
 * cropped image at that size, and attaches a click listener carrying that theme.
 */
package com.welrovan.os14.slidingmenu.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.welrovan.os14.R;
import com.welrovan.theme.store.x2.ThemeItem;

import java.util.ArrayList;

public class ThemeImageAdapter extends RecyclerView.Adapter {

    private RecyclerView recyclerView;
    private ArrayList<ThemeItem> items;
    Context context;
    private int cellWidth;
    private int cellHeight;

    public ThemeImageAdapter(Context context, RecyclerView recyclerView, ArrayList<ThemeItem> items) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no cells.
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_theme_item,parent,false);
        return new ItemViewHolder(view,null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        ThemeItem theme = items.get(position);


        // Resize cell view: three columns, fixed aspect ratio
        if (cellWidth == 0) {

            // Runs only while cellWidth is 0, so a RecyclerView that is not yet measured retries
            // on later binds. For a width of 1080: 1080 / 3 = 360, and 360 * 1.78 = 640.8, which
            // the cast cuts to 640.
            cellWidth = recyclerView.getMeasuredWidth() / 3;
            cellHeight = (int) (cellWidth * 1.78f);

        }

        // Written on every bind so each reused view gets the cached cell size.
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        params.width  = cellWidth;
        params.height = cellHeight;



        // Image view
        Picasso.get().load(theme.imageUrl).resize(cellWidth, cellHeight).centerCrop()
                .placeholder(R.drawable.no_image).into(viewHolder.imageView, null);


        // A new listener on each bind keeps a recycled view tied to the theme now at its position.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, theme));

    }

    class ItemViewHolder extends RecyclerView.ViewHolder  {

        private ImageView imageView;

        ItemViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imageView);
        }
    }




}
