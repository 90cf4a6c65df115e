/*
 * Lists the states a task can report: ready, not ready, done or failed.
 */
package com.google.sgom2;

public enum TaskStatus {
    Ready,
    NotReady,
Done,
        Failed,
}
