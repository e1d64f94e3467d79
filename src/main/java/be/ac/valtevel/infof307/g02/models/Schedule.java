package be.ac.valtevel.infof307.g02.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a Shop's schedule for a week.
 */
public class Schedule implements Serializable {
    private static final long serialVersionUID = 1797473856212607718L;

    /**
     * List of the day schedules. Index follows the order indicated in Constants.DAYS
     */
    private List<DaySchedule> daySchedules;

    /**
     * Create a schedule with only 8 empty DaySchedules that follow the order indicated in Constants.DAYS.
     */
    public Schedule() {
        this.daySchedules = new ArrayList<>();
        // One DaySchedule per index 0 to 7; the index is also passed to each day, so list position
        // and dayIndex match.
        for (int i = 0; i < 8; i++) {
            daySchedules.add(new DaySchedule(i));
        }

    }

    /**
     * Create a schedule using 8 DaySchedules
     * @param daySchedules [List<DaySchedule>] A List of 8 DaySchedules. The order of the DaySchedules will be
     *                       kept the same as the original List.
     */
    public Schedule(List<DaySchedule> daySchedules) {
        // Exactly 8 days are required so that index positions line up with the Constants.DAYS
        // order.
        if (daySchedules.size() != 8) {
            throw new IllegalArgumentException();
        }

        /* Copy of each DaySchedule */
        this.daySchedules = new ArrayList<>();
        for (DaySchedule daySchedule : daySchedules) {
            // Each day is copied, so the caller's DaySchedules are not shared with this schedule.
            this.daySchedules.add(new DaySchedule(daySchedule));
        }
    }

    /**
     * Create a Schedule using another one.
     * @param schedule [Schedule] The schedule to copy
     */
    public Schedule(Schedule schedule) {
        // getDaySchedules already returns copies, and the list constructor copies them again.
        this(schedule.getDaySchedules());
    }

    /**
     * Add a TimeSlot to the shop's schedule during the day indicated by dayIndex.
     *
     * @param dayIndex Index of the day to add the TimeSlot to
     */
    public void addTimeSlot(TimeSlot newTimeSlot, int dayIndex) {
        // Range is checked here, but getDayTimeSlots does not check, so a bad index there throws
        // IndexOutOfBoundsException.
        if (dayIndex >= 8 || dayIndex < 0) {
            throw new IllegalArgumentException();
        }

        daySchedules.get(dayIndex).addTimeSlot(newTimeSlot);
    }

    /**
     * @param dayIndex Index of the day to get
     * @return [List<TimeSlot>] the list of the shop's opening time slots during the day indicated by dayIndex
     */
    public List<TimeSlot> getDayTimeSlots(int dayIndex) {
        return daySchedules.get(dayIndex).getTimeSlots();
    }

    /**
     * @return [List<DaySchedule>] List containing copies of the DaySchedules of this Schedule
     */
    public List<DaySchedule> getDaySchedules() {
        List<DaySchedule> dayScheduleList = new ArrayList<>();
        for (DaySchedule daySchedule : daySchedules) {
            dayScheduleList.add(new DaySchedule(daySchedule));
        }
        return dayScheduleList;
    }

    /**
     * @return [boolean] True if the shop never opens in the schedule, false otherwise.
     */
    public boolean isEmpty() {
        for (DaySchedule daySchedule : daySchedules) {
            // One slot on any day is enough for the schedule to count as non-empty.
            if (!daySchedule.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Schedule schedule = (Schedule) o;
        return Objects.equals(daySchedules, schedule.daySchedules);
    }

    @Override
    public int hashCode() {
        return Objects.hash(daySchedules);
    }
}
