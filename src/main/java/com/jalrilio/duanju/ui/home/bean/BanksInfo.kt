package com.jalrilio.duanju.ui.home.bean

/**
 * The account's coins after an unlock, as the unlock answer carries them.
 */
class BanksInfo(var gold_coin: Int, var give_coin: Int)
