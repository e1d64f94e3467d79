package be.ac.valtevel.infof307.g02.controllers;

/**
 * Parent class of every controller.
 */
public class Controller implements HelpViewChangedObserver {

    /**
     * A hold of the manager. Initialized by children
     */
    protected SceneManager manager;

    /**
     * This needs manager to be set by the subclass constructor first, otherwise it throws a
     * NullPointerException.
     */
    public boolean isHelpOpen() {
        return manager.isHelpOpen();
    }
}
