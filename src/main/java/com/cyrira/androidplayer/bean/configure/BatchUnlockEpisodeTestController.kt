/*
 * Decides whether batch episode unlock is on, reading the type from BatchUnlockTestConfig, not
 * this class's type field.
 */
package com.cyrira.androidplayer.bean.configure

import com.cyrira.androidplayer.repo.account.AccountRepo

import abtest.BatchUnlockTestConfig

/**
 * @description:
 * 批量解锁测试
 */
data class BatchUnlockEpisodeTestController(
    var type: String = ""
) {

    companion object {
        // 对照组
        private const val TYPE_CONTROL_GROUP = "0"

        // 实验组A 登录用户，投放
        private const val TYPE_TEST_GROUP_A = "1"

        // 实验组B 全用户，投放
        private const val TYPE_TEST_GROUP_B = "2"

        /**
         * Type "0" and any unknown value give false, and "2" always gives true. Type "1" follows
         * login state, so a logged-out user in that group gets false.
         */
        fun isEnable(): Boolean {
            return when (BatchUnlockTestConfig.value().type) {
                TYPE_CONTROL_GROUP -> {
                    false
                }
                TYPE_TEST_GROUP_A -> {
                    AccountRepo.isLogin()
                }
                TYPE_TEST_GROUP_B -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

}
