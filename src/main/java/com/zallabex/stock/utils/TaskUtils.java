/*
 * Counts calls to trigger. The constructor schedules a repeating ThresholdExecutorTimerTask that
 * is given this executor. The static accessors expose both counts and the Runnable outside the
 * class, and setHandledCount is the only outside way to change a count. cancel stops the timer and
 * sets handledCount equal to triggerCount.
 */
package com.zallabex.stock.utils;

import java.util.Timer;

import unnamed.ThresholdExecutorTimerTask;

public class TaskUtils {
    public static class ThresholdTaskExecutor {
    	private int handledCount = 0;
    	private int triggerCount = 0;
    	private Runnable task;
    	private Timer timer;
    	private long period;

		// Accessors for the timer task, which lives outside this class
		public static int getHandledCount(ThresholdTaskExecutor executor) {
			return executor.handledCount;
		}

		public static int setHandledCount(ThresholdTaskExecutor executor, int handledCount) {
			executor.handledCount = handledCount;
			return handledCount;
		}

		public static int getTriggerCount(ThresholdTaskExecutor executor) {
			return executor.triggerCount;
		}

		public static Runnable getTask(ThresholdTaskExecutor executor) {
			return executor.task;
		}

		public ThresholdTaskExecutor(Runnable task, long period) {
			this.task = task;
			this.period = period;
			this.timer = new Timer();
			// period serves as both the first delay and the interval, so nothing fires before one
			// period has passed. new Timer() starts a non-daemon thread that runs until cancel is
			// called.
			timer.scheduleAtFixedRate(new ThresholdExecutorTimerTask(this), this.period, this.period);
		}
		
		public void trigger() {
			this.triggerCount ++;
		}
		
		public void cancel() {
			this.timer.cancel();
			// Matching the two counts leaves no trigger counted as pending after cancel.
			this.handledCount = this.triggerCount;
		}
	}
}
