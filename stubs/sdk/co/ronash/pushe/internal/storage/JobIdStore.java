// Stand-in for the push SDK's job id store, written from its callers in this project: it keeps
// each task tag's scheduled job id in SharedPreferences, so the ids survive restarts.
package co.ronash.pushe.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class JobIdStore {

    private final SharedPreferences prefs;

    private JobIdStore(Context context) {
        prefs = context.getSharedPreferences("job_ids", Context.MODE_PRIVATE);
    }

    public static JobIdStore getInstance(Context context) {
        return new JobIdStore(context.getApplicationContext());
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
