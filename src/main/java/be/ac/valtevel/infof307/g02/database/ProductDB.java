package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.NoProductFoundException;
import be.ac.valtevel.infof307.g02.exceptions.ProductAlreadyExistsException;
import be.ac.valtevel.infof307.g02.models.Product;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductDB extends ObjectDB {
    /**
     * Class the handle the interaction between the application and the Product table of the database.
     * Inherits from ObjectDB class.
     */
    public ProductDB() throws DatabaseConnectionException {
        super();
    }

    /**
     * Constructor with a parameter.
     *
     * @param database the database to work with (mainly for tests)
     */
    public ProductDB(Database database) {
        super(database);
    }

    /**
     * Adds the Product to the product table of database.
     *
     * @param product The Product to add to the database
     * @throws ProductAlreadyExistsException The corresponding Product already exists in the database
     */
    public void addProduct(Product product) throws ProductAlreadyExistsException {
        try {
            PreparedStatement statement =
                    db.createPreparedStatement("INSERT INTO Product (Name, Unit) VALUES(?,?)");
            statement.setString(1, product.getName());
            statement.setString(2, product.getUnit());
            statement.execute();
        } catch (SQLException sqlException) {
            // Any SQL failure, not only a duplicate name, is reported as an existing product.
            throw new ProductAlreadyExistsException(
                    "The product with name " + product.getName() + " already exists");
        }
    }

    /**
     * Returns the Product whose name is given in parameter.
     *
     * @param productName the name of the product to get
     * @return the Product with the given name
     * @throws NoProductFoundException if there is no Product in the database with given name
     * @throws DatabaseException if there is another issue with the database
     */
    public Product getProduct(String productName)
            throws DatabaseException, NoProductFoundException {
        try {
            PreparedStatement statement =
                    db.createPreparedStatement("SELECT Name, Unit FROM Product WHERE Name=?");
            statement.setString(1, productName);
            statement.execute();
            ResultSet result = statement.getResultSet();
            // Only the first matching row is used.
            if (result.next()) {
                String name = result.getString("Name");
                String unit = result.getString("Unit");
                return new Product(name, unit);
            }
            throw new NoProductFoundException("No product with name " + productName);
        } catch (SQLException sqlException) {
            throw new DatabaseException(
                    "Error fetching the product with name "
                            + productName
                            + sqlException.getMessage());
        }
    }

    /**
     * Returns all the Product of the database.
     *
     * @return the Products stored, an empty list if there's none or if an error occurs
     */
    public List<Product> getAllProducts() {
        List<Product> allProducts = new ArrayList<>();
        try {
            PreparedStatement statement = db.createPreparedStatement("SELECT Name, Unit FROM Product");
            statement.execute();
            ResultSet result = statement.getResultSet();
            // The name and unit are reassigned for each row; their initial values are never read
            // into a Product.
            String name = "";
            String unit = "";
            while (result.next()) {
                name = result.getString("Name");
                unit = result.getString("Unit");
                Product resProduct = new Product(name, unit);
                allProducts.add(resProduct);
            }
        } catch (SQLException sqlException) {
            // Errors are ignored; the products read so far are returned
        }
        // On any SQL error the products read so far are returned, possibly none.
        return allProducts;
    }
}
