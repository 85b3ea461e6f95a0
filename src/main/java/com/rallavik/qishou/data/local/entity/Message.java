package com.rallavik.qishou.data.local.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
* 信息类
*/
@Entity
public class Message {
    @Id(autoincrement = true)
    private Long message_Id;          //数据表主键
    private String id;                //推送id
    private String title;             //推送标题
    private String type;              //推送类型
    private String content;           //推送内容
    private String send_time;         //发送时间
    private String msginfo;           //其他字段
    private String createtime;        //创建时间

    @Generated(hash = 1112000325)
    public Message(String id, String title, String type, String content,
            String send_time, String msginfo, String createtime) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.content = content;
        this.send_time = send_time;
        this.msginfo = msginfo;
        this.createtime = createtime;
    }


    @Generated(hash = 1001577353)
    public Message() {
    }
    @Generated(hash = 414093619)
    public Message(Long message_Id, String id, String title, String type,
            String content, String send_time, String msginfo, String createtime) {
        this.message_Id = message_Id;
        this.id = id;
        this.title = title;
        this.type = type;
        this.content = content;
        this.send_time = send_time;
        this.msginfo = msginfo;
        this.createtime = createtime;
    }

    public Long getMessage_Id() {
        return message_Id;
    }

    public void setMessage_Id(Long message_Id) {
        this.message_Id = message_Id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_time() {
        return this.send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getMsginfo() {
        return this.msginfo;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

}
