/*
 * Page transformer that sets alpha back to fully opaque on pages more than one page width off to
 * either side. Pages whose position lies between -1 and 1 are left unchanged.
 */
package com.welbelia.cic_masterpiece.pub.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welbelia.cic_masterpiece.R;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        view.findViewById(R.id.item_image);
        int pageWidth = view.getWidth();
        //参数一，View就是每个page要显示的view，position就是每个view当前的位置
        //当前选中的View，它的position是0，挨着左边的view这position就是-1
        //（如果有更左边的，依次是-2,-3...），挨着右边的view这position就是1（如果有更右边的，依次是2,3...）
        if (Float.valueOf(position) < -1) {
            //当前View的左边的View，position<-1
            view.setAlpha(1);
        } else if (!(Float.valueOf(position) <= 1)) {
            //画面右边的页面
            view.setAlpha(1);
        }
    }


}
