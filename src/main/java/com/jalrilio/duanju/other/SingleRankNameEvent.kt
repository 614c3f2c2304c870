/*
 * Wraps one mutable name string in a type of its own.
 */
package com.jalrilio.duanju.other

class SingleRankNameEvent(var name: String)
