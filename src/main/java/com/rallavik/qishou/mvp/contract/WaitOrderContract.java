/*
 * Declares four requests: abnormalTime and a paged waitOrder list, plus accepting or refusing one
 * waiting order by wait_id, where only accepting sends lng, lat and address. The View has a
 * callback for each request, and abnormalTime comes both with an AbnormalTimeBean and without
 * arguments.
 */
package com.rallavik.qishou.mvp.contract;

import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;

import io.reactivex.Observable;

/**
 * 接口契约
 */
public interface WaitOrderContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<AbnormalTimeBean>> abnormalTime(String token);
        Observable<BaseHttpResult<WaitOrderListBean>> waitOrder(String token, String page, String pagesize);
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(String token, String wait_id, String lng, String lat, String address);
        Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(String token, String wait_id);

    }

    interface View extends IView {
        void abnormalTime(AbnormalTimeBean data);
        /**
         * An overload with no data next to abnormalTime(AbnormalTimeBean), so implementers must
         * define both.
         */
        void abnormalTime();
        /**
         * Gets the whole WaitOrderListBean with an isRefresh flag.
         */
        void waitOrderList(WaitOrderListBean data, boolean isRefresh);
        void waitOrderAccept();
        void waitOrderRefuse();


    }
}
