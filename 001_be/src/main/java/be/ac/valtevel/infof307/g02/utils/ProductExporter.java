package be.ac.valtevel.infof307.g02.utils;

import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.views.FileSelectorView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class ProductExporter {

    /**
     * Format a Shop into a String in the csv format.
     * @param shop the shop to format
     * @return the shop in the csv format
     */
    private static String stockToCsvFormat(Shop shop) {
        StringBuilder sb = new StringBuilder();

        // Headers:
        sb.append("Name,Unit,Price\n");

        // Content:
        for (Map.Entry<Product, Article> entry : shop.getStock().entrySet()) {
            String productName = entry.getKey().getName();
            String productUnit = entry.getKey().getUnit();
            double productPrice = entry.getValue().getPrice();

            // Values are written without quoting, so a comma or newline inside a name or unit
            // shifts the columns on re-import.
            sb.append(productName);
            sb.append(',');

            sb.append(productUnit);
            sb.append(',');

            // Price is written with Double's toString, which the importer reads back with
            // Float.parseFloat.
            sb.append(productPrice);
            sb.append('\n');
        }

        return sb.toString();
    }

    /**
     * Save content as a file at fileToSave path in csv format
     * @param content file content
     * @param fileToSave path to save the file
     */
    private static void saveFile(String content, File fileToSave) {

        FileWriter fileWriter = null;
        try {
            // If write throws, close is skipped and the writer stays open.
            fileWriter = new FileWriter(fileToSave);
            fileWriter.write(content);
            fileWriter.close();
        } catch (IOException e) {
            // Write errors are silently ignored.
        }
    }

    /**
     * Export the stock of a shop into a .csv file chosen by the user.
     * @param shop the shop to export
     */
    public static void exportFrom(Shop shop) {
        // The CSV is built before the dialog opens, so it is computed even if the user cancels.
        String stringToSave = stockToCsvFormat(shop);
        FileSelectorView fileSelectorView = new FileSelectorView();
        File file = fileSelectorView.getSelectedFileToSave();
        // A null file means the dialog was cancelled; nothing is written.
        if (file != null) {
            // The test is "contains", so a name like "a.csv.txt" keeps its name without the suffix
            // being added.
            if(! file.getName().contains(".csv")) {
                file = new File(file.getAbsolutePath() + ".csv");
            }
            saveFile(stringToSave, file);
        }
    }
}
