/*
 * Runs when a candidate transport reports it works during an upgrade: if transports[0] holds a
 * transport with a different name, it logs the switch and calls the wrapped listener with no
 * arguments.
 */
package unnamed;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Socket;
import com.github.nkzawa.engineio.client.Transport;

public class SocketTransportUpgradeListener implements Emitter.Listener
{
    final Socket socket;
    final Transport[] transports;
    final Emitter.Listener listener;
    public SocketTransportUpgradeListener(Socket socket,
        Transport[] transports,
        Emitter.Listener listener)
    {
        this.socket = socket;
        this.transports = transports;
        this.listener = listener;
    }

    @Override
    public void call(Object... args)
    {
        // The first argument must be a Transport; nothing happens when slot 0 is empty or its
        // transport has the same name.
        Transport to = (Transport)args[0];
        if (null != transports[0])
        {
            if (!to.name.equals(transports[0].name))
            {
                // For example, "websocket" against "polling" logs "'websocket' works - aborting
                // 'polling'".
                Socket.b().fine(String.format("'%s' works - aborting '%s'", to.name, transports[0].name));

                listener.call();
            }
        }
    }
}
