package unnamed

/** A callback of two arguments, as the glass adapters hand a row's action (1 share, 2 save) and its image URL. */
typealias EventCallback<A, B, R> = (A, B) -> R
