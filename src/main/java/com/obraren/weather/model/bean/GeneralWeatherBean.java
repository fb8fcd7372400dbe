package com.obraren.weather.model.bean;

/** A city's weather; the header shows its real-time part. */
public class GeneralWeatherBean {
    public RealTimeBean realTimeWeather;
}
