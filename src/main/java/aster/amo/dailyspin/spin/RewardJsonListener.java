/*
 * Reloads the reward list from the JSON files under the rewards directory of the loaded data
 * packs. Each file is one reward, decoded with Reward.CODEC. On each reload the list is emptied
 * first and then refilled, and files that fail to parse are logged and left out.
 */
package aster.amo.dailyspin.spin;

import aster.amo.dailyspin.DailySpin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class RewardJsonListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();

    public RewardJsonListener() {
        super(GSON, "rewards");
    }

    protected void apply(Map<ResourceLocation, JsonElement> elements, ResourceManager rm, ProfilerFiller profiler) {
        // Clearing first means rewards from a removed file disappear on reload instead of piling
        // up.
        Reward.rewards.clear();
        elements.forEach((resourceLocation, jsonElement) -> {
            DataResult<Reward> result = Reward.CODEC.parse(JsonOps.INSTANCE, jsonElement);
            if(result.error().isPresent()) {
                // The log names the file's id and the codec error, and the remaining files still
                // load.
                DailySpin.LOGGER.error("Error parsing reward: " + resourceLocation + " " + result.error().get().message());
                return;
            }
            Reward.addReward(result.result().get());
        });
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> o, ResourceManager manager, ProfilerFiller filler) {
        // The reload hook simply delegates to apply.
        apply(o, manager, filler);
    }
}
