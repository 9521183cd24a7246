/*
 * Holds four strings for one app (name, URL, image, banner) behind getters and setters, and
 * carries them across Android Parcels. writeToParcel writes the four strings in a fixed order, and
 * AppListCreator.createFromParcel reads them back in that same order into a new instance. The two
 * methods must be changed together, because a Parcel has no field names, only position.
 */
package com.evdelor.computerlauncher.freeapps_model;

import android.os.Parcel;
import android.os.Parcelable;

public class Freeapps_AppList implements Parcelable {


    private String appName;
    private String appUrl;
    private String appImage;
    private String banner;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named this way.
     */
    public static final Parcelable.Creator<Freeapps_AppList> CREATOR = new AppListCreator();



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the reads in createFromParcel; swapping two writes here would
        // quietly swap those two fields on the reading side.
        parcel.writeString(appName);
        parcel.writeString(appUrl);
        parcel.writeString(appImage);
        parcel.writeString(banner);
    }

    static class AppListCreator implements Parcelable.Creator<Freeapps_AppList> {

        @Override
        public Freeapps_AppList createFromParcel(Parcel parcel) {
            Freeapps_AppList appList = new Freeapps_AppList();
            appList.appName = parcel.readString();
            appList.appUrl = parcel.readString();
            appList.appImage = parcel.readString();
            appList.banner = parcel.readString();
            return appList;
        }

        @Override
        public Freeapps_AppList[] newArray(int size) {
            return new Freeapps_AppList[size];
        }

    }
}
