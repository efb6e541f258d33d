// Shortened classes of a credential selector's matching rules that the merged classes call: plain stand-ins.
package rules

import org.json.JSONObject
import selection.Candidate

object CandidateMatcher {
    @JvmStatic
    fun matches(candidate: Candidate, args: JSONObject?): Boolean = false
}
