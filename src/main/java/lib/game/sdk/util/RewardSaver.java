/*
 * Runs on its own thread to close one tracked reward play. Under the RewardState lock it marks the
 * play inactive, measures its length, appends it to the pending list as JSON and saves a copy.
 * Outside the lock it sends that copy as one blocking request, and only after a success does it
 * lock again to remove exactly the sent entries and save the rest, so plays added in the meantime
 * stay pending.
 */
package lib.game.sdk.util;

import android.content.Context;

import app.api2.ApiService;
import app.common.AppInfo;

import com.melvolio.song.Game;
import com.melvolio.song.bean.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ends the tracked play when the reward ad closes: the play is saved with those not yet reported,
 * then all of them are reported. Reported plays are dropped; the rest wait for the next close.
 */
public class RewardSaver extends Thread {

    public final RewardState state;

    public RewardSaver(RewardState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Context context = Game.instance.getContext();
        List<String> rewards;
        // The lock is held while the state is changed and copied, never during the network call.
        synchronized (state) {
            state.active = false;
            // For example, a start of 1000 ms and a close at 16000 ms give an elapsed_time of
            // 15000.
            state.elapsedTime = System.currentTimeMillis() - state.startTime;
            try {
                JSONObject play = new JSONObject();
                play.put("start_time", state.startTime);
                play.put("elapsed_time", state.elapsedTime);
                play.put("is_click", state.played ? 1 : 0);
                state.currentRewards.add(play.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A copy, so the request and the later removeAll work on the same entries even if
            // currentRewards changes while the request is out.
            rewards = new ArrayList<>(state.currentRewards);
            state.saveRewards(context, rewards);
        }
        try {
            JSONArray data = new JSONArray();
            for (String reward : rewards) {
                // Each stored string is parsed back into an object, so data is a JSON array of
                // objects rather than of strings.
                data.put(new JSONObject(reward));
            }
            Map<String, String> request = new HashMap<>();
            request.put("data", data.toString());
            BaseBean<JSONObject> result = AppInfo.getRetrofit().create(ApiService.class)
                    .reportConversionInfo(request)
                    .blockingFirst();
            if (result.isSuccess()) {
                synchronized (state) {
                    state.currentRewards.removeAll(rewards);
                    state.saveRewards(context, state.currentRewards);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
