/*
 * Read-only weather values, all kept as text with getters only. No units or formats are applied
 * here.
 */
package com.sysato.energycc.entity;

/**
 * 天气接口 result 中的一项。
 */
public class WeatherEntity {

    private String weather;
    private String sunrise;
    private String sunset;
    /**
     * A String, so parse it before doing any arithmetic.
     */
    private String temperature;
    private String humidity;

    public String getWeather() {
        return weather;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}
