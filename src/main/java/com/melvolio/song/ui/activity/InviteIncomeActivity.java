/*
 * Lists invite income records with a live search. onCreate sets the labels and the adapter, then
 * adds a text watcher that calls loadIncomeList with the trimmed keyword on every edit.
 * loadIncomeList cancels the previous request held in searchRequest before starting a new
 * revenueDetail call. Success goes to setData, which fills the rows or builds an empty view.
 * Errors show a tappable message that reloads through InviteIncomeClickListener.
 */
package com.melvolio.song.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import app.listener.InviteIncomeClickListener;
import app.callback2.JsonResultCallback;
import app.risk.AppUtils;

import com.melvolio.song.R;
import com.melvolio.song.bean.InviteIncomeBean;
import com.melvolio.song.ui.adapter.InviteIncomeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteIncomeActivity extends BaseActivity {

    /**
     * Written in onTextChanged and read in afterTextChanged, which Android calls in that order for
     * the same edit.
     */
    public String searchKeyword;
    public InviteIncomeAdapter adapter;
    /**
     * Cleared at the start of every load and then filled by setData with a note under the list.
     */
    public TextView tipView;
    // 上一次的查询，新的关键词到来时取消它，旧结果不再覆盖列表
    public JsonResultCallback searchRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_income);
        setTransparentStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the whole flag set with only the light-status-bar bit. On API 23 and
            // up the layout flags from setTransparentStatusBar are dropped, so content lays out
            // below the status bar and no spacer is sized here.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        ((TextView) findViewById(R.id.title)).setText(AppUtils.getConfig().getIncome_title());


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        RecyclerView mListView = findViewById(R.id.recycler_view);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter = new InviteIncomeAdapter());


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
                // Every edit starts a request. loadIncomeList cancels the one before it, so only
                // the latest keyword's reply reaches the list.
                loadIncomeList(searchKeyword, false);
            }
        });


        //顶部提示
        ((TextView) findViewById(R.id.tv_tips)).setText(AppUtils.getConfig().getUsers_label1());
        //表头
        ((TextView) findViewById(R.id.income_type)).setText(AppUtils.getConfig().getIncome_label2());
        ((TextView) findViewById(R.id.income_name)).setText(AppUtils.getConfig().getIncome_label3());
        ((TextView) findViewById(R.id.income_price)).setText(AppUtils.getConfig().getIncome_label4());
        tipView = findViewById(R.id.count);
        // The first load uses an empty keyword with force true; loads driven by search pass false.
        loadIncomeList("", true);
    }

    public static final int defaultType;

    static {
        defaultType = 0;
    }

    public final void loadIncomeList(final String keyword, boolean force) {
        tipView.setText("");
        // Dismissing the old progress and disposing its subscription keeps a slow earlier reply
        // from overwriting the rows for a newer keyword.
        if (searchRequest != null) {
            searchRequest.dismissProgress();
            searchRequest.disposable.dispose();
        }
        AppInfo.getRetrofit().create(ApiService.class).revenueDetail(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchRequest = new JsonResultCallback(this, force, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                setData((InviteIncomeBean) obj, keyword);
            }

            @Override
            public void onError(int code, String message) {
                // On error the rows are cleared and the message is shown in a centered 318 dp
                // view. Tapping it hands the same keyword to InviteIncomeClickListener.
                adapter.setItems(null);
                adapter.empty = true;
                TextView errorView = new TextView(InviteIncomeActivity.this);
                errorView.setHeight(AppInfo.dpToPx(318.0F));
                errorView.setText(message);
                errorView.setGravity(Gravity.CENTER);
                errorView.setOnClickListener(new InviteIncomeClickListener(InviteIncomeActivity.this, keyword));
                adapter.setEmptyView(errorView);
            }
        }));

    }

    private void setData(InviteIncomeBean list, String keyword) {
        // A null bean, a null list and an empty list all count as no data: the column header is
        // hidden and an empty view replaces the rows.
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            findViewById(R.id.income_header).setVisibility(View.GONE);
            adapter.setItems(null);
            adapter.empty = true;
            View view = View.inflate(this, R.layout.layout_error, null);
            TextView error_message = view.findViewById(R.id.error_message);
            ImageView error_icon = view.findViewById(R.id.error_icon);
            // An empty keyword means the whole list is empty. Otherwise the search found no match,
            // so a different message and icon are shown.
            if (TextUtils.isEmpty(keyword)) {
                error_message.setText("暂无邀请收益");
                error_icon.setImageResource(R.mipmap.img_income_empty);
            } else {
                error_message.setText("该用户不存在你的粉丝明细中");
                error_icon.setImageResource(R.mipmap.img_search_empty);
            }
            adapter.setEmptyView(view);
        } else {
            findViewById(R.id.income_header).setVisibility(View.VISIBLE);
            // The adapter receives the keyword before the items it renders.
            adapter.keyword = keyword;
            adapter.setItems(list.getList());
            // A search returning exactly one user whose money is the string "0" shows the guidance
            // note. Any other result shows the 50-row limit note. The check is a string compare,
            // so "0.00" does not match.
            if (!TextUtils.isEmpty(keyword)
                    && list.getList().size() == 1
                    && list.getList().get(0).getMoney().equals("0")) {
                tipView.setText("* 该用户提现金额为0，可进行引导");
            } else {
                tipView.setText("* 最多只展示50条数据");
            }
        }
    }
}
