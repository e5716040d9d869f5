/*
 * Runnable whose run does nothing, for places that require a Runnable but need no action.
 */
package unnamed;

public final class NoOpRunnable implements Runnable
{
    @Override
    public void run()
    {
    }
}
