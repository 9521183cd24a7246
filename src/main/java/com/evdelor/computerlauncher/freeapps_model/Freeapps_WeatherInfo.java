/*
 * Parses the current weather from a JSON object in its constructor. It takes the temperature from
 * main.temp and the place from name. The condition and icon code come from the first entry of the
 * weather array. Any missing key or empty array throws JSONException, so no half-filled object is
 * built.
 */
package com.evdelor.computerlauncher.freeapps_model;

import org.json.JSONException;
import org.json.JSONObject;

//Class to contain the current weather, read from the weather service's JSON
public class Freeapps_WeatherInfo {
    private final String temprature;
    private final String location;
    private final String weatherConditiongString;
    private final String weatherIcon;

    public Freeapps_WeatherInfo(JSONObject json) throws JSONException {
        temprature = json.getJSONObject("main").getString("temp");
        location = json.getString("name");
        // Only the first condition is read; any later entries in the array are ignored.
        JSONObject weather = json.getJSONArray("weather").getJSONObject(0);
        weatherConditiongString = weather.getString("main");
        weatherIcon = weather.getString("icon");
    }

    /** The temperature in kelvin, as text. */
    public String getTemprature() {
        return temprature;
    }

    public String getLocation() {
        return location;
    }

    public String getWeatherConditiongString() {
        return weatherConditiongString;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }
}
