package com.kwai.network.core

/** A full-screen ad page as its presenter sees it ([BaseFragment2]); nothing in the tree calls a member of it. */
interface BaseView
