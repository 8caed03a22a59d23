package network;

/**
 * Requester of the official and the verifying networks (VersionManager uses TokenRequester for the
 * grey network only). Both ask the configured update server the same way here.
 */
public class HttpTokenRequester extends TokenRequester {
}
