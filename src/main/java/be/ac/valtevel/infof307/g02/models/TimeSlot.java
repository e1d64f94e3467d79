package be.ac.valtevel.infof307.g02.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class representing a time slot (defined by an open time and a close time).
 * <br>
 * a TimeSlot is represented in a 24 hour format (<code>new TimeSlot(8, 30, 17, 15)</code>)
 */
public class TimeSlot implements Serializable {
    private static final long serialVersionUID = 7474549248268499898L;

    private int openHour;
    private int openMin;
    private int closeHour;
    private int closeMin;

    /**
     * Create a new TimeSlot object given the time.
     * @param openHour hour of the opening
     * @param openMin minutes of the opening
     * @param closeHour hour of closing
     * @param closeMin minutes of the closing
     * @throws IllegalArgumentException if the open time is after the close time
     * @throws IllegalArgumentException if the hours are not within the range [0, 23]
     * @throws IllegalArgumentException if the minutes are not within the range [0, 59]
     */
    public TimeSlot(int openHour, int openMin, int closeHour, int closeMin) {
        // Close is set before open because fields start at 0:00; setting open first would compare
        // against a 0:00 close and reject any valid slot. Setting close first still rejects it
        // when closeHour and closeMin are both 0, since nothing is later than an open time of
        // 0:00.
        setCloseTime(closeHour, closeMin);
        setOpenTime(openHour, openMin);
    }

    /**
     * Check if an open time is before a close time.
     * @param openHour hour of the opening
     * @param openMin minutes of the opening
     * @param closeHour hour of closing
     * @param closeMin minutes of the closing
     * @throws IllegalArgumentException if the open time is after the close time
     */
    private static void checkIfOpenIsAfterClose(int openHour, int openMin, int closeHour, int closeMin) {
        // Equal times are rejected too, so a slot always spans at least one minute; 8:30 to 8:30
        // throws.
        if (openHour > closeHour) {
            throw new IllegalArgumentException();
        }
        if (openHour == closeHour && openMin >= closeMin) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Check if hours/minutes are in a valid range
     * @param hour the hour of the time
     * @param min the minutes of the time
     * @throws IllegalArgumentException if the hours are not within the range [0, 23]
     * @throws IllegalArgumentException if the minutes are not within the range [0, 59]
     */
    private void checkIfTimeIsValid(int hour, int min) {
        if (hour > 23 || hour < 0) {
            throw new IllegalArgumentException();
        }
        if (min > 59 || min < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Check if a given time is in the current TimeSlot
     * @param hour hour of the time to check
     * @param min minutes of the time to check
     * @return true if the given time is in the TimeSlot and false otherwise
     */
    private boolean isTimeInsideTimeSlot(int hour, int min) {
        // Both bounds are inclusive, so 8:00-12:00 and 12:00-14:00 count as overlapping at 12:00.
        return (hour > openHour || (hour == openHour && min >= openMin))
                && (hour < closeHour || (hour == closeHour && min <= closeMin));
    }

    /**
     * Check if a given TimeSlot is overlapping with the current TimeSlot
     * @param timeSlot the TimeSlot to check
     * @return true if the prameter TimeSlot is overlapping with the current TimeSlot and false otherwise
     */
    public boolean isTimeSlotOverlapping(TimeSlot timeSlot) {
        // Testing only one slot's endpoints against the other misses containment, e.g. 8:00-18:00
        // around 10:00-11:00; checking both directions covers it.
        if (isTimeInsideTimeSlot(timeSlot.getOpenHour(), timeSlot.getOpenMin())) {
            return true;
        }
        if (isTimeInsideTimeSlot(timeSlot.getCloseHour(), timeSlot.getCloseMin())) {
            return true;
        }
        if (timeSlot.isTimeInsideTimeSlot(getOpenHour(), getOpenMin())) {
            return true;
        }
        return timeSlot.isTimeInsideTimeSlot(getCloseHour(), getCloseMin());
    }

    /**
     * Set a new open time
     * @param openHour new open hour
     * @param openMin new open minutes
     * @throws IllegalArgumentException if the open time is after the close time
     * @throws IllegalArgumentException if the hours are not within the range [0, 23]
     * @throws IllegalArgumentException if the minutes are not within the range [0, 59]
     */
    public void setOpenTime(int openHour, int openMin) {
        // Open is validated against the current close, so moving a slot later may need
        // setCloseTime first, otherwise the new open can land after the old close and throw.
        checkIfTimeIsValid(openHour, openMin);
        checkIfOpenIsAfterClose(openHour, openMin, this.closeHour, this.closeMin);
        this.openHour = openHour;
        this.openMin = openMin;
    }

    /**
     * Set a new close time
     * @param closeHour  new close hour
     * @param closeMin new close minutes
     * @throws IllegalArgumentException if the close time is before the open time
     * @throws IllegalArgumentException if the hours are not within the range [0, 23]
     * @throws IllegalArgumentException if the minutes are not within the range [0, 59]
     */
    public void setCloseTime(int closeHour, int closeMin) {
        checkIfTimeIsValid(closeHour, closeMin);
        // Compared against the current open; on a freshly built object this is 0:00, which is why
        // the constructor calls this first.
        checkIfOpenIsAfterClose(this.openHour, this.openMin, closeHour, closeMin);
        this.closeHour = closeHour;
        this.closeMin = closeMin;
    }

    public int getOpenHour() {
        return openHour;
    }

    public int getOpenMin() {
        return openMin;
    }

    public int getCloseHour() {
        return closeHour;
    }

    public int getCloseMin() {
        return closeMin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        TimeSlot timeSlot = (TimeSlot) o;
        // Two slots with the same four times are equal regardless of identity; hashCode uses the
        // same four fields to keep the equals contract.
        return openHour == timeSlot.openHour &&
                openMin == timeSlot.openMin &&
                closeHour == timeSlot.closeHour &&
                closeMin == timeSlot.closeMin;
    }

    @Override
    public int hashCode() {
        return Objects.hash(openHour, openMin, closeHour, closeMin);
    }

    @Override
    public String toString() {
        String openTimeString = twoDigits(openHour) + ":" + twoDigits(openMin);
        String closeTimeString = twoDigits(closeHour) + ":" + twoDigits(closeMin);
        return openTimeString + " - " + closeTimeString;
    }

    /**
     * Get the string representation of an time, with 2 digits.
     * @param time time to get
     * @return The string representation of the time, with 2 digits.
     */
    private String twoDigits(int time) {
        // Pads to two digits, so 8:05 renders as "08:05".
        return String.format("%02d", time);
    }
}
