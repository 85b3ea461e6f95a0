/*
 * Counts down a whole number of seconds on a TextView in "mm : ss" form, ticking once a second and
 * keeping the view disabled meanwhile. When it finishes it clears the text, enables the view again
 * and tells an optional listener. The view is held weakly.
 */
package com.rallavik.qishou.widget;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class OrderCountTimer extends CountDownTimer {
	private WeakReference<TextView> weakText;
	private CountOnClickListtener mCountOnClickListtener;

	/**
	 * @param time
	 *            总时长(秒)
	 */
	public OrderCountTimer(int time, TextView tv) {
		// Turns seconds into milliseconds and ticks every 1000 ms.
		super(time * 1000, 1000);
		weakText = new WeakReference<TextView>(tv);
	}


	@SuppressLint("SetTextI18n")
    @Override
	public void onTick(long l) {
		// Splits l into days, hours, minutes and seconds, taking out the larger units at each
		// step. For example, 125,000 ms gives min 2 and s 5, shown as "02 : 05". Hours and days
		// are left out of the text, so 3,725,000 ms also shows "02 : 05".
		long day=l/(24*60*60*1000);
		long hour=(l/(60*60*1000)-day*24);
		long min=((l/(60*1000))-day*24*60-hour*60);
		long s=(l/1000-day*24*60*60-hour*60*60-min*60);
		if (weakText.get() != null) {
			weakText.get().setText((min < 10 ? "0" + min : min) + " : " + (s < 10 ? "0" + s : s));// 拼接好的分秒显示到相应的tv
			weakText.get().setClickable(false);
			weakText.get().setEnabled(false);
		}
	}

	@Override
	public void onFinish() {

		if (weakText.get() != null) {
			weakText.get().setText("");
			weakText.get().setClickable(true);
			weakText.get().setEnabled(true);
			// The listener is called only while the TextView still exists.
			if (mCountOnClickListtener!=null){
				mCountOnClickListtener.onCountSuccees();
			}
		}
	}

	public void setCountOnClickListtener(CountOnClickListtener mCountOnClickListtener) {
		this.mCountOnClickListtener = mCountOnClickListtener;
	}

	public interface CountOnClickListtener{
		void onCountSuccees();
	}

}
