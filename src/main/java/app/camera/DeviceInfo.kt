package app.camera

/** Manufacturer and model of a device. */
public data class DeviceInfo(
  @JvmField public val manufacturer: String,
  @JvmField public val model: String,
)
