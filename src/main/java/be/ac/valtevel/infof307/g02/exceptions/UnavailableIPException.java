package be.ac.valtevel.infof307.g02.exceptions;

/** Exception used when the IP address is unavailable
 */
public class UnavailableIPException extends Exception{

}
