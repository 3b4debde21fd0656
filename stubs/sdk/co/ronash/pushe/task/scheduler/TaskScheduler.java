// Stand-in for the push SDK's task scheduler interface, written from its callers in this project.
package co.ronash.pushe.task.scheduler;

import android.content.Context;

import co.ronash.pushe.task.options.TaskParams;

public interface TaskScheduler {

    void scheduleJob(Context context, String tag, TaskParams taskParams);

    void cancelJob(Context context, String tag);
}
