package com.kwai.network.core

/** The converter SqliteCache keeps beside its rows; SqliteCache reads and writes each row's JSON itself and calls no member of it. */
class JsonConverter2
