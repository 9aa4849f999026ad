/*
 * Holds the optional start point, end point, limit, view side and interests of a search and turns
 * them into a compact map of short keys. Side is optional: when unset, toMap, equals, hashCode and
 * isLeftSide all derive it from whether a start point exists. So an explicit side equal to the
 * derived one compares and hashes the same as no side. isEmpty and isDefault report whether
 * anything beyond the none interests is set.
 */
package filter2;

import filtermodel.FilterLabel;
import filtermodel.FilterValue;
import filtermodel.Interests;
import filtermodel.InterestsHelper;

import java.util.HashMap;
import java.util.Map;

public final class SearchFilter {

    private enum Side {
        LEFT, RIGHT
    }

    /**
     * Shared instance with every field unset and interests at none, used by FilterQuery.of as the
     * default filter.
     */
    public static final SearchFilter DEFAULT = new SearchFilter();

    private FilterValue startPoint = null;
    private FilterLabel startPointName = null;
    private FilterValue endPoint = null;
    private FilterLabel endPointName = null;
    private Interests interests = InterestsHelper.none();
    private Integer limit;
    private String label = null;
    private Side side;

    public SearchFilter() {
    }

    public Map<String, Object> toMap() {
        // Only set parts are written, so the default filter gives an empty map; a point name is
        // written only together with its point, so a name without a point is dropped.
        final Map<String, Object> m = new HashMap<>();
        if (hasStartPoint()) {
            m.put("sp", startPoint.getValue());
            if (startPointName != null) {
                m.put("sn", startPointName.getName());
            }
        }
        if (hasEndPoint()) {
            m.put("ep", endPoint.getValue());
            if (endPointName != null) {
                m.put("en", endPointName.getName());
            }
        }
        if (limit != null) {
            m.put("l", limit);
            // With a limit but no explicit side, a start point implies left and otherwise right;
            // for example a limit of 20 with only an end point gives l=20 and vf=r.
            Side actualSide = side;
            if (actualSide == null) {
                if (hasStartPoint()) {
                    actualSide = Side.LEFT;
                } else {
                    actualSide = Side.RIGHT;
                }
            }
            switch (actualSide) {
                case LEFT:
                    m.put("vf", "l");
                    break;
                case RIGHT:
                    m.put("vf", "r");
                    break;
            }
        }
        // Interests go in as a nested map only when they differ from the none value.
        if (!interests.equals(InterestsHelper.none())) {
            m.put("i", interests.toMap());
        }
        return m;
    }

    public boolean hasEndPoint() {
        return endPoint != null;
    }

    public boolean hasLimit() {
        return limit != null;
    }

    public boolean hasStartPoint() {
        return startPoint != null;
    }

    public boolean isDefault() {
        return isEmpty() && interests.equals(InterestsHelper.none());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SearchFilter that = (SearchFilter) o;

        // The side is compared through isLeftSide rather than the raw field, so a null side and
        // its derived value count as equal.
        if (limit != null ? !limit.equals(that.limit) : that.limit != null) return false;
        if (interests != null ? !interests.equals(that.interests) : that.interests != null) return false;
        if (endPointName != null ? !endPointName.equals(that.endPointName) : that.endPointName != null) return false;
        if (endPoint != null ? !endPoint.equals(that.endPoint) : that.endPoint != null) return false;
        if (startPointName != null ? !startPointName.equals(that.startPointName) : that.startPointName != null)
            return false;
        if (startPoint != null ? !startPoint.equals(that.startPoint) : that.startPoint != null) return false;
        return isLeftSide() == that.isLeftSide();

    }

    public boolean isLeftSide() {
        return side != null ? side == Side.LEFT : hasStartPoint();


    }

    /**
     * Interests play no part here; isDefault adds that check on top.
     */
    public boolean isEmpty() {
        return !hasStartPoint() && !hasEndPoint() && !hasLimit();
    }

    @Override
    public int hashCode() {
        // Mixes the fields equals compares, using 1231 and 1237 for the side flag as
        // Boolean.hashCode does, so equal filters get equal hashes.
        int result = limit != null ? limit : 0;
        result = 31 * result + (isLeftSide() ? 1231 : 1237);
        result = 31 * result + (startPoint != null ? startPoint.hashCode() : 0);
        result = 31 * result + (startPointName != null ? startPointName.hashCode() : 0);
        result = 31 * result + (endPoint != null ? endPoint.hashCode() : 0);
        result = 31 * result + (endPointName != null ? endPointName.hashCode() : 0);
        result = 31 * result + (interests != null ? interests.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }
}
