// Stand-in replacement of DataFixerUpper's Codec, for JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error("Not a string: " + json), JsonPrimitive::new);
    Codec<Integer> INT = of(json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsInt()) : DataResult.error("Not a number: " + json), JsonPrimitive::new);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    DataResult<JsonElement> encodeStart(JsonOps ops, A input);

    /**
     * The ops argument is ignored and only JsonElement is read or written, unlike DataFixerUpper,
     * whose codecs work with any DynamicOps; encoding never fails here.
     */
    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonOps ops, JsonElement input) {
                return decoder.apply(input);
            }

            public DataResult<JsonElement> encodeStart(JsonOps ops, A input) {
                return DataResult.success(encoder.apply(input));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject input) {
                if (!input.has(name)) {
                    return DataResult.error("No key " + name);
                }
                return codec.parse(JsonOps.INSTANCE, input.get(name)).prefix(name + ": ");
            }

            public void encode(A value, JsonObject output) {
                codec.encodeStart(JsonOps.INSTANCE, value).result().ifPresent(json -> output.add(name, json));
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            public DataResult<Optional<A>> decode(JsonObject input) {
                return input.has(name) ? field.decode(input).map(Optional::of) : DataResult.success(Optional.empty());
            }

            public void encode(Optional<A> value, JsonObject output) {
                value.ifPresent(present -> field.encode(present, output));
            }
        };
    }
}
