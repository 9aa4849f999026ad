/*
 * Base type for JSON parse errors, open to subclasses.
 */
package json

import serialization.JsonError

public open class JsonParseException(message: String) : JsonError(message)
