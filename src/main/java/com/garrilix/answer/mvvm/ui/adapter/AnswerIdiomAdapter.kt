/*
 * Renders the cells of an idiom grid. Each cell's background, text colour and animations come from
 * its item's flags, checked in a fixed priority: disabled, complete, filled blank (right or
 * wrong), selected empty blank, then default. A cell whose item id differs from its layout
 * position is collapsed to zero size and left unstyled. One scale animation and one shake
 * animation are built per adapter and shared by every cell. On the adapter's first wrong selected
 * answer, a guide is posted on that cell; dismissing it stores a flag so the guide never shows
 * again, then clicks the cell.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean
import unnamed.CircleGuideShape
import unnamed.ClickStatHelper
import unnamed.SpUtil

class AnswerIdiomAdapter :
    BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom) {

    /**
     * Goes only from 0 to 1, so the guide is posted at most once per adapter instance, however
     * many wrong answers follow.
     */
    private var shakeCount = 0
    private var scaleAnimation: ScaleAnimation? = null
    private var shakeAnimation: TranslateAnimation? = null

    /**
     * Runs once per adapter, so every cell that starts these animations shares the same two
     * Animation objects.
     */
    init {
        if (scaleAnimation == null) {
            // Grows the view by 8% around its centre over 500 ms, for example a 100 px wide cell
            // reaches 108 px.
            scaleAnimation = ScaleAnimation(
                1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation?.duration = 500
        }
        if (shakeAnimation == null) {
            // Shifts the view up to 10 px sideways. CycleInterpolator(2f) gives two back-and-forth
            // swings per run, and repeatCount 1 plays the run twice, so 300 ms each makes 600 ms
            // in total.
            shakeAnimation = TranslateAnimation(0f, 10f, 0f, 0f)
            shakeAnimation?.interpolator = CycleInterpolator(2f)
            shakeAnimation?.repeatCount = 1
            shakeAnimation?.duration = 300
        }
    }

    /**
     * A hidden cell gets both GONE and a 0x0 size so it takes no room in the grid. The params are
     * assigned back so the new size is applied. The cast throws if the item view's params are not
     * RecyclerView params.
     */
    private fun setVisibility(isVisible: Boolean, parent: View) {
        val param = parent.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            parent.visibility = View.VISIBLE
        } else {
            parent.visibility = View.GONE
            param.height = 0
            param.width = 0
        }
        parent.layoutParams = param
    }

    //显示选中动画
    private fun showSelectAnimal(selectAnimal: LottieAnimationView) {
        selectAnimal.visibility = View.VISIBLE
        selectAnimal.playAnimation()
    }

    //开始缩放动画
    private fun startScale(contentTv: TextView, mAdapter: AnswerIdiomAdapter) {
        // Uses the adapter's shared scaleAnimation rather than a new animation per cell.
        contentTv.startAnimation(mAdapter.scaleAnimation)
    }

    //展示引导
    private fun showGuideForHolder(mAdapter: AnswerIdiomAdapter, viewHolder: BaseViewHolder) {
        mAdapter.showGuide(viewHolder.itemView)
    }

    @SuppressLint("ResourceType")
    private fun showGuide(view: View) {
        // Returns early if the hosting activity is finishing or destroyed, or if the guide was
        // already dismissed once. The context must be an Activity, or the cast throws.
        if (isActivityGone() || SpUtil.getBoolean("KEY_ANSWER_GUIDE_3", false)) return
        val builder = GuideBuilder()
        builder.setTargetView(view)
        builder.setAlpha(0)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {}
            override fun ᝥ() {}
            // The flag is stored before the click, so that click cannot lead to the guide showing
            // again.
            override fun onDismiss() {
                SpUtil.putBoolean("KEY_ANSWER_GUIDE_3", true)
                view.performClick()
            }

            override fun ῌ() {

            }
        })
        builder.setShape(CircleGuideShape())
        builder.createGuide().show(context as Activity)
    }

    private fun showErrorAnimal(errorAnimal: LottieAnimationView) {
        errorAnimal.visibility = View.VISIBLE
        errorAnimal.playAnimation()
    }

    override fun convert(
        holder: BaseViewHolder, item: IdiomCharsBean.GridsBean
    ) {
        // For example, an item with id 5 bound at position 7 is collapsed, and the return skips
        // all styling below. A matching cell is restored to full width and wrapped height, because
        // views are recycled.
        if (item.id != holder.layoutPosition) {
            setVisibility(false, holder.itemView)
            return
        } else {
            setVisibility(true, holder.itemView)
        }
        val itemLay = holder.getView<FrameLayout>(R.id.itemLay)
        val idiomTv = holder.getView<TextView>(R.id.idiomTv)
        val animIv = holder.getView<ImageView>(R.id.animIv)
        //选中动画
        val selectAnimal = holder.getView<LottieAnimationView>(R.id.selectAnimal)
        //错误动画
        val errorAnimal = holder.getView<LottieAnimationView>(R.id.errorAnimal)
        idiomTv.text = item.idiom
        // Disabled cells take priority over every other flag; both Lottie views are cancelled and
        // hidden so a recycled view shows no leftover animation.
        if (item.isDisIdiom) {
            itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_dis)
            idiomTv.setTextColor(Color.parseColor("#A5A5A5"))
            selectAnimal.cancelAnimation()
            selectAnimal.visibility = View.INVISIBLE
            errorAnimal.cancelAnimation()
            errorAnimal.visibility = View.INVISIBLE
        }
        else if (item.isComplete) {
            itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_right)
            idiomTv.setTextColor(context.getColor(R.color.white))
            selectAnimal.cancelAnimation()
            selectAnimal.visibility = View.INVISIBLE
            errorAnimal.cancelAnimation()
            errorAnimal.visibility = View.INVISIBLE
            // isShowAnim is kept on the item, so the scale plays only the first time a completed
            // item is bound, not on every later rebind.
            if (!item.isShowAnim) {
                item.isShowAnim = true
                // Posting waits until the view has been laid out before the animation starts.
                idiomTv.post {
                    startScale(idiomTv, this)
                }
            }
        }
        else if (item.isSpace && !TextUtils.isEmpty(item.idiom)) {
            if (!TextUtils.equals(item.idiom, item.rightKey)) {
                idiomTv.setTextColor(context.getColor(R.color.color_ff2b2b))
                selectAnimal.cancelAnimation()
                selectAnimal.visibility = View.INVISIBLE
                //被选中
                if (item.isSelect) {
                    itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed_none)
                    itemLay.post {
                        showErrorAnimal(errorAnimal)
                    }
                    itemLay.startAnimation(shakeAnimation)
                    ClickStatHelper.recordClick()
                    // The post runs after the current layout, so the guide targets a view that has
                    // already been measured.
                    if (shakeCount == 0) {
                        shakeCount += 1
                        itemLay.post {
                            showGuideForHolder(this, holder)
                        }
                    }
                } else {
                    itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                    errorAnimal.cancelAnimation()
                    errorAnimal.visibility = View.INVISIBLE
                }
            } else {
                idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
                itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed)
                errorAnimal.cancelAnimation()
                errorAnimal.visibility = View.INVISIBLE
                selectAnimal.cancelAnimation()
                selectAnimal.visibility = View.INVISIBLE
            }
        }
        //selected
        else if (item.isSpace && item.isSelect) {
            itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_default_none)
            errorAnimal.cancelAnimation()
            errorAnimal.visibility = View.INVISIBLE
            itemLay.post {
                showSelectAnimal(selectAnimal)
            }
            idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
        }
        else {
            itemLay.setBackgroundResource(R.mipmap.icon_answer_idiom_default)
            idiomTv.setTextColor(context.getColor(R.color.color_482e0c))
            selectAnimal.cancelAnimation()
            selectAnimal.visibility = View.INVISIBLE
            errorAnimal.cancelAnimation()
            errorAnimal.visibility = View.INVISIBLE
        }
    }

    /**
     * Both checks cast context to Activity, so the adapter must live in an Activity context.
     */
    private fun isActivityGone(): Boolean {
        return (context as Activity).isFinishing || (context as Activity).isDestroyed
    }


}
