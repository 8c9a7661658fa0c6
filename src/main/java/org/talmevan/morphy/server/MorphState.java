/*
 * Keeps a server-side map from each player's UUID to a morph id, which is either an entity-type id
 * or a block id, and makes the player's flight, size, eye height, fire and water behaviour and mob
 * targeting follow that id. setMorph and clearMorph change the map, persist it when
 * MorphConfig.persistMorphs is on, and push MorphSyncPayload packets through MorphNetBridge.
 * afterJoin and afterRespawn reload persisted morphs and open a 40-tick resync window, which tick
 * drains. Many checks spawn a throwaway entity of the morph type to test its class, and then
 * discard it in a finally block. All state lives in static maps shared by every player.
 */
package org.talmevan.morphy.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_1480;
import net.minecraft.class_1545;
import net.minecraft.class_1569;
import net.minecraft.class_1577;
import net.minecraft.class_1589;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4985;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import org.talmevan.morphy.network.MorphNetBridge;
import org.talmevan.morphy.network.MorphSyncPayload;

public final class MorphState {
    /**
     * Current morph per player UUID; a missing key means unmorphed, and every getter treats a null
     * lookup as "use the player's own values".
     */
    private static final Map<UUID, class_2960> MORPHS = new HashMap<>();
    /**
     * Flying speed a player had before morph flight changed it, kept so restoreFlyingSpeed can put
     * it back.
     */
    private static final Map<UUID, Float> ORIGINAL_FLYING_SPEED = new HashMap<>();
    /**
     * Ticks left in each player's post-join resync window, counted down by repeatJoinSync from
     * JOIN_SYNC_TICKS to 1.
     */
    private static final Map<UUID, Integer> PENDING_JOIN_SYNCS = new HashMap<>();
    /**
     * Ids that canCurrentMorphFly accepts without spawning a temporary entity.
     */
    private static final Set<class_2960> VANILLA_FLYING_MOBS = new HashSet<>();
    private static final int JOIN_SYNC_TICKS = 40;
    private static final int JOIN_SYNC_BURST_TICKS = 8;
    private static final int JOIN_SYNC_RETRY_INTERVAL_TICKS = 5;

    static {
        addFlying("minecraft:allay");
        addFlying("minecraft:bat");
        addFlying("minecraft:bee");
        addFlying("minecraft:blaze");
        addFlying("minecraft:ender_dragon");
        addFlying("minecraft:ghast");
        addFlying("minecraft:parrot");
        addFlying("minecraft:phantom");
        addFlying("minecraft:vex");
        addFlying("minecraft:wither");
    }

    private MorphState() {
    }

    /**
     * The map is written before updateFlight and the method_18382 refresh, because both read the
     * new morph back from MORPHS; the sync runs last so receivers get the final id.
     */
    public static void setMorph(class_3222 player, class_2960 morph) {
        MORPHS.put(player.method_5667(), morph);
        savePlayerMorph(player, morph);
        updateFlight(player);
        player.method_18382();
        syncToAll(player);
    }

    public static void clearMorph(class_3222 player) {
        MORPHS.remove(player.method_5667());
        savePlayerMorph(player, null);
        updateFlight(player);
        player.method_18382();
        syncToAll(player);
    }

    /**
     * Abilities and the resync countdown run every tick, but flight is only re-evaluated when
     * field_6012 is a multiple of 20.
     */
    public static void tick(class_3222 player) {
        applyMorphAbilities(player);
        refreshMorphedDimensions(player);
        repeatJoinSync(player);

        if (player.field_6012 % 20 == 0) {
            updateFlight(player);
        }
    }

    /**
     * restorePersistedMorph runs first so the syncs below already carry the reloaded id; syncAllTo
     * then tells the joiner about everyone else, and queueJoinSync repeats all of this over the
     * next 40 ticks.
     */
    public static void afterJoin(class_3222 player) {
        restorePersistedMorph(player);
        updateFlight(player);
        refreshMorphedDimensions(player);
        syncSelf(player);
        syncToAll(player);
        syncAllTo(player);
        queueJoinSync(player);
    }

    public static void afterRespawn(class_3222 player) {
        restorePersistedMorph(player);
        updateFlight(player);
        refreshMorphedDimensions(player);
        syncSelf(player);
        syncToAll(player);
        syncAllTo(player);
        queueJoinSync(player);
    }

