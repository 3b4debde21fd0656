// Stand-in for the push SDK's entry point, written from its callers in this project: it only
// sets up the task scheduler, so its job creator is registered while the app runs.
package co.ronash.pushe;

import android.content.Context;

import co.ronash.pushe.task.scheduler.jobs.JobScheduler;

public final class Pushe {

    private static JobScheduler scheduler;

    private Pushe() {
    }

    /** Creates the scheduler once; the flag is ignored by this stand-in. */
    public static synchronized void initialize(Context context, boolean flag) {
        if (scheduler == null) {
            scheduler = new JobScheduler(context.getApplicationContext());
        }
    }
}
