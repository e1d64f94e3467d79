/*
 * Inserts two sample shops into the default shop database; both share one schedule that has two
 * slots on day 0.
 */
package be.ac.valtevel.infof307.g02;

public class DatabaseFiller {
    
    public static void main(String[] args) throws Exception {
        ShopDB shopDB = new ShopDB();

        Position pos1 = new Position(50.849319, 4.356506);
        Position pos2 = new Position(50.849319, 4.357506);
        Schedule schedule = new Schedule();
        schedule.addTimeSlot(new TimeSlot(8, 0, 12, 0), 0);
        schedule.addTimeSlot(new TimeSlot(14, 0, 18, 0), 0);
        // The id 1 given here is replaced by addShop, which writes the generated key into the shop
        // with setId.
        Shop shop1 = new Shop(1, "Carrefour Market", schedule, pos1);
        Shop shop2 = new Shop(1, "Colruyt", schedule, pos2);

        shopDB.addShop(shop1);
        shopDB.addShop(shop2);
    }
}
