package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker interface whose parameters are nonnull by default.
 */
@ParametersAreNonnullByDefault
interface NonNullParamsMarker {
}
