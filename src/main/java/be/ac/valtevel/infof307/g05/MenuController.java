/*
 * Menu button handlers that each ask the shared router to switch to the feed or add view.
 */
package be.ac.valtevel.infof307.g05;

import javafx.event.ActionEvent;

public class MenuController {

    public void OpenFeedView(ActionEvent actionEvent) {
        Router.Instance().changeView(Router.Views.Feed);
    }

    public void OpenAddView(ActionEvent actionEvent) {
        Router.Instance().changeView(Router.Views.Add);
    }
}
