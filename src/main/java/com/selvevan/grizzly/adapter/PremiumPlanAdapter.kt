/*
 * Declares a generic subclass that passes its state argument straight to HttpLoggerDetailScreenKt.
 */
package com.selvevan.grizzly.adapter

import common.HttpLoggerDetailScreenKt
import common.HttpLoggerDetailState

class PremiumPlanAdapter<T>(arg: HttpLoggerDetailState<T>) : HttpLoggerDetailScreenKt<T>(arg)
