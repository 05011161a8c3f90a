/*
 * Click handler that forwards every click on its view to the fragment's onExtraInit, no matter
 * which view was clicked.
 */
package app.ui.listener;

import android.view.View;

import com.melvolio.song.ui.fragment.BaseFragment;

public class BaseFragmentClickListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public BaseFragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onExtraInit();
    }
}
