/*
 * Lazily created singleton that opens the writable message database through MessageDbHelper, using
 * the App context. It keeps one DaoMaster and one DaoSession for the whole process, and
 * MessageLocalManager takes its MessageDao from that session.
 */
package com.rallavik.qishou.data.local;

import com.rallavik.qishou.app.App;
import com.rallavik.qishou.data.local.db.MessageDbHelper;
import com.rallavik.qishou.down.local.greenDao.DaoMaster;
import com.rallavik.qishou.down.local.greenDao.DaoSession;

public class MessageDaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private static MessageDaoManager mInstance;

    public static MessageDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (MessageDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new MessageDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Opens the database eagerly, so the first getInstance call must come after App.getContext()
     * is usable. That call may also run database creation or upgrade.
     */
    private MessageDaoManager() {

        if (mInstance == null) {
            MessageDbHelper messageDbHelper = new MessageDbHelper(App.getContext());
            mDaoMaster = new DaoMaster(messageDbHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
