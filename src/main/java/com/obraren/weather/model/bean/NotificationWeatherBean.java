package com.obraren.weather.model.bean;

/** The status bar's short weather (WeatherApi.getSimpleStatusBarWeather; nothing reads it yet). */
public class NotificationWeatherBean {
}
