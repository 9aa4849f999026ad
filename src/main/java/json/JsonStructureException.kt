/*
 * Parse error subtype that, unlike its parent, cannot be subclassed.
 */
package json

public class JsonStructureException (message: String) : JsonParseException(message)
