package io.bidmachine.rendering.internal.groups

import com.StringDecoder

/**
 * Filters events by group.
 * Thread-safe implementation of [GroupRules].
 */
internal class GroupFilter(
    private val initialGroups: List<String>
) : GroupRules {

    /** Active groups; every access is synchronized on this set */
    private val activeGroups = HashSet<String>(initialGroups)

    /**
     * Checks if a group is allowed: one reserved group always is,
     * any other group only while it is active.
     */
    fun isAllowed(group: String): Boolean = synchronized(activeGroups) {
        // The reserved group passes even if it was never added or was removed.
        group == StringDecoder.decode(13932) || activeGroups.contains(group)
    }

    private fun addGroup(group: String) {
        // The check is redundant for a set, so adding a duplicate is a no-op.
        if (!activeGroups.contains(group)) {
            activeGroups.add(group)
        }
    }

    private fun removeGroup(group: String) {
        // The reserved group is never removed
        if (group != StringDecoder.decode(13932)) {
            activeGroups.remove(group)
        }
    }

    private fun applyRule(rule: String) {
        when {
            // substring(1) drops exactly one character, so the prefix is treated as a single
            // character.
            rule.startsWith(StringDecoder.decode(4383)) -> addGroup(rule.substring(1))
            // Rules matching neither prefix are silently ignored.
            rule.startsWith(StringDecoder.decode(469)) -> removeGroup(rule.substring(1))
        }
    }

    /**
     * Updates active groups based on provided rules:
     * - Rules starting with the add prefix add the group named by the rest of the rule
     * - Rules starting with the remove prefix remove that group
     * @param rules String containing delimiter-separated rules
     */
    override fun updateFromRules(rules: String) = synchronized(activeGroups) {
        // Rules apply in order under one lock, so a later rule for the same group wins.
        rules.split(StringDecoder.decode(823))
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .forEach(::applyRule)
    }

    /**
     * Returns true if the event has no groups or any of its groups is allowed.
     */
    override fun matchesAll(eventGroups: List<String>): Boolean = synchronized(activeGroups) {
        // The lock is reentrant, so calling isAllowed here does not deadlock.
        eventGroups.isEmpty() || eventGroups.any(::isAllowed)
    }
}
