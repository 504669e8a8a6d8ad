/*
 * Guards one named resource with two flags on a shared monitor: readLock and writeLock each wait
 * until neither flag is set and then set their own flag, and the matching release clears that flag
 * and notifies the monitor. Each lock call must be paired with its own release on the same
 * instance, because nothing records which thread set a flag.
 */
package db;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import locking.ReadWriteLock;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Exclusive lock: a read or a write only starts when no other read or write is active.
 */
public class ReaderWriterLock implements ReadWriteLock {
    public final Logger log = LoggerFactory.getLogger(ReaderWriterLock.class);
    public final String name;

    /**
     * Keeps only the text after the last platform path separator, so a path such as data/app.db on
     * a Unix system is labelled app.db in log lines; a name with no separator is kept whole.
     */
    public ReaderWriterLock(String name) {
        int lastIndexOfFileSeparator = name.lastIndexOf(File.separator);
        if(lastIndexOfFileSeparator>-1) {
            name = name.substring(lastIndexOfFileSeparator+1);
        }
        this.name = name;
    }

    public final Object monitor = new Object();
    public final AtomicBoolean reading = new AtomicBoolean(false);
    public final AtomicBoolean writing = new AtomicBoolean(false);

    /**
     * Reads both flags without taking the monitor, so the answer can change as soon as it returns.
     */
    @Override
    public boolean isBusy() {
        return this.writing.get() || this.reading.get();
    }
    @Override
    public void releaseWriteLock() {
        synchronized (this.monitor) {
            this.writing.set(false);
            try {
                this.log.debug("{} : notifying all write", this.name);
                // notify wakes at most one waiting thread; the others still proceed because each
                // wait times out after three seconds and then rechecks the flags.
                this.monitor.notify();
            } catch (Exception e) {
                this.log.error("Error for {} is {}", new Object[]{this.name, e.getMessage(), e});
            }

        }
    }

    @Override
    public void releaseReadLock() {
        synchronized (this.monitor) {
            this.log.debug("{} : updated isreading value", this.name);
            this.reading.set(false);
            try {
                this.log.debug("{} : notifying all read", this.name);
                this.monitor.notify();
            } catch (Exception e) {
                this.log.error("Error for {} is {}", new Object[]{this.name, e.getMessage(), e});
            }

        }
    }

    @Override
    public void readLock() {
        synchronized (this.monitor) {
            // The loop rechecks both flags after every wake-up, timeout or interruption, so a
            // thread only sets its flag once neither a read nor a write is active.
            while (this.reading.get() || this.writing.get()) {
                try {
                    this.log.debug("{} : waiting for read signal", this.name);
                    this.monitor.wait(3000);
                } catch (Exception e) {
                    this.log.error("Error for {} is {}", new Object[]{this.name, e.getMessage(), e});
                }
            }
            this.log.debug("{} : updated isreading value", this.name);
            this.reading.set(true);
        }
    }

    @Override
    public void writeLock() {
        synchronized (this.monitor) {
            while (this.reading.get() || this.writing.get()) {
                try {
                    this.log.debug("{} : waiting for write signal", this.name);
                    this.monitor.wait(3000);
                } catch (Exception e) {
                    this.log.error("Error for {} is {}", new Object[]{this.name, e.getMessage(), e});
                }
            }
            this.log.debug("{} : updating iswriting signal", this.name);
            this.writing.set(true);

        }
    }
}
