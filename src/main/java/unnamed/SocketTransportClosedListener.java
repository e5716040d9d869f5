/*
 * Ignores the event's arguments and calls the wrapped listener with the fixed reason "transport
 * closed", so one shared handler can tell this source apart from a closed socket.
 */
package unnamed;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Socket;

public class SocketTransportClosedListener implements Emitter.Listener
{
    final Socket socket;
    final Emitter.Listener listener;
    public SocketTransportClosedListener(Socket socket, Emitter.Listener listener)
    {
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void call(Object... args)
    {
        listener.call("transport closed");
    }
}
