/*
 * Keeps one shared observable list of articles, each stored as a string array, that every caller
 * reaches through the same instance.
 */
package be.ac.valtevel.infof307.g05;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ArticleData {
    public ObservableList<String[]> articleData = FXCollections.observableList(new ArrayList<>());
    private static ArticleData instance;

    /**
     * Creates the instance on first call and returns that same object on every later call.
     */
    public static ArticleData Instance() {
        if (instance == null) {
            instance = new ArticleData();
        }
        return instance;
    }
    public void addArticle(String[] articles) {
        articleData.add(articles);
    }
    public ObservableList<String[]> getArticleData(){
        return articleData;
    }
}
