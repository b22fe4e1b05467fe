/*
 * Renders one subscription SKU card with a name, a price, a billing period, an optional renewal
 * line and, for pro SKUs, a description. bindSku is the public entry. It routes on sku.isPro() to
 * one of two binders, and each binder maps the numeric sku type to string resources: 1, 2 and 4
 * for normal weekly, monthly and annual, and 5, 6 and 7 for pro. initViews looks up the views once
 * and keeps them in nullable fields, and every later update goes through a null check. Name and
 * price text get a two-colour gradient whose ends swap under right-to-left layout. The renewal
 * line shows only when the app-wide discount flag and the SKU's own discount are both on.
 */
package com.cyrira.androidplayer.ui.view.subs

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import price.PriceFormatHelper

import com.cyrira.androidplayer.bean.subs.SubsSku
import com.cyrira.androidplayer.ui.view.base.BaseConstraintLayout
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import com.cyrira.androidplayer.ui.view.base.GradientTextView

import live.shorttv.apps.R

import config.SubsDiscountFlags

import resource.LayoutDirectionHelper
import resource.StringResFormatter

class SubsNewStyleView: BaseConstraintLayout {
    /**
     * These stay null until initViews assigns them from the layout. Each update below is guarded,
     * so a view whose id is absent from the layout is simply skipped.
     */
    private var subsNameText: GradientTextView? = null
    private var subsPriceText: GradientTextView? = null
    private var subsTimeText: BaseTextView? = null
    private var renewalPriceText: BaseTextView? = null
    private var descText: BaseTextView?=null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    /**
     * This is the layout that holds the five ids initViews looks up.
     */
    override fun getLayoutResource(): Int = R.layout.view_subs_new_style

