/*
 * Shows already formatted JSON as monospace text with colored tokens. The composable caches the
 * result of tokenizeJson, which scans the string with one regex and builds an AnnotatedString.
 * Text between matches is copied without a style, and each match is colored by its kind. Nothing
 * is parsed or checked, so malformed input still shows, colored wherever the regex finds tokens.
 */
package ui.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.hintColor
import app.ui.theme.titleSmallRegular

/**
 * Indentation and line breaks in the input are kept as they are, because they pass through as
 * unmatched gaps.
 */
@Composable
fun showJsonTextWithHighlight(formattedJsonString: String, modifier: Modifier = Modifier) {
    // Both remember calls are keyed on the input, so a new formattedJsonString passed on
    // recomposition is highlighted again and shown.
    val jsonString = remember(formattedJsonString) { formattedJsonString }
    // Tokenizing runs again only when the string changes, not on every recomposition.
    val annotatedJson = remember(jsonString) { tokenizeJson(jsonString) }

    val style = titleSmallRegular.copy(
        fontSize = 12.sp,
        fontFamily = FontFamily.Monospace
    )

    // hintColor only shows on unstyled gaps, because each token span sets its own color.
    Text(
        text = annotatedJson,
        modifier = modifier,
        color = hintColor,
        fontFamily = FontFamily.Monospace,
        style = style
    )
}

// Splits the JSON text into tokens and colors each one by its kind.
private fun tokenizeJson(s: String): AnnotatedString {
    // The alternatives match a quoted string that may contain escaped quotes, the whole words
    // true, false and null, an optional minus with digits and an optional fraction, or one
    // punctuation character. There is no exponent, so "1e5" comes out as the number "1", an
    // unstyled "e" and the number "5".
    val regex =
        """("(\\"|[^"])*?"|\b(true|false|null)\b|-?\d+(\.\d+)?|[{}\[\],:])""".toRegex()
    val stringBuilder = AnnotatedString.Builder()
    // Index just past the previous match, which marks where the next unstyled gap starts.
    var lastPosition = 0

    regex.findAll(s).forEach { matchResult ->
        if (matchResult.range.first > lastPosition) {
            stringBuilder.append(s.substring(lastPosition, matchResult.range.first))
        }

        val tokenValue = matchResult.value

        when {
            tokenValue in listOf("{", "}", "[", "]", ",", ":") -> {
                stringBuilder.withStyle(
                    SpanStyle(
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(tokenValue)
                }
            }

            tokenValue == "true" || tokenValue == "false" -> {
                stringBuilder.withStyle(SpanStyle(color = Color.Green)) {
                    append(tokenValue)
                }
            }

            tokenValue == "null" -> {
                stringBuilder.withStyle(SpanStyle(color = Color.Cyan)) {
                    append(tokenValue)
                }
            }

            // The check on s.length stops an index error when a string ends the input. A key is
            // only found if the colon comes right after it: in "a" : 1 the space means "a" gets
            // the value blue.
            tokenValue.startsWith('"') && tokenValue.endsWith('"') -> {
                // A string directly followed by a colon is an object key.
                val color =
                    if (s.length > matchResult.range.last + 1 && s[matchResult.range.last + 1] == ':') Color(
                        0xFF47A76A
                    ) else Color(0xFF0080FF)
                stringBuilder.withStyle(SpanStyle(color = color)) {
                    append(tokenValue)
                }
            }

            // Every match from the number alternative parses here, for example "-3.5".
            tokenValue.toDoubleOrNull() != null -> {
                stringBuilder.withStyle(SpanStyle(color = Color(0xFF0066FF))) {
                    append(tokenValue)
                }
            }

            else -> {
                stringBuilder.append(tokenValue)
            }
        }

        // range.last is inclusive, so adding one moves past the token.
        lastPosition = matchResult.range.last + 1
    }

    // Copies any text after the last token, such as a final newline.
    if (lastPosition < s.length) {
        stringBuilder.append(s.substring(lastPosition))
    }

    return stringBuilder.toAnnotatedString()
}
