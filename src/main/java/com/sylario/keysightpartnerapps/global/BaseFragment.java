package com.sylario.keysightpartnerapps.global;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of every screen fragment: rootView is inflated from contentLayout() in onCreateView, and
 * parentActivity is the hosting BaseActivity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity parentActivity;
    protected View rootView;

    /**
     * The layout resource of this screen.
     */
    public abstract int contentLayout();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(contentLayout(), container, false);
        return rootView;
    }

    /**
     * Return true when the fragment handled the back action itself.
     */
    public boolean onBackClicked() {
        return false;
    }
}
