/*
 * Full-screen feedback picker. Each show reads the remote config for the title, the subtitle and a
 * JSON array of option strings, then builds one 46dp row per option. Tapping a row hands that
 * option's text to callback and closes the dialog. The back icon only closes it. Rows are rebuilt
 * on every show and removed on dismiss.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppInfo;
import app.api2.ValueCallback2;
import app.risk.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;

import java.util.List;

public class FeedBackDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the tapped option text. It may stay null, in which case a row tap only closes the
     * dialog.
     */
    public ValueCallback2<String> callback;

    public FeedBackDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(false);
        setFullScreen(0.0F);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Rows are cleared on close, so the next show starts with an empty list.
        LinearLayout feedbackLayout = findViewById(R.id.feedback_list);
        feedbackLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    public void show() {
        super.show();
        View headView = findViewById(R.id.status);
        int statusBarHeight = AppInfo.getStatusBarHeight(getContext());
        // Sizes the header spacer to the status bar height so the title row sits below the status
        // bar in the full-screen window.
        headView.getLayoutParams().height = statusBarHeight;
        ImageView closeView = findViewById(R.id.back);
        closeView.setColorFilter(Color.parseColor("#333333"));
        StringJson config = AppUtils.getConfig();
        closeView.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(config.getMine_feedback());
        ((TextView) findViewById(R.id.feedback_subtitle)).setText(config.getFeed_sub1());
        String feedback = AppUtils.getConfig().getFeed_content();
        // The config value must be a JSON array of strings; for example ["Too slow","Too many
        // ads"] gives two rows in that order.
        List<String> feedbackList = new Gson().fromJson(feedback, new TypeToken<List<String>>() {
        }.getType());

        LinearLayout feedbackLayout = findViewById(R.id.feedback_list);
        // Clearing here as well keeps a second show without a dismiss in between from duplicating
        // the rows.
        feedbackLayout.removeAllViews();
        for (String content : feedbackList) {
            View view = View.inflate(feedbackLayout.getContext(), R.layout.item_feedback_option, null);
            // The row's tag holds its option text, and the click listener reads the text back from
            // the tag.
            view.setTag(content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.accept((String) view.getTag());
                    }
                    FeedBackDialog.this.dismiss();
                }
            });
            // Each row is full width and a fixed 46dp high, converted to pixels for the current
            // screen density.
            feedbackLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppInfo.dpToPx(46.0F)));
            ((TextView) view.findViewById(R.id.feedback_option)).setText(content);
        }
    }
}
