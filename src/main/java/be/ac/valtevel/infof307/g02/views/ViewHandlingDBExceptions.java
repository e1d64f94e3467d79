/*
 * Base for views such as SelectionView and ShowResultView, giving each one methods that show
 * database error popups through Popup.
 */
package be.ac.valtevel.infof307.g02.views;

public class ViewHandlingDBExceptions {
    public static void showDataBaseInternalErrorPopup() {
        Popup.popupDatabaseInternalError();
    }

    public static void showDatabaseConnectionErrorPopup() {
        Popup.popupDatabaseConnection();
    }

    /**
     * Instance forms only delegate to the static ones, so code without a view object shows the
     * same popup.
     */
    public void showDataBaseInternalError() {
        ViewHandlingDBExceptions.showDataBaseInternalErrorPopup();
    }

    public void showDatabaseConnectionError() {
        ViewHandlingDBExceptions.showDatabaseConnectionErrorPopup();
    }
}
