package com.obraren.weather.model.bean;

/** The city of the caller's IP address (WeatherApi.getCityByIp; nothing reads it yet). */
public class CityBean {
}
