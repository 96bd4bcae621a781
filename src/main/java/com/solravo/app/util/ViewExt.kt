/*
 * Kotlin shorthands that forward to DensityUtils, SpanUtils and PageNavigator; dp and dp1 both
 * come from dp2px, as Float and Int. openMainTab casts the Context to Activity, so it needs an
 * Activity.
 */
package com.solravo.app.util

import android.app.Activity
import android.content.Context
import android.text.Spannable
import app.util.DensityUtils
import app.util.PageNavigator
import app.util.SpanUtils

/** This many dp, in pixels. */
val Float.dp: Float
    get() = DensityUtils.dp2px(this).toFloat()

/** This many dp, in whole pixels. */
val Float.dp1: Int
    get() = DensityUtils.dp2px(this)

fun String.strikeThroughFrom(startIncluded: Int): Spannable = SpanUtils.strikeThroughFrom(this, startIncluded)

fun Context.openMainTab(index: Int) = PageNavigator.openMainTab(this as Activity, index)

fun Context.openGoodsInfo(id: String, type: Int) = PageNavigator.openGoodsInfo(this, id, type)
