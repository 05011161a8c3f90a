/*
 * Hosts three bottom tabs, each tied by position to one fragment, and shows the user's coin total
 * at the top. onCreate wires the tab clicks, opens the first tab, fills the coin text once,
 * subscribes to EventBus so that any posted String refreshes that text, and starts an update
 * check; onDestroy unsubscribes.
 */
package com.melvolio.song.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.callback2.UserSession;
import app.net.UpdateManager;

import com.melvolio.song.R;
import com.melvolio.song.ui.fragment.GameFragment;
import com.melvolio.song.ui.fragment.MineFragment;
import com.melvolio.song.ui.fragment.ShareFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：游戏、分享、我的三个页面，底部切换；金币飞向顶部的 coin
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index i of fragments belongs to index i of tabs, so the two arrays have to keep the same
     * order and length.
     */
    public Fragment[] fragments = new Fragment[]{new GameFragment(), new ShareFragment(), new MineFragment()};
    public View[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new View[]{findViewById(R.id.tab_game), findViewById(R.id.tab_share), findViewById(R.id.tab_mine)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
        // Called directly once so the coin total shows before any event arrives; assetsChange
        // ignores its argument.
        assetsChange("");
        EventBus.getDefault().register(this);
        UpdateManager.getInstance().checkUpdate();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so only the three views found in onCreate switch tabs.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * Fragments are added once and then shown or hidden, so the game page keeps running.
     */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.main_container, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        // commitNow runs the transaction at once, so isAdded is already true the next time showTab
        // checks it, and a fragment is never added twice.
        transaction.commitNow();
    }

    /**
     * Any String posted on the default bus reaches this method on the main thread; the event text
     * is ignored, and the coin total is read again from UserSession.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assetsChange(String event) {
        ((TextView) findViewById(R.id.coin)).setText(UserSession.getInstance().limitCoin);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
