/*
 * Holds the SceneManager that every controller uses to switch screens; init stores it so
 * subclasses can call it later.
 */
package be.ac.valtevel.infof307.g02;

/**
 * Base controller from which every controller inherits.
 */
public class Controller {
  protected SceneManager manager;

  /**
   * Sets the scenemanager of the controller.
   *
   * @param manager the scenemanager
   */
  public void init(SceneManager manager) {
      this.manager = manager;
  }
}
