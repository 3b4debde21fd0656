/*
 * Schedules one periodic job and one one-off job through JobScheduler. For each tag it then checks
 * that JobIdStore holds an id, and that the JobManager request under that id carries the tag and
 * the right periodic flag. Finally it checks that cancelJob removes that request.
 */
package co.ronash.pushe.task.scheduler.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import co.ronash.pushe.internal.storage.JobIdStore;
import co.ronash.pushe.task.options.TaskParams;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerTest {

    @Test
    public void schedulesAndCancelsPeriodicAndOneOffJobs() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = new JobScheduler(context);
        // The first TaskParams argument is 15 * 60 * 1000 = 900000 ms for the periodic job and 0
        // for the one-off job, which instead gets 60000 in its third argument.
        scheduler.scheduleJob(context, "periodic", new TaskParams(15 * 60 * 1000L, 0, 0, true, false));
        scheduler.scheduleJob(context, "oneOff", new TaskParams(0L, 0, 60000, true, true));

        JobIdStore store = JobIdStore.getInstance(context);
        for (String tag : new String[] {"periodic", "oneOff"}) {
            assertTrue(store.contains(tag));
            int id = store.getInt(tag, 0);
            JobRequest request = JobManager.instance().getJobRequest(id);
            assertEquals(tag, request.getTag());
            assertEquals("periodic".equals(tag), request.isPeriodic());

            scheduler.cancelJob(context, tag);
            // The id is read before cancelJob and reused here, so this checks that JobManager
            // dropped the request itself.
            assertNull(JobManager.instance().getJobRequest(id));
        }
    }
}
