/*
 * Adds a user session to the base controller. The two-argument init stores the manager and the
 * session, then runs the onInit hook, so subclasses can read the session there.
 */
package be.ac.valtevel.infof307.g02;

/**
 * Subclass of controller that needs a session. 
 */
public class LoggedInController extends Controller {
    protected Session session;

    /**
     * Inits the manager and the session for the controller
     * and runs onInit().
     * 
     * @param manager the SceneManager
     * @param session the user's session.
     */
    public void init(SceneManager manager, Session session) {
        super.init(manager);
        this.session = session;
        // Called last, so onInit sees both the manager and the session already set.
        onInit();
    }

    /**
     * Will run code specific to the child class.
     * @apiNote This function should be overriden in a child.
     * @apiNote This should never be called directly.
     */
    public void onInit() {
        // Placeholder. Feel free to override
    }
}
