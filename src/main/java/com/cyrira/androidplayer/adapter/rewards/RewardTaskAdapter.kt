/*
 * Shows RewardTask rows. setTasks replaces the whole list and redraws every row, and each row
 * takes its title, bonus and state from its task.
 */
package com.cyrira.androidplayer.adapter.rewards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.bean.rewards.RewardTask
import live.shorttv.apps.R
import util.ResourceColorUtil

/** The task module's tasks: each one's title, its bonus, and whether it is done. */
class RewardTaskAdapter : RecyclerView.Adapter<RewardTaskAdapter.TaskViewHolder>() {

    /**
     * setTasks copies the given items into this list, so later changes to the caller's list show
     * only after another setTasks call.
     */
    private val tasks = mutableListOf<RewardTask>()

    fun setTasks(list: List<RewardTask>) {
        tasks.clear()
        tasks.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tasks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rewards_task, parent, false))

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = tasks[position]
        holder.titleTv.text = task.title
        holder.bonusTv.text = holder.itemView.context.getString(R.string.rewards_bonus_value, task.bonus)
        // done picks both the label and its colour. Done tasks get the done text in the done
        // colour; the others get the to-do text in the secondary text colour.
        holder.stateTv.setText(if (task.done) R.string.rewards_task_done else R.string.rewards_task_todo)
        holder.stateTv.setTextColor(ResourceColorUtil.getColor(if (task.done) R.color.color_rewards_done else R.color.color_pay_text_secondary))
    }

    class TaskViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.title_tv)
        val bonusTv: TextView = view.findViewById(R.id.bonus_tv)
        val stateTv: TextView = view.findViewById(R.id.state_tv)
    }
}
