// Stand-in for firebase-database's ServerValue (com.google.firebase:firebase-database, not served here).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
