package be.ac.valtevel.infof307.g02.utils;

import be.ac.valtevel.infof307.g02.database.ProductDB;
import be.ac.valtevel.infof307.g02.database.ShopDB;
import be.ac.valtevel.infof307.g02.exceptions.ArticleIntoShopAlreadyExistsException;
import be.ac.valtevel.infof307.g02.exceptions.CSVNotConsistentException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.HeadersNotConsistentException;
import be.ac.valtevel.infof307.g02.exceptions.ProductAlreadyExistsException;
import be.ac.valtevel.infof307.g02.exceptions.RecordNotConsistentException;
import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.views.FileSelectorView;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class ProductImporter {

    /**
     * Select a .csv file with a GUI and insert the data into a specified shop.
     * @param shopToImport the shop to insert the data into
     * @throws DatabaseConnectionException if a database exception occurs
     * @throws CSVNotConsistentException if the file is not consistent
     * @throws IOException if the file can't be read
     */
    public static void importFrom(Shop shopToImport) throws DatabaseConnectionException, CSVNotConsistentException, IOException {
        FileSelectorView fileSelectorView = new FileSelectorView();
        File file = fileSelectorView.getSelectedFileToOpen();
        if (file != null) {
            // Same suffix rule as the exporter, so a chosen "stock" opens "stock.csv".
            if(! file.getName().contains(".csv")) {
                file = new File(file.getAbsolutePath() + ".csv");
            }
            importData(file, shopToImport);
        }
    }

    /**
     * Verify that the data in the file are valid and insert them using insertToDatabase method.
     * @param file contain the data needed to import products
     * @param shopToImport the shop that will product is inserted into
     * @throws CSVNotConsistentException if the file is not consistent
     * @throws IOException if the file can't be read
     */
    private static void importData(File file, Shop shopToImport) throws CSVNotConsistentException, DatabaseConnectionException, IOException {
        // The first line becomes the header map, so getRecords returns only data rows; record 0 is
        // the first product, not the header line.
        try (Reader in = new FileReader(file);
             CSVParser csvFileParser = CSVFormat.RFC4180.withFirstRecordAsHeader().parse(in)) {
            List<CSVRecord> records = csvFileParser.getRecords();
            Map<Product, Article> dataToInsert = checkFileConsistency(records);
            insertToDatabase(dataToInsert, shopToImport);
        } catch (RecordNotConsistentException | HeadersNotConsistentException e) {
            throw new CSVNotConsistentException(e.getMessage());
        }
    }

    /**
     * Insert every product and article from the map into the database
     * @param dataToInsert dictionary with products to insert (key) and articles to insert (value)
     * @param shop the shop to insert articles into
     * @throws DatabaseConnectionException if a database exception occurs
     */
    private static void insertToDatabase(Map<Product, Article> dataToInsert, Shop shop) throws DatabaseConnectionException {
        ProductDB productDB = new ProductDB();
        ShopDB shopDB = new ShopDB();
        int shopID = shop.getId();
        for (Map.Entry<Product, Article> entry : dataToInsert.entrySet()) {
            try {
                // The article is inserted only after the product exists; an already-known product
                // still gets its article added in the fallback below.
                productDB.addProduct(entry.getKey());
                shopDB.insertArticleInShop(shopID, entry.getValue());
            } catch (ProductAlreadyExistsException e) {
                try {
                    // Retried alone because the product insert threw before the article was
                    // reached.
                    shopDB.insertArticleInShop(shopID, entry.getValue());
                } catch (ArticleIntoShopAlreadyExistsException articleIntoShopAlreadyExistsException) {
                    // Ignore: couldn't add an article because it already exists in the shop.
                }
            } catch (ArticleIntoShopAlreadyExistsException articleIntoShopAlreadyExistsException) {
                // Ignore: same as above
            }
        }
    }

    /**
     * Check if the file is consistent and convert records to dictionary of products and article and return them.
     * @param records records of the CSV file to import
     * @return records converted into dictionary of products and articles if the file is consistent
     * @throws HeadersNotConsistentException if the file is not consistent
     * @throws RecordNotConsistentException if the file is not consistent
     */
    private static Map<Product, Article> checkFileConsistency(List<CSVRecord> records) throws HeadersNotConsistentException, RecordNotConsistentException {
        // Header check uses the first data row's mapping; a file with only headers imports nothing.
        if (records.isEmpty()) {
            return new HashMap<>();
        }
        checkFileHeadersConsistency(records.get(0));
        return checkContentConsistency(records);
    }

    /**
     * Convert and check all the recods, return products and articles to insert.
     * @param records records of the CSV file to import
     * @return records converted into products and articles
     * @throws RecordNotConsistentException if a record is not consistent
     */
    private static Map<Product, Article> checkContentConsistency(List<CSVRecord> records) throws RecordNotConsistentException {
        // Keys are Products, so repeated name and unit rows (under Product's equals) keep only the
        // last price.
        Map<Product, Article> dictProductArticle= new HashMap<>();


        for (CSVRecord record :
                records) {

            String name = "";
            String unit = "";
            String price = "";
            try {
                // get by enum looks up the column by the constant's name; a missing column or a
                // row shorter than the header raises IllegalArgumentException, reported as an
                // inconsistent record.
                name = record.get(Headers.Name).trim();
                unit = record.get(Headers.Unit).trim();
                price = record.get(Headers.Price).trim();
                Product productToInsert = new Product(name,unit);
                // NumberFormatException is a subclass of IllegalArgumentException, so a bad price
                // is caught below.
                Article articleToInsert = new Article(productToInsert,Float.parseFloat(price));
                dictProductArticle.put(productToInsert, articleToInsert);

            } catch (IllegalArgumentException e) {
                // The first bad row aborts the import before any database write, since insertion
                // happens only after all rows are parsed.
                throw new RecordNotConsistentException(String.format(" %s %s %s", name, unit, price));
            }
        }
        return dictProductArticle;
    }

    /**
     * Check if the headers of the csv file are consistent and contain the good headers titles.
     * @param headerRecords the first record of the CSV file that should contain headers
     * @throws HeadersNotConsistentException if the headers are not consistent
     */
    private static void checkFileHeadersConsistency(CSVRecord headerRecords) throws HeadersNotConsistentException {
        // isConsistent fails when the row's field count differs from the header count.
        if (!(headerRecords.isConsistent() &&
                headerRecords.isMapped(Headers.Name.name()) &&
                headerRecords.isMapped(Headers.Unit.name()) &&
                headerRecords.isMapped(Headers.Price.name()))) {
            throw new HeadersNotConsistentException(", headers are not consistent");
        }
    }
}
