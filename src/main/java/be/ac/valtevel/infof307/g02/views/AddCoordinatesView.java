/*
 * Loads the coordinates form from its FXML with this object as controller and shows it at once in
 * its own fixed 350 by 250 window. On confirm, both fields are parsed as doubles; only when both
 * parse does it hand a Position to the controller, ask it to show the main screen and close the
 * window. Otherwise the error label is set and the window stays open for another try.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.AddCoordinatesController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.models.Position;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Window in which the user enters a latitude and a longitude; confirming stores them as the
 * session's position, shows the main screen and closes the window.
 */
public class AddCoordinatesView extends ViewHandlingDBExceptions {
    @FXML
    private TextField latitudeField;
    @FXML
    private TextField longitudeField;
    @FXML
    private Button confirmButton;
    @FXML
    private Label errorLabel;

    private AddCoordinatesController controller;
    private Stage stage;

    public AddCoordinatesView(AddCoordinatesController controller) throws IOException {
        this.controller = controller;

        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "addCoordinates.fxml"));
        loader.setController(this);
        Parent root = loader.load();
        stage = new Stage();
        stage.setTitle("Add Coordinates");
        Scene addCoordinatesScene = new Scene(root, 350.0, 250.0);
        addCoordinatesScene.getStylesheets().add(SceneManager.CSS_PATH);
        stage.setScene(addCoordinatesScene);
        stage.setResizable(false);
        stage.show();
    }

    @FXML
    public void confirm(ActionEvent event) {
        double latitude;
        double longitude;
        // Both fields are parsed before anything is stored, so a bad longitude leaves the
        // controller untouched even when the latitude is valid; surrounding spaces are trimmed, so
        // " 50.85 " parses to 50.85 while an empty field throws and is reported.
        try {
            latitude = Double.parseDouble(latitudeField.getText().trim());
            longitude = Double.parseDouble(longitudeField.getText().trim());
        } catch (NumberFormatException e) {
            errorLabel.setText("Invalid coordinates");
            return;
        }
        // The window closes only after the controller has taken the position and switched screens.
        controller.setCoordinates(new Position(latitude, longitude));
        controller.showMainScreen();
        stage.close();
    }
}
