/*
 * Mutable user record holding a coin count and a long value named awarDtime, both zero until set.
 */
package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户信息：服务器应答的 data
 */
public class UserInfoBean {

    private int awardCoin;
    private long awarDtime;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public long getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(long awarDtime) {
        this.awarDtime = awarDtime;
    }
}
