package com.evdelor.computerlauncher.freeapps_util;

import java.util.ArrayList;

/**
 * Data shared between the home screen and its tiles.
 */
public class Freeapps_SharedData {
    private static final Freeapps_SharedData instance = new Freeapps_SharedData();
    private final ArrayList<String> cameraImagesList = new ArrayList<>();

    private Freeapps_SharedData() {
    }

    public static Freeapps_SharedData getInstance() {
        return instance;
    }

    /** Paths of the pictures in the camera folder, filled by the home screen. */
    public ArrayList<String> getCameraImagesList() {
        return cameraImagesList;
    }
}
