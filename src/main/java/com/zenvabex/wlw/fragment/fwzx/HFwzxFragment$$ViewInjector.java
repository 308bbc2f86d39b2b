/*
 * Binds the seven LinearLayout rows of HFwzxFragment's layout to its annotated fields, and unbinds
 * them. inject looks up each id in the source through the ButterKnife Finder and casts the view
 * into the matching field. reset sets those same seven fields back to null.
 */
package com.zenvabex.wlw.fragment.fwzx;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvabex.wlw.R;

public class HFwzxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zenvabex.wlw.fragment.fwzx.HFwzxFragment target, Object source) {
    View view;
    // The string names the field, so the error that findRequiredView raises for an absent id can
    // say which binding failed. Each following cast throws if the view under that id is not a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.hfAboutus, "field 'hfAboutus'");
    target.hfAboutus = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfVersion, "field 'hfVersion'");
    target.hfVersion = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfContactUs, "field 'hfContactUs'");
    target.hfContactUs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfService, "field 'hfService'");
    target.hfService = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfNomalQuestion, "field 'hfNomalQuestion'");
    target.hfNomalQuestion = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfNewIntro, "field 'hfNewIntro'");
    target.hfNewIntro = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hfAdvice, "field 'hfAdvice'");
    target.hfAdvice = (android.widget.LinearLayout) view;
  }

  /**
   * reset must clear exactly the fields inject sets, or the fragment keeps a stale view reference
   * after teardown.
   */
  public static void reset(com.zenvabex.wlw.fragment.fwzx.HFwzxFragment target) {
    target.hfAboutus = null;
    target.hfVersion = null;
    target.hfContactUs = null;
    target.hfService = null;
    target.hfNomalQuestion = null;
    target.hfNewIntro = null;
    target.hfAdvice = null;
  }
}