    override fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        subsNameText = findViewById(R.id.subs_name_tv)
        subsPriceText = findViewById(R.id.subs_price_tv)
        subsTimeText = findViewById(R.id.subs_time_tv)
        renewalPriceText = findViewById(R.id.renewal_price_tv)
        descText = findViewById(R.id.desc_1_tv)
    }

    // Renewal text for the sku type; empty without a price, the raw price for unknown types
    private fun getRenewalPriceText(type: Int, price: String?): String {
        if (price.isNullOrEmpty()) {
            return ""
        }
        return when (type) {
            // Weekly applies to normal type 1 and pro type 5. For example, type 6 with price
            // "9.99" yields the per-month renew string filled with
            // PriceFormatHelper.formatPrice("9.99"). The formatted price is used only in these
            // three branches.
            1, 5 -> StringResFormatter.format(R.string.subs_type_view_renew_per_week, PriceFormatHelper.formatPrice(price))
            2, 6 -> StringResFormatter.format(R.string.subs_type_view_renew_per_month, PriceFormatHelper.formatPrice(price))
            4, 7 -> StringResFormatter.format(R.string.subs_type_view_renew_per_year, PriceFormatHelper.formatPrice(price))
            else -> price
        }
    }

    /**
     * Binds a non-pro SKU. Types 1, 2 and 4 select the weekly, monthly and annual card names and
     * period labels, and descText is left untouched.
     */
    private fun bindNormalSku(sku: SubsSku) {
        var nameStringRes = 0
        when (sku.type) {
            1 -> {
                nameStringRes = R.string.profile_subscription_view_weekly_card
            }

            2 -> {
                nameStringRes = R.string.profile_subscription_view_monthly_card
            }

            4 -> {
                nameStringRes = R.string.profile_subscription_view_annual_card
            }
        }

        subsNameText?.let { text ->
            text.text = text.context.getString(nameStringRes)
            // Gradient runs the other way in right-to-left layouts
            if (LayoutDirectionHelper.isRtl()) {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    )
                )
            } else {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    )
                )
            }
        }

        // Shows the discounted price text when the SKU reports an active discount and the original
        // price text otherwise. The gradient direction follows the same right-to-left rule as the
        // name.
        subsPriceText?.let { text ->
            text.text = if (sku.enableDiscount()) {
                sku.discountPriceText
            } else {
                sku.originPriceText
            }
            if (LayoutDirectionHelper.isRtl()) {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    )
                )
            } else {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    )
                )
            }
        }

        val timeStringRes: Int =
            when (sku.type) {
                4 -> R.string.subs_type_view_per_year
                2 -> R.string.subs_type_view_per_month
                1 -> R.string.subs_type_view_per_week
                else -> 0
            }
        // getString receives one format argument here, so the period string is run through
        // formatting rather than returned raw.
        subsTimeText?.text = context.getString(timeStringRes, "")

        // Both conditions must hold. Because the headline then shows the discounted price, this
        // line carries the original price through getRenewalPriceText. The else branch hides the
        // line explicitly, so a view rebound after a discounted SKU does not keep the old line
        // visible.
        if (SubsDiscountFlags.isEnabled() && sku.enableDiscount()) {
            renewalPriceText?.let { text ->
                text.visibility = VISIBLE
                text.text = getRenewalPriceText(sku.type, sku.originPriceText)
            }
        } else {
            renewalPriceText?.let { text ->
                text.visibility = GONE
            }
        }
    }

    /**
     * Binds a pro SKU. Types 5, 6 and 7 select the weekly, monthly and annual card names, period
     * labels and descriptions. Apart from the extra description step, it runs the same sequence as
     * bindNormalSku.
     */
    private fun bindProSku(sku: SubsSku) {
        var nameStringRes = 0
        when (sku.type) {
            5 -> {
                nameStringRes = R.string.profile_subscription_view_weekly_pro_card
            }

            6 -> {
                nameStringRes = R.string.profile_subscription_view_monthly_pro_card
            }

            7 -> {
                nameStringRes = R.string.profile_subscription_view_annual_pro_card
            }
        }

        subsNameText?.let { text ->
            text.text = text.context.getString(nameStringRes)
            if (LayoutDirectionHelper.isRtl()) {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    )
                )
            } else {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    )
                )
            }
        }

        subsPriceText?.let { text ->
            text.text = if (sku.enableDiscount()) {
                sku.discountPriceText
            } else {
                sku.originPriceText
            }
            if (LayoutDirectionHelper.isRtl()) {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    )
                )
            } else {
                text.setColor(
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_start
                    ),
                    ContextCompat.getColor(
                        text.context,
                        R.color.color_single_unlock_episode_dialog_fragment_subs_content_end
                    )
                )
            }
        }

        val timeStringRes: Int =
            when (sku.type) {
                7 -> R.string.subs_type_view_per_year
                6 -> R.string.subs_type_view_per_month
                5 -> R.string.subs_type_view_per_week
                else -> 0
            }
        subsTimeText?.text = context.getString(timeStringRes, "")

        // This is the description resource for each pro period, and only this binder uses it.
        val descRes: Int =
            when (sku.type) {
                7 -> R.string.profile_subscription_view_annual_pro_card_desc
                6 -> R.string.profile_subscription_view_monthly_pro_card_desc
                5 -> R.string.profile_subscription_view_weekly_pro_card_desc
                else -> 0
            }

        // Only the pro path writes descText. After a normal SKU is bound, the view keeps whatever
        // text it already held.
        descText?.let { text ->
            text.text = context.getString(descRes)
        }

        // The renewal line uses the same two-condition rule as the normal path. Renewal text for
        // pro types 5, 6 and 7 comes from the same weekly, monthly and annual branches in
        // getRenewalPriceText.
        if (SubsDiscountFlags.isEnabled() && sku.enableDiscount()) {
            renewalPriceText?.let { text ->
                text.visibility = VISIBLE
                text.text = getRenewalPriceText(sku.type, sku.originPriceText)
            }
        } else {
            renewalPriceText?.let { text ->
                text.visibility = GONE
            }
        }
    }

    /**
     * This can be called again on the same view. Each binder overwrites the name, price and period
     * texts and sets the renewal line's visibility in both cases, so no earlier SKU's state
     * survives in those views.
     */
    fun bindSku(sku: SubsSku) {
        if (sku.isPro()) {
            bindProSku(sku)
        } else {
            bindNormalSku(sku)
        }
    }
}
