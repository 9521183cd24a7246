// Stand-in for ActiveAndroid (not served by any registry): a small working replacement over
// Android's own SQLite. It opens one database for the application and runs real transactions.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == sContext && sDatabase != null && sDatabase.isOpen()) return;
        if (sDatabase != null) sDatabase.close();
        sContext = app;
        sDatabase = app.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        return sDatabase;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
