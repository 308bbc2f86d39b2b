/*
 * Binds the four views of the SearchHYResultFragment layout into that fragment's fields. inject
 * looks up each id through the Finder against the source view and casts it to the field's type,
 * failing with the given field description if an id is missing. reset sets all four fields back to
 * null.
 */
package com.zenvabex.wlw.fragment.hyz;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ab.view.pullview.AbPullToRefreshView;
import com.zenvabex.wlw.R;

public class SearchHYResultFragment$$ViewInjector
{
  /**
   * Reached through ButterKnife.inject(this, body) in onCreateView, so these fields are set before
   * initView and sendRequest use them.
   */
  public static void inject(ButterKnife.Finder finder, SearchHYResultFragment target, Object source)
  {
    View result_list = finder.findRequiredView(source, R.id.result_list, "field 'result_list'");
    target.result_list = ((ListView)result_list);
    
    View resultTitle = finder.findRequiredView(source, R.id.resultTitle, "field 'resultTitle'");
    target.resultTitle = ((TextView)resultTitle);
    
    View mPullRefreshView = finder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'");
    target.mPullRefreshView = ((AbPullToRefreshView)mPullRefreshView);
    
    View keyTitle = finder.findRequiredView(source, R.id.keyTitle, "field 'keyTitle'");
    target.keyTitle = ((TextView)keyTitle);
  }
  
  public static void reset(SearchHYResultFragment target)
  {
    target.result_list = null;
    target.resultTitle = null;
    target.mPullRefreshView = null;
    target.keyTitle = null;
  }
}
