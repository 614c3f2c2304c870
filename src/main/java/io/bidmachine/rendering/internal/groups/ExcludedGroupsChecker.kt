/*
 * Event filter that matches an event only when it has groups and the group rules reject them.
 */
package io.bidmachine.rendering.internal.groups

import io.bidmachine.rendering.internal.event.EventFilter

class ExcludedGroupsChecker(
    private val groupFilter: GroupRules
) : EventFilter {

    override fun matches(operationGroups: List<*>): Boolean {
        // An event with no groups never matches.
        if (operationGroups.isEmpty()) return false
        // Each element is turned into a string with toString, so a null entry becomes "null".
        return !groupFilter.matchesAll(operationGroups.map { it.toString() })
    }
}
