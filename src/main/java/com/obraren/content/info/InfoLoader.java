/*
 * Requests the channels first and hands them to the params' listener together with this loader. A
 * caller then asks the loader for each channel's items, which go to a listener it supplies. Every
 * request sends all the InfoParams settings.
 */
package com.obraren.content.info;

import com.obraren.tool.network.AccountHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.List;

/** Loads the channels, then a channel's items, from the app's server with the params' settings. */
public final class InfoLoader {

    private final InfoParams params;

    public InfoLoader(InfoParams params) {
        this.params = params;
    }

    public void loadChannels() {
        // The channel list request passes a null channel.
        request("content/channels", null).execute(new IResponse<List<String>>() {
            @Override
            public void onSuccess(List<String> channels) {
                params.listener.onLoaded(InfoLoader.this, channels);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The message is passed on as received and may be null, unlike in loadData.
                params.listener.onLoadedError(msg);
            }
        });
    }

    public void loadData(String channel, InfoNativeListener listener) {
        request("content/items", channel).execute(new IResponse<List<InfoData>>() {
            @Override
            public void onSuccess(List<InfoData> items) {
                // A null result becomes an empty list, so the listener gets a list even when no
                // items come back.
                listener.onLoadedContent(channel, items != null ? items : new ArrayList<>());
            }

            @Override
            public void onFailure(String code, String msg) {
                // A null message becomes "", so the listener always gets a string.
                listener.onLoadedContentError(msg != null ? msg : "");
            }
        });
    }

    /**
     * This builds a request to the given path with all six parameters. textSize is sent by its
     * enum name, for example "NORMAL".
     */
    private NetworkClient request(String path, String channel) {
        return NetworkClient.createRequest(AccountHelper.buildUrl(path))
                .param("contentId", params.contentId)
                .param("channel", channel)
                .param("pageSize", params.pageSize)
                .param("localCity", params.localCity)
                .param("darkMode", params.darkMode)
                .param("textSize", params.textSize.name());
    }
}
