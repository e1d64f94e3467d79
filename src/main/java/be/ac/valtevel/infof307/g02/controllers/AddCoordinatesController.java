/*
 * Lets a user who has just logged in store a position on their Session before reaching the main
 * screen. The view calls setCoordinates and then showMainScreen, both on the same shared session.
 */
package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.AddCoordinatesView;

import java.io.IOException;

public class AddCoordinatesController extends LoggedInController {
    private AddCoordinatesView view;

    public AddCoordinatesController(SceneManager sceneManager, Session session) {
        this.manager = sceneManager;
        this.session = session;

        try {
            this.view = new AddCoordinatesView(this);
        } catch (IOException IOexception) {
            // IOException is ignored.
        }
    }

    /**
     * The position is written onto the shared Session, so later screens read it from there, for
     * example when results are shown for a grocery list.
     */
    public void setCoordinates(Position position) {
        this.session.setPosition(position);
    }

    public void showMainScreen() {
        this.manager.showMainScreen(session);
    }
}
