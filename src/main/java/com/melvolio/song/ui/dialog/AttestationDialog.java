/*
 * Collects a name and an ID number and submits them for identity verification. showWithNext opens
 * the dialog, sets Game.instance.attesting and chooses whether the next button shows; dismiss
 * clears the flag again. Submit checks both fields, toasts a loading text and posts them. A passed
 * check stores the "attestation" flag, toasts the success text and closes the dialog; any other
 * outcome leaves it open with a toast.
 */
package com.melvolio.song.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.api.ApiConfig;
import app.callback.Callback;
import app.risk.AppUtils;
import app.common.AppInfo;

import com.melvolio.song.Game;
import com.melvolio.song.R;
import com.melvolio.song.bean.StringJson;
import com.melvolio.song.http.bean.Attestation;
import com.melvolio.song.http.bean.ResultData;

import java.util.HashMap;
import java.util.Map;

public class AttestationDialog extends BaseDialog implements View.OnClickListener {

    public AttestationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_attestation;
    }

    @Override
    public void initViews() {
        setWidthMargin(AppInfo.dpToPx(60));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.att_submit).setOnClickListener(this);
        // With cancelling off, next closes the dialog at once and submit closes it only on a
        // passed check.
        findViewById(R.id.att_next).setOnClickListener(this);

        TextView text_title = findViewById(R.id.att_title);
        text_title.setText(AppInfo.getAppName());

        StringJson config = AppUtils.getConfig();

        TextView content = findViewById(R.id.att_content);
        content.setText(Html.fromHtml(config.getAtt_content()));

        EditText userName = findViewById(R.id.att_name);
        userName.setHint(config.getAtt_input_name());

        EditText userCode = findViewById(R.id.att_code);
        userCode.setHint(config.getAtt_input_code());

        TextView open_yes = findViewById(R.id.att_submit);
        open_yes.setText(config.getAtt_input_submit());

        TextView go_next = findViewById(R.id.att_next);
        go_next.setText(config.getAtt_next());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.att_next) {
            dismiss();
        } else if (id == R.id.att_submit) {
            StringJson config = AppUtils.getConfig();
            EditText userName = findViewById(R.id.att_name);
            EditText userCode = findViewById(R.id.att_code);
            // Only empty text is refused; a field holding spaces passes and is sent as is.
            if (TextUtils.isEmpty(userName.getText().toString())) {
                Toast.makeText(getContext(), config.getAtt_tips_name(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(userCode.getText().toString())) {
                Toast.makeText(getContext(), config.getAtt_tips_code(), Toast.LENGTH_SHORT).show();
                return;
            }
            AppInfo.showToast(config.getAtt_loading());
            Map<String, Object> params = new HashMap<>();
            // The server receives the raw input under the keys "name" and "id_no".
            params.put("name", userName.getText().toString());
            params.put("id_no", userCode.getText().toString());
            AppInfo.getHttpClient().post(ApiConfig.attUrl, params, new Callback<ResultData<Attestation>>() {
                @Override
                public void onSuccess(ResultData<Attestation> result) {
                    // A null data field falls through to the default message.
                    Attestation data = result.getData();
                    // A failed check replaces this with resp_message; the dialog stays open either
                    // way, so the user can retry.
                    String msg = "未知错误";
                    if (data!=null){
                        if (data.isAttestationSuccess()){
                            // Stored before dismissing, so the passed state outlives the dialog.
                            AppInfo.putBoolean("attestation", true);
                            AppInfo.showToast(AppUtils.getConfig().getAtt_success());
                            AttestationDialog.this.dismiss();
                            return;
                        }else {
                            msg = data.getResp_message();
                        }
                    }
                    AppInfo.showToast(msg);
                }

                @Override
                public void onError(int code, String value) {
                    // Only the message is shown; the form keeps its input.
                    AppInfo.showToast(value);
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The base class's onSuccess and onDestroy also call dismiss, so the flag is cleared
        // whichever way the dialog closes.
        Game.instance.attesting = false;
    }

    public void showWithNext(boolean showNext){
        // Calling plain show() instead opens the dialog without setting attesting.
        super.show();
        Game.instance.attesting = true;
        findViewById(R.id.att_next).setVisibility(showNext ? View.VISIBLE : View.GONE);
    }
}
