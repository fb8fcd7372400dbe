/*
 * Turns the browser_tiles string array into Tile objects and publishes them through LiveData.
 * Observers see nothing until loadTiles has run.
 */
package com.obraren.browser.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obraren.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The start page's tiles, read from the browser_tiles resource ("title|url" each).
 */
public class BrowserHomeModel extends AndroidViewModel {

    public static final class Tile {
        public final String title;
        public final String url;

        Tile(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }

    /**
     * Stays empty until loadTiles sets it, and each later call replaces the whole list.
     */
    private final MutableLiveData<List<Tile>> tiles = new MutableLiveData<>();

    public BrowserHomeModel(@NonNull Application application) {
        super(application);
    }

    public void loadTiles() {
        List<Tile> list = new ArrayList<>();
        for (String tile : getApplication().getResources().getStringArray(R.array.browser_tiles)) {
            String[] parts = tile.split("\\|", 2);
            list.add(new Tile(parts[0], parts[1]));
        }
        // LiveData's setValue has to be called on the main thread.
        tiles.setValue(list);
    }

    public LiveData<List<Tile>> getTiles() {
        return tiles;
    }
}
