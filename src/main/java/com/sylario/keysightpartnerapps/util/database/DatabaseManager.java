package com.sylario.keysightpartnerapps.util.database;

import android.database.sqlite.SQLiteDatabase;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.service.database.DaoMaster;
import com.sylario.keysightpartnerapps.service.database.DaoSession;

/**
 * Holds the app's one content database ("kpa.db") and the greenDAO session over it. Both are
 * opened on first use, from whichever thread asks first.
 */
public class DatabaseManager {
    private static final String DATABASE_NAME = "kpa.db";

    private static final DatabaseManager ourInstance = new DatabaseManager();

    private SQLiteDatabase database;
    private DaoSession daoSession;

    public static DatabaseManager getInstance() {
        return ourInstance;
    }

    private DatabaseManager() {
    }

    private synchronized void open() {
        if (daoSession == null) {
            database = new DaoMaster.DevOpenHelper(KPAApplication.getAppContext(), DATABASE_NAME, null).getWritableDatabase();
            daoSession = new DaoMaster(database).newSession();
        }
    }

    public SQLiteDatabase getDatabase() {
        open();
        return database;
    }

    public DaoSession getDaoSession() {
        open();
        return daoSession;
    }
}
