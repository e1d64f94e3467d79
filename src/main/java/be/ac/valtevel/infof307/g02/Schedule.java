/*
 * Stores a shop's opening periods as 8 lists of TimeSlot, one for each day index from 0 to 7.
 * Every slot goes through addTimeSlot, which rejects an index outside that range and any slot that
 * crosses one already on the same day. As a result, both constructors leave the lists free of
 * overlaps. The getters return copies of the lists, and isEmpty tells Shop whether any slot exists
 * at all.
 */
package be.ac.valtevel.infof307.g02;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that contains the schedule of a shop.
 *
 */
public class Schedule implements Serializable {

    private static final long serialVersionUID = 1797473856212607718L;
    // One list of time slots for each of the 8 days
    private List<List<TimeSlot>> weekTimeSlots;

    /**
     * Creates a new instance of the class.
     */
    public Schedule() {
        weekTimeSlots = new ArrayList<List<TimeSlot>>();
        for (int i = 0; i < 8; i++) {
            weekTimeSlots.add(i, new ArrayList<TimeSlot>());
        }
    }

    /**
     * Creates a new instance of the class.
     *
     * @param weekTimeSlots a List of 8 lists containing every period the shop is open on each day.
     * @throws IllegalArgumentException if the list doesn't contain 8 days or if timeslots cross.
     */
    public Schedule(List<List<TimeSlot>> weekTimeSlots) {
        // The argument must hold exactly 8 day lists. Its slots are then copied into fresh lists.
        if (weekTimeSlots.size() != 8) {
            throw new IllegalArgumentException();
        }
        this.weekTimeSlots = new ArrayList<List<TimeSlot>>();

        for (int i = 0; i < 8; i++) {
            this.weekTimeSlots.add(i, new ArrayList<TimeSlot>());
        }

        int i = 0;

        for (List<TimeSlot> daySchedule : weekTimeSlots) {
            for (TimeSlot timeSlot : daySchedule) {
                // Re-adding each slot runs the overlap check, so crossing slots on one day throw
                // here. For example, 8:00-12:00 and 12:00-14:00 cross, because touching ends count
                // as crossing.
                addTimeSlot(timeSlot, i);
            }
            i++;
        }
    }

    /**
     * Adds a time slot to the specified day.
     *
     * @param newTimeSlot the new TimeSlot
     * @param dayIndex    the day on which the shop is open, from 0 to 7.
     * @throws IllegalArgumentException if the day is out of range or if the timeslots crosses another one.
     */
    public void addTimeSlot(TimeSlot newTimeSlot, int dayIndex) {
        if (dayIndex > 7 || dayIndex < 0) {
            throw new IllegalArgumentException();
        }
        for (TimeSlot timeSlot : weekTimeSlots.get(dayIndex)) {
            if (timeSlot.isTimeSlotCrossing(newTimeSlot)) {
                throw new IllegalArgumentException();
            }
        }
        // Slots keep their insertion order and are not sorted by time.
        weekTimeSlots.get(dayIndex).add(newTimeSlot);
    }

    /**
     * Returns the list of all opening periods during a given day (0 - 7).
     * The returned list is a deep copy.
     *
     * @param dayIndex Day of reference
     * @return a List containing every period the shop is open during a day.
     */
    public List<TimeSlot> getDayTimeSlots(int dayIndex) {
        // dayIndex is not range-checked here; an index outside 0-7 makes the list throw
        // IndexOutOfBoundsException.
        List<TimeSlot> timeSlots = new ArrayList<TimeSlot>();

        for (TimeSlot timeSlot : weekTimeSlots.get(dayIndex)) {
            // Each slot is rebuilt from its four fields, so changing a returned slot leaves the
            // schedule untouched.
            timeSlots.add(new TimeSlot(timeSlot.getOpenHour(), timeSlot.getOpenMin(), timeSlot.getCloseHour(), timeSlot.getCloseMin()));
        }

        return timeSlots;
    }


    /**
     * Returns the whole week schedule.
     * The returned lists are copies, the time slots themselves are shared.
     *
     * @return a list containing lists representing the schedule of every day of the week
     */
    public List<List<TimeSlot>> getWeekTimeSlots() {
        List<List<TimeSlot>> timeSlotsCopy = new ArrayList<List<TimeSlot>>();
        for (List<TimeSlot> dayTimeSlot : weekTimeSlots) {
            // Only the lists are copied, so calling setOpenTime or setCloseTime on a returned slot
            // also changes this schedule.
            timeSlotsCopy.add(new ArrayList<TimeSlot>(dayTimeSlot));
        }
        return timeSlotsCopy;
    }

    /**
     * A schedule with no timeslot isn't valid for our shops.
     *
     * @return true if the schedule don't contain any timeslot
     */
    public boolean isEmpty() {
        // Returns true only when all 8 days are empty.
        for (List<TimeSlot> day : weekTimeSlots) {
            if (!day.isEmpty()) {
                return false;
            }
        }
        return true;
    }

}
