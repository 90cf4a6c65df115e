/*
 * Packages a job service and its job parameters into a Runnable, so they can be handed to an
 * executor and passed together to JobInfoSchedulerService.a when run.
 */
package com.google.sgom2;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishTask implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters parameters;

    public JobFinishTask(JobInfoSchedulerService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    /**
     * Returns the new task typed as a plain Runnable.
     */
    public static Runnable create(JobInfoSchedulerService service, JobParameters parameters) {
        return new JobFinishTask(service, parameters);
    }

    @Override // java.lang.Runnable
    public void run() {
        JobInfoSchedulerService.a(this.service, this.parameters);
    }
}
