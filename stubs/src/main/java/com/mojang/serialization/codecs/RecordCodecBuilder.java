// Stand-in replacement of DataFixerUpper's RecordCodecBuilder: a JSON object codec of five fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, JsonObject output) {
        codec.encode(getter.apply(value), output);
    }

    public static final class Instance<O> {
        /**
         * Only five-field groups exist here; DataFixerUpper's Instance offers group for one to
         * sixteen fields.
         */
        public <T1, T2, T3, T4, T5> P5<O, T1, T2, T3, T4, T5> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5) {
            return new P5<>(List.of(t1, t2, t3, t4, t5));
        }
    }

    public interface Function5<T1, T2, T3, T4, T5, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
    }

    public static final class P5<O, T1, T2, T3, T4, T5> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P5(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        /**
         * The instance argument is ignored; the stored fields and the constructor alone build the
         * codec.
         */
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function5<T1, T2, T3, T4, T5, O> constructor) {
            return Codec.of(json -> {
                if (!json.isJsonObject()) {
                    return DataResult.error("Not an object: " + json);
                }
                List<Object> values = new ArrayList<>();
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<?> value = field.codec.decode(json.getAsJsonObject());
                    if (value.error().isPresent()) {
                        return DataResult.error(value.error().get().message());
                    }
                    values.add(value.result().get());
                }
                return DataResult.success(constructor.apply((T1) values.get(0), (T2) values.get(1), (T3) values.get(2),
                        (T4) values.get(3), (T5) values.get(4)));
            }, value -> {
                JsonObject output = new JsonObject();
                fields.forEach(field -> field.encode(value, output));
                return output;
            });
        }
    }
}
