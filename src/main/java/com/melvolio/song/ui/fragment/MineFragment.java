/*
 * Shows the withdrawal page. initViews fills labels from the app config and session, hooks up
 * clicks, a three-column grid of preset amounts and a free-amount input, and then calls
 * loadWithdrawIndex. That request's answer updates the session totals and, if the view still
 * exists, onSuccess redraws the texts, sets availableBalance and preselects a preset. A 'change'
 * post on EventBus then makes assetsChange redraw the totals. onClick sends a picked preset
 * through that same request with its id, or sends a typed amount through a separate coupon
 * request. The fragment registers on EventBus in initViews and unregisters in onDestroy.
 */
package com.melvolio.song.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AppInfo;
import app.api2.ApiService;
import app.api2.ResultCallback;
import app.api2.ValueCallback2;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.ui.listener.WithdrawCallback;
import app.risk.AppUtils;

import com.melvolio.song.Game;
import com.melvolio.song.R;
import com.melvolio.song.bean.Service;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.bean.WithdrawGold;
import com.melvolio.song.bean.WithdrawIndex;
import com.melvolio.song.mobile.view.BannerView;
import com.melvolio.song.mobile.view.ExpressView;
import com.melvolio.song.ui.activity.FeedbackActivity;
import com.melvolio.song.ui.activity.WithdrawNotesActivity;
import com.melvolio.song.ui.adapter.WithdrawAdapter;
import com.melvolio.song.ui.dialog.QQDialog;
import com.melvolio.song.ui.dialog.WithdrawDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener, ResultCallback<WithdrawIndex>, ValueCallback2 {

    /**
     * onSuccess sets its selectedPosition and calls its callback, which is this fragment's accept.
     */
    public WithdrawAdapter adapter;
    public EditText amountInput;
    public TextView withdrawButton;
    public TextView errorView;
    /**
     * Parsed from the last answer's share_coupon. It stays 0 until an answer arrives or when the
     * value cannot be parsed, so until then every typed amount is rejected as more than the
     * balance.
     */
    public double availableBalance;
    public SwipeRefreshLayout refreshLayout;

    public class AmountWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void afterTextChanged(Editable editable) {
        }

        AmountWatcher() {
        }

        /**
         * The withdraw button is enabled only while the field has text. Any visible error line is
         * hidden as soon as the text changes.
         */
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            withdrawButton.setEnabled(!TextUtils.isEmpty(charSequence));
            if (errorView.isShown()) {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onError(int code, String msg) {
        // Stops the pull-to-refresh spinner (null only before initViews) and shows the server's
        // message.
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppInfo.showToast(msg);
    }

    public void initViews() {
        // Needed for assetsChange to receive the 'change' post; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        StringJson config = AppUtils.getConfig();
        // The top mask is made exactly as tall as the status bar.
        findChildView(R.id.topMask).getLayoutParams().height = AppInfo.getStatusBarHeight(getContext());
        ((TextView) findChildView(R.id.limitTitle)).setText(config.getWithdraw_title1());
        ((TextView) findChildView(R.id.benefitValues)).setText(config.getWithdraw_title2());
        ((TextView) findChildView(R.id.conversionCounts)).setText(config.getWithdraw_title3());
        ((TextView) findChildView(R.id.limitCoin)).setText(UserSession.getInstance().limitCoin);
        ((TextView) findChildView(R.id.limitAmount)).setText(String.format("≈%s元", UserSession.getInstance().limitAmount));
        TextView withdrawTokenCountUp = findChildView(R.id.withdrawTokenCountUp);
        TextView withdrawTokenCountDown = findChildView(R.id.withdrawTokenCountDown);
        withdrawTokenCountUp.setText(String.format("ID:%s", UserSession.getInstance().userId));
        withdrawTokenCountDown.setText(String.format("ID:%s", UserSession.getInstance().userId));
        // A shareVip value of "2" adds a message icon at the start of both ID labels.
        if ("2".equals(UserSession.getInstance().shareVip)) {
            withdrawTokenCountUp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message, 0, 0, 0);
            withdrawTokenCountDown.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message, 0, 0, 0);
        }
        ((TextView) findChildView(R.id.withdrawTokenTitleUp)).setText(config.getWithdraw_title_tips1());
        ((TextView) findChildView(R.id.withdrawTokenTitleDown)).setText(config.getWithdraw_title_tips2());
        ((TextView) findChildView(R.id.tv_input_number)).setText(config.getWithdraw_btn2());
        TextView withdrawNote = findChildView(R.id.btnWithdrawNote);
        TextView feedback = findChildView(R.id.btnFeedback);
        withdrawNote.setText(config.getWithdraw_btn_note());
        feedback.setText(config.getWithdraw_btn_feed());
        withdrawNote.setOnClickListener(this);
        feedback.setOnClickListener(this);
        findChildView(R.id.btn_confirmed).setOnClickListener(this);
        refreshLayout = findChildView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh passes an empty id and a null amount, so no success dialog follows.
                loadWithdrawIndex("", null);
            }
        });
        RecyclerView recyclerView = findChildView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new WithdrawAdapter();
        // Picks are reported to accept, which shows the picked amount's tips.
        adapter.callback = this;
        // Three columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        amountInput = findChildView(R.id.ed_amount);
        withdrawButton = findChildView(R.id.withdraw_button);
        withdrawButton.setOnClickListener(this);
        amountInput.addTextChangedListener(new AmountWatcher());
        errorView = findChildView(R.id.tv_error_hint);
        // The first load uses the same empty id and null amount as a refresh.
        loadWithdrawIndex("", null);
        BannerView bannerView = findChildView(R.id.bannerView);
        bannerView.loadBanner();
        ExpressView expressView = findChildView(R.id.b_container2);
        expressView.loadExpress();
    }

    /**
     * Sends goldId with type "1" to withDrawCoin; the request runs on an IO thread and answers on
     * the main thread. Callers pass an empty id and a null amount for a plain reload, or a
     * preset's id and money after a confirmed pick. A non-empty amount makes a success answer show
     * the withdrawal dialog with that amount.
     */
    public final void loadWithdrawIndex(String goldId, String amount) {
        Context context = getContext();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                SwipeRefreshLayout swipeRefreshLayout = MineFragment.this.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                AppInfo.showToast(msg);
            }

            @Override
            public void onSuccess(Object result) {
                WithdrawIndex withdrawIndex = (WithdrawIndex) result;
                // The session totals are stored even when the view is gone, so a later
                // assetsChange or initViews shows them.
                UserSession.getInstance().limitCoin = withdrawIndex.getLimit_coin();
                UserSession.getInstance().limitAmount = withdrawIndex.getLimit_amount();
                // The totals are kept; the page's view may be gone when the answer arrives.
                if (getView() == null) {
                    return;
                }
                MineFragment.this.onSuccess(withdrawIndex);
                // Every String subscriber on EventBus receives this, including this fragment's
                // assetsChange.
                EventBus.getDefault().post("change");
                if (!TextUtils.isEmpty(amount)) {
                    new WithdrawDialog(MineFragment.this.getContext()).showSuccess(withdrawIndex.getWithdraw_title(), amount);
                }
            }
        };
        AppInfo.getRetrofit().create(ApiService.class).withDrawCoin("1", goldId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonResultCallback(context, true, callback));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnFeedback:
            case R.id.btnWithdrawNote:
                if (v.getId() == R.id.btnWithdrawNote) {
                    intent = new Intent(getContext(), WithdrawNotesActivity.class);
                } else {
                    intent = new Intent(getContext(), FeedbackActivity.class);
                }
                startActivity(intent);
                return;
            case R.id.btnGroupChat:
                // The group chat button gets this listener only in onSuccess when a service key
                // exists; the key is checked again because the session may have changed since
                // then.
                Service service = UserSession.getInstance().serviceQq;
                if (service == null || TextUtils.isEmpty(service.getKey())) {
                    return;
                }
                AppUtils.openGroupChat(getActivity(), service.getKey());
                return;
            case R.id.btn_confirmed:
                int size = this.adapter.data.size();
                int position = this.adapter.selectedPosition;
                WithdrawGold gold;
                // selectedPosition is -1 when no preset is possible, so the bounds check leaves
                // gold null and the click does nothing.
                if (position >= 0 && size > position) {
                    gold = this.adapter.data.get(position);
                } else {
                    gold = null;
                }
                if (gold == null) {
                    return;
                }
                // Both values are compared as numbers, and an unparsable value counts as 0. For
                // example, a limitAmount of "0.5" and a money value of "1" show the too-low tip.
                if (AppUtils.parseDoubleOr(UserSession.getInstance().limitAmount, 0.0d) < AppUtils.parseDoubleOr(gold.getMoney(), 0.0d)) {
                    AppInfo.showToast(AppUtils.getConfig().getWithdraw_tips2());
                    return;
                } else if (AppInfo.getBoolean("qq_" + gold.getMoney()) || !gold.isServicePossible()) {
                    loadWithdrawIndex(gold.getId(), gold.getMoney());
                    return;
                } else {
                    AppInfo.putBoolean("qq_" + gold.getMoney(), true);
                    new QQDialog(getContext()).showGroup(gold.getService_qq().getKey());
                    return;
                }
            case R.id.withdraw_button:
                String amount = amountInput.getText().toString().trim();
                // Only empty text gets a toast. Text that cannot be parsed becomes 0 and, like any
                // amount of zero or less, returns silently below.
                if (TextUtils.isEmpty(amount)) {
                    AppInfo.showToast("请输入提现金额");
                    return;
                }
                double money = AppUtils.parseDoubleOr(amount, 0.0d);
                if (!(money <= 0.0d)) {
                    // The balance is checked before the 200 cap. With a balance of 150, typing 180
                    // reports too little balance; with a balance of 300, typing 250 reports the
                    // 200 limit.
                    if (money > availableBalance) {
                        AppInfo.showToast("余额不足");
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("* 金额错误：余额不足");
                        return;
                    } else if (money > 200.0d) {
                        AppInfo.showToast("请输入≤200的提现金额");
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText("* 金额错误：请输入≤200的提现金额");
                        return;
                    } else {
                        InputMethodManager systemService;
                        // The keyboard is hidden before sending, using Game.instance to get the
                        // input method service.
                        if (amountInput != null && (systemService = (InputMethodManager) Game.instance.getSystemService("input_method")) != null) {
                            systemService.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        }
                        Context context = getContext();
                        WithdrawCallback withdrawCallback = new WithdrawCallback(this);
                        // Sends the trimmed typed text itself, not the parsed number, with type
                        // "5". The answer goes to a WithdrawCallback built on this fragment.
                        AppInfo.getRetrofit().create(ApiService.class).withdrawCoupon(amount, "5")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JsonResultCallback(context, true, withdrawCallback));
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public void accept(Object obj) {
        // A null pick, or one with empty tips, hides the tips panel; otherwise the tips are shown
        // rendered as HTML.
        WithdrawGold gold = (WithdrawGold) obj;
        if (gold == null || TextUtils.isEmpty(gold.getTips())) {
            findChildView(R.id.tipsConstraint).setVisibility(View.GONE);
            return;
        }
        findChildView(R.id.tipsConstraint).setVisibility(View.VISIBLE);
        ((TextView) findChildView(R.id.tipsCash)).setText(Html.fromHtml(gold.getTips()));
    }

    public void onSuccess(WithdrawIndex withdrawIndex) {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Unparsable share_coupon text becomes 0, which blocks every typed amount.
        this.availableBalance = AppUtils.parseDoubleOr(withdrawIndex.getShare_coupon(), 0.0d);
        ((TextView) findChildView(R.id.limitCoin)).setText(UserSession.getInstance().limitCoin);
        ((TextView) findChildView(R.id.limitAmount)).setText(String.format("≈%s元", UserSession.getInstance().limitAmount));
        ((TextView) findChildView(R.id.withdrawCount)).setText(withdrawIndex.getShare_coupon());
        if (!TextUtils.isEmpty(withdrawIndex.getTips())) {
            findChildView(R.id.withdrawTipsConstraint).setVisibility(View.VISIBLE);
            String tips = withdrawIndex.getTips();
            ((TextView) findChildView(R.id.withdrawTips)).setText(tips.contains("<br>") ? Html.fromHtml(tips) : tips);
        } else {
            findChildView(R.id.withdrawTipsConstraint).setVisibility(View.GONE);
        }
        StringJson config = AppUtils.getConfig();
        Service service = UserSession.getInstance().serviceQq;
        // The group panel is made visible only when the session has a service with a non-empty
        // key.
        if (!(service == null || TextUtils.isEmpty(service.getKey()))) {
            findChildView(R.id.frameGroupQQ).setVisibility(View.VISIBLE);
            ((TextView) findChildView(R.id.groupTitle)).setText(config.getGroup_title2());
            ((TextView) findChildView(R.id.groupNum)).setText(service.getQq());
            TextView btnGroupChat = findChildView(R.id.btnGroupChat);
            btnGroupChat.setText(config.getGroup_btn2());
            btnGroupChat.setOnClickListener(this);
        }
        // adapter is null until initViews has run.
        if (adapter != null) {
            List<WithdrawGold> normal = withdrawIndex.getNormal();
            // Preselect the first amount that can be withdrawn
            adapter.selectedPosition = -1;
            if (normal != null) {
                for (int i = 0; i < normal.size(); i++) {
                    if (normal.get(i).isPossible()) {
                        adapter.selectedPosition = i;
                        break;
                    }
                }
            }
            adapter.setItems(normal);
            // The initial pick goes through the same callback as a user's pick, so the tips panel
            // matches it. It is skipped when nothing is selected, which also keeps a null list
            // from being read.
            ValueCallback2 callback = adapter.callback;
            if (callback != null) {
                int position = adapter.selectedPosition;
                if (-1 != position) {
                    callback.accept(normal.get(position));
                }
            }
        }
        // A fresh answer clears any earlier amount error.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread for any String posted on EventBus, not only "change", and redraws
     * the totals from the session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assetsChange(String event) {
        ((TextView) findChildView(R.id.limitCoin)).setText(UserSession.getInstance().limitCoin);
        ((TextView) findChildView(R.id.limitAmount)).setText(String.format("≈%s元", UserSession.getInstance().limitAmount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

}
