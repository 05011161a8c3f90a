/*
 * Shows the agreement prompt, which the back key and outside taps cannot close. Every occurrence
 * of a two-character placeholder in the config text is replaced by the app name. Two fixed ranges
 * are then colored with colorAccent, bolded and made clickable with AgreementSpan objects numbered
 * 0 and 1. Tapping the cancel view dismisses the dialog.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api2.ApiMarker;
import app.risk.AgreementLinks;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;

public class AgrDialog extends BaseDialog implements ApiMarker, View.OnClickListener {


    @Override
    public void initViews() {
        setWidthMargin(AppInfo.dpToPx(60));
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        StringJson config = AppUtils.getConfig();
        TextView title = findViewById(R.id.agr_title);
        title.setText(config.getAgr_title());

        TextView close_app = findViewById(R.id.agr_cancel);
        close_app.setText(config.getAgr_cancel());

        String appName = AppInfo.getAppName();
        int colorAccent = ContextCompat.getColor(getContext(), com.melvolio.song.R.color.colorAccent);
        String replace = config.getAgr_content().replaceAll("母包", appName);
        // the two linked titles sit at fixed offsets shifted by the app name length
        int index = appName.length() -2;
        Spannable spannableString = new SpannableString(replace);
        // Each range is six characters with one between them; if the config text is shorter than
        // the second end, setSpan throws IndexOutOfBoundsException.
        int[] pos_start = new int[]{index + 20, index + 27};
        int[] pos_end = new int[]{index + 26, index + 33};
        int[] colors = new int[]{colorAccent, colorAccent};
        AgreementLinks links = new AgreementLinks();
        for (int j = 0; j < 2; j++) {
            spannableString.setSpan(new ForegroundColorSpan(colors[j]), pos_start[j], pos_end[j], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Each span gets its index j and this dialog, and both are tied to the one
            // AgreementLinks instance.
            spannableString.setSpan(links.new AgreementSpan(j, this), pos_start[j], pos_end[j], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), pos_start[0], pos_end[0], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), pos_start[1], pos_end[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView content = findViewById(R.id.agr_content);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background LinkMovementMethod draws on a tapped link.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setText(spannableString);

        close_app.setOnClickListener(this);
        findViewById(R.id.agr_agree).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agr;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.agr_cancel) {
            dismiss();
        }
    }

    public AgrDialog(Context context) {
        super(context);
    }
}
