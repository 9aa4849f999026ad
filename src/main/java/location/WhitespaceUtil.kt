package location

/** Remove all kind of whitespaces from given string */
fun String.removeWhitespace(): String = trim().replace("\\s+".toRegex(), "")
