/*
 * Maps the app's task-scheduling interface onto the android-job library. The constructor
 * configures the library and registers this object as its job creator, so each tag the library
 * runs becomes a job built here. scheduleJob picks a one-off or periodic request from the
 * TaskParams, schedules it, and stores the returned job id under the tag in JobIdStore. cancelJob
 * reads that id back, so it can only cancel a tag that was scheduled through this class.
 */
package co.ronash.pushe.task.scheduler.jobs;

import android.content.Context;

import co.ronash.pushe.internal.log.Logger;
import co.ronash.pushe.internal.storage.JobIdStore;
import co.ronash.pushe.task.options.TaskParams;
import co.ronash.pushe.task.scheduler.TaskScheduler;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

public class JobScheduler implements TaskScheduler, JobCreator {

    /**
     * JobManager.create runs first because JobManager.instance() below relies on the manager
     * already existing.
     */
    public JobScheduler(Context context) {
        JobManager.create(context);
        JobConfig.setLogcatEnabled(false);
        JobConfig.setForceAllowApi14(true);

        // With the GCM API disabled, the library must pick one of its other scheduling back ends.
        JobConfig.setApiEnabled(JobApi.GCM, false);

        JobManager.instance().addJobCreator(this);
    }

    @Override
    public Job create(String tag) {
        // The library calls this for every tag it runs, and no tag is rejected, so any scheduled
        // tag gets a job.
        return new PusheJob(tag);
    }



    private JobRequest buildOneOffRequest(String tag, TaskParams taskParams) {
        JobRequest.Builder builder = new JobRequest.Builder(tag);
        applyRequestOptions(builder, taskParams);
        // Adding 1 ms to the start means a window start of 0 becomes 1 ms, so the window never
        // begins at zero.
        builder.setExecutionWindow(taskParams.getWindowStart() + 1, taskParams.getWindowEnd());

        return builder.build();
    }

    private void applyRequestOptions(JobRequest.Builder builder, TaskParams taskParams) {
        builder.setUpdateCurrent(taskParams.isUpdateCurrent());
        // A required network maps to CONNECTED; otherwise ANY lets the job run with or without
        // connectivity.
        builder.setRequiredNetworkType(taskParams.isNetworkRequired() ? JobRequest.NetworkType.CONNECTED : JobRequest.NetworkType.ANY);
    }

    private JobRequest buildPeriodicRequest(String tag, TaskParams taskParams) {
        long offset;

        long interval = taskParams.getInterval();

        // Stretch the period by a random amount of up to a quarter of the interval
        long flex = interval / 4;
        // Example: an interval of 60000 ms gives a flex of 15000 and an offset in [0, 15000), so
        // the period set below falls between 60000 and 74999 ms.
        offset = (int) (Math.random() * flex);


        JobRequest.Builder builder = new JobRequest.Builder(tag);
        applyRequestOptions(builder, taskParams);

        builder.setPeriodic(interval + offset);

        return builder.build();
    }

    @Override
    public void cancelJob(Context context, String tag) {
        // A missing tag and a stored id of 0 or less both mean there is nothing to cancel; getInt
        // falls back to 0.
        JobIdStore idStore = JobIdStore.getInstance(context);
        if (idStore.contains(tag)) {
            int jobId = idStore.getInt(tag, 0);
            if (jobId > 0) {
                JobManager jobManager = JobManager.create(context);
                jobManager.cancel(jobId);
                Logger.log("Cancel job :" + jobId);
            }
        }
    }

    @Override
    public void scheduleJob(Context context, String tag, TaskParams taskParams) {

        assert taskParams.getInterval() != null;

        // An interval of 0 or less selects a one-off request that uses the window; any positive
        // interval selects a periodic one.
        JobRequest request = taskParams.getInterval() <= 0 ?
                buildOneOffRequest(tag, taskParams) : buildPeriodicRequest(tag, taskParams);
        int id = request.schedule();

        JobIdStore idStore = JobIdStore.getInstance(context);
        // Scheduling the same tag again overwrites the stored id, so cancelJob only sees the
        // latest job.
        idStore.putInt(tag, id);
    }

}
