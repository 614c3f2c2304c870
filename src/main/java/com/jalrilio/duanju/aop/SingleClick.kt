package com.jalrilio.duanju.aop

/**
 *    desc   : 防重复点击注解 (marks a click handler that ignores repeated taps within [value] ms)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(
    /**
     * 快速点击的间隔
     */
    val value: Long = 1000
)
