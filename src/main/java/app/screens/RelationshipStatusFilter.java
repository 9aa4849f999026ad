/*
 * Decides whether the held profile's relationship status matches a filter value, returning false
 * when no profile is held. The UNSPECIFIED filter also matches a profile with no status, and the
 * OTHER filter also matches the listed relationship statuses. Any other filter needs an exact
 * match.
 */
package app.screens;

import android.view.View;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;

public class RelationshipStatusFilter {
    private MyProfile profile;

    public boolean matchesRelationship(RelationshipStatusEnum relationshipStatus) {
        if(profile == null) {
            return false;
        }
        // A null status on the profile counts as UNSPECIFIED here; filter OTHER with a null status
        // gives false.
        if (relationshipStatus == RelationshipStatusEnum.UNSPECIFIED && (profile.getRelationshipStatus() == null || profile.getRelationshipStatus() == RelationshipStatusEnum.UNSPECIFIED)) {
            return true;
        }
        // OTHER also covers every kind of relationship
        if (relationshipStatus == RelationshipStatusEnum.OTHER && (profile.getRelationshipStatus() == relationshipStatus || profile.getRelationshipStatus() == RelationshipStatusEnum.IN_RELATIONSHIP || profile.getRelationshipStatus() == RelationshipStatusEnum.OPEN_RELATIONSHIP || profile.getRelationshipStatus() == RelationshipStatusEnum.COMPLICATED || profile.getRelationshipStatus() == RelationshipStatusEnum.DATING || profile.getRelationshipStatus() == RelationshipStatusEnum.ENGAGED || profile.getRelationshipStatus() == RelationshipStatusEnum.MARRIED || profile.getRelationshipStatus() == RelationshipStatusEnum.IN_A_POLYAMOROUS_RELATIONSHIP || profile.getRelationshipStatus() == RelationshipStatusEnum.WIDOWED || profile.getRelationshipStatus() == RelationshipStatusEnum.SEPARATED || profile.getRelationshipStatus() == RelationshipStatusEnum.DIVORCED)) {
            return true;
        }
        // Exact match fallback, e.g. filter MARRIED matches only MARRIED, while filter OTHER also
        // matches MARRIED.
        if (profile.getRelationshipStatus() == relationshipStatus) {
            return true;
        }

        return false;
    }

    public void bindRelationship(View view, RelationshipStatusEnum filterValue) {
        throw null;
    }

}
