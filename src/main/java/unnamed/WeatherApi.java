/*
 * Singleton that sends requests to three weather endpoints through NetworkClient, with URLs built
 * by AccountHelper.buildUrl, and hands each response to the caller's IResponse callback; the class
 * keeps no state beyond its instance.
 */
package unnamed;

import com.obraren.tool.network.AccountHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;
import com.obraren.weather.model.bean.CityBean;
import com.obraren.weather.model.bean.GeneralWeatherBean;
import com.obraren.weather.model.bean.NotificationWeatherBean;

/**
 * 天气相关接口
 */
public class WeatherApi {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile WeatherApi instance;

    public static WeatherApi getInstance() {
        if (instance == null) {
            synchronized (WeatherApi.class) {
                if (instance == null) {
                    instance = new WeatherApi();
                }
            }
        }
        return instance;
    }

    /**
     * 查询天气
     */
    public void getGeneralWeather(String cityCode, IResponse<GeneralWeatherBean> callback) {
        // An empty city code sets userIPLocation true while the empty code is still sent; cityCode
        // must not be null, since isEmpty would throw.
        boolean userIPLocation = cityCode.isEmpty();
        NetworkClient.createRequest(AccountHelper.buildUrl("tool-flow-service/api/weather/getGeneralWeather"))
                .param("cityCode", cityCode)
                .param("userIPLocation", userIPLocation)
                .execute(callback);
    }

    /**
     * 查询简单天气信息
     */
    public void getSimpleStatusBarWeather(String cityCode, IResponse<NotificationWeatherBean> callback) {
        // Same parameter rules as getGeneralWeather.
        boolean userIPLocation = cityCode.isEmpty();
        NetworkClient.createRequest(AccountHelper.buildUrl("tool-flow-service/api/weather/getSimpleStatusBarWeather"))
                .param("cityCode", cityCode)
                .param("userIPLocation", userIPLocation)
                .execute(callback);
    }

    /**
     * 获取当前IP的城市
     */
    public void getCityByIp(IResponse<CityBean> callback) {
        // No parameters are added before the request executes.
        NetworkClient.createRequest(AccountHelper.buildUrl("tool-flow-service/api/weather/getCityByIp"))
                .execute(callback);
    }
}
