package com.obraren.content.info;

import android.content.Intent;
import android.view.View;

import com.obraren.content.ContentActivity;

import java.util.ArrayList;
import java.util.List;

/** One item of a channel: an article or a video, or a hot word. */
public class InfoData {
    public String contentId = "";
    public InfoType infoType = InfoType.INFO;
    public String hotTitle = "";
    public String title = "";
    public String author = "";
    public String updateTime = "";
    public List<String> smallImages = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public String videoThumbImage = "";

    /** Opens the item in the content page. */
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), ContentActivity.class)
                .putExtra(ContentActivity.EXTRA_TITLE, title)
                .putExtra(ContentActivity.EXTRA_CONTENT_ID, contentId));
    }
}
