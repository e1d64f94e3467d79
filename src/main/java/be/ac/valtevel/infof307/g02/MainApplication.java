package be.ac.valtevel.infof307.g02;

import be.ac.valtevel.infof307.g02.constants.ConstantsLoader;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * Entry point of the application.
 */
public class MainApplication extends Application {

    /**
     * Launches the controller on the LoginScreen.
     *
     * @param args Ignored.
     */
    public static void main(String[] args) {
        // Constants must be loaded before launch, since every scene built afterwards reads the
        // paths and coordinates from Constants.
        ConstantsLoader.loadAllConstants();
        launch(args);
    }

    /**
     * @param stage JavaFx stage.
     */
    public void start(Stage stage) {
        // The scene starts with an empty pane; SceneManager swaps its root for each screen, so one
        // scene serves the whole session.
        Scene scene = new Scene(new StackPane());
        SceneManager sceneManager = new SceneManager(scene);
        sceneManager.showLoginScreen();
        stage.setScene(scene);
        stage.setTitle("AutoChef");
        stage.show();
    }

}
