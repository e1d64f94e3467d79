/*
 * Pins down the validation and equality rules of the model classes. Each test feeds edge-case
 * input such as reversed or touching times, a wrong-case unit, blank names, duplicates, and
 * negative or zero numbers. It then expects IllegalArgumentException or a domain exception, or
 * checks the value that results. Inputs that were refused are also checked to leave the object
 * unchanged.
 */
package be.ac.valtevel.infof307.g02.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.exceptions.InvalidProductAmountException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ModelRulesTest {

    @Test
    public void timeSlotsRefuseBadTimesAndOverlapsIncludingContainment() {
        // A slot is refused when its end is before its start, when it has zero length, when the
        // hour is 24 or when the minute is 60.
        assertThrows(IllegalArgumentException.class, () -> new TimeSlot(12, 0, 8, 0));
        assertThrows(IllegalArgumentException.class, () -> new TimeSlot(8, 30, 8, 30));
        assertThrows(IllegalArgumentException.class, () -> new TimeSlot(8, 0, 24, 0));
        assertThrows(IllegalArgumentException.class, () -> new TimeSlot(8, 60, 9, 0));

        TimeSlot day = new TimeSlot(8, 0, 18, 0);
        // Containment counts as overlap in both directions, whichever slot is the receiver.
        assertTrue(day.isTimeSlotOverlapping(new TimeSlot(10, 0, 11, 0)));
        assertTrue(new TimeSlot(10, 0, 11, 0).isTimeSlotOverlapping(day));
        // Slots that meet at 12:00 overlap, so the ends count as part of the slot. Starting at
        // 12:01 instead gives no overlap.
        assertTrue(new TimeSlot(8, 0, 12, 0).isTimeSlotOverlapping(new TimeSlot(12, 0, 14, 0)));
        assertFalse(new TimeSlot(8, 0, 12, 0).isTimeSlotOverlapping(new TimeSlot(12, 1, 14, 0)));
        // Hours and minutes are zero-padded to two digits, so 8:05 prints as "08:05".
        assertEquals("08:05 - 17:00", new TimeSlot(8, 5, 17, 0).toString());
    }

    @Test
    public void scheduleHoldsEightDaysWithoutOverlaps() {
        Schedule schedule = new Schedule();
        assertTrue(schedule.isEmpty());
        // Day index 7 is valid and named "Public holidays", so days run 0 to 7, which is eight
        // days. Index 8 is refused.
        schedule.addTimeSlot(new TimeSlot(8, 0, 12, 0), 7);
        assertFalse(schedule.isEmpty());
        assertEquals("Public holidays", schedule.getDaySchedules().get(7).getDayName());
        // 11:00–13:00 overlaps the existing 8:00–12:00 on day 7, so the add is refused. The later
        // size check shows the failed add left only the one slot.
        assertThrows(IllegalArgumentException.class, () -> schedule.addTimeSlot(new TimeSlot(11, 0, 13, 0), 7));
        assertThrows(IllegalArgumentException.class, () -> schedule.addTimeSlot(new TimeSlot(8, 0, 9, 0), 8));
        assertEquals(1, schedule.getDayTimeSlots(7).size());

        List<DaySchedule> sevenDays = new Schedule().getDaySchedules().subList(0, 7);
        // A list of seven day schedules is refused by the Schedule constructor.
        assertThrows(IllegalArgumentException.class, () -> new Schedule(sevenDays));
    }

    @Test
    public void productUnitsAreKgLOrUnit() {
        // toString renders "name (unit)".
        assertEquals("Milk (L)", new Product("Milk", "L").toString());
        // The unit check is case-sensitive: "kg" is refused although "Kg" is accepted elsewhere. A
        // null unit, a blank name and setUnit with a bad unit are also refused.
        assertThrows(IllegalArgumentException.class, () -> new Product("Milk", "kg"));
        assertThrows(IllegalArgumentException.class, () -> new Product("Milk", null));
        assertThrows(IllegalArgumentException.class, () -> new Product("  ", "Kg"));
        assertThrows(IllegalArgumentException.class, () -> new Product("Milk", "L").setUnit("ml"));
        // Products with the same name but different units are not equal.
        assertFalse(new Product("Milk", "L").equals(new Product("Milk", "Unit")));
    }

    @Test
    public void userNamesAndPasswordsFollowTheRules() throws UserCreationException {
        // The cases show that eight lowercase letters or ten uppercase letters fail, and so does a
        // four-character string. Eight characters that include a digit, "!" or "." pass.
        assertFalse(User.isPasswordValid("ab1!"));
        assertFalse(User.isPasswordValid("abcdefgh"));
        assertFalse(User.isPasswordValid("ABCDEFGHIJ"));
        assertTrue(User.isPasswordValid("abcdefg1"));
        assertTrue(User.isPasswordValid("abcdefg!"));
        assertTrue(User.isPasswordValid("ABCDEFG."));
        // The constructor itself enforces a non-blank name and a valid password, and throws
        // UserCreationException on failure.
        assertThrows(UserCreationException.class, () -> new User("   ", "abcdefg1"));
        assertThrows(UserCreationException.class, () -> new User("bob", "short1"));

        // The user name is trimmed, and the plain password does not appear in the stored hash, yet
        // passwordMatches still checks against it.
        User user = new User("  bob ", "abcdefg1");
        assertEquals("bob", user.getUserName());
        assertTrue(user.passwordMatches("abcdefg1"));
        assertFalse(user.passwordMatches("abcdefg2"));
        assertFalse(user.getHashedPassword().contains("abcdefg1"));
    }

    @Test
    public void groceryListsAndRecipesRefuseBadNamesAndDuplicateProducts() throws Exception {
        Product milk = new Product("milk", "L");
        // A blank list name is refused, so is an empty product list given to the setter, and so is
        // a negative amount.
        assertThrows(IllegalArgumentException.class, () -> new GroceryList(" "));
        assertThrows(IllegalArgumentException.class, () -> new GroceryList("list").setProductAmountList(new ArrayList<>()));
        assertThrows(IllegalArgumentException.class, () -> new ProductAmount(milk, -1));

        GroceryList list = new GroceryList("list");
        list.addProductAmount(new ProductAmount(milk, 1));
        // A second entry for the same product is refused. addProductOrIncreaseAmount merges
        // instead: 1 + 2 gives 3.0 in a single entry.
        assertThrows(InvalidProductAmountException.class, () -> list.addProductAmount(new ProductAmount(milk, 2)));
        list.addProductOrIncreaseAmount(new ProductAmount(milk, 2));
        assertEquals(1, list.getSize());
        assertEquals(3.0, list.getProductAmountByProductName("milk").getAmount(), 1e-9);
        assertEquals("[milk (3.0)]", list.toArrayList().toString());

        // An empty recipe name and a negative number of people are refused, but zero people is
        // accepted.
        assertThrows(RecipeCreationException.class, () -> new Recipe(""));
        assertThrows(RecipeCreationException.class, () -> new Recipe("soup", -1));
        assertEquals(0, new Recipe("soup", 0).getNumberOfPeople());
    }

    @Test
    public void shopsNeedANameAndAnOpeningAndCompareByValue() {
        Schedule closed = new Schedule();
        Schedule open = new Schedule();
        open.addTimeSlot(new TimeSlot(8, 0, 18, 0), 0);
        Position position = new Position(50.8, 4.3);
        // A shop needs a non-empty schedule, a non-empty name and an id that is not negative.
        assertThrows(IllegalArgumentException.class, () -> new Shop(1, "Shop", closed, position));
        assertThrows(IllegalArgumentException.class, () -> new Shop(1, "", open, position));
        assertThrows(IllegalArgumentException.class, () -> new Shop(-1, "Shop", open, position));
        assertThrows(IllegalArgumentException.class, () -> new Shop("Shop", closed, position, new HashMap<>()));
        // The constructor without an id gives -1, and setId still refuses other negative values
        // such as -2.
        Shop pending = new Shop("Shop", open, position, new HashMap<>());
        assertEquals(-1, pending.getId());
        assertThrows(IllegalArgumentException.class, () -> pending.setId(-2));

        Shop shop = new Shop(1, "Shop", open, position);
        shop.addToStock(new Article(new Product("milk", "L"), 2));
        // Same id, name and stock, a copy of the schedule and a new but equal position give an
        // equal shop with the same hash, so the set keeps one.
        Shop same = new Shop(1, "Shop", new Schedule(open), new Position(50.8, 4.3));
        same.addToStock(new Article(new Product("milk", "L"), 2));
        assertEquals(shop, same);
        assertEquals(1, new HashSet<>(Arrays.asList(shop, same)).size());
        // Extra stock makes the shops unequal, so stock is part of equality. An article priced at
        // 0 is refused.
        same.addToStock(new Article(new Product("egg", "Unit"), 1));
        assertFalse(shop.equals(same));
        assertThrows(IllegalArgumentException.class, () -> new Article(new Product("egg", "Unit"), 0));
    }
}
