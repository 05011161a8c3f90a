/*
 * Runnable run with the outcome of the start-up service check captured in available. When
 * unavailable, it shows a blocking alert whose only button finishes the activity and kills the
 * process. When available, it moves to the splash screen with no transition animation. If the age
 * dialog is showing, it only sets startHeld.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melvolio.song.ui.activity.SplashActivity;

public class ServiceUnavailableTask implements Runnable {
    public final StartListener holder;
    public final boolean available;

    public ServiceUnavailableTask(StartListener holder, boolean available) {
        this.holder = holder;
        this.available = available;
    }

    @Override
    public void run() {
        if (!available) {
            AlertDialog dialog = new AlertDialog.Builder(holder.activity)
                    .setTitle("提示").setMessage("APP暂时无法提供服务！")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            holder.activity.finish();
                            // Killing the process after finish ends the app fully rather than
                            // leaving its process alive.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton(null, null)
                    .create();
            // Both flags stop back presses and outside taps from closing the dialog, so the exit
            // button is the only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return;
        }
        // Otherwise the app moves to the splash screen, unless the age dialog is showing: then it
        // starts again when the dialog closes.
        if (!holder.activity.ageDialogShowing) {
            Intent intent = new Intent(holder.activity, SplashActivity.class);
            holder.activity.startActivity(intent);
            holder.activity.finish();
            holder.activity.overridePendingTransition(0, 0);
        } else {
            holder.activity.startHeld = true;
        }
    }
}
