// Stand-in for the push SDK's task options, written from its callers in this project.
package co.ronash.pushe.task.options;

public class TaskParams {

    private final Long interval;
    private final long windowStart;
    private final long windowEnd;
    private final boolean updateCurrent;
    private final boolean networkRequired;

    /**
     * @param interval period in ms; zero or less means a one-off task run in the window
     * @param windowStart earliest start of a one-off task, in ms from now
     * @param windowEnd latest start of a one-off task, in ms from now
     */
    public TaskParams(Long interval, long windowStart, long windowEnd, boolean updateCurrent,
            boolean networkRequired) {
        this.interval = interval;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
        this.updateCurrent = updateCurrent;
        this.networkRequired = networkRequired;
    }

    public Long getInterval() {
        return interval;
    }

    public long getWindowStart() {
        return windowStart;
    }

    public long getWindowEnd() {
        return windowEnd;
    }

    public boolean isUpdateCurrent() {
        return updateCurrent;
    }

    public boolean isNetworkRequired() {
        return networkRequired;
    }
}
