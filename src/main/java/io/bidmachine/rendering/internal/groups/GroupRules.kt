package io.bidmachine.rendering.internal.groups

/** The ad's active state groups: rules switch groups on and off, events are checked against them. */
interface GroupRules {
    fun updateFromRules(rules: String)

    fun matchesAll(eventGroups: List<String>): Boolean
}
