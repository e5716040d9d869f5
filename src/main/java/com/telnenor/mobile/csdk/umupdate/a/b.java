package com.telnenor.mobile.csdk.umupdate.a;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BackgroundThreadFactory;
import unnamed.TaskWorker;
import unnamed.TaskFuture;
import unnamed.SerialRunnable;

/**
 * Runs a(Params...) on an executor and sends progress and the result through the shared handler
 * g_2. An instance can be executed only once.
 */
public abstract class b<Params, Progress, Result> {
    private static final ThreadFactory e_2 = new BackgroundThreadFactory();
    private static final BlockingQueue<Runnable> f = new LinkedBlockingQueue(10);
    /**
     * Keeps 5 core threads and grows toward 128 only after the 10-slot queue is full; extra
     * threads stop after 1 second idle. With 128 threads busy and the queue full, the oldest
     * queued runnable is dropped silently.
     */
    public static final Executor a_3 = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, f, e_2, new ThreadPoolExecutor.DiscardOldestPolicy());
    /**
     * On SDK 11 and later, runnables pass one at a time through c into a_3; earlier releases use a
     * single background thread.
     */
    public static final Executor b_3 = (g() ? new c() : Executors.newSingleThreadExecutor(e_2));
    public static final Executor c = (g() ? new c() : Executors.newSingleThreadExecutor(e_2));
    private static final b_2 g_2 = new b_2();
    public static final Executor d_3 = b_3;
    /**
     * Default for c(Params...) and a(Runnable). It is volatile so a replacement set by a(Executor)
     * is seen on every thread.
     */
    private static volatile Executor h = b_3;
    private volatile d k = d.PENDING;
    private final AtomicBoolean l = new AtomicBoolean();
    private final AtomicBoolean m = new AtomicBoolean();
    private final e<Params, Result> i = new TaskWorker(this);
    private final FutureTask<Result> j_2 = new TaskFuture(this, i);

    // Accessors used by the worker and future classes
    public static Object a(b task, Object result) {
        return task.d(result);
    }

    public static AtomicBoolean a(b task) {
        return task.m;
    }

    public static void b(b task, Object result) {
        task.c(result);
    }

    public static void a() {
        // Handler() binds to the looper of the thread that initializes this class and throws if
        // that thread has none. Touching g_2 first from the main thread puts every callback there.
        g_2.getLooper();
    }

    public static void a(Executor executor) {
        h = executor;
    }

    public static boolean g() {
        return Build.VERSION.SDK_INT >= 11;
    }

    protected void c() {
    }

    public abstract Result a(Params... params);

    protected void a(Result result) {
    }

    protected void b(Progress... values) {
    }

    protected void b(Result result) {
        this.d();
    }

    protected void d() {
    }

    public final boolean e() {
        return this.l.get();
    }

    /**
     * The flag is set before cancel, so e() reports true even when the future has already finished
     * and cancel returns false.
     */
    public final boolean a(boolean mayInterruptIfRunning) {
        this.l.set(true);
        return this.j_2.cancel(mayInterruptIfRunning);
    }

    public final Result f() throws InterruptedException, ExecutionException {
        return this.j_2.get();
    }

    public final Result a(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.j_2.get(timeout, unit);
    }

    public final b<Params, Progress, Result> c(Params... params) {
        return this.a(h, params);
    }

    /**
     * Only a PENDING task may run. The state becomes RUNNING before c() runs on the calling
     * thread, so a second call made from c() also throws.
     */
    public final b<Params, Progress, Result> a(Executor executor, Params... params) {
        if(this.k != d.PENDING) {
            switch(this.k) {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            default:
                break;
            }
        }

        this.k = d.RUNNING;
        this.c();
        // Params are stored on the worker before submission, so the callable sees them when it
        // runs.
        this.i.b_3 = params;
        executor.execute(this.j_2);
        return this;
    }

    public static void a(Runnable runnable) {
        h.execute(runnable);
    }

    protected final void d(Progress... values) {
        if(!this.e()) {
            g_2.obtainMessage(2, new b.a(this, values)).sendToTarget();
        }

    }

    /**
     * Runs on g_2's thread. A cancelled task gets b(result), which by default only calls d();
     * otherwise a(result) is called. Either way the state ends FINISHED.
     */
    private void e(Result result) {
        if(this.e()) {
            this.b(result);
        } else {
            this.a(result);
        }

        this.k = d.FINISHED;
    }

    private Result d(Result result) {
        Message message = g_2.obtainMessage(1, new b.a(this, result));
        message.sendToTarget();
        return result;
    }

    private void c(Result result) {
        // Posts only while m is false. Outside code can reach m only through a(b).
        if(!this.m.get()) {
            this.d(result);
        }

    }

    public static class c implements Executor {
        final ArrayDeque<Runnable> a;
        Runnable b_3;

        private c() {
            this.a = new ArrayDeque();
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            this.a.offer(new SerialRunnable(this, runnable));
            // b_3 stays non-null until a() finds the queue empty, so execute starts work directly
            // only when no entry is current.
            if(this.b_3 == null) {
                this.a();
            }

        }

        public synchronized void a() {
            if((this.b_3 = (Runnable)this.a.poll()) != null) {
                b.a_3.execute(this.b_3);
            }

        }
    }

    public static enum d {
        PENDING,
        RUNNING,
        FINISHED;

        private d() {
        }
    }

    static class a<Data> {
        final b a;
        final Data[] b;

        a(b task, Data... data) {
            this.a = task;
            this.b = data;
        }
    }

    static class b_2 extends Handler {
        private b_2() {
        }

        @Override
        public void handleMessage(Message message) {
            // Every message posted here carries a b.a. Code 1 delivers element 0 as the result,
            // code 2 delivers the whole array as progress, and other codes are ignored.
            b.a taskMessage = (b.a)message.obj;
            switch(message.what) {
            case 1:
                taskMessage.a.e(taskMessage.b[0]);
                break;
            case 2:
                taskMessage.a.b(taskMessage.b);
                break;
            default:
                break;
            }

        }
    }

    public abstract static class e<Params, Result> implements Callable<Result> {
        public Params[] b_3;

        private e() {
        }

        public e(BackgroundThreadFactory threadFactory) {
            this();
        }
    }
}
