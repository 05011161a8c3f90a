/*
 * Tip item that shows an HTML activity text and an underlined copy button. setTips fills the text,
 * stores the tip's code, and sets this view as the button's click handler. A click copies that
 * code to the clipboard and shows a toast only when the copy worked; an empty or null code copies
 * nothing.
 */
package app.ui.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import app.common.AppInfo;

import com.melvolio.song.R;
import com.melvolio.song.bean.Tips;

public class TipsView extends FrameLayout implements View.OnClickListener {

    public String code;

    public TipsView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.item_hb_tips, this);
    }

    @Override
    public void onClick(View v) {
        boolean copied = false;
        if (!TextUtils.isEmpty(code)) {
            try {
                ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(code);
                copied = true;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (copied) {
            AppInfo.showToast("已复制到粘贴板");
        }
    }

    public void setTips(Tips tips) {
        TextView view = findViewById(R.id.tips_text);
        view.setText(Html.fromHtml(tips.getActivity_txt()));
        // Stores the tip's code as a String, which the click handler later copies.
        this.code = new StringBuilder(tips.getCode()).toString();
        TextView codeBtn = findViewById(R.id.code_btn);
        codeBtn.setText(HtmlCompat.fromHtml("<u>复制核验码</u>", HtmlCompat.FROM_HTML_MODE_COMPACT));
        codeBtn.setOnClickListener(this);
    }
}
