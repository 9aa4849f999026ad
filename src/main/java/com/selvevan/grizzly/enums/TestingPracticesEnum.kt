/*
 * Testing-frequency choices keyed by their Gson serialized names. Both display getters return null
 * for UNSPECIFIED and otherwise look up strings through the application context, so callers must
 * handle a null label.
 */
package com.selvevan.grizzly.enums

import com.selvevan.grizzly.GrizzlyApplication
import com.google.gson.annotations.SerializedName

enum class TestingPracticesEnum (
  val key: String, val displayStringRes: Int) {
  @SerializedName("UNSPECIFIED")
  UNSPECIFIED("UNSPECIFIED", 2132017865),
  @SerializedName("YEARLY")
  YEARLY("YEARLY", 2132018698),
  @SerializedName("EVERY_3_MONTHS")
  EVERY_3_MONTHS("EVERY_3_MONTHS", 2132018693),
  @SerializedName("EVERY_6_MONTHS")
  EVERY_6_MONTHS("EVERY_6_MONTHS", 2132018694),
  @SerializedName("ONLY_WITH_SYMPTOMS")
  ONLY_WITH_SYMPTOMS("ONLY_WITH_SYMPTOMS", 2132018696),
  @SerializedName("NEVER")
  NEVER("NEVER", 2132018695);

  val displayString: String?
    get() = when (key) {
      UNSPECIFIED.key -> {
        null
      }
      else -> {
        GrizzlyApplication.getAppContext().getString(displayStringRes)
      }
    }

  val displayStringWithPrefix: String?
    get() = when (key) {
      UNSPECIFIED.key -> {
        null
      }
      else -> {
        // Joins a shared prefix string and this constant's own string with one space.
        val application = GrizzlyApplication.getAppContext()
        application.getString(2132017858) + " " +
            application.getString(displayStringRes)
      }
    }

  companion object {
    /**
     * Fixed display order that differs from declaration order and leaves out UNSPECIFIED.
     */
    val sorted = listOf(
        EVERY_3_MONTHS,
        EVERY_6_MONTHS,
        YEARLY,
        ONLY_WITH_SYMPTOMS,
        NEVER)
  }
}
