/*
 * Shows the shared article list as a column of text blocks, author in bold followed by content,
 * and rebuilds that column whenever the list changes; a button handler returns to the menu.
 */
package be.ac.valtevel.infof307.g05;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class FeedController {

    public VBox articleContainer;

    @FXML
    public void initialize() {
        // Draws the articles already present; each array needs at least two entries, index 0 the
        // author and index 1 the content.
        ArticleData.Instance().getArticleData().forEach((strings) -> {
            TextFlow article = new TextFlow();

            Text author = new Text(strings[0] + " ");
            Text content = new Text(strings[1]);
            author.setStyle("-fx-font-weight: bold");

            article.getChildren().addAll(author, content);

            articleContainer.getChildren().add(article);
        });

        // On a change the whole container is cleared and redrawn; next is called once, and the
        // redraw reads the full list rather than the change details.
        ArticleData.Instance().getArticleData().addListener((ListChangeListener.Change<? extends String[]> change) -> {
            if (change.next()) {
                articleContainer.getChildren().clear();

                ObservableList<? extends String[]> updatedList = change.getList();

                for (String[] updatedArticle : updatedList) {
                    TextFlow article = new TextFlow();

                    Text author = new Text(updatedArticle[0] + " ");
                    Text content = new Text(updatedArticle[1]);
                    author.setStyle("-fx-font-weight: bold");

                    article.getChildren().addAll(author, content);
                    articleContainer.getChildren().add(article);
                }
            }
        });
    }
    public void OpenMenuView(ActionEvent actionEvent) {
        Router.Instance().changeView(Router.Views.Menu);
    }
}
