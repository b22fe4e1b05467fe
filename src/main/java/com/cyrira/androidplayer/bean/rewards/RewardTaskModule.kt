package com.cyrira.androidplayer.bean.rewards

/** A task: its [bonus], paid once when it is [done]. */
data class RewardTask(val id: Int, val title: String?, val bonus: Int, val done: Boolean)

/** The rewards screen's task module: its name, its description and its tasks. */
data class RewardTaskModule(val moduleName: String?, val moduleDesc: String?, val tasks: List<RewardTask>?)
