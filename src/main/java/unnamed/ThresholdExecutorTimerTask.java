package unnamed;

import com.zallabex.stock.utils.TaskUtils;

import java.util.TimerTask;

/**
 * Core logic for a timer driven {@link TaskUtils.ThresholdTaskExecutor} implementation.
 * Runs the task once whenever the trigger count has changed since the last run.
 */
public class ThresholdExecutorTimerTask extends TimerTask {

    final TaskUtils.ThresholdTaskExecutor executor;

    public ThresholdExecutorTimerTask(TaskUtils.ThresholdTaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        if (TaskUtils.ThresholdTaskExecutor.getHandledCount(executor) != TaskUtils.ThresholdTaskExecutor.getTriggerCount(executor)) {
            // The count is recorded before the task runs. Triggers arriving during a run cause one
            // more run on a later tick, and a burst collapses into one run.
            TaskUtils.ThresholdTaskExecutor.setHandledCount(executor, TaskUtils.ThresholdTaskExecutor.getTriggerCount(executor));
            TaskUtils.ThresholdTaskExecutor.getTask(executor).run();
        }
    }
}
