/*
 * Gives every page the same container layout. onCreateView inflates that container and puts the
 * subclass's own layout, named by getLayoutId, into its FrameLayout. onViewCreated then calls
 * initViews, so a subclass looks up its views with findChildView only after the view exists.
 */
package com.melvolio.song.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvolio.song.R;

public abstract class BaseFragment extends Fragment {

    public TextView titleView;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void onExtraInit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both layouts are inflated with no parent, so neither is attached to anything until the
        // fragment places the returned view.
        View view = inflater.inflate(R.layout.layout_base_fragment_container, null);
        int contentId = getLayoutId();
        // A layout id of zero leaves the container empty.
        if (contentId != 0) {
            View contentView = getActivity().getLayoutInflater().inflate(contentId, null);
            // The content was inflated without a parent, so it has no params of its own.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout contentContainer = view.findViewById(R.id.fl_base_fragment);
            contentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * getView is null before onCreateView returns and after the view is destroyed, so this works
     * only between those two points.
     */
    public <T extends View> T findChildView(int id) {
        return getView().findViewById(id);
    }

}
