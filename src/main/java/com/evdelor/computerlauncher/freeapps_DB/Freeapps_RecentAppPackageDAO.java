package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_RecentAppPackageDAO {
    public Freeapps_RecentAppPackageDAO() {
    }

    public void save(String name, String appPackage, String infoName, boolean isApp, int position) {
        Freeapps_RecentAppPackageTable DataList = new Freeapps_RecentAppPackageTable();
        DataList.setRecentAppPackageTable(name, appPackage, infoName, isApp, position);
        DataList.save();
    }

    public void bulkInsert(List<Freeapps_RecentAppPackageTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_RecentAppPackageTable DataList = new Freeapps_RecentAppPackageTable();
                DataList.name = items.get(i).name;
                DataList.pkg = items.get(i).pkg;
                DataList.infoName =items.get(i).infoName;
                DataList.isApp = items.get(i).isApp;
                DataList.position = items.get(i).position;
                DataList.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_RecentAppPackageTable.class).execute();
    }

    public void deleteItem(int position) {
        new Delete().from(Freeapps_RecentAppPackageTable.class).where("position = ?", position).execute();
    }

    public void deleteItemByPkg(String appPackage) {
        new Delete().from(Freeapps_RecentAppPackageTable.class).where("Package = ?", appPackage).execute();
    }

    public List<Freeapps_RecentAppPackageTable> getAll() {
        return new Select().from(Freeapps_RecentAppPackageTable.class).orderBy("position DESC").execute();
    }
}
