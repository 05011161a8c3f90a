package app.ads.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {

    public final String url;
    public final View view;

    public UrlClickListener(String url,View view) {
        this.url = url;
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        // Errors such as an unparsable URL or no app to open it are caught, so a click never
        // crashes.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Uses the context of the view given at construction, not the clicked view.
            Context context = view.getContext();
            if (null != context) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
