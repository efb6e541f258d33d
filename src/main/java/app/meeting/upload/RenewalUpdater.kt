package app.meeting.upload

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class RenewalUpdater(private val now: Long, private val leaseToken: String, private val renewed: Ref.BooleanRef) : Function1<MeetingUploadState, MeetingUploadState> {
    override fun invoke(current: MeetingUploadState): MeetingUploadState {
      // Take the renewal lease only while no file id is confirmed, the renewal
      // has not expired, attempts remain and no other lease is still active.
      val retry = if (
        current.confirmedFileId == null &&
        current.renewal?.let { (it.parseExpiresAt() ?: 0L) > now } == true &&
        current.renewalAttempts < 6 &&
        current.renewalLeaseUntil <= now
      ) {
        current.copy(
          renewalAttempts = current.renewalAttempts + 1,
          renewalLeaseUntil = now + 80_000L,
          renewalLeaseToken = leaseToken,
        )
      } else null
      // renewed reports to the caller whether this call took the lease.
      if (retry != null) renewed.element = true
      return retry ?: current
    }
}
