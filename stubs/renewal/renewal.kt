// Shortened classes of records read through the record library that the merged classes call: plain stand-ins.
package renewal

open class RenewalRecord
