package unnamed;

import com.tt.union.IComponentService;

/**
 * The component service used when the real one cannot be created: it does nothing and stays uninitialised.
 */
public class FallbackComponentService implements IComponentService {
}
