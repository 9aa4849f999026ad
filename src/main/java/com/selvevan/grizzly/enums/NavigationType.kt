/*
 * Names the two navigation actions a caller can pick, BACK and SKIP.
 */
package com.selvevan.grizzly.enums

enum class NavigationType { BACK,SKIP }
