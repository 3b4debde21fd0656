// Stand-in for the push SDK's job, written from its callers in this project: it only logs its tag.
package co.ronash.pushe.task.scheduler.jobs;

import co.ronash.pushe.internal.log.Logger;

import com.evernote.android.job.Job;

public class PusheJob extends Job {

    private final String tag;

    public PusheJob(String tag) {
        this.tag = tag;
    }

    @Override
    protected Result onRunJob(Params params) {
        Logger.log("Run job :" + tag);
        return Result.SUCCESS;
    }
}
