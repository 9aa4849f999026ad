/*
 * Shows the premium offer inside the host activity. When the view attaches, it builds a
 * PremiumFragment from the activity intent's "source" and "onboarding" extras and swaps it into
 * lib_support_container. Once the view model exists, it closes the activity if the session is
 * already premium.
 */
package app.screens;

import app.binding.PremiumOnboardingBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;

import location.AppContainer;

import app.chat.gallery.PremiumFragment;

public class PremiumOnboardingFragment extends BasePremiumFragment<PremiumOnboardingBinding> {

    @Override
    public void onViewAttached(boolean firstCreation) {  super.onViewAttached(firstCreation);
        // A missing "onboarding" extra reaches newInstance as a null Boolean, since the cast does
        // not unbox.
        PremiumFragment fragment=PremiumFragment.newInstance((PremiumOpenedEnum)getActivity().getIntent().getSerializableExtra("source"),
                (Boolean) getActivity().getIntent().getSerializableExtra("onboarding"));
        FragmentTransaction transaction=((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        // Tagging with the class's simple name lets the fragment manager find this instance by
        // that name later.
        transaction.replace(R.id.lib_support_container, fragment, PremiumFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void onViewModelCreated() {
        super.onViewModelCreated();
        // Runs after the view model is created, so a user who is already premium leaves without
        // acting on the offer.
        if(AppContainer.getInstance().getSessionStore().isPremium())
            getActivity().finish();
    }

}
