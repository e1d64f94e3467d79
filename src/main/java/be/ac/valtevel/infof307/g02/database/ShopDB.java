package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.ArticleIntoShopAlreadyExistsException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.DaySchedule;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Schedule;
import be.ac.valtevel.infof307.g02.models.Serializer;
import be.ac.valtevel.infof307.g02.models.Shop;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that allows to connect, retrieve and delete a shop in the database.
 */
public class ShopDB extends ObjectDB{

    /**
     * Constructor for the ShopBD class
     * @throws DatabaseConnectionException : When the connection to the DB failed
     */
    public ShopDB() throws DatabaseConnectionException {}

    /**
     * Constructor for the ShopDB class.
     *
     * @param database : The database we use.
     */
    public ShopDB(Database database) {
        super(database);
    }

    /**
     * Inserts a shop in the database
     *
     * @param shop the shop to insert
     * @return the primary key of the inserted shop
     * @throws Exception database access or serialization problem
     */
    public int addShop(Shop shop) throws Exception {
        // Insert the shop in the database
        PreparedStatement shopStatement = db.createPreparedStatementWithGeneratedKeys("INSERT INTO " +
                "Shop (Name, Latitude, Longitude) VALUES(?,?,?)");
        shopStatement.setString(1, shop.getName());
        shopStatement.setDouble(2, shop.getPosition().getLatitude());
        shopStatement.setDouble(3, shop.getPosition().getLongitude());
        shopStatement.execute();
        ResultSet IDs = shopStatement.getGeneratedKeys();
        // The key read only works after moving the cursor onto the first generated row; without
        // next() getInt fails.
        IDs.next(); //Necessary to access generated ID
        int shopID = IDs.getInt(1);
        IDs.close();
        shopStatement.close();
        // The ID is written back into the shop before insertStock, which reads it through
        // shop.getId().
        shop.setId(shopID);

        // Insert the shop schedule in the database
        PreparedStatement scheduleStatement = db.createPreparedStatement("INSERT INTO "
                + "Schedule (ShopID, SerializedSchedule) VALUES(?,?)");
        scheduleStatement.setInt(1, shopID);
        Schedule schedule = shop.getSchedule();
        // Only the list of day schedules is stored, so reading back must cast to List<DaySchedule>
        // and wrap it in a new Schedule.
        byte[] serializedTimeSlots = Serializer.serialize(schedule.getDaySchedules());
        ByteArrayInputStream bais = new ByteArrayInputStream(serializedTimeSlots);
        // The length passed must match the byte array, otherwise the driver reads too few or too
        // many bytes.
        scheduleStatement.setBinaryStream(2, bais, serializedTimeSlots.length);
        scheduleStatement.execute();
        scheduleStatement.close();

        // Insert the prices of the stock in the database
        insertStock(shop);
        return shopID;
    }

    /**
     * Inserts the stock (articles) of the shop in the database
     * @param shop : shop with stock
     */
    private void insertStock(Shop shop) {
        int shopID = shop.getId();
        // An article that fails to insert is skipped silently, so the rest of the stock is still
        // stored.
        for (Article article : shop.getStock().values()) {
            try {
                insertArticleInShop(shopID, article);
            } catch (ArticleIntoShopAlreadyExistsException ignored) {}
        }
    }

    /**
     * Inserts an article in the database
     *
     * @param shopID  The ID of the shop
     * @param article The article to insert
     * @throws ArticleIntoShopAlreadyExistsException The article could not be inserted in the shop
     */
    public void insertArticleInShop(int shopID, Article article) throws ArticleIntoShopAlreadyExistsException {
        double price = article.getPrice();
        String product = article.getProduct().getName();
        // Any SQLException, not only a duplicate row, is reported as
        // ArticleIntoShopAlreadyExistsException.
        try (PreparedStatement statement = db.createPreparedStatement("INSERT INTO ShopHasProduct(Shop, Product, Price)" +
                    " VALUES(?,?,?)")) {
            statement.setInt(1, shopID);
            statement.setString(2, product);
            // The price is narrowed to float, so doubles with more precision lose digits, e.g. 0.1
            // is stored as about 0.100000001.
            statement.setFloat(3, (float) price);
            statement.execute();
        } catch (SQLException e) {
            throw new ArticleIntoShopAlreadyExistsException("The article with name " + product + " already exists");
        }
    }

    /**
     * Delete the shop with the given primary key from the database
     *
     * @param shopID the shop primary key
     * @throws SQLException database access errors
     */
    public void deleteShop(int shopID) throws SQLException {
        PreparedStatement deleteStatement = db.createPreparedStatement("DELETE FROM Shop WHERE ID = ?");
        deleteStatement.setInt(1, shopID);
        deleteStatement.execute();
        deleteStatement.close();
    }

    /**
     * Returns all the shops in the database
     *
     * @return An array containing all the shops
     * @throws DatabaseException Something went wrong while retrieving data from the database
     */
    public Shop[] getAllShops() throws DatabaseException, IOException {
        List<Shop> shops = new ArrayList<>();

        // The inner join keeps only shops that have a Schedule row; a shop without one is left out
        // of the result.
        String query = "SELECT * FROM Shop INNER JOIN Schedule ON " +
                "SHOP.ID = Schedule.ShopID";

        try (ResultSet result = db.executeQuery(query)) {
            while (result.next()) {
                // Get the shop in a DB row:
                int ID = result.getInt("ID");
                String name = result.getString("Name");
                Position position = new Position(result.getDouble("Latitude"), result.getDouble("Longitude"));
                // Get and deserialize the schedule of the row:
                byte[] serializedSchedule = (byte[]) result.getObject("SerializedSchedule");
                ByteArrayInputStream bais = new ByteArrayInputStream(serializedSchedule);
                ObjectInputStream ois = new ObjectInputStream(bais);
                List<DaySchedule> scheduleTimeSlots = (List<DaySchedule>) ois.readObject();
                Schedule schedule = new Schedule(scheduleTimeSlots);
                // Build the shop with the objects
                Shop shop = new Shop(ID, name, schedule, position);
                shops.add(shop);
            }
            // Now we have all the shops without they stocks, we retrieve the stock afterwards
            fillStocks(shops);
            return shops.toArray(new Shop[shops.size()]);
        } catch (SQLException | ClassNotFoundException e) {
            // IOException from deserialization is not wrapped here and reaches the caller as is.
            throw new DatabaseException("Couldn't get all shops.");
        }
    }

    /** Grab the stocks from the DB and put them in their right shops
     * @param shops : The list of shops already "filled" except for their stocks
     * @throws SQLException : Something went wrong while retrieving data from the database.
     */
    private void fillStocks(List<Shop> shops) throws SQLException {
        String queryStock = "SELECT * FROM ShopHasProduct INNER JOIN Product on Product.Name = " +
                "ShopHasProduct.Product";
        // Stock rows whose shop ID matches no shop in the list are ignored.
        ResultSet result = db.executeQuery(queryStock);
        while (result.next()) {
            int ID = result.getInt("Shop");
            float price = result.getFloat("Price");
            Product product = new Product(result.getString("Product"), result.getString("Unit"));
            // Each row scans the whole list, so the cost grows with rows times shops.
            for (Shop shop : shops) {
                if (shop.getId() == ID) {
                    shop.addToStock(new Article(product, price));
                }
            }
        }
        result.close();
    }
}
