/*
 * Exercises accounts against the test database. It covers registration and login through UserDB
 * and LoginAccountController, editing a name and password through EditAccountController and
 * UserDB, and the connection-error popups shown when no database is available. Each test starts
 * from an emptied database, and controllers are built on the JavaFX thread because they load
 * views.
 */
package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.controllers.EditAccountController;
import be.ac.valtevel.infof307.g02.controllers.LoginAccountController;
import be.ac.valtevel.infof307.g02.controllers.RegisterAccountController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.controllers.SelectBestTourGroceryListController;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchUserFoundException;
import be.ac.valtevel.infof307.g02.exceptions.UserNameTakenException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;

import java.lang.reflect.Field;
import java.util.Arrays;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

import org.junit.Before;
import org.junit.Test;

public class AccountTest {

    private Database db;
    private UserDB userDB;

    /**
     * Runs before every test, so each one sees an empty database and no answered popups.
     */
    @Before
    public void setUp() throws Exception {
        db = TestSupport.resetDatabase();
        userDB = new UserDB(db);
    }

    @Test
    public void aRegisteredUserLogsInWithItsPasswordOnly() throws Exception {
        userDB.addUser(new User("alice", "alice2024"));
        // A taken name is refused even with a different password.
        assertThrows(UserNameTakenException.class, () -> userDB.addUser(new User("alice", "other2024")));

        Scene scene = TestSupport.onFxThread(() -> new Scene(new StackPane()));
        LoginAccountController login = TestSupport.onFxThread(() -> new LoginAccountController(new SceneManager(scene)));
        // A wrong password and an unknown name both give false; these checks run off the JavaFX
        // thread.
        assertTrue(login.areCredentialsCorrect(new User("alice", "alice2024")));
        assertFalse(login.areCredentialsCorrect(new User("alice", "alice2025")));
        assertFalse(login.areCredentialsCorrect(new User("nobody", "alice2024")));

        // A failed login leaves the login screen up and writes its message into #errorLabel, read
        // on the JavaFX thread.
        String error = TestSupport.onFxThread(() -> {
            login.login("alice", "alice2025");
            return ((Label) scene.lookup("#errorLabel")).getText();
        });
        assertEquals("Incorrect credentials", error);
    }

    @Test
    public void editingTheAccountNeedsTheCurrentPasswordAndKeepsTheUserData() throws Exception {
        User alice = new User("alice", "alice2024");
        userDB.addUser(alice);
        GroceryListDB groceryListDB = new GroceryListDB(db);
        groceryListDB.addGroceryList(alice, new GroceryList("weekly"));

        Scene scene = TestSupport.onFxThread(() -> new Scene(new StackPane()));
        String error = TestSupport.onFxThread(() -> {
            EditAccountController edit = new EditAccountController(new SceneManager(scene), new Session(alice));
            // With the wrong current password the rename must not happen; the message must match
            // exactly, trailing space included.
            edit.updateAccountInformation("alicia", "wrong2024", "", "");
            return ((Label) scene.lookup("#errorLabel")).getText();
        });
        assertEquals("Invalid current Password ", error);
        assertEquals("alice", userDB.getUser("alice").getUserName());

        // What a successful edit stores, under its confirmation popup.
        userDB.updateUserName("alice", "alicia");
        // The password is stored in the form getHashedPassword gives for the new plain text, so
        // passwordMatches("alicia2024") holds afterwards.
        userDB.updatePassword("alicia", new User("alicia", "alicia2024").getHashedPassword());
        assertThrows(NoSuchUserFoundException.class, () -> userDB.getUser("alice"));
        assertTrue(userDB.getUser("alicia").passwordMatches("alicia2024"));
        // The list added under alice is found for alicia after the rename.
        assertEquals(Arrays.asList("weekly"), groceryListDB.getAllGroceryListsName(userDB.getUser("alicia")));

        userDB.addUser(new User("bob", "bob123456789"));
        // Renaming onto a name already in use throws rather than merging the two accounts.
        assertThrows(UserNameTakenException.class, () -> userDB.updateUserName("bob", "alicia"));
    }

    @Test
    public void withoutADatabaseTheScreensShowTheConnectionErrorInsteadOfCrashing() throws Exception {
        // The path is saved so finally can restore it; realDatabase is left null, and the next
        // resetDatabase sets it again.
        String databasePath = Constants.PRODUCTION_DATABASE_PATH;
        Field realDatabase = DatabaseSingleton.class.getDeclaredField("realDatabase");
        realDatabase.setAccessible(true);
        // Clearing the cached database and pointing the path at a file that is absent leaves the
        // screens below without a database.
        realDatabase.set(null, null);
        Constants.PRODUCTION_DATABASE_PATH = "database/Missing.db";
        try {
            TestSupport.onFxThread(() -> {
                SceneManager manager = new SceneManager(new Scene(new StackPane()));
                new RegisterAccountController(manager).createUser("carol", "carol2024");
                new SelectBestTourGroceryListController(manager, new Session(new User("carol", "carol2024")));
                return null;
            });
        } finally {
            Constants.PRODUCTION_DATABASE_PATH = databasePath;
        }

        String connectionError = "An error occured while connecting to the database";
        // The register and best-tour screens together raise three connection-error popups;
        // TestSupport answers each with its first button, so none blocks the JavaFX thread.
        assertEquals(Arrays.asList(connectionError, connectionError, connectionError), TestSupport.takeAnsweredPopups());
    }
}
