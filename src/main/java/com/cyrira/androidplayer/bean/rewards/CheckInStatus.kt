package com.cyrira.androidplayer.bean.rewards

/** A day of the check-in run: its number (from 1), its bonus, and whether it is checked in. */
data class CheckInDay(val day: Int, val bonus: Int, val checked: Boolean)

/**
 * The account's check-in run: its [days], the day that is [today] (from 1) with its [bonus], and
 * whether today is checked in already.
 */
data class CheckInStatus(val days: List<CheckInDay>?, val today: Int, val checkedToday: Boolean, val bonus: Int)
