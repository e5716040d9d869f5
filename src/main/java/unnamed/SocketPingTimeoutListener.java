/*
 * Passes the socket and the event's first argument, read as a Long, to Socket.a; with no arguments
 * it passes 0, and a first argument that isn't a Long throws ClassCastException.
 */
package unnamed;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.engineio.client.Socket;

public class SocketPingTimeoutListener implements Emitter.Listener
{
    final Socket socket;
    public SocketPingTimeoutListener(Socket socket)
    {
        this.socket = socket;
    }

    @Override
    public void call(Object... args)
    {
        Socket.a(socket, args.length > 0 ? ((Long)args[0]).longValue() : 0);
    }
}
