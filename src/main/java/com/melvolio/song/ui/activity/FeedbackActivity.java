/*
 * Collects a feedback text and a category, then submits both. onCreate fills the labels from the
 * remote config and wires the click and text listeners. The category comes back from a
 * FeedBackDialog through accept and is kept in feedbackTag, while each edit updates a character
 * counter. On submit, both values are checked and then posted through ApiService on an IO thread,
 * with the result handled on the main thread.
 */
package com.melvolio.song.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppInfo;
import app.api2.ValueCallback2;
import app.api2.ApiService;
import app.listener.FeedbackFinishCallback;
import app.callback2.JsonResultCallback;
import app.risk.AppUtils;

import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.ui.dialog.FeedBackDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ValueCallback2 {

    /**
     * Null until accept receives a category from the dialog; submit shows a toast instead of
     * sending while it is empty.
     */
    public String feedbackTag;
    public TextView counterView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTransparentStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. ORing it in keeps the layout
            // flags set by setTransparentStatusBar, so content still draws under the bar while the
            // bar's icons turn dark.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The window draws behind the status bar, so this spacer view is given the bar's height to
        // push the content below it.
        findViewById(R.id.status).getLayoutParams().height = AppInfo.getStatusBarHeight(this);
        ImageView back = findViewById(R.id.back);
        back.setColorFilter(Color.parseColor("#333333"));
        back.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.from_layout).setOnClickListener(this);

        StringJson config = AppUtils.getConfig();
        ((TextView) findViewById(R.id.title)).setText(config.getMine_feedback());
        ((TextView) findViewById(R.id.from_text)).setText(config.getFeed_sub1());
        ((TextView) findViewById(R.id.faq_text)).setText(config.getFeed_sub2());
        counterView = findViewById(R.id.counter);
        counterView.setText("0/200");
        EditText input = findViewById(R.id.input);
        input.setHint(config.getFeed_hint());
        input.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String input = ((EditText) findViewById(R.id.input)).getText().toString();
                String tips;
                // Checks run in order: empty text first, then a missing category. Each failing
                // case falls through to the single toast below, e.g. blank text with a category
                // already chosen still shows the feed_tips1 message.
                if (TextUtils.isEmpty(input)) {
                    tips = AppUtils.getConfig().getFeed_tips1();
                } else if (TextUtils.isEmpty(feedbackTag)) {
                    tips = AppUtils.getConfig().getFeed_title();
                } else {
                    // JsonResultCallback shows the "提交中…" progress text and passes the outcome to
                    // FeedbackFinishCallback. The break skips the toast.
                    AppInfo.getRetrofit().create(ApiService.class).feedback(input, feedbackTag)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new JsonResultCallback(this, "提交中…", new FeedbackFinishCallback(this)));
                    break;
                }
                AppInfo.showToast(tips);
                break;
            case R.id.from_layout:
                // The dialog reports the chosen category through accept, because this activity is
                // set as its callback.
                FeedBackDialog feedBackDialog = new FeedBackDialog(this);
                feedBackDialog.callback = this;
                feedBackDialog.show();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Shows the full current length, e.g. typing "hello" shows "5/200".
            counterView.setText(String.format("%s/200", s.toString().length()));
        } else {
            counterView.setText("0/200");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void accept(Object obj) {
        // The cast expects the dialog to pass a String. The same text replaces the from_text
        // label, so the user sees the choice.
        feedbackTag = (String) obj;
        ((TextView) findViewById(R.id.from_text)).setText(feedbackTag);
    }
}
