package com.jalrilio.duanju.aop

/**
 *    desc   : Debug 日志注解 (marks a method whose calls are logged)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class Log(val value: String = "AppLog")
