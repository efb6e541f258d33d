// Shortened classes of kotlin-reflect's annotation argument visitors that the merged classes call: plain stand-ins.
package metadata.jvm

import app.constant.PropertyValue
import app.metadata.ClassId
import app.metadata.MetadataKey

interface PartReader

interface PartReaderFactory : PartReader {
    fun createReader(metadataKey: MetadataKey): PartReader?

    fun openSubReader(classId: ClassId, key: MetadataKey): PartReaderFactory?

    fun setMetadata(type: MetadataKey, data: Any?)

    fun onSelectionChanged(previous: MetadataKey, current: ClassId, selected: MetadataKey)

    fun onDataBound(key: MetadataKey, value: PropertyValue)

    fun onFinished()
}
