/*
 * Checks FileLockHolder: the lock file it names, the in-process lock it shares per path, and how
 * release ends a hold. Holders built with the same name and directory get the same lock object,
 * and a different name gets another. release closes the channel and unlocks the lock. A thread
 * that does not hold the lock gets IllegalMonitorStateException.
 */
package app.filelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class FileLockHolderTest {
    @Test
    public void sharesOneLockPerPathAndReleasesIt() throws Exception {
        File dir = Files.createTempDirectory("locks").toFile();
        FileLockHolder holder = new FileLockHolder("db", dir, true);
        // The lock file is the name with .lck appended, inside the given directory.
        assertEquals(new File(dir, "db.lck"), holder.lockFile);
        // A second holder for the same path gets the identical lock object, whatever its boolean
        // argument.
        assertSame(holder.lock, new FileLockHolder("db", dir, false).lock);
        assertNotSame(holder.lock, new FileLockHolder("other", dir, false).lock);

        holder.lock.lock();
        // The test opens the channel itself, so release has an open channel to close.
        holder.channel = new RandomAccessFile(holder.lockFile, "rw").getChannel();
        holder.release();
        assertFalse(holder.channel.isOpen());
        assertTrue(holder.lock.tryLock());
        holder.lock.unlock();
    }

    @Test
    public void releaseOnAnotherThreadThrows() throws Exception {
        FileLockHolder holder = new FileLockHolder("busy", Files.createTempDirectory("locks").toFile(), true);
        holder.lock.lock();
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                holder.release();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        other.start();
        other.join();
        // release from a thread that never locked fails with the monitor error, and the owner's
        // hold stays in place.
        assertTrue(thrown.get() instanceof IllegalMonitorStateException);
        // The owning thread then releases, so the lock shared for this path is not left held.
        holder.release();
    }
}
