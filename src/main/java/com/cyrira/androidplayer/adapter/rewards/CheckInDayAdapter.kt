/*
 * Binds each CheckInDay to a row with its day number and bonus. setDays replaces the list and
 * today together, then redraws every row.
 */
package com.cyrira.androidplayer.adapter.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.rewards.CheckInDay
import live.shorttv.apps.R

/**
 * The days of the check-in run with their bonus: checked days, today's day while it is due, and the
 * days still to come each have their own colour.
 */
class CheckInDayAdapter : RecyclerView.Adapter<CheckInDayAdapter.DayViewHolder>() {

    private val days = mutableListOf<CheckInDay>()
    /**
     * This holds a day number, not a list position, since rows compare day.day with it. It is 0
     * until setDays runs.
     */
    private var today = 0

    fun setDays(list: List<CheckInDay>, today: Int) {
        days.clear()
        days.addAll(list)
        this.today = today
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rewards_check_in_day, parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = days[position]
        holder.dayTv.text = holder.itemView.context.getString(R.string.rewards_check_in_day, day.day)
        holder.bonusTv.text = holder.itemView.context.getString(R.string.rewards_bonus_value, day.bonus)
        // The selection marks today's row even when that day is already checked.
        holder.itemView.isSelected = day.day == today
        // Checked wins over today. With today 3, a checked day 3 gets the done colour, an
        // unchecked day 3 gets the primary colour, and day 4 gets the divider colour.
        holder.itemView.setBackgroundResource(
            when {
                day.checked -> R.color.color_rewards_done
                day.day == today -> R.color.colorPrimary
                else -> R.color.color_pay_divider
            }
        )
    }

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayTv: TextView = view.findViewById(R.id.day_tv)
        val bonusTv: TextView = view.findViewById(R.id.bonus_tv)
    }
}
