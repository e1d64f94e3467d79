/*
 * A window event whose source is a Stage and which also carries a Product, so any handler
 * receiving it can read the created product through getCreatedProduct.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.models.Product;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * The <code>ProductCreationEvent</code> class is a window event that carries
 * the product that was created.
 */
public class ProductCreationEvent extends WindowEvent {

    private Product createdProduct;

    /**
     * The source and type go to WindowEvent, and the product is stored as given, with no null
     * check.
     */
    public ProductCreationEvent(Stage eventSource,
                                EventType<? extends Event> eventType,
                                Product createdProduct) {
        super(eventSource, eventType);
        this.createdProduct = createdProduct;
    }

    public Product getCreatedProduct() {
        return createdProduct;
    }
}
