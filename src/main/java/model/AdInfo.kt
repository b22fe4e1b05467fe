package model

/** The ad to show: a placement of the ad network. */
data class AdInfo(val placementId: String)
