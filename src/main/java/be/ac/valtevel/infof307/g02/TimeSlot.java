/*
 * Represents one opening period within a day as an open and a close hour and minute. Each setter
 * first checks that its time is in range, then that the open time is strictly before the close
 * time. isTimeSlotCrossing tests for overlap with inclusive bounds, and Schedule uses it to reject
 * overlapping slots on the same day.
 */
package be.ac.valtevel.infof307.g02;

import java.io.Serializable;
import java.util.Objects;

/**
 * Class representing a range of time during a day.
 */
public class TimeSlot implements Serializable {

  private static final long serialVersionUID = 7474549248268499898L;
  private int openHour;
  private int openMin;
  private int closeHour;
  private int closeMin;

  /**
   * Creates a new instance of the class.
   *
   * @param openHour  between 0 and 23
   * @param openMin   between 0 and 59
   * @param closeHour between 0 and 23
   * @param closeMin  between 0 and 59
   *                  Example :
   *                  TimeSlot t = new TimeSlot(8, 45, 15, 30)
   *                  Creates a new timeslot opening a 8:45 in the morning and closing at 3:30 in the afternoon.
   * @throws IllegalArgumentException If the time slot isn't valid (open time after close time)
   * @throws IllegalArgumentException If the time isn't valid (hour<0, hour>23, minute<0, or minute>59)
   */
  public TimeSlot(int openHour, int openMin, int closeHour, int closeMin) {
    // Close is set first while open is still 0:00, so the check passes for any close after
    // midnight. For TimeSlot(8, 45, 15, 30), close 15:30 is checked against open 0:00, then open
    // 8:45 against close 15:30. Setting open first would compare it with a close of 0:00 and
    // throw. For the same reason, a slot closing at 0:00 is never accepted.
    setCloseTime(closeHour, closeMin);
    setOpenTime(openHour, openMin);
  }

  /**
   * Checks if the timing is valid.
   *
   * @param hour a number between 0 and 23
   * @param min  a number between 0 and 59
   * @throws IllegalArgumentException if a number isn't in the correct range.
   */
  private void checkValidTime(int hour, int min) {
    if (hour > 23 || hour < 0) {
      throw new IllegalArgumentException();
    }
    if (min > 59 || min < 0) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Checks if open is after the close.
   *
   * @throws IllegalArgumentException if open is after closing.
   */
  private static void checkOpenAfterClose(int openHour, int openMin, int closeHour, int closeMin) {
    if (openHour > closeHour) {
      throw new IllegalArgumentException();
    }
    // Equal open and close times are refused; for example, 10:00-10:00 throws.
    if (openHour == closeHour && openMin >= closeMin) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Checks if a time is inside the timeslot range.
   *
   * @param hour a number between 0 and 23.
   * @param min  a number between 0 and 59.
   * @return true if the time is inside the open and close interval.
   */
  private boolean isTimeInsideTimeSlot(int hour, int min) {
    // Both ends are inclusive: for 8:00-12:00, both 8:00 and 12:00 count as inside, but 12:01 does
    // not.
    if ((hour > openHour || (hour == openHour && min >= openMin))
    && (hour < closeHour || (hour == closeHour && min <= closeMin))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Check if another timeslot overlap with this timeslot.
   *
   * @param timeSlot to check.
   * @return true if the other timeslot overlap with this timeslot.
   */
  public boolean isTimeSlotCrossing(TimeSlot timeSlot) {
    // Tests each slot's ends against the other slot, which also catches one slot containing the
    // other. For example, 9:00-10:00 against 8:00-12:00 matches on the first test. With inclusive
    // ends, 8:00-12:00 and 12:00-14:00 count as crossing.
    if (isTimeInsideTimeSlot(timeSlot.getOpenHour(), timeSlot.getOpenMin())) {
      return true;
    } else if (isTimeInsideTimeSlot(timeSlot.getCloseHour(), timeSlot.getCloseMin())) {
      return true;
    } else if (timeSlot.isTimeInsideTimeSlot(getOpenHour(), getOpenMin())) {
      return true;
    } else if (timeSlot.isTimeInsideTimeSlot(getCloseHour(), getCloseMin())) {
      return true;
    } else
      return false;
  }

  /**
   * Set the opening time of the TimeSlot.
   *
   * @throws IllegalArgumentException If the time isn't valid (hour<0, hour>23, minute<0, or minute>59)
   * @throws IllegalArgumentException If this creates an invalid timeslot (open time after close time)
   */
  public void setOpenTime(int openHour, int openMin) {
    checkValidTime(openHour, openMin);
    // Checked before the fields change, so a refused time leaves the slot as it was.
    checkOpenAfterClose(openHour, openMin, this.closeHour, this.closeMin);
    this.openHour = openHour;
    this.openMin = openMin;
  }

  /**
   * Set the closing time of the TimeSlot.
   *
   * @throws IllegalArgumentException If the time isn't valid (hour<0, hour>23, minute<0, or minute>59)
   * @throws IllegalArgumentException If this creates an invalid timeslot (open time after close time)
   */
  public void setCloseTime(int closeHour, int closeMin) {
    checkValidTime(closeHour, closeMin);
    checkOpenAfterClose(this.openHour, this.openMin, closeHour, closeMin);
    this.closeHour = closeHour;
    this.closeMin = closeMin;
  }

  /**
   * @return The hour (0 - 23) when the timeslot is opening.
   */
  public int getOpenHour() {
    return openHour;
  }

  /**
   * @return The minute (0 - 59) when the timeslot is opening.
   */
  public int getOpenMin() {
    return openMin;
  }

  /**
   * @return The hour (0 - 23) when the timeslot is closing.
   */
  public int getCloseHour() {
    return closeHour;
  }

  /**
   * @return The minute (0 - 59) when the timeslot is closing.
   */
  public int getCloseMin() {
    return closeMin;
  }

  @Override
  public boolean equals(Object otherObj) {
    if (!(otherObj instanceof TimeSlot)) {
      return false;
    }
    TimeSlot other = (TimeSlot) otherObj;
    // Compares all four fields; List.equals relies on this when Shop.equals compares schedules.
    if ((other.openHour != openHour) || (other.openMin != openMin) || (other.closeHour != closeHour) || (other.closeMin != closeMin)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash(openHour, openMin, closeHour, closeMin);
  }
}
