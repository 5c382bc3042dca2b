/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package sdk.api;

public interface ActivityTracker {
}
