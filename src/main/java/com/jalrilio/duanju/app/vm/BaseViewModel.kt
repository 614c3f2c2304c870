package com.jalrilio.duanju.app.vm

import androidx.lifecycle.ViewModel

/**
 * The view models' base: [BaseVmActivity] and [BaseVmFragment] create their view model of this
 * type through a ViewModelProvider.
 */
open class BaseViewModel : ViewModel()
