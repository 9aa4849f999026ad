/*
 * Ends its host activity after reporting RESULT_OK to the caller, using BaseFragment's lifecycle
 * otherwise.
 */
package app.screens

import android.app.Activity
import app.binding.ResultFinishBinding

class ResultFinishFragment : BaseFragment<ResultFinishBinding>() {
	fun finishWithResult() {
		getActivity().setResult(Activity.RESULT_OK)
		getActivity().finish()
	}
}
