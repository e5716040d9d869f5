/*
 * Removes the listeners set up around a transport upgrade: open, error and close from the
 * transport in transports[0], and close and upgrading from upgradeSocket. Each off call removes by
 * listener instance, so the fields must hold the same objects that were registered with on, or
 * those listeners stay attached.
 */
package unnamed;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Socket;
import com.github.nkzawa.engineio.client.Transport;

public class SocketUpgradeCleanupRunnable implements Runnable
{
    final Socket socket;
    final Transport[] transports;
    final Emitter.Listener openListener;
    final Emitter.Listener errorListener;
    final Emitter.Listener closeListener;
    final Socket upgradeSocket;
    final Emitter.Listener upgradeCloseListener;
    final Emitter.Listener upgradingListener;
    public SocketUpgradeCleanupRunnable(Socket socket,
        Transport[] transports,
        Emitter.Listener openListener,
        Emitter.Listener errorListener,
        Emitter.Listener closeListener,
        Socket upgradeSocket,
        Emitter.Listener upgradeCloseListener,
        Emitter.Listener upgradingListener)
    {
        this.socket = socket;
        this.transports = transports;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.upgradeSocket = upgradeSocket;
        this.upgradeCloseListener = upgradeCloseListener;
        this.upgradingListener = upgradingListener;
    }

    @Override
    public void run()
    {
        // Slot 0 is read when run executes, not at construction, so it must hold a transport by
        // then.
        transports[0].off("open", openListener);
        transports[0].off("error", errorListener);
        transports[0].off("close", closeListener);
        upgradeSocket.off("close", upgradeCloseListener);
        upgradeSocket.off("upgrading", upgradingListener);
    }
}
