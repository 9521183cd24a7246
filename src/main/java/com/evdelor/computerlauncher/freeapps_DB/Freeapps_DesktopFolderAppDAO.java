package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_DesktopFolderAppDAO {
    public Freeapps_DesktopFolderAppDAO() {
    }

    public void save(String folderName, String appName, boolean isApp, String appPackage, String infoName, boolean isHidden) {
        Freeapps_DesktopFolderAppTable DataList = new Freeapps_DesktopFolderAppTable();
        DataList.setDesktopFolderAppTable(folderName, appName, isApp, appPackage, infoName, isHidden);
        DataList.save();
    }

    public void bulkInsert(List<Freeapps_DesktopFolderAppTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_DesktopFolderAppTable DataList = new Freeapps_DesktopFolderAppTable();
                DataList.folderName = items.get(i).folderName;
                DataList.appName = items.get(i).appName;
                DataList.isApp = items.get(i).isApp;
                DataList.pkg = items.get(i).pkg;
                DataList.infoName =items.get(i).infoName;
                DataList.isHidden = items.get(i).isHidden;
                DataList.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).execute();
    }

    public void deleteItem(String appPackage) {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).where("Package = ?", appPackage).execute();
    }

    public void deleteItemByPkg(String appPackage) {
        new Delete().from(Freeapps_DesktopFolderAppTable.class).where("Package = ?", appPackage).execute();
    }

    public List<Freeapps_DesktopFolderAppTable> getAll() {
        return new Select().from(Freeapps_DesktopFolderAppTable.class).execute();
    }
}
