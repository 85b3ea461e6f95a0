/*
 * Singleton over the greenDAO MessageDao taken from MessageDaoManager's shared session. It turns
 * server rows into Message entities and stores them. It reads either all messages or the messages
 * of one type, newest first, and updates or deletes single rows by primary key. clearAll and
 * insertListMessage loop over the single-row methods, so each message costs one statement.
 */
package com.rallavik.qishou.data.local;

import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.local.entity.Message;
import com.rallavik.qishou.down.local.greenDao.MessageDao;

import java.util.ArrayList;
import java.util.List;

public class MessageLocalManager {
    private MessageDao messageBeanDao;
    private static MessageLocalManager mInstance;

    public static MessageLocalManager getInstance() {
        if (mInstance == null) {
            synchronized (MessageLocalManager.class) {
                if (mInstance == null) {
                    mInstance = new MessageLocalManager();
                }
            }
        }
        return mInstance;
    }

    private MessageLocalManager() {
        messageBeanDao = MessageDaoManager.getInstance().getSession().getMessageDao();
    }
    /**
     * 插入单条信息记录
     * @param message 信息
     */
    public void insertMessage(Message message) {
        messageBeanDao.insert(message);
    }

    /**
     * 插入多条信息记录
     * @param messages 列表
     */
    public void insertListMessage(List<Message> messages) {
        // Each message is inserted on its own, so if an insert throws partway through the list,
        // the earlier messages stay stored.
        for (Message message : messages) {
            insertMessage(message);
        }
    }

    /***
     * 获取信息list
     * @return List信息
     */

    public List<Message> getListMessage() {
        return messageBeanDao.queryBuilder().build().list();
    }

    /**
     * 更新信息
     * @param message 传入信息
     */
    public void updateMessageBean(Message message) {
        // Finds the stored row by message_Id, so the entity must carry the key it received on
        // insert.
        messageBeanDao.update(message);
    }
    /**
     *
     * @param _type 固定类型
     * @return
     */
    public List<Message> getCommentMessage(String _type) {
        // Matches type exactly and sorts by createtime descending; createtime is a String column,
        // so the order follows the stored text.
        return messageBeanDao.queryBuilder().where(MessageDao.Properties.Type.eq(_type)).orderDesc(MessageDao.Properties.Createtime).build().list();
    }
    /**
     * 清除消息的本地缓存
     */
    public void clearAll(){
        List<Message> allDate = getListMessage();

        // Skips the loop for an empty table; otherwise each row is deleted individually by its
        // key.
        if((null != allDate ) &&(allDate.size() > 0)){

            for(Message bean:allDate)
                deleteMsg(bean);
        }
    }

    /**
     * 清除缓存
     * @param message 清除某条记录
     */
    public void deleteMsg(Message message) {
        // Deletes by the entity's message_Id key, so an entity without a key cannot identify a
        // row.
        messageBeanDao.delete(message);

    }

    /**
     * 保存信息到本地数据库
     * @param ads 需要本地化的信息
     */
    public List<Message> setMessageLocalSave(List<MessageBean.ListsBean.RowsBean> ads) {
        List<Message> messageBeanList = new ArrayList<>();
        // Null rows are dropped: for rows [a, null, b], two Messages are built, inserted and
        // returned. A null list throws NullPointerException here.
        for (MessageBean.ListsBean.RowsBean rowsBean : ads) {
            if (null != rowsBean) {
                // Uses the constructor without message_Id, leaving the key null so the database
                // assigns the autoincrement key on insert.
                Message messageBean = new Message(rowsBean.getId(),
                        rowsBean.getTitle(),
                        rowsBean.getType(),
                        rowsBean.getContent(),
                        rowsBean.getSend_time(),
                        rowsBean.getMsginfo(),
                        rowsBean.getCreatetime());
                messageBeanList.add(messageBean);
            }
        }
        MessageLocalManager.getInstance().insertListMessage(messageBeanList);

        return messageBeanList;
    }

}
