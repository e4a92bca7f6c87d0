/*
 * Lets the user create a savings plan whose kind is the integer "type" from the launch bundle.
 * That number picks the toolbar title and also acts as the deposit count. A date picker, built
 * lazily, fills the start date and derives an end date one year later. A text watcher keeps the
 * shown total at amount times type. The confirm button checks four fields, stores a NorvoRioBean
 * through GameApp.addPlan, posts addPlanEvent and closes the screen. Each button ignores taps that
 * come within one second of its last handled tap.
 */
package com.NorvoRia.BwKl.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.NorvoRia.BwKl.GameApp
import com.NorvoRia.BwKl.R
import com.renrino.app.base.BaseActivity
import com.NorvoRia.BwKl.model.NorvoRioBean
import com.NorvoRia.BwKl.utils.KToast
import com.norvorio.app.utils.d2short
import com.NorvoRia.BwKl.viewmodel.ExamineEvent
import com.NorvoRia.BwKl.viewmodel.postEvent
import java.util.Calendar

class AddNorvoRioActivity : BaseActivity() {
    /**
     * Read once, on first use. 365 and 12 get their own titles and every other value gets the
     * 52-week title, but the raw value is always what multiplies the amount.
     */
    private val type by lazy { getBundle().getInt("type") }
    override val layoutId get() = R.layout.activity_add_money_type

    override fun initData() {

    }

    override fun initObserver() {
    }

    /**
     * Null until the first tap on the start field. It is built once and then reused, so later taps
     * only show it again.
     */
    private var startDatePickerView: TimePickerView? = null

    override fun initView() {

        toolbarConfig.title = when (type) {
            365 -> "365天存钱"
            12 -> "12月存钱"
            else -> "52周存钱"
        }
        toolbarConfig.backRes = R.mipmap.icon_examine_back
        toolbarConfig.backgroundColorRes = R.color.color_e3edfd
        toolbarConfig.titleColor = R.color.black
        toolbarConfig.refreshToolbar()

        // 1 秒内的重复点击不处理
        var startClickTime = 0L
        // startClickTime is a local that the listener captures, so it persists between taps. If a
        // tap is handled at 0 ms, a tap at 800 ms is dropped and one at 1200 ms is handled.
        findViewById<TextView>(R.id.tv_plan_start)
            .setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - startClickTime > 1000L) {
                    startClickTime = System.currentTimeMillis()
                    if (startDatePickerView == null) {
                        val timePickerBuilder =
                            TimePickerBuilder(
                                this@AddNorvoRioActivity,
                                OnTimeSelectListener { date, _ ->
                                    findViewById<TextView>(R.id.tv_plan_start).text =
                                        d2short(date)

                                    // The end date is the chosen date with its year raised by one.
                                    // For example, a start in year N ends on the same month and
                                    // day of year N+1.
                                    val calendar = Calendar.getInstance()
                                    calendar.time = date

                                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
                                    findViewById<TextView>(R.id.tv_plan_end).text =
                                        d2short(calendar.time)

                                })

                        // Uses a custom layout whose cancel and confirm views are wired here, each
                        // with its own one-second tap guard.
                        startDatePickerView = timePickerBuilder
                            .setLayoutRes(R.layout.layout_date_select,
                                CustomListener { customView ->
                                    val cancel: View =
                                        customView.findViewById(R.id.tv_birth_cancel)
                                    var cancelClickTime = 0L
                                    cancel.setOnClickListener {
                                        val cancelNow = System.currentTimeMillis()
                                        if (cancelNow - cancelClickTime > 1000L) {
                                            cancelClickTime = System.currentTimeMillis()
                                            startDatePickerView?.dismiss()
                                        }
                                    }

                                    val confirm: View =
                                        customView.findViewById(R.id.tv_birth_confirm)
                                    var confirmClickTime = 0L
                                    confirm.setOnClickListener {
                                        val confirmNow = System.currentTimeMillis()
                                        if (confirmNow - confirmClickTime > 1000L) {
                                            confirmClickTime = System.currentTimeMillis()
                                            // returnData hands the current selection to the
                                            // OnTimeSelectListener above, which writes both date
                                            // fields. It runs before dismiss, so the selection is
                                            // passed on before the picker closes.
                                            startDatePickerView?.returnData()
                                            startDatePickerView?.dismiss()
                                        }
                                    }
                                })
                            .build()
                    }
                    startDatePickerView?.show()
                }
            }


        // The add button has its own guard, independent of the start field's guard.
        var addClickTime = 0L
        findViewById<TextView>(R.id.tv_add_confirm)
            .setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - addClickTime > 1000L) {
                    addClickTime = System.currentTimeMillis()
                    // Fields are checked in this order. Only the first empty one gets a toast, and
                    // nothing is saved until all four are filled, the amount with a whole number.
                    if (findViewById<EditText>(R.id.et_plan_title).text.toString().trim().isEmpty()) {
                        KToast.info("请完善计划名称", Toast.LENGTH_SHORT)
                    } else if (findViewById<TextView>(R.id.tv_plan_start).text.toString().trim()
                            .isEmpty()
                    ) {
                        KToast.info("请完善开始时间", Toast.LENGTH_SHORT)
                    } else if (findViewById<TextView>(R.id.tv_plan_end).text.toString().trim()
                            .isEmpty()
                    ) {
                        KToast.info("请完善结束时间", Toast.LENGTH_SHORT)
                    } else if (findViewById<EditText>(R.id.tv_plan_each).text.toString().trim()
                            .toIntOrNull() == null
                    ) {
                        KToast.info("请完善每笔金额", Toast.LENGTH_SHORT)
                    } else {
                        // The amount is parsed again here, and the check above ensures it is an
                        // integer. The stored total is amount times type, so 10 with type 365
                        // gives 3650.
                        GameApp.addPlan(
                            NorvoRioBean(
                                type, findViewById<EditText>(R.id.et_plan_title).text.toString()
                                    .trim(),
                                findViewById<TextView>(R.id.tv_plan_start).text.toString().trim(),
                                findViewById<TextView>(R.id.tv_plan_end).text.toString().trim(),
                                findViewById<EditText>(R.id.tv_plan_each).text.toString().trim()
                                    .toInt(), findViewById<EditText>(R.id.tv_plan_each).text.toString().trim()
                                    .toInt() * type))
                        // The event is posted only after the plan is stored, and then the screen
                        // closes.
                        ExamineEvent.addPlanEvent.postEvent()
                        finish()
                    }
                }
            }

        findViewById<EditText>(R.id.tv_plan_each).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // When the field is empty or not a whole number, the early return leaves the last
            // shown total in place. For example, clearing "10" under type 12 keeps showing 120.
            override fun afterTextChanged(s: Editable?) {
                val each = findViewById<EditText>(R.id.tv_plan_each).text.toString()
                    .trim()
                    .toIntOrNull() ?: return
                findViewById<TextView>(R.id.tv_total_money).text =
                    (each * type).toString()
            }
        })
    }


}
