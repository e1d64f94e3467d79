package be.ac.valtevel.infof307.g02.models;

/**
 * Represents a user session
 */
public class Session {

    private User user;
    /**
     * Stays null until a position is set or updated.
     */
    private Position position;

    /**
     * @param user an User to store for the user session
     */
    public Session(User user) {
        this.user = user;
    }

    /**
     * @return [User] the User of the user session
     */
    public User getUser() {
        return user;
    }

    public void setUser(User updatedUser) {
        this.user = updatedUser;
    }

    /**
     * @return [Position] the last known position of the User
     */
    public Position getPosition() { return position; }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * @param newUserName update the username of the user
     */
    public void setUserName(String newUserName) { user.setUserName(newUserName); }

    /**
     * update the position
     * @param latitude latitude
     * @param longitude longitude
     */
    public void updateUserPosition (double latitude, double longitude) {
        // Stores a new Position, so Positions held elsewhere are not modified.
        position = new Position(latitude, longitude);
    }
}
