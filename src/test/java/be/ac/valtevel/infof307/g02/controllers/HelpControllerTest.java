/*
 * Checks that help opened from the all-recipes screen shows that page's title, read from the label
 * inside #rightPane of the help window.
 */
package be.ac.valtevel.infof307.g02.controllers;

import static org.junit.Assert.assertEquals;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.views.HelpPage;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Window;

import org.junit.Test;

public class HelpControllerTest {

    @Test
    public void helpOpensOnThePageOfTheScreenItIsAskedFrom() throws Exception {
        String title = TestSupport.onFxThread(() -> {
            HelpController help = new HelpController(new SceneManager(new Scene(new StackPane())), HelpPage.ALL_RECIPES);
            // The help window is taken to be the newest window, so it is read right after the
            // controller is built.
            Window window = Window.getWindows().get(Window.getWindows().size() - 1);
            String text = ((Label) window.getScene().lookup("#rightPane .label")).getText();
            help.close();
            return text;
        });
        assertEquals("Your grocery lists and recipes", title);
    }
}
