/*
 * When run, unpacks the given zip input stream into the target directory with ZipUtil.unpack, on
 * the thread that runs this task.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;

import org.zeroturnaround.zip.ZipUtil;

/**
 * A task for unpacking zip streams.
 */
public final class ZipUnpackTask implements Runnable {

    public ZipUnpackTask(InputStream stream, File dir) {
        this.stream = stream;
        this.targetDir = dir;
    }

    @Override
    public void run() {
        ZipUtil.unpack(stream, targetDir);
    }

    private final InputStream stream;
    private final File targetDir;
}
