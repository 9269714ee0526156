package com.velritec.excel2.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.editor.EditorDao;

/**
 * The app's Room database: one table, editorhistory (documents opened in the editor). Room's
 * generated half is AppDataBase_Impl, written by hand in the same shape (no annotation processor
 * in this build).
 */
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase instance;
    private volatile EditorDao editorDao;

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "app_database").build();
                }
            }
        }
        return instance;
    }

    public EditorDao editorDao() {
        if (editorDao == null) {
            synchronized (this) {
                if (editorDao == null) {
                    editorDao = new EditorDao(this);
                }
            }
        }
        return editorDao;
    }
}
