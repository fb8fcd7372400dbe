package com.obraren.weather.model.bean;

/** The weather now: temperature, sky and air quality index. */
public class RealTimeBean {
    public int temperature;
    public String skycon;
    public int aqi;
}
