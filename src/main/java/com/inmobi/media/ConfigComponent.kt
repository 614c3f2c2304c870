package com.inmobi.media

/**
 * The SDK's settings store: one settings object per class. No config server is in the tree, so
 * each is made with its starting values the first time it is asked for.
 */
object ConfigComponent {
    @JvmField
    val store: ConfigStore = ConfigStore()

    class ConfigStore {
        private val configs = HashMap<Class<*>, Any>()

        @Synchronized
        fun getConfig(type: Class<*>): Any? {
            return configs.getOrPut(type) { type.getDeclaredConstructor().newInstance() }
        }
    }
}
