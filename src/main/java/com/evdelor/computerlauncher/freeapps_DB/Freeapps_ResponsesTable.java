/*
 * Maps one ResponsesInfo row, holding a name, a response string and a url, to an ActiveAndroid
 * model.
 */
package com.evdelor.computerlauncher.freeapps_DB;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "ResponsesInfo")
public class Freeapps_ResponsesTable extends Model {
    @Column(name = "Name")
    public String name;

    @Column(name = "Response")
    public String response;

    @Column(name = "Url")
    public String url;

    public void setResponsesTable(String name, String response, String url) {
        this.name = name;
        this.response = response;
        this.url = url;
    }

    /**
     * Leaves url untouched, so a new model keeps it null.
     */
    public void setResponsesTable(String name, String response) {
        this.name = name;
        this.response = response;
    }
}
