/*
 * Binds a list of hot search words into RecyclerView rows, each showing a rank number, a title and
 * a count of people searching. onCreateViewHolder inflates the row layout and ViewHolder caches
 * its four child views. onBindViewHolder then colors the rank, sets its font and wires the title
 * click to the registered OnItemClickListener, and for the row whose rank is 3 it may start a
 * banner ad in that row's container. One AdWorker and one Typeface are shared by all rows: each ad
 * load destroys the previous worker, and finalize destroys the last one.
 */
package com.obraren.browser.search.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.browser.R;
import com.obraren.browser.search.bean.HotWordBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.List;

import unnamed.PreferenceConfig;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.ViewHolder> {
    /**
     * Ranks at or below this get the first index color, and only the row whose rank equals it gets
     * the ad slot.
     */
    private static final int HOT_RANK_LIMIT = 3;
    /**
     * A single ad worker shared by every row; it is replaced on each loadAd call and destroyed on
     * ad close and in finalize.
     */
    private AdWorker adWorker;

    /**
     * Loaded from assets on the first bind and reused for every later row.
     */
    private Typeface hotTypeface;

    public interface OnItemClickListener {
        void onItemClick(int position, HotWordBean hotWordBean);
    }

    /**
     * Read at bind time, so a listener set after a row is bound reaches that row only on its next
     * bind.
     */
    OnItemClickListener itemClickListener;

    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so changes to the
     * list need a RecyclerView notify call before they show.
     */
    private List<HotWordBean> hotWords;

    public SearchHotAdapter(List<HotWordBean> hotWords) {
        this.hotWords = hotWords;
    }

    /**
     * Negative counts become 0. Counts over 100,000,000 are shown in 亿 and counts over 10,000 with
     * a w suffix, both cut down by integer division. Examples: 250,000,000 gives 2亿人在搜 and 25,000
     * gives 2w人在搜, while exactly 10,000 fails the strict test and gives 10000个人在搜.
     */
    private static String formatHotCount(int count) {
        if (count < 0) {
            count = 0;
        }
        StringBuilder result = new StringBuilder();
        if (count > 100000000) {
            result.append(count / 100000000)
                    .append("亿");
        } else if (count > 10000) {
            result.append(count / 10000)
                    .append("w");
        } else {
            result.append(count)
                    .append("个");
        }
        result.append("人在搜");
        return result.toString();
    }

    /**
     * Requests a banner ad with request id 20001 into the holder's container, destroying the
     * previous worker first so only one is alive. On load the container is made visible and the ad
     * is shown, which needs the container's context to be an Activity for the cast. On close the
     * container is hidden and the worker destroyed. A failed load leaves the container's
     * visibility as it was.
     */
    private void loadAd(final ViewHolder holder) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(holder.getAdContainer());
        SceneAdRequest adRequest = new SceneAdRequest("20001");
        if (adWorker != null) {
            adWorker.destroy();
        }
        adWorker = new AdWorker(holder.getAdContainer().getContext(), adRequest, params, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                holder.getAdContainer().setVisibility(View.GONE);
                adWorker.destroy();
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                holder.getAdContainer().setVisibility(View.VISIBLE);
                adWorker.show((Activity) holder.getAdContainer().getContext());
            }
        });

        adWorker.load();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final HotWordBean hotWordBean = hotWords.get(position);
        int rank = hotWordBean.getRank();
        // Ranks 1 to 3, and any rank below that, including 0 or negatives, get the first color;
        // higher ranks get the second.
        if (rank <= HOT_RANK_LIMIT) {
            holder.getIndexView().setTextColor(0xfff51f1f);
        } else {
            holder.getIndexView().setTextColor(0xffddbb32);
        }
        // Only rank exactly 3 loads an ad, and only while PreferenceConfig.isFeatureEnabled() is
        // false. Every other row hides its container, which also hides an ad container left
        // visible in a recycled holder.
        if(rank == HOT_RANK_LIMIT && !PreferenceConfig.isFeatureEnabled()){
            loadAd(holder);
        } else {
            holder.getAdContainer().setVisibility(View.GONE);
        }

        if (hotTypeface == null) {
            hotTypeface = Typeface.createFromAsset(holder.getIndexView().getContext().getAssets(), "fonts/HuaWenYuanTi-Bold-2.ttf");
        }

        holder.getIndexView().setTypeface(hotTypeface);
        // The index shows the bean's rank, not the adapter position, so the two can differ.
        holder.getIndexView().setText(String.valueOf(hotWordBean.getRank()));
        holder.getTitleView().setText(hotWordBean.getTitle());
        if (itemClickListener != null) {
            // The handler captures the bind-time position and is set on the title view only, not
            // the whole row.
            holder.getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, hotWordBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        holder.getHotNumView().setText(formatHotCount(hotWordBean.getHotCount()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_hot_word, viewGroup, false));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return hotWords.size();
    }

    @Override
    protected void finalize() throws Throwable {
        if(adWorker != null){
            adWorker.destroy();
        }
        super.finalize();
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not repeat findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView indexView;
        private TextView hotNumView;
        private ViewGroup adContainer;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.search_hot_item_title);
            this.indexView = itemView.findViewById(R.id.search_hot_item_index);
            this.hotNumView = itemView.findViewById(R.id.search_hot_item_hot_num);
            this.adContainer = itemView.findViewById(R.id.search_hot_item_ad);
        }

        public ViewGroup getAdContainer() {
            return adContainer;
        }

        public TextView getHotNumView() {
            return hotNumView;
        }

        public TextView getIndexView() {
            return indexView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

}
