// Google datatransport's job service (not served on Maven Central): a plain stand-in.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
  override fun onStartJob(params: JobParameters?): Boolean = false

  override fun onStopJob(params: JobParameters?): Boolean = false
}
