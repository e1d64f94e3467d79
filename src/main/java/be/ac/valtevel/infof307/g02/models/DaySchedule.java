package be.ac.valtevel.infof307.g02.models;

import be.ac.valtevel.infof307.g02.constants.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a shop's schedule for a single day.
 */
public class DaySchedule implements Serializable {

    /**
     * List of time slots indicating when the shop is opened during the day.
     */
    private List<TimeSlot> timeSlots;

    /**
     * The index of the day in the DAYS list from Contants.
     */
    private int dayIndex;

    /**
     * @param dayIndex Index of the day in the DAYS list from Contants
     */
    public DaySchedule(int dayIndex) {
        this.dayIndex = dayIndex;
        this.timeSlots = new ArrayList<>();
    }

    /**
     * @param daySchedule DaySchedule to copy
     */
    public DaySchedule(DaySchedule daySchedule) {
        // Slots are re-added through addTimeSlot, so the copy runs the same overlap check as the
        // original did.
        this.dayIndex = daySchedule.getDayIndex();
        this.timeSlots = new ArrayList<>();
        for (TimeSlot timeSlot : daySchedule.getTimeSlots()) {
            this.addTimeSlot(timeSlot);
        }
    }


    /**
     * @return [int] Index of the day in the DAYS list from Constants
     */
    private int getDayIndex() {
        return dayIndex;
    }

    /**
     * @return [List<TimeSlot>] List containing this DaySchedule's TimeSlots
     */
    public List<TimeSlot> getTimeSlots() {
        // Returns new TimeSlot objects, so callers cannot change this day's slots in place.
        List<TimeSlot> timeSlots = new ArrayList<>();
        for (TimeSlot timeSlot : this.timeSlots) {
            timeSlots.add(new TimeSlot(timeSlot.getOpenHour(),
                                       timeSlot.getOpenMin(),
                                       timeSlot.getCloseHour(),
                                       timeSlot.getCloseMin()));
        }
        return timeSlots;
    }

    /**
     * @return [String] The day name from Constants.DAYS with dayIndex as index
     */
    public String getDayName() {
        // dayIndex is never range-checked here; an index outside Constants.DAYS throws at this
        // call.
        return Constants.DAYS[dayIndex];
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DaySchedule that = (DaySchedule) o;
        return dayIndex == that.dayIndex && Objects.equals(timeSlots, that.timeSlots);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeSlots, dayIndex);
    }

    /**
     * Add a time slot to the day's schedule. Overlapping time slots are not allowed.
     *
     * @param newTimeSlot the time slot to add
     */
    public void addTimeSlot(TimeSlot newTimeSlot) {
        // Each new slot is checked against every existing slot, so no two stored slots overlap; a
        // clash throws and the list is left unchanged.
        for (TimeSlot timeSlot : timeSlots) {
            if (timeSlot.isTimeSlotOverlapping(newTimeSlot)) {
                throw new IllegalArgumentException();
            }
        }
        timeSlots.add(newTimeSlot);
    }

    public boolean isEmpty() {
        return timeSlots.isEmpty();
    }
}
