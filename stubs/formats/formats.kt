// Shortened classes of media libraries' format sets and formats that the merged classes call: plain stand-ins.
package formats

enum class FormatKey { FULL, RESTRICTED, RESTRICTED_WITH_VPX, MINIMAL, DEFAULT, FALLBACK }

class MediaFormat
