/*
 * Stores and reads shops through the inherited connection. Each shop is split over two tables:
 * Shop holds the name and coordinates under a generated ID, and Schedule holds that ID with the
 * week's slots as a serialized blob. addShop writes both rows and writes the new ID back into the
 * Shop object. getAllShops joins the tables and rebuilds each Shop, which runs the same validation
 * as direct construction.
 */
package be.ac.valtevel.infof307.g02;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Database class which manage a table that contains shops informations.
 */
public class ShopDB extends Database {

    public ShopDB() throws Exception {
        super();
    }

    public ShopDB(String databasePath) throws Exception {
        super(databasePath);
    }

    /**
     * Add a shop to the ShopDatabase.
     *
     * @param shop
     * @return a generated ID for the added shop.
     */
    public int addShop(Shop shop) throws Exception {
        PreparedStatement shopStatement = conn.prepareStatement("INSERT INTO Shop (Name, Latitude, Longitude) VALUES(?,?,?)", Statement.RETURN_GENERATED_KEYS);
        shopStatement.setString(1, shop.getName());
        shopStatement.setDouble(2, shop.getPosition().getLat());
        shopStatement.setDouble(3, shop.getPosition().getLng());
        shopStatement.execute();
        // The generated key is the new row's ID. It is read before the schedule insert because
        // that row refers to it.
        ResultSet IDs = shopStatement.getGeneratedKeys();
        IDs.next();
        int shopID = IDs.getInt(1);
        IDs.close();
        shopStatement.close();
        // The caller's Shop object is changed here, so it carries its stored ID after this method
        // returns.
        shop.setId(shopID);
        PreparedStatement scheduleStatement = conn.prepareStatement("INSERT INTO Schedule (ShopID, SerializedSchedule) VALUES(?,?)");
        scheduleStatement.setInt(1, shopID);
        Schedule schedule = shop.getSchedule();
        // Only the list of day lists is stored, not the Schedule object; getAllShops rebuilds the
        // Schedule from it.
        byte[] serializedTimeSlots = Serializer.serizalize(schedule.getWeekTimeSlots());
        ByteArrayInputStream bais = new ByteArrayInputStream(serializedTimeSlots);
        scheduleStatement.setBinaryStream(2, bais, serializedTimeSlots.length);
        scheduleStatement.execute();
        scheduleStatement.close();
        return shopID;
    }

    /**
     * Delete a shop from the ShopDatabase.
     *
     * @param shopID
     */
    public void deleteShop(int shopID) throws SQLException {
        PreparedStatement deleteStatement = conn.prepareStatement("DELETE FROM Shop WHERE ID = ?");
        deleteStatement.setInt(1, shopID);
        deleteStatement.execute();
        deleteStatement.close();
    }

    /**
     * Get all shops from the ShopDatabase.
     *
     * @return an array of all shops in the database.
     */
    public Shop[] getAllShops() throws Exception, DatabaseException {
        List<Shop> shops = new ArrayList<>();
        // An inner join, so a shop without a Schedule row is left out of the result.
        String query = String.format("SELECT * FROM Shop INNER JOIN Schedule ON SHOP.ID = Schedule.ShopID");
        try (Statement statement = conn.createStatement();
             ResultSet result = statement.executeQuery(query)) {
            while (result.next()) {
                int ID = result.getInt("ID");
                String name = result.getString("Name");
                Position position = new Position(result.getDouble("Latitude"), result.getDouble("Longitude"));
                byte[] serializedSchedule = (byte[]) result.getObject("SerializedSchedule");
                ByteArrayInputStream bais = new ByteArrayInputStream(serializedSchedule);
                ObjectInputStream ois = new ObjectInputStream(bais);
                // Read back with ObjectInputStream, so TimeSlot's serialVersionUID has to match
                // that of the stored objects.
                List<List<TimeSlot>> scheduleTimeSlots = (List<List<TimeSlot>>) ois.readObject();
                // Schedule and Shop check the data again. A list count other than 8, crossing
                // slots, a negative ID or an empty name throws IllegalArgumentException, which is
                // not wrapped because only SQLException is caught.
                Schedule schedule = new Schedule(scheduleTimeSlots);
                Shop shop = new Shop(ID, name, schedule, position);
                shops.add(shop);
            }
            return shops.toArray(new Shop[shops.size()]);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new DatabaseException("Couldn't get all shops.");
        }
    }
}
