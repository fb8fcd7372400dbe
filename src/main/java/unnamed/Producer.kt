package unnamed

/** An action that gives a value, as the news rows hand their click to the home tab. */
typealias Producer<T> = () -> T
