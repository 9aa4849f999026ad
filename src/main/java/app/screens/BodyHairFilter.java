/*
 * Decides whether the held profile's body hair value matches a filter value; with no profile it
 * never matches.
 */
package app.screens;

import android.view.View;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.BodyHairEnum;

public class BodyHairFilter {
    private MyProfile profile;

    public boolean matchesBodyHair(BodyHairEnum bodyHair) {
        if(profile == null) {
            return false;
        }
        // A profile with no body hair set counts as UNSPECIFIED, so filter UNSPECIFIED with a null
        // profile value gives true.
        if (bodyHair == BodyHairEnum.UNSPECIFIED && (profile.getBodyHair() == null || profile.getBodyHair() == BodyHairEnum.UNSPECIFIED)) {
            return true;
        }

        if (profile.getBodyHair() == bodyHair) {
            return true;
        }

        return false;
    }

    public void bindBodyHair(View view, BodyHairEnum filterValue) {
        throw null;
    }
}
