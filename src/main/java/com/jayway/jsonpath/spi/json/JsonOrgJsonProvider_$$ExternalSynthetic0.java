/*
 * Declares an empty public class with no fields or methods.
 */
package com.jayway.jsonpath.spi.json;

public class JsonOrgJsonProvider_$$ExternalSynthetic0 {
}
