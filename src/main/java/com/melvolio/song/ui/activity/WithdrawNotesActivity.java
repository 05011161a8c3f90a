/*
 * Shows the user's withdrawal history in a vertical list with pull-to-refresh, a title and a
 * channel caption. onCreate fills the fixed text from the shared config, wires the back arrow and
 * the refresh gesture, attaches the sectioned adapter with its empty view, then starts the first
 * load. Results come back through onSuccess, which stops the spinner, replaces the items and
 * restores the configured empty text. Failures come back through onError, which stops the spinner
 * and shows the message in the empty view.
 */
package com.melvolio.song.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api2.ResultCallback;
import app.callback2.UserSession;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.bean.WithdrawRecordItem;
import com.melvolio.song.ui.adapter.WithdrawNotesAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Lists withdrawal records. This activity is its own ResultCallback for AppInfo.loadWithdrawRecords, so the
 * first load and every pull-to-refresh both end in onSuccess or onError.
 */
public class WithdrawNotesActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    /**
     * Both callbacks null-check these three fields, so a result that arrives before onCreate
     * assigns one of them simply skips that view.
     */
    public WithdrawNotesAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_notes);
        setTransparentStatusBar();

        //判断api等级M及以上的状态栏字体颜色
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            // setSystemUiVisibility replaces the decor view's whole flag set with only the
            // light-status-bar flag, which draws dark status bar icons.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        StringJson config = AppUtils.getConfig();
        TextView title = findViewById(R.id.title);
        title.setText(config.getWithdraw_note_title());
        TextView channel = findViewById(R.id.records_channel);
        String channelText = AppInfo.getAppName() + "\n";
        // Throws NullPointerException here, before any caption is set, if no user session instance
        // exists.
        Objects.requireNonNull(UserSession.getInstance());
        String cid = AppInfo.getString("cid");
        // A non-empty stored "cid" wins over the channel name, so the caption reads the app name,
        // a line break, then the cid or the channel name.
        channel.setText(channelText + (!TextUtils.isEmpty(cid) ? cid : AppInfo.getChannel().getName()));
        ImageView back = findViewById(R.id.back);
        back.setColorFilter(Color.parseColor("#333333"));
        back.setOnClickListener(this);
        refreshLayout = findViewById(R.id.records_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the first load's call, so a refresh ends in the same callbacks that turn
                // the spinner off.
                AppInfo.loadWithdrawRecords(WithdrawNotesActivity.this, true, WithdrawNotesActivity.this);
            }
        });

        RecyclerView recycler = findViewById(R.id.records_list);
        adapter = new WithdrawNotesAdapter();
        // Inflated without a parent; the adapter shows it in place of rows while the list is
        // empty.
        emptyView = View.inflate(this, R.layout.layout_records_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(config.getWithdraw_note_empty());
        adapter.setEmptyView(emptyView);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(adapter);

        AppInfo.loadWithdrawRecords(this, true, this);
    }

    @Override
    public void onSuccess(Object data) {
        List<WithdrawRecordItem> list = (List<WithdrawRecordItem>) data;
        if (refreshLayout!=null)
            refreshLayout.setRefreshing(false);
        if (adapter!=null)
            adapter.setItems(list);
        // Puts the configured text back, undoing any error message onError wrote there.
        if (emptyView!=null)
            ((TextView) emptyView.findViewById(R.id.empty_text)).setText(AppUtils.getConfig().getWithdraw_note_empty());
    }

    @Override
    public void onError(int code, String msg) {
        if (refreshLayout!=null)
            refreshLayout.setRefreshing(false);
        if (emptyView!=null){
            TextView emptyText = emptyView.findViewById(R.id.empty_text);
            // The error message replaces the configured empty-state text until a later success
            // restores it.
            emptyText.setText(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow uses this listener, so a click acts like the system back key.
        onBackPressed();
    }
}
