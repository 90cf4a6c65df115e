package com.google.sgom2;

/**
 * Static utility class to aid retrying an operation.
 */
public final class Retrier {
  /**
   * Applies the action at least once and at most maxRetryAttempts times. After each attempt the
   * retry strategy yields the next input, or null to stop; the last result is returned.
   */
  public static <TInput, TResult, TException extends Throwable> TResult retry(
      int maxRetryAttempts, TInput operation,
      RetryFunction<TInput, TResult, TException> action,
      Reducer<TInput, TResult> retryStrategy) throws TException {
    // A limit below 1 still runs the action exactly once and never consults the retry strategy.
    if (maxRetryAttempts < 1) {
      return action.apply(operation);
    }

    TResult result;

    do {
      result = action.apply(operation);
      // The strategy runs even after the final attempt; returning null stops before the limit.
      operation = retryStrategy.reduce(operation, result);

      if (operation == null) {
        break;
      }
    } while (--maxRetryAttempts >= 1);

    return result;
  }
}
