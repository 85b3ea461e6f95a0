/*
 * greenDAO open helper for the message.db file, created with a null cursor factory. On a schema
 * upgrade it runs the inherited upgrade first and then only logs the old and new versions.
 */
package com.rallavik.qishou.data.local.db;

import android.content.Context;
import android.util.Log;

import com.rallavik.qishou.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MessageDbHelper extends DaoMaster.OpenHelper {
        public static final String DB_NAME = "message.db";
        public MessageDbHelper(Context context) {
            super(context, DB_NAME, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
            Log.i("version",oldVersion + "---先前和更新之后的版本---" + newVersion);
            // Repeats the same log line only for a real upgrade, for example from version 1 to 2.
            if (oldVersion < newVersion) {
                Log.i("version",oldVersion + "---先前和更新之后的版本---" + newVersion);
            }
        }
    }
