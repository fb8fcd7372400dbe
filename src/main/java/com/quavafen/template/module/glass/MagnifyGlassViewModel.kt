/*
 * Fetches one page of meme records from a server endpoint, decrypts and URL-decodes the body,
 * parses it into PageInfo and posts its records through LiveData for MagnifyGlassFragment.
 * Success, a parse error and a network failure each post a list, so the observer always receives
 * an emission that ends a pending refresh or load-more.
 */
package com.quavafen.template.module.glass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.quavafen.template.TextHelper
import com.tools.base.bean.MemeBean
import com.tools.base.bean.PageInfo
import com.obraren.sceneadsdk.encode.EncodeUtils
import com.obraren.tool.network.AccountHelper
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.Logger
import java.net.URLDecoder

class MagnifyGlassViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * postValue is used because network callbacks may not run on the main thread; several posts
     * before the main thread runs deliver only the last one.
     */
    private val mutableRecords = MutableLiveData<List<MemeBean>>()
    val records: LiveData<List<MemeBean>> = mutableRecords

    /**
     * Holds the page number the server reports back, not the one requested; it changes only after
     * a successful parse.
     */
    var currentPage = 1

    fun loadPage(page: Int) {
        NetworkClient.createRequest(AccountHelper.buildUrl(TextHelper.lookupText("")))
            .param(TextHelper.lookupText(""), TextHelper.lookupText(""))
            .param(TextHelper.lookupText(""), false)
            .param(TextHelper.lookupText(""), page)
            .param(TextHelper.lookupText(""), 20)
            .param(TextHelper.lookupText(""), 2)
            .param(TextHelper.lookupText(""), 9)
            .execute(object : IResponse<String> {
                override fun onSuccess(result: String?) {
                    // The response body is encrypted and URL-encoded; a page that cannot be read posts no
                    // records, so that a refresh or load-more in progress ends
                    try {
                        // A null body makes result!! throw, and that exception is caught below
                        // like any decrypt, decode or parse error.
                        JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(result!!), TextHelper.lookupText("")), PageInfo::class.java).apply {
                            currentPage = current
                            mutableRecords.postValue(records)
                        }
                    } catch (e: Exception) {
                        mutableRecords.postValue(ArrayList<MemeBean>())
                    }
                }

                // The empty list lets the observer stop its animations; currentPage is left
                // unchanged, so the next load-more retries the same page.
                override fun onFailure(code: String?, msg: String?) {
                    mutableRecords.postValue(ArrayList<MemeBean>())
                    Logger.log(
                        TextHelper.lookupText(""),
                        "${TextHelper.lookupText("")}$code $msg"
                    )
                }
            })
    }

}
