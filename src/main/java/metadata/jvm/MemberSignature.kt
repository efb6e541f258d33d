/*
 * Holds a member signature string with data class value equality.
 */
package metadata.jvm

data class MemberSignature(val signature: String)
