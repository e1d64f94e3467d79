/*
 * Links a help window, opened at the given page, to the scene manager.
 */
package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.views.HelpIndexView;
import be.ac.valtevel.infof307.g02.views.HelpPage;

public class HelpController extends LoggedInController {
    private HelpIndexView view;
    private SceneManager sceneManager;

    public HelpController(SceneManager sceneManager, HelpPage helpPage) {
        view = new HelpIndexView(this, helpPage);
        this.sceneManager = sceneManager;
    }

    /**
     * The user's close click goes to the scene manager, and close() is what shuts the window.
     */
    public void onUserClickedClose() {
        sceneManager.onUserClosedHelp();
    }

    public void close() {
        view.close();
    }
}
