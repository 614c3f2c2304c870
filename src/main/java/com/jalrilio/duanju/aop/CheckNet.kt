package com.jalrilio.duanju.aop

/**
 *    desc   : 网络检测注解 (marks a method that needs the network)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckNet
