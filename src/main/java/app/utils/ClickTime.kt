package app.utils

// Time of the last click let through by the 500 ms click guard (AppUtils.setClickAction, ClickRouter kind 18).
var lastUpdateTime: Long = 0L
