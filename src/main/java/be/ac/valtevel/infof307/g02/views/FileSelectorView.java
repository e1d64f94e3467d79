package be.ac.valtevel.infof307.g02.views;

import java.io.File;

import javafx.stage.FileChooser;

/**
 * Dialogs used to choose the CSV file to import or export.
 */
public class FileSelectorView {

    private FileChooser fileChooser;

    public FileSelectorView() {
        fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv"));
    }

    /**
     * @return [File] the file chosen to save to, or null if the user cancelled
     */
    public File getSelectedFileToSave() {
        fileChooser.setTitle("Export products");
        return fileChooser.showSaveDialog(null);
    }

    /**
     * @return [File] the file chosen to open, or null if the user cancelled
     */
    public File getSelectedFileToOpen() {
        fileChooser.setTitle("Import products");
        return fileChooser.showOpenDialog(null);
    }
}
