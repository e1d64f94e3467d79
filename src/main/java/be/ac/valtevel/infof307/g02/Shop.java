/*
 * Holds a shop's id, name, schedule and position. The constructors and setters reject a negative
 * id, an empty name and a schedule with no slots. The constructor without an id marks the shop
 * with -1 until ShopDB.addShop stores the generated key through setId.
 */
package be.ac.valtevel.infof307.g02;

import java.util.Objects;

/**
 * Class representing a shop.
 * This class contains all information needed to represent a shop.
 */
public class Shop {
    private int id;
    private String name;
    private Schedule schedule;
    private Position position;

    /**
     * Creates a new Shop.
     *
     * @param id       the id of the shop.
     * @param name     the name of the shop
     * @param schedule the schedule of the shop
     * @throws IllegalArgumentException If id < 0 or if an empty name or schedule is given.
    */
    public Shop(int id, String name, Schedule schedule, Position position) {
        // Only the exact empty string is refused, so a name made of spaces passes; id 0 is
        // allowed.
        if (id < 0 || name.equals("") || schedule.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.name = name;
        // The schedule is stored by reference, so later addTimeSlot calls on it change this shop.
        this.schedule = schedule;
        this.position = position;
    }

  /**
   * Creates a new Shop without an id specified.
   *
   * @param name the name of the shop
   * @param schedule the schedule of the shop
   * @throws IllegalArgumentException If an empty name or schedule is given.
   */
  public Shop(String name, Schedule schedule, Position position) {
    if (name.equals("") || schedule.isEmpty()) {
      throw new IllegalArgumentException();
    }
    // setId rejects values below 0, so -1 can only come from this constructor.
    this.id = -1;
    this.name = name;
    this.schedule = schedule;
    this.position = position;

  }

    /**
     * @return the ID of the Shop.
     */
    public int getId() {
        return id;
    }

    /**
     * @return the name of the shop.
     */
    public String getName() {
        return name;
    }

    /**
     * @return the position of the shop.
     */
    public Position getPosition() {
        return position;
    }

    /**
     * @return the time schedule of the shop.
     */
    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Set a new Id for the shop.
     *
     * @param id must be positive.
     */
    public void setId(int id) {
        // Rejects only negative values; 0 is accepted.
        if (id < 0) {
            throw new IllegalArgumentException();
        }
        this.id = id;
    }

    /**
     * Set a new name for the shop.
     *
     * @param name The name of the shop, can contain whitespaces but can't be empty.
     */
    public void setName(String name) {
        // The literal comes first, so a null name is stored instead of throwing.
        if ("".equals(name)) {
            throw new IllegalArgumentException();
        }
        this.name = name;
    }

    /**
     * Set a new schedule for the shop.
     *
     * @param schedule Must not be empty
     */
    public void setSchedule(Schedule schedule) {
        if (schedule.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.schedule = schedule;
    }
  
    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof Shop)) {
            return false;
        }
        Shop other = (Shop) otherObj;
        // Two shops are equal only when the id, the name, both coordinates (compared through
        // Utils.equalsDouble) and every day's slot list (compared in order with TimeSlot.equals)
        // all match. The same slots added in a different order make the shops unequal.
        if (!(id == other.getId() 
            && name.equals(other.getName()) 
            && Utils.equalsDouble(position.getLat(), other.position.getLat()) 
            && Utils.equalsDouble(position.getLng(), other.position.getLng()) 
            && schedule.getWeekTimeSlots().equals(other.getSchedule().getWeekTimeSlots()))) {
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal shops share their id and name.
        return Objects.hash(id, name);
    }
}
