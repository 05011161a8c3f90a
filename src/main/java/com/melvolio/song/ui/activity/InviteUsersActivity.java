/*
 * Lists invited users with a live search, following the same flow as the income list. onCreate
 * sets the labels, the adapter and a text watcher that calls loadUserList on every edit. Each call
 * cancels the request stored in searchRequest before starting a prenticeDetail call. setData shows
 * the rows or an empty view with an invite button. Errors show a tappable message that reloads
 * through InviteUsersClickListener.
 */
package com.melvolio.song.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppInfo;
import app.api2.ResultCallback;
import app.api2.ApiService;
import app.listener.InviteUsersBackListener;
import app.listener.InviteUsersClickListener;
import app.callback2.JsonResultCallback;
import app.risk.AppUtils;

import com.melvolio.song.R;
import com.melvolio.song.bean.InviteUsersBean;
import com.melvolio.song.ui.adapter.InviteUsersAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteUsersActivity extends BaseActivity {


    public static final int defaultType;

    static {
        defaultType = 0;
    }

    /**
     * Set in onTextChanged and read in afterTextChanged of the same edit.
     */
    public String searchKeyword;
    public InviteUsersAdapter adapter;
    // 上一次的查询，新的关键词到来时取消它，旧结果不再覆盖列表
    public JsonResultCallback searchRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_users);
        setTransparentStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces all system UI flags with the light-status-bar bit, so on API 23 and up
            // content lays out below the status bar instead of under it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ((TextView) findViewById(R.id.title)).setText(AppUtils.getConfig().getUsers_title());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView mListView = findViewById(R.id.users_recycler_view);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter = new InviteUsersAdapter());

        ((EditText) findViewById(R.id.input_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchKeyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. The previous request is canceled in loadUserList, so results
                // for stale keywords never reach the adapter.
                loadUserList(searchKeyword,false);
            }
        });

        ((TextView) findViewById(R.id.tv_tips)).setText(AppUtils.getConfig().getUsers_label1());
        ((TextView) findViewById(R.id.type)).setText(AppUtils.getConfig().getUsers_label2());
        ((TextView) findViewById(R.id.price)).setText(AppUtils.getConfig().getUsers_label3());
        // The first load uses an empty keyword and force true; searches pass false.
        loadUserList("",true);
    }


    public final void loadUserList(final String keyword, boolean force) {
        // Dismisses the old progress and disposes the earlier subscription before a new search, so
        // replies cannot arrive out of order onto the list.
        if (searchRequest != null) {
            searchRequest.dismissProgress();
            searchRequest.disposable.dispose();
        }
        AppInfo.getRetrofit().create(ApiService.class).prenticeDetail(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchRequest = new JsonResultCallback(this, force, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                setData((InviteUsersBean) obj, keyword);
            }

            @Override
            public void onError(int code, String message) {
                // Clears the rows and shows the server message in a centered 328 dp view. Tapping
                // it reloads with the same keyword.
                adapter.setItems(null);
                adapter.empty = true;
                TextView errorView = new TextView(InviteUsersActivity.this);
                errorView.setHeight(AppInfo.dpToPx(328.0F));
                errorView.setText(message);
                errorView.setGravity(Gravity.CENTER);
                errorView.setOnClickListener(new InviteUsersClickListener(InviteUsersActivity.this,keyword));
                adapter.setEmptyView(errorView);
            }
        }));
    }

    private void setData(InviteUsersBean dto, String keyword) {
        // A null bean, a null list and an empty list all count as no fans. The same empty view is
        // used whether or not a keyword was typed.
        if (dto == null || dto.getList() == null||dto.getList().isEmpty()) {
            findViewById(R.id.layout_header).setVisibility(View.GONE);
            adapter.setItems(null);
            adapter.empty = true;

            View view = View.inflate(InviteUsersActivity.this, R.layout.layout_error, null);
            // A minimum height of 398 dp keeps the empty view filling the list area.
            view.setMinimumHeight(AppInfo.dpToPx(398.0F));
            TextView error_message = view.findViewById(R.id.error_message);
            ImageView error_icon = view.findViewById(R.id.error_icon);
            error_message.setText("暂无粉丝，快去邀请吧");
            error_icon.setImageResource(R.mipmap.img_users_error);
            TextView to_invite = view.findViewById(R.id.to_invite);
            // The to_invite button is shown only in this empty state, and its click goes to
            // InviteUsersBackListener.
            to_invite.setVisibility(View.VISIBLE);
            to_invite.setOnClickListener(new InviteUsersBackListener(InviteUsersActivity.this));
            adapter.setEmptyView(view);
        } else {
            findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
            // The adapter receives the keyword before the items.
            adapter.keyword = keyword;
            adapter.setItems(dto.getList());
        }
    }
}
