package be.ac.valtevel.infof307.g02.utils;

import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.views.FileSelectorView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;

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

            // Values are quoted where they hold a comma, quote or line break, as the importer's
            // RFC 4180 parser reads them. Price is written with Double's toString, which the
            // importer reads back with Float.parseFloat.
            sb.append(CSVFormat.RFC4180.format(productName, productUnit, productPrice));
            sb.append('\n');
        }

        return sb.toString();
    }

    /**
     * Save content as a file at fileToSave path in csv format
     * @param content file content
     * @param fileToSave path to save the file
     * @throws IOException if the file can't be written
     */
    private static void saveFile(String content, File fileToSave) throws IOException {
        try (FileWriter fileWriter = new FileWriter(fileToSave)) {
            fileWriter.write(content);
        }
    }

    /**
     * Export the stock of a shop into a .csv file chosen by the user.
     * @param shop the shop to export
     * @throws IOException if the file can't be written
     */
    public static void exportFrom(Shop shop) throws IOException {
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
