/*
 * Call order matters: a subclass must set body before calling super.onCreateView, or the lookups
 * throw on a null body. replaceFrag and removeFrag add and take away a screen laid over this one
 * inside the same fragment.
 */
package com.zenvabex.wlw.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvabex.wlw.R;

/**
 * Base of every screen fragment. A subclass inflates its layout into body and then calls
 * super.onCreateView, which binds the host activity and the title bar from body.
 */
public class BaseFragment extends Fragment {

	protected Activity thisActivity;
	protected View body;
	protected TextView title;
	protected View back_btn;
	protected TextView rightTxt;
	protected View rightBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		thisActivity = getActivity();
		// An id missing from the layout leaves its field null, so a subclass uses only the views
		// its layout has.
		title = body.findViewById(R.id.title);
		back_btn = body.findViewById(R.id.back_btn);
		rightTxt = body.findViewById(R.id.rightTxt);
		rightBtn = body.findViewById(R.id.rightBtn);
		return body;
	}

	/**
	 * Lays fragment over this one, inside the container view of this fragment's own layout.
	 */
	protected void replaceFrag(int containerViewId, Fragment fragment) {
		// The child manager is used, so the container must lie inside this fragment's view, and
		// the laid-over fragment goes away with this one.
		getChildFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
	}

	/** Takes fragment away again, uncovering the screen it was laid over. */
	protected void removeFrag(Fragment fragment) {
		// The fragment's own manager is used, so this works whichever manager added it; the
		// fragment must still be attached.
		fragment.getFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
