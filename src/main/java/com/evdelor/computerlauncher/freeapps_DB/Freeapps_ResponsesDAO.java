package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

public class Freeapps_ResponsesDAO {
    public Freeapps_ResponsesDAO() {
    }

    public void save(String name, String response, String url) {
        Freeapps_ResponsesTable DataList = new Freeapps_ResponsesTable();
        DataList.setResponsesTable(name, response,url);
        DataList.save();
    }

    public void save(String name, String response) {
        Freeapps_ResponsesTable DataList = new Freeapps_ResponsesTable();
        DataList.setResponsesTable(name, response);
        DataList.save();
    }

    public void bulkInsert(List<Freeapps_ResponsesTable> items) {
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < items.size(); i++) {
                Freeapps_ResponsesTable DataList = new Freeapps_ResponsesTable();
                DataList.name = items.get(i).name;
                DataList.response = items.get(i).response;
                DataList.url = items.get(i).url;
                DataList.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }


    public void deleteAll() {
        new Delete().from(Freeapps_ResponsesTable.class).execute();
    }

    public void deleteItem(String name) {
        new Delete().from(Freeapps_ResponsesTable.class).where("Name = ?", name).execute();
    }


    public Freeapps_ResponsesTable getItem(String name) {
        return new Select().
                from(Freeapps_ResponsesTable.class).
                where("Name = ?", name).
                executeSingle();
    }


    public List<Freeapps_ResponsesTable> getAll() {
        return new Select().from(Freeapps_ResponsesTable.class).execute();
    }
}
