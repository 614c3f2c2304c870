/*
 * Plain holder grouping the unlock entries, bank info and three ad-unlock counters.
 */
package com.jalrilio.duanju.ui.home.bean

import java.util.ArrayList

class GoldOrAdLockBean(var unlock_list: ArrayList<UnlockList>, var banks_info: BanksInfo, var has_ad_unlock_num: Int,var unlock_ad_num: Int,var ad_unlock_num: Int) {
}
