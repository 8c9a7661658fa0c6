/*
 * Client-side store of each player's morph id, keyed by UUID, plus countdowns for pending
 * dimension refreshes. applySync records a morph and queues a refresh for that player. tick
 * receives a UUID-to-player lookup and retries each queued refresh until the player is found or
 * the countdown runs out. clear empties both maps.
 */
package org.talmevan.morphy.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.class_1657;
import net.minecraft.class_2960;

public final class MorphClientState {
    private static final Map<UUID, class_2960> MORPHS = new HashMap<>();
    private static final Map<UUID, Integer> PENDING_DIMENSION_REFRESHES = new HashMap<>();
    /**
     * Queuing the same player again resets the countdown to this value.
     */
    private static final int REFRESH_RETRY_TICKS = 80;

    private MorphClientState() {
    }

    public static void applySync(UUID playerId, class_2960 morph) {
        set(playerId, morph);
        queueDimensionRefresh(playerId);
    }

    public static void set(UUID playerId, class_2960 morph) {
        // A null morph removes the entry, so get returns null for unmorphed and unknown players
        // alike.
        if (morph == null) {
            MORPHS.remove(playerId);
        } else {
            MORPHS.put(playerId, morph);
        }
    }

    public static class_2960 get(UUID playerId) {
        return MORPHS.get(playerId);
    }

    public static void tick(Function<UUID, class_1657> playerLookup) {
        PENDING_DIMENSION_REFRESHES.entrySet().removeIf(entry -> {
            if (refreshDimensionsNow(playerLookup, entry.getKey())) {
                return true;
            }
            // Each failed attempt lowers the count, and the entry is dropped on the tick where the
            // count reaches 0. Starting from 80, a refresh therefore gets at most 80 attempts.
            int ticksLeft = entry.getValue() - 1;
            if (ticksLeft <= 0) {
                return true;
            }
            entry.setValue(ticksLeft);
            return false;
        });
    }

    public static void clear() {
        MORPHS.clear();
        PENDING_DIMENSION_REFRESHES.clear();
    }

    private static void queueDimensionRefresh(UUID playerId) {
        PENDING_DIMENSION_REFRESHES.put(playerId, REFRESH_RETRY_TICKS);
    }

    public static boolean refreshDimensionsNow(Function<UUID, class_1657> playerLookup, UUID playerId) {
        class_1657 player = playerLookup.apply(playerId);
        if (player == null) {
            return false;
        }
        // Returning true removes the queued entry in tick. A missing player returns false, which
        // keeps the entry for another try.
        player.method_18382();
        return true;
    }
}
