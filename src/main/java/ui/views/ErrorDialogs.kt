/*
 * Builds centered Material 3 alert dialogs for error states from string resource ids. The two
 * public functions pick ids from ErrorStrings and pass them to private builders: the general error
 * shows a title, a message and a button, while the no-internet one shows only a title and a
 * button. Each dialog sends both the button tap and any dismiss request to the same onConfirm
 * callback, so the caller must stop composing the dialog there, or it stays on screen.
 */
package ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.resources.ErrorStrings
import app.ui.theme.boldBodyRegular
import app.ui.theme.errorDialogBackground
import app.ui.theme.hintColor
import app.ui.theme.textColor
import app.ui.theme.titleLargeSemibold

/**
 * Shared layout for dialogs with a message: the title is centered through both its textAlign and
 * its style and drawn in textColor, and the message is centered in hintColor.
 */
@Composable
private fun showBaseErrorDialog(
    titleResId: Int,
    messageResId: Int,
    buttonResId: Int,
    onConfirm: () -> Unit
) = AlertDialog(
    onDismissRequest = onConfirm,
    confirmButton = {
        TextButton(onClick = onConfirm) {
            // The label color is set here, so the button uses textColor instead of the color
            // TextButton would pick.
            Text(
                text = stringResource(buttonResId),
                color = textColor
            )
        }
    },
    title = {
        Text(
            text = stringResource(titleResId),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = titleLargeSemibold.copy(textAlign = TextAlign.Center)
        )
    },
    text = {
        Text(
            text = stringResource(messageResId),
            color = hintColor,
            style = boldBodyRegular.copy(textAlign = TextAlign.Center)
        )
    },
    containerColor = errorDialogBackground,
)

/**
 * Same title, button and background as showBaseErrorDialog, but with no text slot, so no message
 * body is shown.
 */
@Composable
private fun showNoInternetDialog(
    titleResId: Int,
    buttonResId: Int,
    onConfirm: () -> Unit
) = AlertDialog(
    onDismissRequest = onConfirm,
    confirmButton = {
        TextButton(onClick = onConfirm) {
            Text(
                text = stringResource(buttonResId),
                color = textColor
            )
        }
    },
    title = {
        Text(
            text = stringResource(titleResId),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = titleLargeSemibold.copy(textAlign = TextAlign.Center)
        )
    },
    containerColor = errorDialogBackground,
)

/**
 * The button label comes from ErrorStrings.buttonText, which the no-internet dialog also uses.
 */
@Composable
fun showGeneralErrorDialog(onConfirm: () -> Unit) = showBaseErrorDialog(
    titleResId = ErrorStrings.generalTitle,
    messageResId = ErrorStrings.generalMessage,
    buttonResId = ErrorStrings.buttonText,
    onConfirm = onConfirm
)

/**
 * Passes no message id, because the no-internet layout only shows a title.
 */
@Composable
fun showNoInternetErrorDialog(onConfirm: () -> Unit) = showNoInternetDialog(
    titleResId = ErrorStrings.noInternetTitle,
    buttonResId = ErrorStrings.buttonText,
    onConfirm = onConfirm
)
