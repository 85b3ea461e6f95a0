/*
 * Binds each waiting order to a row showing the suggested delivery time, number, shop, destination
 * and distance, and forwards accept and transfer taps to listeners set by the host screen. Accept
 * reports the row's id, while transfer reports its order_id, which is a different field. The type
 * field decides whether a transfer tap first asks for confirmation in a dialog or is forwarded at
 * once.
 */
package com.rallavik.qishou.ui.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.rallavik.qishou.R;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;
import com.rallavik.qishou.dialog.ZhuanDanDialog;
import com.rallavik.qishou.utils.TimeUtils;

/**
 * 等待接单列表adapter
 */

public class WaitOrderAdapter extends BaseQuickAdapter<WaitOrderListBean.RowsBean, BaseViewHolder> {
    private ReceiveOnClickListtener mReceiveOnClickListtener;
    private TransfeOrderOnClickListtener mTransfeOrderOnClickListtener;

    /**
     * A value of 1 routes transfer taps through the confirmation dialog, and 0, the default, or
     * any other value forwards them straight away. The field is read at tap time, so changing it
     * affects rows already on screen without rebinding them.
     */
    private int type=0;

    public void setType(int type) {
        this.type = type;
    }

    public WaitOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitOrderListBean.RowsBean item) {
        helper.setText(R.id.tv_title, "立即(建议" + TimeUtils.timeFormart_h(ConverterUtil.getLong(item.getExpect_time())) + "前送达)");
        helper.setText(R.id.tv_order_number, "" + item.getDelivery_num());
        helper.setText(R.id.tv_merchants, item.getShop_info().getName());
        helper.setText(R.id.tv_address, item.getShop_info().getAddress());
        helper.setText(R.id.tv_destination, item.getAddress_info().getAddress() + item.getAddress_info().getHouse_number());
        helper.setText(R.id.tv_order_distance, item.getDistance() + "km");
        //接单按钮
        helper.setOnClickListener(R.id.tv_btn_receive, view -> {
            if (mReceiveOnClickListtener != null) {
                // Passes getId, whereas the transfer path passes getOrder_id.
                mReceiveOnClickListtener.onReceive(item.getId());
            }
        });
        //转单
        helper.setOnClickListener(R.id.tv_transfer, view -> {
            // Only type 1 shows the dialog; for example, with type 0 a tap calls onTransfeOrder
            // immediately.
            if (type==1){
                //显示弹窗
                ZhuanDanDialog zhuanDanDialog = new ZhuanDanDialog(mContext);
                  zhuanDanDialog.setOnonZhuanDanListenter(() -> {
                      // The listener is checked when the dialog confirms rather than when it
                      // opens, so clearing the listener in between means nothing is forwarded.
                      if (mTransfeOrderOnClickListtener != null) {
                          mTransfeOrderOnClickListtener.onTransfeOrder(item.getOrder_id());
                      }
                  });
                zhuanDanDialog.show();
            }else {
                if (mTransfeOrderOnClickListtener != null) {
                    mTransfeOrderOnClickListtener.onTransfeOrder(item.getOrder_id());
                }
            }
        });

    }

    //接单监听
    public interface ReceiveOnClickListtener {
        void onReceive(String id);
    }

    public void setReceiveOnClickListtener(ReceiveOnClickListtener receiveOnClickListtener) {
        mReceiveOnClickListtener = receiveOnClickListtener;
    }

    //转单监听
    public interface TransfeOrderOnClickListtener {
        void onTransfeOrder(String id);
    }

    public void setTransfeOrderOnClickListtener(TransfeOrderOnClickListtener transfeOrderOnClickListtener) {
        mTransfeOrderOnClickListtener = transfeOrderOnClickListtener;
    }
}
