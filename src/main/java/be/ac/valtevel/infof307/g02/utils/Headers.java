package be.ac.valtevel.infof307.g02.utils;

/**
 * Enumeration representing the headers of the csv file to import/export.
 */
enum Headers {
    /**
     * Constant names must match the CSV header text exactly, since importer and exporter both rely
     * on them.
     */
    Name,
    Unit,
    Price
}
