/*
 * Wraps a Source so that each read and close runs inside the given Timeout, entered before
 * delegating and checked on the way out. An IOException from the delegate becomes the timeout's
 * exception when exit reports true. Every throwable is rethrown unchecked through sneakyThrow.
 */
package com.google.sgom2;

import java.io.IOException;

/** Applies the AsyncTimeout logic to a source. */
public class TimeoutSource2 implements Source {
	public final Source source;

	public TimeoutSource2(Timeout async, Source source) {
		this.timeout = async;
		this.source = source;
	}

	public final Timeout timeout;

	@Override
	public void close() {
		try {
			boolean throwOnTimeout = false;
			timeout.inputStreamEnter();
			try {
				source.close();
				throwOnTimeout = true;
			} catch (Exception e) {
				if (e instanceof IOException && timeout.exit()) {
					throw timeout.newTimeoutException((IOException) e);
				}
				throw e;
			} finally {
				// throwOnTimeout becomes true only when the delegate returned normally. The flag
				// is passed to throwIfReached on both the normal and exceptional paths.
				timeout.throwIfReached(throwOnTimeout);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public long read(Buffer sink, long maxLen) {
		try {
			boolean throwOnTimeout = false;
			timeout.inputStreamEnter();
			try {
				long result = source.read(sink, maxLen);
				throwOnTimeout = true;
				return result;
			} catch (Exception e) {
				if (e instanceof IOException && timeout.exit()) {
					throw timeout.newTimeoutException((IOException) e);
				}
				throw e;
			} finally {
				timeout.throwIfReached(throwOnTimeout);
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public Timeout2 timeout() {
		return timeout;
	}

	@Override
	public String toString() {
		return "AsyncTimeout.source(" + source + ")";
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
