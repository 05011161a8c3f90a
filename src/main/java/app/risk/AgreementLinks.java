/*
 * Makes agreement text clickable: tapping an AgreementSpan opens HtmlActivity with either the
 * service terms or the privacy policy, titled from the decoded app config. The dialog is used only
 * to borrow its Context for starting the activity, so with a null dialog a click does nothing.
 */
package app.risk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.api2.ApiMarker;

import com.melvolio.song.bean.StringJson;
import com.melvolio.song.ui.activity.HtmlActivity;
import com.melvolio.song.ui.dialog.AgrDialog;

/**
 * AgreementSpan is an inner, non-static class, so each span must be created through an
 * AgreementLinks instance, e.g. new AgreementLinks().new AgreementSpan(0, dialog).
 */
public class AgreementLinks {
    /**
     * 用于点击查看服务协议、隐私政策
     * 0 服务协议
     * 其他 隐私政策
     */
    public class AgreementSpan extends ClickableSpan {
        public ApiMarker dialog;
        public int type;

        public AgreementSpan(int type, ApiMarker dialog) {
            this.dialog = dialog;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if (dialog != null) {
                // The cast assumes the ApiMarker passed in is an AgrDialog; any other ApiMarker
                // throws ClassCastException here.
                Dialog agrDialog = (AgrDialog) dialog;
                StringJson config = AppUtils.getConfig();
                Context context = agrDialog.getContext();
                Intent intent;
                String url;
                if (type == 0) {
                    String title = config.getUrl_xy_title();
                    intent = new Intent(context, HtmlActivity.class);
                    intent.putExtra("title", title);
                    url = "https://docs.example/service_terms.html";
                } else {
                    String title = config.getUrl_zc_title();
                    intent = new Intent(context, HtmlActivity.class);
                    intent.putExtra("title", title);
                    url = "https://docs.example/privacy_policy.html";
                }
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, neither the link colour nor the underline is applied,
            // so the span keeps the style of the text around it.
            ds.setUnderlineText(false);
        }
    }

}
