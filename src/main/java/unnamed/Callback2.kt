/*
 * A one-argument function type, from A to R, given a shorter name.
 */
package unnamed

typealias Callback2<A, R> = (A) -> R
