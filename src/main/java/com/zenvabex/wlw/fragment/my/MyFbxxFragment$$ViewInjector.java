/*
 * Binds the eight view fields of MyFbxxFragment by looking up each resource id in source through
 * the ButterKnife finder, and clears them again in reset. inject must run before the fragment
 * reads any of these fields. After reset they are all null until inject runs again.
 */
package com.zenvabex.wlw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

/**
 * 数据注解映射类
 */
@SuppressWarnings("all")
public class MyFbxxFragment$$ViewInjector {

    /**
     * Each lookup is required: the finder gets a description naming the field for its error. Each
     * view is cast to the field's declared type, so a layout view of another class fails here with
     * a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MyFbxxFragment target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.txtCount, "field 'txtCount'");
        target.txtCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.mywlq_list, "field 'mywlq_list'");
        target.mywlq_list = (ListView) view;
        view = finder.findRequiredView(source, R.id.nearzxTxt, "field 'nearzxTxt'");
        target.nearzxTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.nearhzjhTxt, "field 'nearhzjhTxt'");
        target.nearhzjhTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
        target.mPullRefreshView = (AbPullToRefreshView) view;
        view = finder.findRequiredView(source, R.id.neardlTxt, "field 'neardlTxt'");
        target.neardlTxt = (TextView) view;
        view = finder.findRequiredView(source, R.id.nearhyTxt, "field 'nearhyTxt'");
        target.nearhyTxt = (TextView) view;
    }

    /**
     * Sets exactly the fields that inject filled back to null, so the fragment stops holding views
     * it no longer shows.
     */
    public static void reset(MyFbxxFragment target) {
        target.txtCount = null;
        target.mywlq_list = null;
        target.nearzxTxt = null;
        target.nearhzjhTxt = null;
        target.txtTitle = null;
        target.mPullRefreshView = null;
        target.neardlTxt = null;
        target.nearhyTxt = null;
    }
}
