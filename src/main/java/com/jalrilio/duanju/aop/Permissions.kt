package com.jalrilio.duanju.aop

/**
 *    desc   : 权限申请注解 (the permissions that a method needs)
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Permissions(
    /**
     * 需要申请权限的集合
     */
    vararg val value: String
)
