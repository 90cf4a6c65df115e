package com.google.sgom2;

/**
 * {@link Callable2} that runs {@link TaskRunner#run(TaskRunner, TransportContext)} for a runner and a context.
 */
public final class TaskRunCallable implements Callable2 {

    /**
     * Passed to the static TaskRunner.run together with request, not used as a receiver.
     */
    public final TaskRunner owner;

    public final TransportContext request;

    public TaskRunCallable(TaskRunner owner, TransportContext request) {
        this.owner = owner;
        this.request = request;
    }

    /** Creates a new instance for the given runner and context. */
    public static Callable2 create(TaskRunner run, TransportContext request) {
        return new TaskRunCallable(run, request);
    }

    @Override
    public Object execute() {
        // Nothing runs until execute. Each call runs again with the same pair.
        return TaskRunner.run(owner, request);
    }
}
