/*
 * Fades and shrinks the neighbouring pages of a ViewPager so the centred page stands out. A
 * position of 0 means the page is centred and ±1 means one full page to either side.
 */
package com.rallavik.qishou.ui.adapter.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.9f;
    private static final float MAX_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MAX_ALPHA);
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        } else if (position <= 0) { // [-1,0]
            // Alpha rises linearly from 0.5 at -1 to 1 at 0; for example, -0.5 gives 0.75.
            page.setAlpha(MAX_ALPHA + (position + 1) * (1f - MAX_ALPHA));
        } else { // (0,1]
            page.setAlpha(MAX_ALPHA + (1 - position) * (1f - MAX_ALPHA));
        }

        if (position >= -1 && position <= 1) { // [-1,1]
            // The scale is 1 - |position| floored at 0.9, so a page shrinks only within 0.1 of
            // centre; for example, 0.05 gives 0.95 and 0.5 gives 0.9.
            float weight = Math.max(MAX_SCALE, 1 - Math.abs(position));
            page.setScaleX(weight);
            page.setScaleY(weight);
        }
    }
}
