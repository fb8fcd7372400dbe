/*
 * Loads home-screen content from ContentSdk and from the weather service, and publishes it through
 * LiveData for the UI to observe. loadChannels passes this object as the SDK listener. onLoaded
 * then stores the channel list and loader and calls loadNextChannel, whose feed results or errors
 * come back through onLoadedContent and the error callbacks as posts to the feed stream.
 * loadHotWords runs a separate load with its own anonymous listeners: it saves the fetched hot
 * titles as JSON and replays that cache when a later fetch fails. Every result is delivered with
 * postValue, so callbacks may arrive on any thread.
 */
package com.quavafen.template.module.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.quavafen.template.TextHelper
import com.obraren.content.ContentSdk
import com.obraren.content.info.InfoData
import com.obraren.content.info.InfoListener
import com.obraren.content.info.InfoLoader
import com.obraren.content.info.InfoNativeListener
import com.obraren.content.info.InfoParams
import com.obraren.content.info.InfoTextSize
import com.obraren.content.info.InfoType
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.Logger
import com.obraren.weather.model.bean.GeneralWeatherBean
import com.obraren.weather.model.bean.RealTimeBean
import com.obraren.weather.util.ContextUtil
import unnamed.KeyValueDelegate
import unnamed.SensorsTracker
import unnamed.WeatherApi

