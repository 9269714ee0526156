/*
 * Reads bytes that a pipe stream has buffered, blocking until data, end of stream or an error
 * arrives, and reports consumed bytes to the connection for flow control. Every change to the
 * buffer and stream state happens while holding the pipe's monitor, which close also notifies so
 * that blocked readers wake. read returns buffered data before it surfaces a stream error. It
 * returns -1 only once the stream is finished, or has failed, with nothing left in the buffer.
 */
package io.pipe;

import bytestream.ByteQueue;
import bytestream.ByteSource;
import bytestream.IoTimeout;

import shared.Bytes;

import support.RuntimeChecks;

import text.Strings;

import java.io.IOException;

public final class PipeSource implements ByteSource {
    /**
     * Set by close while holding the pipe lock; any read after that throws IOException.
     */
    public boolean closed;
    public final BitmapUtils2 stream;
    public final long maxByteCount;
    /**
     * True once no more data will arrive; a finished stream ignores the pipe's error code and
     * drains to -1.
     */
    public boolean finished;
    public final ByteQueue receiveBuffer;
    public final ByteQueue readBuffer;

    public PipeSource(BitmapUtils2 pipe, long maxByteCount, boolean finished) {
        this.stream = pipe;
        this.maxByteCount = maxByteCount;
        this.finished = finished;
        this.receiveBuffer = new ByteQueue();
        this.readBuffer = new ByteQueue();
    }

    @Override
    public final void close() {
        BitmapUtils2 pipe = this.stream;
        long size;
        synchronized (pipe) {
            // The buffered bytes are discarded inside the lock so that a concurrent read cannot
            // take them after the close.
            this.closed = true;
            ByteQueue buffer = this.readBuffer;
            size = buffer.size;
            buffer.skip(size);
            pipe.notifyAll();
        }
        // The discarded bytes were never delivered but still count toward flow control, so the
        // connection window grows back by that amount.
        if (size > 0) {
            byte[] empty = Bytes.EMPTY;
            pipe.connection.updateFlowControl(size);
        }
        pipe.cancelIfNecessary();
    }

    @Override
    public final long read(ByteQueue sink, long byteCount) {
        BitmapUtils2 pipe = this.stream;
        try {
            RuntimeChecks.requireParam(sink, "sink");
            if (byteCount >= 0) {
                long readCount;
                IOException failure;
                while (true) {
                    boolean retry = false;
                    synchronized (pipe) {
                        pipe.readTimeout.enter();
                        try {
                            // An error fails the read only if the stream has not finished. A
                            // stored exception is used first; if there is none, one is built from
                            // the reset code.
                            if (pipe.errorCode() != null && !this.finished) {
                                failure = pipe.errorException;
                                if (failure == null) {
                                    ResetCode code = pipe.errorCode();
                                    RuntimeChecks.requireNonNull(code);
                                    failure = new ResetException(code);
                                }
                            } else {
                                failure = null;
                            }
                            if (this.closed) {
                                throw new IOException("stream closed");
                            }
                            ByteQueue buffer = this.readBuffer;
                            long available = buffer.size;
                            if (available > 0) {
                                // Takes at most byteCount bytes; for example, asking for 8192 with
                                // 100 buffered returns 100.
                                readCount = buffer.read(sink, Math.min(byteCount, available));
                                long total = pipe.readBytesTotal + readCount;
                                pipe.readBytesTotal = total;
                                long unacknowledged = total - pipe.readBytesAcknowledged;
                                // Window updates are batched: one is scheduled only when the
                                // unacknowledged bytes reach half the initial window (32768 for a
                                // window of 65536), and none is scheduled once the stream has
                                // failed.
                                if (failure == null && unacknowledged >= pipe.connection.localSettings.initialWindowSize() / 2) {
                                    pipe.connection.writeWindowUpdateLater(pipe.id, unacknowledged);
                                    pipe.readBytesAcknowledged = pipe.readBytesTotal;
                                }
                            } else {
                                readCount = -1;
                                if (!this.finished && failure == null) {
                                    // nothing buffered yet: wait for more data and try again
                                    pipe.waitForIo();
                                    // The wait happens inside the lock, and after waking the loop
                                    // checks closed, the error and the buffer again from the
                                    // start.
                                    retry = true;
                                }
                            }
                        } finally {
                            // Always leaves the timeout, including after waitForIo, and throws
                            // here if the deadline has passed.
                            pipe.readTimeout.exitAndThrowIfTimedOut();
                        }
                    }
                    if (!retry) {
                        break;
                    }
                }
                if (readCount != -1) {
                    // Only bytes actually delivered to the sink are credited to connection flow
                    // control, and this is done outside the lock.
                    pipe.connection.updateFlowControl(readCount);
                    return readCount;
                }
                // Buffered data is always returned first, so a stream error reaches the caller
                // only once the buffer is empty.
                if (failure != null) {
                    throw failure;
                }
                return -1L;
            }
            throw new IllegalArgumentException(Strings.concat("byteCount < 0: ", byteCount).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IoTimeout timeout() {
        // This is the same timeout that read enters, so any deadline set on it applies to blocking
        // reads.
        return this.stream.readTimeout;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is and
        // this method never returns normally.
        throw (T) thrown;
    }
}
