/*
 * Two fragments of ContactSupportActivity that pass the user's input to its viewModel. The reasons
 * list passes the picked reason, and the details form passes the typed message when send is
 * tapped. Both cast their host, so they only work inside that activity.
 */
package com.selvevan.grizzly.activity.contact_support

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevan.grizzly.R
import com.selvevan.grizzly.adapter.ContactSupportAdapter

/** First step of contact support: the list of reasons. */
class ContactSupportReasonsFragment : Fragment(R.layout.fragment_contact_support_reasons) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val reasons = resources.getStringArray(R.array.contact_support_reasons)
        val adapter = ContactSupportAdapter(requireContext(), reasons)
        // The position indexes the same array the adapter shows, so selectReason receives the
        // reason string, not its index.
        adapter.setClickListener { _, position -> (requireActivity() as ContactSupportActivity).viewModel.selectReason(reasons[position]) }
        // The !! throws if the layout has no view with this id.
        view.findViewById<RecyclerView>(R.id.supportReasons)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}

/** Second step: the message for the chosen reason, then send. */
class ContactSupportDetailsFragment : Fragment(R.layout.fragment_contact_support_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = view.findViewById<EditText>(R.id.supportMessage)!!
        // The text is read when send is tapped, so every edit made before the tap is sent. An
        // empty field is sent as an empty string.
        view.findViewById<View>(R.id.sendSupport)!!.setOnClickListener {
            (requireActivity() as ContactSupportActivity).viewModel.sendSupport(message.text.toString())
        }
    }
}
