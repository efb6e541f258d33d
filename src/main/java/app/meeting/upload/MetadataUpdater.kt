package app.meeting.upload

import fb.Q4_2
import hb.P5_2
import kotlin.jvm.functions.Function1
import org.json.JSONObject
import u2.C_2
import u2.z_2
import java.util.Collections

internal class MetadataUpdater(private val value: String?, private val key: String, private val mode: Int) : Function1<Any?, Any?> {
  override fun invoke(t: Any?): Any? = when (mode) {
    // Mode 0 marks a part done, with value as etag and key as md5.
    0 -> (t as MeetingUploadPart).copyForPartDone(value, key)
    1 -> {
      z_2.f(t as C_2, "$value, $key")
      Unit
    }
    else -> {
    // Null input starts from an empty map.
    val metadata: MutableMap<String, Any?> = (t as String?)?.let { JSONObject(it) }?.let { json -> Q4_2.b(json).toMutableMap() } ?: mutableMapOf()
    // A null value removes the entry rather than storing null.
    if (value != null) metadata[key] = value else metadata.remove(key)
    val snapshot = metadata.toMap()
    // Every remaining metadata value must be a String, or the cast throws.
    val items = snapshot.mapValues { Wh.l_2.a(it.value as String) }
    for (name in items.keys) P5_2.a(name)
    // The serialized entries built here are not used; only the JSON text is returned.
    val entries = Collections.unmodifiableMap(items)
    val builder = StringBuilder()
    var separator = ""
    for ((name, entryValue) in entries) {
      builder.append(separator)
      val item = entryValue as Wh.g_2
      builder.append(name)
      if (true == item.get()) {
        item.params.a(builder)
      } else {
        builder.append("=")
        item.q(builder)
      }
      separator = ", "
    }
    JSONObject(snapshot).toString()
    }
  }
}
