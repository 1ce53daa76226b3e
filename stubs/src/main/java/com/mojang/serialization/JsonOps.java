// Stand-in replacement of DataFixerUpper's JsonOps: names the JSON format, the only one here.
package com.mojang.serialization;

public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }
}
