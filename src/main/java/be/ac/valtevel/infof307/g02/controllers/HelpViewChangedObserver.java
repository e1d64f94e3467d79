/*
 * Observers told when help opens or closes; by default they ignore it.
 */
package be.ac.valtevel.infof307.g02.controllers;

public interface HelpViewChangedObserver {
    default void onHelpViewStatusChanged(boolean isHelpOpen) { }
}