    /**
     * The entry in MORPHS is kept on logout, so a later restorePersistedMorph for the same UUID
     * returns early and keeps the in-memory id.
     */
    public static void afterLogout(class_3222 player) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph != null) {
            savePlayerMorph(player, morph);
        }

        PENDING_JOIN_SYNCS.remove(player.method_5667());
    }

    public static class_2960 getMorph(UUID playerId) {
        return MORPHS.get(playerId);
    }

    public static class_4048 getDimensions(UUID playerId, class_4050 pose, class_4048 original) {
        return getDimensions(MORPHS.get(playerId), pose, original);
    }

    public static class_4048 getDimensions(class_2960 morph, class_4050 pose, class_4048 original) {
        return getDimensions(morph, pose, original, class_2350.field_11043);
    }

    /**
     * Block morphs get a box from their oriented state; entity morphs take the type's method_18386
     * size whatever the pose, and ids that resolve to neither keep the original dimensions.
     */
    public static class_4048 getDimensions(class_2960 morph, class_4050 pose, class_4048 original, class_2350 facing) {
        if (isBlockMorph(morph)) {
            return getBlockDimensions(morph, facing);
        }
        class_1299<?> type = getType(morph);
        if (type == null) {
            return original;
        }

        return type.method_18386();
    }

    public static float getEyeHeight(UUID playerId, class_4050 pose, class_4048 dimensions, float original) {
        return getEyeHeight(MORPHS.get(playerId), pose, dimensions, original);
    }

    public static float getEyeHeight(class_2960 morph, class_4050 pose, class_4048 dimensions, float original) {
        if (isBlockMorph(morph)) {
            return getBlockEyeHeight(dimensions.comp_2186());
        }
        class_1299<?> type = getType(morph);
        if (type == null) {
            return original;
        }

        class_4048 morphed = type.method_18386();
        // Eye height is the smaller of 85% of the height and the height minus 0.1, with the latter
        // floored at 0.1. For 1.8 that gives min(1.53, 1.7) = 1.53; for 0.3 it gives min(0.255,
        // 0.2) = 0.2.
        return Math.min(morphed.comp_2186() * 0.85F, Math.max(0.1F, morphed.comp_2186() - 0.1F));
    }

    private static class_4048 getBlockDimensions(class_2960 morph, class_2350 facing) {
        class_2680 state = getOrientedBlockState(morph, facing);
        // Width is always 1; height is 2 when the state has the field_12533 property, otherwise 1.
        float height = state.method_28498(class_2741.field_12533) ? 2.0F : 1.0F;
        return class_4048.method_18385(1.0F, height);
    }

    /**
     * Applies the facing, defaulting to field_11043 when null, to whichever facing-style property
     * the block's default state has. Axis properties get the facing's axis, and the 16-step
     * rotation property gets rotation16's value.
     */
    public static class_2680 getOrientedBlockState(class_2960 morph, class_2350 facing) {
        class_2680 state = class_7923.field_41175.method_63535(morph).method_9564();
        class_2350 actualFacing = facing == null ? class_2350.field_11043 : facing;
        if (state.method_28498(class_2741.field_12481)) {
            state = state.method_11657(class_2741.field_12481, actualFacing);
        } else if (state.method_28498(class_2741.field_12525)) {
            state = state.method_11657(class_2741.field_12525, actualFacing);
        }
        if (state.method_28498(class_2741.field_12529)) {
            state = state.method_11657(class_2741.field_12529, actualFacing.method_10166());
        } else if (state.method_28498(class_2741.field_12496)) {
            state = state.method_11657(class_2741.field_12496, actualFacing.method_10166());
        }
        if (state.method_28498(class_2741.field_12532)) {
            state = state.method_11657(class_2741.field_12532, rotation16(actualFacing));
        }
        return state;
    }

    /**
     * Maps the four directions to 0, 4, 8 and 12 on the 16-step rotation scale; any other
     * direction falls back to 0.
     */
    private static int rotation16(class_2350 direction) {
        return switch (direction) {
            case field_11035 -> 0;
            case field_11039 -> 4;
            case field_11043 -> 8;
            case field_11034 -> 12;
            default -> 0;
        };
    }

    private static float getBlockEyeHeight(float height) {
        // For a height of 1 this gives clamp(0.85, 0.1, 0.97) = 0.85; for 2 it gives 1.7. The
        // upper bound keeps the eye at least 0.03 below the top.
        return clamp(height * 0.85F, 0.1F, Math.max(0.1F, height - 0.03F));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Restores the receiver and each online player before sending, so persisted morphs that are
     * not yet in MORPHS are loaded and sent too. A null id is still sent, which lets the receiver
     * clear a stale morph.
     */
    public static void syncAllTo(class_3222 receiver) {
        restorePersistedMorph(receiver);
        if (receiver.method_51469().method_8503() == null) {
            return;
        }

        for (class_3222 player : receiver.method_51469().method_8503().method_3760().method_14571()) {
            restorePersistedMorph(player);
            send(receiver, player.method_5667(), MORPHS.get(player.method_5667()));
        }
    }

    private static void syncToAll(class_3222 morphedPlayer) {
        if (morphedPlayer.method_51469().method_8503() == null) {
            return;
        }

        for (class_3222 receiver : morphedPlayer.method_51469().method_8503().method_3760().method_14571()) {
            send(receiver, morphedPlayer.method_5667(), MORPHS.get(morphedPlayer.method_5667()));
        }
    }

    private static void syncSelf(class_3222 player) {
        send(player, player.method_5667(), MORPHS.get(player.method_5667()));
    }

    private static void send(class_3222 receiver, UUID playerId, class_2960 morph) {
        MorphNetBridge.send(receiver, new MorphSyncPayload(playerId, morph));
    }

    private static void refreshMorphedDimensions(class_3222 player) {
        if (MORPHS.containsKey(player.method_5667())) {
            player.method_18382();
        }
    }

    private static void queueJoinSync(class_3222 player) {
        PENDING_JOIN_SYNCS.put(player.method_5667(), JOIN_SYNC_TICKS);
    }

    /**
     * The dimension refresh runs on every tick of the window, while the full three-way sync runs
     * only on the ticks that shouldRepeatJoinSync picks. The entry is removed after the tick where
     * ticksLeft is 1.
     */
    private static void repeatJoinSync(class_3222 player) {
        Integer ticksLeft = PENDING_JOIN_SYNCS.get(player.method_5667());
        if (ticksLeft == null) {
            return;
        }

        refreshMorphedDimensions(player);
        if (shouldRepeatJoinSync(ticksLeft)) {
            syncSelf(player);
            syncToAll(player);
            syncAllTo(player);
        }

        if (ticksLeft <= 1) {
            PENDING_JOIN_SYNCS.remove(player.method_5667());
        } else {
            PENDING_JOIN_SYNCS.put(player.method_5667(), ticksLeft - 1);
        }
    }

    // Sync every tick during the initial burst, then only at the retry interval.
    private static boolean shouldRepeatJoinSync(int ticksLeft) {
        // With 40, 8 and 5 this syncs at ticksLeft 40 through 33, then at 30, 25, 20, 15, 10 and
        // 5, which is 14 syncs across the 40-tick window.
        return ticksLeft > (JOIN_SYNC_TICKS - JOIN_SYNC_BURST_TICKS) || ticksLeft % JOIN_SYNC_RETRY_INTERVAL_TICKS == 0;
    }

    private static void savePlayerMorph(class_3222 player, class_2960 morph) {
        if (!MorphConfig.persistMorphs) {
            return;
        }
        MorphPersistence.set(player.method_5667(), morph);
    }

    /**
     * Runs only when persistence is on and the player has no in-memory morph. Stored ids that
     * isKnownMorph rejects are skipped, and the entry is not written back to MorphPersistence.
     */
    private static void restorePersistedMorph(class_3222 player) {
        if (!MorphConfig.persistMorphs || MORPHS.containsKey(player.method_5667())) {
            return;
        }

        class_2960 morph = MorphPersistence.get(player.method_5667());
        if (morph == null || !isKnownMorph(morph)) {
            return;
        }

        MORPHS.put(player.method_5667(), morph);
        updateFlight(player);
        player.method_18382();
        syncToAll(player);
    }

    private static class_1299<?> getType(UUID playerId) {
        return getType(MORPHS.get(playerId));
    }

    /**
     * Returns null for a null id or one missing from the type registry, which the public getters
     * read as "keep the original value".
     */
    private static class_1299<?> getType(class_2960 id) {
        return id != null && class_7923.field_41177.method_10250(id)
            ? class_7923.field_41177.method_63535(id)
            : null;
    }

    /**
     * Spawns a temporary entity of the morph type on every tick so its class can be tested, and
     * discards it in the finally block even if an ability step throws.
     */
    private static void applyMorphAbilities(class_3222 player) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph == null) {
            return;
        }
        if (isBlockMorph(morph)) {
            return;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        class_1297 entity = type.method_5883(player.method_51469(), class_3730.field_16462);
        if (entity == null) {
            return;
        }

        try {
            if (isFireMob(entity, morph)) {
                player.method_5646();
                player.method_20803(0);
            }
            if (isAquatic(entity, morph)) {
                player.method_5855(player.method_5748());
                // Morphs that dry out take 1.0 damage from the method_48834 source once every 40
                // ticks while the player is not in the field_15517 fluid.
                if (shouldDryOut(entity, morph) && !player.method_5777(class_3486.field_15517) && player.field_6012 % 40 == 0) {
                    player.method_64419(player.method_48923().method_48834(), 1.0F);
                }
            }
            if (isSpiderMorph(morph) && wantsToClimbWall(player)) {
                class_243 motion = player.method_18798();
                // Climbing lifts the player to 0.12 when method_24828 is true and to 0.16
                // otherwise, and only when current vertical motion is lower, so a faster upward
                // motion is kept. Setting field_6017 to 0 on each climb tick clears the
                // accumulated value.
                double climbSpeed = player.method_24828() ? 0.12 : 0.16;
                if (motion.field_1351 < climbSpeed) {
                    player.method_18800(motion.field_1352, climbSpeed, motion.field_1350);
                    player.field_6037 = true;
                    player.field_6017 = 0.0;
                }
            }
            // Target clearing is throttled to every 10 ticks because it scans every class_1308 mob
            // in a box grown by 32 around the player.
            if (player.field_6012 % 10 == 0) {
                clearInvalidNearbyTargets(player);
            }
        } finally {
            entity.method_31472();
        }
    }

    private static void clearInvalidNearbyTargets(class_3222 player) {
        player.method_51469().method_8390(
            class_1308.class,
            player.method_5829().method_1014(32.0),
            mob -> mob.method_5968() == player
        ).forEach(mob -> {
            if (shouldIgnorePlayer(mob, player)) {
                mob.method_5980(null);
            }
        });
    }

    /**
     * Matches by entity class or by substrings of the id path; "silverfish" is excluded so it does
     * not count as a fish. For example, "pufferfish" passes through the "fish" check.
     */
    private static boolean isAquatic(class_1297 entity, class_2960 morph) {
        String path = morph.method_12832().toLowerCase();
        return entity instanceof class_1480
            || entity instanceof class_1477
            || entity instanceof class_1577
            || entity instanceof class_1433
            || (path.contains("fish") && !path.contains("silverfish"))
            || path.contains("cod")
            || path.contains("salmon")
            || path.contains("puffer")
            || path.contains("tropical")
            || path.contains("squid")
            || path.contains("guardian")
            || path.contains("dolphin")
            || path.contains("shark")
            || path.contains("whale")
            || path.contains("crab")
            || path.contains("jelly");
    }

    /**
     * A stricter subset of isAquatic: squid, guardian or dolphin names count as aquatic but do not
     * dry out unless the entity is a class_1480.
     */
    private static boolean shouldDryOut(class_1297 entity, class_2960 morph) {
        String path = morph.method_12832().toLowerCase();
        return entity instanceof class_1480
            || (path.contains("fish") && !path.contains("silverfish"))
            || path.contains("cod")
            || path.contains("salmon")
            || path.contains("puffer")
            || path.contains("tropical");
    }

    private static boolean isFireMob(class_1297 entity, class_2960 morph) {
        String path = morph.method_12832().toLowerCase();
        return entity instanceof class_1545
            || entity instanceof class_1589
            || entity instanceof class_4985
            || path.contains("blaze")
            || path.contains("magma")
            || path.contains("strider")
            || path.contains("fire")
            || path.contains("flame")
            || path.contains("lava")
            || path.contains("inferno");
    }

    /**
     * Public and null-safe. It is true for two specific types or for any id path that contains
     * "spider".
     */
    public static boolean isSpiderMorph(class_2960 morph) {
        if (morph == null) {
            return false;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        return type == class_1299.field_6079
            || type == class_1299.field_6084
            || morph.method_12832().toLowerCase().contains("spider");
    }

    /**
     * Needs field_5976 set and method_5715 false, plus sideways input of either sign or positive
     * forward input above 0.01.
     */
    private static boolean wantsToClimbWall(class_3222 player) {
        return player.field_5976
            && !player.method_5715()
            && (Math.abs(player.field_6212) > 0.01F || player.field_6250 > 0.01F);
    }

    /**
     * Checks run in order: the attacker has exactly the morph's type; then a hostile attacker
     * meets a hostile morph; then a shared name family. For example, a zombie attacker ignores a
     * drowned-morphed player, and block morphs are never ignored.
     */
    public static boolean shouldIgnorePlayer(class_1308 attacker, class_3222 player) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph == null) {
            return false;
        }
        if (isBlockMorph(morph)) {
            return false;
        }

        class_1299<?> morphType = class_7923.field_41177.method_63535(morph);
        if (attacker.method_5864() == morphType) {
            return true;
        }

        if (isHostile(attacker) && isHostileMorph(morph, morphType, player)) {
            return true;
        }

        return sameMorphFamily(class_1299.method_5890(attacker.method_5864()), morph);
    }

    private static boolean isHostile(class_1308 mob) {
        return mob instanceof class_1569
            || mob.method_5864().method_5891() == class_1311.field_6302
            || isHostileName(class_1299.method_5890(mob.method_5864()));
    }

    /**
     * The spawn-group and name checks come first so that a temporary entity is spawned only when
     * neither already answers.
     */
    private static boolean isHostileMorph(class_2960 morph, class_1299<?> morphType, class_3222 player) {
        if (morphType.method_5891() == class_1311.field_6302 || isHostileName(morph)) {
            return true;
        }

        class_1297 entity = morphType.method_5883(player.method_51469(), class_3730.field_16462);
        if (entity == null) {
            return false;
        }

        try {
            return entity instanceof class_1569;
        } finally {
            entity.method_31472();
        }
    }

    private static boolean isHostileName(class_2960 id) {
        String path = id.method_12832().toLowerCase();
        return path.contains("zombie")
            || path.contains("skeleton")
            || path.contains("spider")
            || path.contains("creeper")
            || path.contains("enderman")
            || path.contains("endermite")
            || path.contains("silverfish")
            || path.contains("slime")
            || path.contains("magma")
            || path.contains("witch")
            || path.contains("warden")
            || path.contains("wither")
            || path.contains("blaze")
            || path.contains("ghast")
            || path.contains("phantom")
            || path.contains("vex")
            || path.contains("guardian")
            || path.contains("drowned")
            || path.contains("husk")
            || path.contains("stray")
            || path.contains("piglin")
            || path.contains("hoglin")
            || path.contains("zoglin")
            || path.contains("illager")
            || path.contains("pillager")
            || path.contains("vindicator")
            || path.contains("evoker")
            || path.contains("ravager")
            || path.contains("shulker");
    }

    /**
     * Each family is a set of path substrings. Both ids must hit the same set, so "husk" and
     * "zombie" match each other but "skeleton" and "spider" do not.
     */
    private static boolean sameMorphFamily(class_2960 attacker, class_2960 morph) {
        String attackerPath = attacker.method_12832().toLowerCase();
        String morphPath = morph.method_12832().toLowerCase();

        if ((attackerPath.contains("zombie") || attackerPath.contains("husk") || attackerPath.contains("drowned"))
            && (morphPath.contains("zombie") || morphPath.contains("husk") || morphPath.contains("drowned"))) {
            return true;
        }
        if (attackerPath.contains("skeleton") && morphPath.contains("skeleton")) {
            return true;
        }
        if (attackerPath.contains("spider") && morphPath.contains("spider")) {
            return true;
        }
        if (attackerPath.contains("illager") && morphPath.contains("illager")) {
            return true;
        }
        if ((attackerPath.contains("piglin") || attackerPath.contains("hoglin")) && (morphPath.contains("piglin") || morphPath.contains("hoglin"))) {
            return true;
        }
        return (attackerPath.contains("slime") || attackerPath.contains("magma"))
            && (morphPath.contains("slime") || morphPath.contains("magma"));
    }

    public static boolean ignoresFireDamage(class_3222 player, class_1282 source) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph == null) {
            return false;
        }
        if (isBlockMorph(morph)) {
            return false;
        }
        // Only the four listed damage-type keys are considered; any other source returns false
        // before a temporary entity is spawned.
        if (!(source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_42337) || source.method_49708(class_8111.field_42338) || source.method_49708(class_8111.field_42339))) {
            return false;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        class_1297 entity = type.method_5883(player.method_51469(), class_3730.field_16462);
        if (entity == null) {
            return false;
        }

        try {
            return isFireMob(entity, morph);
        } finally {
            entity.method_31472();
        }
    }

    /**
     * Players whose game mode is field_9220 or field_9219 keep their own flying speed and are
     * never grounded here. putIfAbsent saves the pre-morph speed once, so the 20-tick recheck does
     * not overwrite it with the morph speed.
     */
    public static void updateFlight(class_3222 player) {
        boolean shouldFly = canCurrentMorphFly(player);
        boolean naturallyCanFly = player.field_13974.method_14257() == class_1934.field_9220
            || player.field_13974.method_14257() == class_1934.field_9219;

        if (shouldFly) {
            if (!naturallyCanFly) {
                ORIGINAL_FLYING_SPEED.putIfAbsent(player.method_5667(), player.method_31549().method_7252());
                player.method_31549().method_7248(getMorphFlyingSpeed(player));
            }

            if (!player.method_31549().field_7478) {
                player.method_31549().field_7478 = true;
            }
            player.method_7355();
        } else {
            restoreFlyingSpeed(player);

            // Clears both ability flags and resends them only when this method would otherwise
            // leave a non-flying game mode able to fly.
            if (!naturallyCanFly && player.method_31549().field_7478) {
                player.method_31549().field_7478 = false;
                player.method_31549().field_7479 = false;
                player.method_7355();
            }
        }
    }

    /**
     * Block morphs never fly. Listed ids fly without a spawn; other types fly if the temporary
     * entity's method_5740 is true or the path contains one of the substrings.
     */
    private static boolean canCurrentMorphFly(class_3222 player) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph == null) {
            return false;
        }
        if (isBlockMorph(morph)) {
            return false;
        }

        if (VANILLA_FLYING_MOBS.contains(morph)) {
            return true;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        class_1297 entity = type.method_5883(player.method_51469(), class_3730.field_16462);
        if (entity == null) {
            return false;
        }

        try {
            String path = morph.method_12832().toLowerCase();

            return entity.method_5740()
                || path.contains("fly")
                || path.contains("flying")
                || path.contains("bird")
                || path.contains("dragon")
                || path.contains("wyvern")
                || path.contains("bee")
                || path.contains("bat");
        } finally {
            entity.method_31472();
        }
    }

    private static void addFlying(String id) {
        VANILLA_FLYING_MOBS.add(class_2960.method_60654(id));
    }

    /**
     * Substrings are tested in order, so the first match wins. For example, "minecraft:ghast"
     * gives 0.018 and "minecraft:bat" gives 0.032, and anything unmatched gets 0.03.
     */
    private static float getMorphFlyingSpeed(class_3222 player) {
        class_2960 morph = MORPHS.get(player.method_5667());
        if (morph == null) {
            return 0.03F;
        }

        String path = morph.method_12832();
        if (path.contains("ghast")) {
            return 0.018F;
        }
        if (path.contains("dragon") || path.contains("wither")) {
            return 0.04F;
        }
        if (path.contains("bee") || path.contains("allay") || path.contains("vex")) {
            return 0.028F;
        }
        if (path.contains("bat") || path.contains("parrot")) {
            return 0.032F;
        }
        return 0.03F;
    }

    /**
     * The saved speed is removed as it is read, so later calls send nothing until updateFlight
     * saves a new one.
     */
    private static void restoreFlyingSpeed(class_3222 player) {
        Float speed = ORIGINAL_FLYING_SPEED.remove(player.method_5667());
        if (speed != null) {
            player.method_31549().method_7248(speed);
            player.method_7355();
        }
    }

    /**
     * An id counts as a block morph only if it is in the block registry, is absent from the type
     * registry, and has a default state that method_26215 rejects. Ids present in both registries
     * are handled as entities.
     */
    public static boolean isBlockMorph(class_2960 morph) {
        return morph != null
            && class_7923.field_41175.method_10250(morph)
            && !class_7923.field_41177.method_10250(morph)
            && !class_7923.field_41175.method_63535(morph).method_9564().method_26215();
    }

    /**
     * restorePersistedMorph uses this to drop stored ids that no longer resolve to a type or a
     * usable block.
     */
    public static boolean isKnownMorph(class_2960 morph) {
        return morph != null
            && (class_7923.field_41177.method_10250(morph) || isBlockMorph(morph));
    }
}
