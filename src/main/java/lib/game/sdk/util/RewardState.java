/*
 * Process-wide state of the current reward play, plus the plays waiting to be reported. The
 * pending list is mirrored in the reward_state preferences under the key rewards, as a JSON array
 * of strings. getInstance creates the single instance lazily with double-checked locking.
 * loadRewards and saveRewards convert between a list and the stored text without touching
 * currentRewards.
 */
package lib.game.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward play that showed a tips overlay: when it started, how long it lasted and whether the
 * ad was clicked. currentRewards holds the finished plays not yet reported, one JSON object each,
 * kept in preferences between plays.
 */
public class RewardState {

    /**
     * volatile makes the second null check in getInstance see a fully built object across threads.
     */
    public volatile static RewardState instance;

    public static RewardState getInstance() {
        if (instance == null) {
            synchronized (RewardState.class) {
                if (instance == null) {
                    instance = new RewardState();
                }
            }
        }
        return instance;
    }

    public boolean active;
    public boolean played;
    public long elapsedTime;
    public long startTime;
    /**
     * The list object is fixed for the life of the instance while its contents change; RewardSaver
     * locks on the state whenever it changes them.
     */
    public final List<String> currentRewards = new ArrayList<>();

    /**
     * The saved list; empty when nothing is saved or the saved text cannot be read.
     */
    public List<String> loadRewards(Context context) {
        List<String> rewards = new ArrayList<>();
        String saved = context.getSharedPreferences("reward_state", Context.MODE_PRIVATE).getString("rewards", null);
        if (!TextUtils.isEmpty(saved)) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    // Each element is read as a string, matching the string elements saveRewards
                    // writes.
                    rewards.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rewards;
    }

    public void saveRewards(Context context, List<String> rewards) {
        context.getSharedPreferences("reward_state", Context.MODE_PRIVATE).edit()
                .putString("rewards", new JSONArray(rewards).toString()).apply();
    }
}
