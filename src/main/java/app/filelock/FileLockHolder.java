/*
 * Names a lock file in a directory and shares one in-process ReentrantLock for each absolute path
 * through a static registry, so every holder for the same path contends on the same lock. The
 * constructor never acquires it. release closes any open channel and unlocks that shared lock.
 */
package app.filelock;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHolder {
    public static final HashMap<String, Lock> lockRegistry = new HashMap<>();
    public final boolean exclusive;
    public FileChannel channel;
    public final File lockFile;
    public final Lock lock;

    public FileLockHolder(String name, File directory, boolean exclusive) {
        this.lockFile = new File(directory, name + ".lck");
        String path = this.lockFile.getAbsolutePath();
        Lock lock;
        // One shared lock per lock file path.
        synchronized (lockRegistry) {
            lock = lockRegistry.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                lockRegistry.put(path, lock);
            }
        }
        this.lock = lock;
        this.exclusive = exclusive;
    }

    public final void release() {
        if (channel != null) {
            try {
                channel.close();
            }
            catch (IOException ignored) {
            }
        }
        // unlock throws IllegalMonitorStateException unless the calling thread holds the lock, so
        // release must follow a successful lock by the same thread.
        this.lock.unlock();
    }
}
