// Stand-in of Minecraft's SimpleJsonResourceReloadListener: reads one folder of JSON files from data packs.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void m_5787_(Map<ResourceLocation, JsonElement> elements, ResourceManager manager, ProfilerFiller profiler);

    // For the host: reads the .json files under data/<ns>/<directory> of each data-pack folder, keyed ns:name, and applies them.
    public void reload(List<Path> packs) throws IOException {
        Map<ResourceLocation, JsonElement> elements = new HashMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    Path relative = data.relativize(file);
                    // Compares one folder name, so a directory with a slash never matches, unlike
                    // Minecraft.
                    if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals(directory)) {
                        continue;
                    }
                    String name = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                    ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), name.substring(0, name.length() - 5));
                    try (Reader reader = Files.newBufferedReader(file)) {
                        JsonElement json = gson.fromJson(reader, JsonElement.class);
                        if (json != null) {
                            elements.put(id, json);
                        }
                    } catch (JsonParseException e) {
                        // Only JSON errors are logged; an IOException ends the reload, where
                        // Minecraft logs and skips the file.
                        LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
                    }
                }
            }
        }
        // Minecraft passes a real manager and profiler, not null.
        m_5787_(elements, null, null);
    }
}
