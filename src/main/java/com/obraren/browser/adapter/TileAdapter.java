/*
 * Shows the start page's tiles as plain TextViews built in code. setTiles replaces the adapter's
 * own copy and redraws. Each bound view's click passes that tile's URL to whichever listener is
 * set when the click happens.
 */
package com.obraren.browser.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.browser.model.BrowserHomeModel.Tile;

import java.util.ArrayList;
import java.util.List;

/**
 * The start page's tiles; a click hands the tile's URL on.
 */
public class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    /**
     * This is a private copy, so a caller changing its own list afterwards doesn't change what is
     * shown.
     */
    private final List<Tile> tiles = new ArrayList<>();
    private OnItemClickListener listener;

    public void setTiles(List<Tile> tiles) {
        this.tiles.clear();
        this.tiles.addAll(tiles);
        // Marks every row as changed, because the new list may differ anywhere.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Each tile is at least as tall as the platform's app icon size.
        view.setMinHeight(parent.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Tile tile = tiles.get(position);
        ((TextView) holder.itemView).setText(tile.title);
        // The lambda captures the tile bound at this position, so a recycled view hands on the URL
        // of its latest tile. The listener field is read at click time, not at bind time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(tile.url));
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }
}
