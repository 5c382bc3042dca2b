/*
 * Empty implementation of the StartupManager.Marker interface, carrying no behavior.
 */
package app.startup;

public class StartupMarker implements StartupManager.Marker { }
