/*
 * Holds an age range filter seeded from the cached profile's preferred ages and keeps a display
 * string in sync for data binding. setAgeRange stores the range, flags whether it differs from the
 * profile values and rebuilds the text.
 */
package app.screens

import androidx.databinding.ObservableField
import profile.ProfileCache

class AgeRangeFilter {

    private val ageText = ObservableField<String>()

    private val minAge: Long?
    private val maxAge: Long?
    private var ageRange: Pair<Long?, Long?>?
    private var changed = false

    init {
        val profile = ProfileCache.getProfile()
        minAge = profile.preferredMinAge
        maxAge = profile.preferredMaxAge
        ageRange = Pair(profile.preferredMinAge, profile.preferredMaxAge)
        setAgeRange(minAge ?: 18, maxAge)
    }

    private fun updateAgeText() {
        // Example: (16, 40) becomes "18-40", since the lower bound is raised to 18 and the upper
        // capped at 70; (25, null) or (25, 70) becomes "25+".
        var text = "${maxOf(ageRange?.first ?: 18, 18).toString()}"
        when (ageRange?.second) {
            null, 70L -> text += "+"
            else -> text += "-${minOf(ageRange!!.second!!, 70).toString()}"
        }
        ageText.set(text)
    }

    fun isChanged(): Boolean = changed

    fun getAgeText(): ObservableField<String> = ageText

    fun getMaxAge(): Long? = ageRange?.second

    fun getMinAge(): Long? = ageRange?.first

    fun setAgeRange(min: Long?, max: Long?) {
        // Compared against the profile values captured in init, not against the previous range.
        changed = minAge != min || this.maxAge != max
        // 71 is stored as "no upper limit"
        ageRange = Pair(min, if (max == 71L) null else max)
        updateAgeText()
    }
}
