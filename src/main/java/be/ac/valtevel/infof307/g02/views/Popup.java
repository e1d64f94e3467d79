package be.ac.valtevel.infof307.g02.views;

import java.util.Optional;

import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.layout.Region;

/**
 * Handles the creation of pop-ups.
 */
public class Popup {
    /**
     * Method that shows a popup with a given title and message.
     */
    public static void showPopup(AlertType alertType, String title, String content) {
        // A null header leaves only the title and content. With the minimum height set to the
        // preferred size, long messages are not cut off.
        var alert = new Alert(alertType);
        alert.setTitle(title);
        alert.setHeaderText(null);
        alert.setContentText(content);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        // Blocks until the user closes the popup.
        alert.showAndWait();
    }

    /**
     * Shows a modal Yes/No question and returns true only when "Yes" is pressed.
     */
    private static boolean showConfirmationPopup(String title, String content) {
        var alert = new Alert(AlertType.CONFIRMATION);
        alert.setTitle(title);
        alert.setHeaderText(null);
        alert.setContentText(content);
        alert.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
        var buttonTypeYes = new ButtonType("Yes");
        var buttonTypeNo = new ButtonType("No");

        alert.getButtonTypes().setAll(buttonTypeYes, buttonTypeNo);
        Optional<ButtonType> result = alert.showAndWait();
        // The dialog offers only Yes and No, so the result is checked by identity against the Yes
        // instance built just above. If the window is closed without choosing, no result is
        // returned and result.get() throws.
        return result.get() == buttonTypeYes;
    }

    /**
     * Method that shows a popup to inform user of the password rules.
     * @param alertType AlertType Alert Type to be showed.
     */
    public static void showPopupPasswordRules(AlertType alertType) {
        // This text describes the password rules and should stay in step with the rules the
        // account check applies.
        showPopup(alertType, "Password rules", "Password must be at least 8 characters "
                + "long and contain at least 2 character types among "
                + "1. Numbers, 2. Lowercase, 3. Uppercase and 4. Special characters");
    }

    /* ACCOUNT */

    /**
     * Pop-up used to inform the user that the account has been successfully created.
     */
    public static void popupAccountCreated() {
        showPopup(AlertType.INFORMATION, "Register Information",
                "Account Created, Please now Sign In to able to use the app");
    }

    /**
     * Pop-up used to inform the user that the profile has been successfully edited.
     */
    public static void popupAccountProfileEdited() {
        showPopup(AlertType.INFORMATION, "Edit Profile",
                "Profile modified. Keep in mind the modification");
    }

    /* GROCERY LIST */

    /**
     * Pop-up used to inform user the list has been successfully saved.
     */
    public static void popupListSaved() {
        showPopup(AlertType.INFORMATION, "List Saved", "Your grocery list has been saved");
    }

    /**
     * Pop-up used to inform user an error has occurred while saving the grocery list.
     */
    public static void popupErrorSavingList() {
        showPopup(AlertType.WARNING, "Error while saving the list",
                "An error occured while saving the grocery list");
    }

    /**
     * Pop-up notification that warn users against an error that occurred while inserting the grocery list
     */
    public static void popupErrorInsertingList() {
        showPopup(AlertType.WARNING, "Error while inserting grocery list",
                "An error occured while inserting the Grocery list");
    }

    /**
     * Pop-up notification that warn users against an error that occurred while inserting an item of the grocery list
     */
    public static void popupErrorInsertingItem() {
        showPopup(AlertType.WARNING, "Error while inserting grocery list item",
                "An error occured while inserting an item of your grocery list");
    }

    /**
     * Pop-up notification that warn users against an error that occurred while inserting the item
     */
    public static void popupErrorCreatingItem() {
        showPopup(AlertType.WARNING, "Error while inserting item",
                "An error occured while inserting the item");
    }

    public static void popupDatabaseConnection() {
        showPopup(AlertType.WARNING, "Database error",
                "An error occured while connecting to the database");
    }

    public static void popupDatabaseInternalError() {
        showPopup(AlertType.WARNING, "Database error",
                "An internal error has occured in the database");
    }

    /**
     * Returns true when the user chooses to save the modified grocery list.
     */
    public static boolean popupConfirmSaveList() {
        return showConfirmationPopup("Save changes",
                "The list has been modified. Do you want to save the changes ?");
    }

    /* RECIPE */

    /**
     * Pop up used to inform the user that the recipe has been successfully saved.
     */
    public static void popupRecipeSaved() {
        showPopup(AlertType.INFORMATION, "Recipe Saved", "Your recipe has been saved");
    }

    /**
     * Pop up used to inform the user that an error has occurred.
     */
    public static void popupErrorSavingRecipe() {
        showPopup(AlertType.WARNING, "Error while saving the recipe",
                "An error occured while saving the recipe");
    }

    /**
     * Returns true when the user chooses to save the modified recipe.
     */
    public static boolean popupConfirmSaveRecipe() {
        return showConfirmationPopup("Save changes",
                "The recipe has been modified. Do you want to save the changes ?");
    }

    public static void popupErrorGettingRecipe() {
        showPopup(AlertType.WARNING, "Database error",
                "This recipe has not been found");
    }

    /* Other */

    /**
     * Method that notify user a groceryList with same name already exists and ask to overwrite it or no.
     *
     * @return true if user decides to overwrite, false otherwise.
     */
    public static boolean popupOverwriteConfirmation() {
        return showConfirmationPopup("Overwrite Grocery List",
                "There is already a GroceryList with that name. Do you want to overwrite the list?");
    }

    /**
     * Pop-up notification that warn users against an error when no tour was found for his grocery list.
     */
    public static void popupNoTourError() {
        showPopup(AlertType.WARNING, "Best Tour",
                "No Best Tour found for your grocery list."
                                 + " Some items of the list were not available in any shops");
    }

    public static void showImportCSVErrorConsistent(String message) {
        // The message is appended right after the fixed text, so it should start with its own
        // separator.
        showPopup(AlertType.WARNING ,"CSV Content Error"  ,"The file is not consistent. This record is not consistent" + message);
    }

    public static void showCSVImportSuccesful() {
        showPopup(AlertType.INFORMATION ,"Import Successful"  ,"The products are now in the shop");
    }

    public static void showUnexpectedError() {
        showPopup(AlertType.WARNING ,"Unexpected error"  ,"An unexpected error occurred");
    }
}
