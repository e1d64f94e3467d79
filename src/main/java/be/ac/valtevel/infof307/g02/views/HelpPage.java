package be.ac.valtevel.infof307.g02.views;

/* Enum to centralize the helpPage possible */
public enum HelpPage {
    MAP,
    GROCERY_LIST,
    ITEM_SELECTION,
    ALL_RECIPES,
    RECIPE
}
