/*
 * Plain holder of two int codes and the optional pagetype, url and find_id. The two-argument
 * constructor leaves those at 0 and null.
 */
package com.rallavik.qishou.event;

public class MainEvent {

    public int type;
    public int fragType;
    //首页接口类型
    public int pagetype;
    //更多跳转的链接
    public String url;
    //更多跳转的链接对应的商家id
    public String find_id;
    public MainEvent( int type, int fragType) {
        this.type = type;
        this.fragType = fragType;
    }

    public MainEvent( int type, int fragType,int pagetype,String url,String find_id) {
        this.type = type;
        this.fragType = fragType;
        this.pagetype=pagetype;
        this.url=url;
        this.find_id=find_id;
    }
}
