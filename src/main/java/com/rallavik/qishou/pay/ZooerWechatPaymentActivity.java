/*
 * Receives WeChat's payment callback and turns errCode into a toast and a PayEventMessage on the
 * default EventBus, then closes itself. The SDK delivers the result through handleIntent, called
 * from onCreate on a fresh launch or from onNewIntent when the activity is reused. Both paths end
 * in onResp.
 */
package com.rallavik.qishou.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.rallavik.qishou.app.App;

import org.greenrobot.eventbus.EventBus;

public class ZooerWechatPaymentActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxAPI;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Uses its own IWXAPI rather than ZooerPay.wxAPI. Exceptions are swallowed; if
			// createWXAPI throws, wxAPI stays null and onNewIntent skips handling.
			wxAPI = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", false);
			wxAPI.registerApp("YOUR_WECHAT_APP_ID");
			wxAPI.handleIntent(getIntent(), this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// Keeps getIntent consistent with the newest delivery.
			setIntent(intent);
			if (wxAPI != null) {
				wxAPI.handleIntent(intent, this);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		String result = "";
		LogUtils.d("WXPAY onPayFinish, result code = " + baseResp.errCode);

		// Only errCode 0 counts as success. Every other code, listed or not, posts
		// UI_PAY_FAIL_RESULT; for example, -2 shows the cancel toast and posts a failure event.
		switch (baseResp.errCode) {
		case -1:
			result += "一般错误";
			break;
		case -2:
			result += "用户取消";
			break;
		case -3:
			result += "发送失败";
			break;
		case -4:
			result += "发送被拒绝";
			break;
		case -5:
			result += "不支持错误";
			break;
		case 0:
			result += "用户支付已成功";
			break;
		default:
			result += "支付失败";
			break;
		}

		ToastUtils.showShort(result);
		if (baseResp.errCode == 0) {
			onPayResult(PayWay.WECHAT_PAY, PayConstants.UI_PAY_SUCCESS_RESULT);
		} else {
			onPayResult(PayWay.WECHAT_PAY, PayConstants.UI_PAY_FAIL_RESULT);
		}
		// Closes right after posting, so the activity only lives while it receives one result.
		finish();
	}

	public void onPayResult(PayWay payWay, int code) {
		EventBus.getDefault().post(new PayEventMessage(payWay, code));
	}
}
