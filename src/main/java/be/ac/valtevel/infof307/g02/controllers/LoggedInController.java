package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.models.Session;

/**
 * Parent class of all logged in controllers.
 */
public class LoggedInController extends Controller {

    /**
     * Set by each subclass constructor; may be null in a controller that does not set it.
     */
    protected Session session;
}
