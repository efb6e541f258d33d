/*
 * Tests two TaskRunner forms. One, built on a counter and an IntRef, lowers the counter only when
 * the IntRef matches. The other merges the hour from l() and the minute from e() into a date and
 * hands a DatePickerResult to its callback.
 */
package app.ui

import app.core.G7_2
import expo.modules.ui.DatePickerResult
import java.util.Calendar
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskRunnerTest {
  @Test
  fun counterGoesDownOnlyWhenItsStateBitsMatch() {
    // (3 shl 27) + 5 is 402653189, with 3 in the bits from 27 up and 5 below them. An IntRef of 2
    // leaves it unchanged, and an IntRef of 3 takes it to 402653188.
    val counter = F1.a_2((3 shl 27) + 5)
    val holder = Rd.c_2(counter)
    TaskRunner(F1.b_2(), holder, Ref.IntRef().apply { element = 2 }, 1).invoke()
    assertEquals((3 shl 27) + 5, counter.get())
    TaskRunner(F1.b_2(), holder, Ref.IntRef().apply { element = 3 }, 1).invoke()
    assertEquals((3 shl 27) + 4, counter.get())
  }

  @Test
  fun pickedTimeKeepsTheDateAndTakesHourAndMinute() {
    val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 1, 2, 3); set(Calendar.MILLISECOND, 400) }
    val time = object : G7_2() {
      override fun l() = 14
      override fun e() = 30
    }
    var result: DatePickerResult? = null
    // Year, month, day, seconds and millis of the given time must survive, with only hour and
    // minute replaced by 14 and 30.
    TaskRunner(date.timeInMillis, time, { r: Any? -> result = r as DatePickerResult }, 8).invoke()
    val picked = Calendar.getInstance().apply { timeInMillis = result!!.selectedDateMillis!! }
    assertEquals(listOf(2024, Calendar.MARCH, 5, 14, 30, 3, 400),
      listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map { picked.get(it) })
  }
}