class HomeViewModel(application: Application) : AndroidViewModel(application),
        InfoListener, InfoNativeListener {

    companion object {

        /**
         * Number of entries requested per channel feed; the hot-word request uses its own fixed
         * count of 6 instead.
         */
        private const val PAGE_SIZE = 20
        private const val TIMEOUT = 10000

    }

    /**
     * 频道列表
     */
    private val _channels = MutableLiveData<List<String>>()

    val channelNamesLiveData: LiveData<List<String>>
        get() = _channels

    /**
     * 热点推荐内容
     */
    private val _hotItems = MutableLiveData<List<ChannelItem>>()

    val hotItemsLiveData: LiveData<List<ChannelItem>>
        get() = _hotItems

    /**
     * 接口返回的当前频道推荐的feed流内容
     */
    private val _feedItems = MutableLiveData<List<ChannelItem>>()

    val feedItemsLiveData: LiveData<List<ChannelItem>>
        get() = _feedItems

    /**
     * 普通天气信息
     */
    private val _weather = MutableLiveData<RealTimeBean>()

    val weatherLiveData: LiveData<RealTimeBean>
        get() = _weather

    private var currentChannel: String = ""
    /**
     * Loader handed back by onLoaded; while it is still null, loadNextChannel skips the request
     * but still advances the index.
     */
    private var loader: InfoLoader? = null
    /**
     * Round-robin state: each loadNextChannel call requests channels[channelIndex] and then
     * advances the index modulo the list size, so with 3 channels the sequence is 0, 1, 2, 0.
     */
    private var channels: List<String> = ArrayList()
    private var channelIndex = 0

    // 热点缓存词
    private var hotWordsCache: String by KeyValueDelegate(TextHelper.decode(""), "")
    // 默认为 true，热点加载结束后置为 false
    private var neverLoadedBefore: Boolean by KeyValueDelegate(TextHelper.decode(""), true)
    // 第一次获取到推荐
    private var firstLoad = true

    /**
     * Starts a channel-list request; because this object is the listener, the answer arrives in
     * onLoaded or onLoadedError below.
     */
    fun loadChannels() {
        val infoParams = InfoParams.newBuilder("")
                .pageSize(PAGE_SIZE) //请求新闻的条数
                .requestTimeout(TIMEOUT) //设置请求超时
                .localCity(ContextUtil.getLocalCity(getApplication())) //设置城市
                .darkMode(false) //关闭深色模式
                .textSize(InfoTextSize.NORMAL) //字体大小
                .listener(this) //设置监听
                .build()
        ContentSdk.api().load(getApplication(), infoParams)
    }

    // infoListener start==============
    override fun onLoaded(loader: InfoLoader, channels: MutableList<String>?) {
        // Only a non-empty list replaces the stored channels and loader, and the first channel's
        // feed is then requested at once.
        if (channels != null && channels.size > 0) {
            this.channels = channels
            _channels.postValue(channels)
            this.currentChannel = channels[0]
            this.loader = loader
            loadNextChannel()
        } else {
            // no channel to load from: the refresh or load-more that asked ends
            _feedItems.postValue(ArrayList<ChannelItem>())
        }
    }

    /**
     * Keeps only VIDEO and INFO entries and tags each with its channel, so a page of 20 with 5
     * other types posts 15 items, and one with no matching entries posts an empty list.
     */
    override fun onLoadedContent(channel: String, infoData: MutableList<InfoData>) {
        _feedItems.postValue(
                infoData
                        .filter {
                            it.infoType == InfoType.VIDEO
                                    || it.infoType == InfoType.INFO
                        }
                        .map {
                            ChannelItem(channel, it)
                        }
        )
    }

    /**
     * Posting an empty list instead of keeping the old value lets observers see that the request
     * has ended.
     */
    override fun onLoadedContentError(message: String) {
        _feedItems.postValue(ArrayList<ChannelItem>())
    }

    /**
     * A channel-list failure also ends any pending feed request with an empty list, and logs the
     * SDK message.
     */
    override fun onLoadedError(message: String?) {
        _feedItems.postValue(ArrayList<ChannelItem>())
        Logger.log(TextHelper.decode(""), TextHelper.decode("") + message)
    }
    // infoListener end==============

    fun loadHotWords() {
        // Fetches up to 6 hot entries through an anonymous listener, so its results go only to
        // _hotItems and never to the feed stream or the channel round-robin.
        val infoParams = InfoParams.newBuilder("")
                .pageSize(6) //请求新闻的条数
                .requestTimeout(TIMEOUT) //设置请求超时
                .localCity(ContextUtil.getLocalCity(getApplication())) //设置城市
                .darkMode(false) //关闭深色模式
                .textSize(InfoTextSize.NORMAL) //字体大小
                .listener(object : InfoListener {
                    override fun onLoaded(
                            loader: InfoLoader,
                            channels: MutableList<String>?
                    ) {
                        // Uses the first channel returned, or a fixed decoded id when the list is
                        // null or empty; the same id also tags the cached items replayed on
                        // failure.
                        val channelId = channels?.firstOrNull() ?: TextHelper.decode("")
                        loader.loadData(channelId, object : InfoNativeListener {

                            override fun onLoadedContent(channel: String, infoData: MutableList<InfoData>) {
                                // Only hotTitle is copied into each cached object, so items
                                // replayed from the cache carry just the fields set here.
                                val hotInfoDatas = infoData.map {
                                    HotInfoData().apply {
                                        hotTitle = it.hotTitle
                                    }
                                }

                                val json = JSON.toJSONString(hotInfoDatas)
                                // Every successful fetch overwrites the cache; the property is
                                // delegated to KeyValueDelegate, which holds the value.
                                hotWordsCache = json
                                Logger.log(TextHelper.decode(""), TextHelper.decode("") + json)
                                _hotItems.postValue(infoData.map { ChannelItem(channel, it) })
                                // One of three tracking calls is chosen: neverLoadedBefore still
                                // set, first completed fetch of this ViewModel instance, or a
                                // later fetch. For example, with neverLoadedBefore already false
                                // and firstLoad still true, the middle call runs.
                                if (neverLoadedBefore) {
                                    SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                } else {
                                    if (firstLoad) {
                                        SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                    } else {
                                        SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                    }
                                }
                                // Success and failure both clear the flags, so only the first
                                // completed fetch reaches the first two tracking branches.
                                neverLoadedBefore = false
                                firstLoad = false
                            }

                            override fun onLoadedContentError(message: String?) {
                                Logger.log(TextHelper.decode(""), TextHelper.decode(""))
                                // The cache is replayed only when it is non-empty; a parse failure
                                // is logged and leaves the hot list unchanged, but the tracking
                                // below still runs.
                                if (hotWordsCache.isNotEmpty()) {
                                    try {
                                        // 接口失败时使用缓存的热点词
                                        val hotInfoDatas = JSON.parseArray(hotWordsCache, HotInfoData::class.java)
                                        _hotItems.postValue(hotInfoDatas.map { ChannelItem(channelId, it) })
                                    } catch (e: Exception) {
                                        Logger.log(TextHelper.decode(""), TextHelper.decode(""))
                                    }
                                }
                                if (neverLoadedBefore) {
                                    SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                } else {
                                    if (firstLoad) {
                                        SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                    } else {
                                        SensorsTracker.trackTopNewsLoad(TextHelper.decode(""), TextHelper.decode(""))
                                    }
                                }
                                neverLoadedBefore = false
                                firstLoad = false
                            }
                        })
                    }

                    // A failed hot-word channel list is only logged: nothing is posted, no cache
                    // is replayed, and neither flag is cleared.
                    override fun onLoadedError(message: String?) {
                        Logger.log(
                                TextHelper.decode(""),
                                TextHelper.decode("") + message
                        )
                    }
                })
                .build()
        ContentSdk.api().load(getApplication(), infoParams)
    }

    fun loadNextChannel() {
        // With no channels yet, this call becomes a channel-list request, and onLoaded then calls
        // back here for the first channel.
        if (channels.isEmpty()) return loadChannels()
        Logger.log(
                TextHelper.decode(""),
                TextHelper.decode("") + channels[channelIndex]
        )
        // The request goes out before the index advances, so the next call moves on to the
        // following channel.
        loader?.loadData(channels[channelIndex], this)
        channelIndex = (channelIndex + 1) % channels.size
    }

    fun loadWeather() {
        WeatherApi.getInstance().getGeneralWeather(ContextUtil.getCityCode(getApplication()), object : IResponse<GeneralWeatherBean> {

            override fun onSuccess(bean: GeneralWeatherBean?) {
                // A null bean or a missing realTimeWeather leaves the previous weather value in
                // place; failures are only logged.
                if (bean?.realTimeWeather != null) {
                    _weather.postValue(bean.realTimeWeather)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                Logger.log(
                        TextHelper.decode(""),
                        TextHelper.decode("") +
                                "$code $msg"
                )
            }

        })
    }


}
