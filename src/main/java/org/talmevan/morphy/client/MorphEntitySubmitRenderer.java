/*
 * Renders an entity-type morph by drawing a separate cached living entity in place of the avatar's
 * render state. submit first checks that the morph id names a registered entity type and is not a
 * block morph. It then gets or creates one entity per avatar id and copies the avatar's position,
 * rotations, walk animation and flags onto it. From that entity it builds a fresh render state,
 * overwrites a few fields from the avatar state, and submits the result at offset zero.
 */
package org.talmevan.morphy.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1432;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_7923;
import net.minecraft.class_898;

import org.talmevan.morphy.mixin.WalkAnimationStateAccessor;
import org.talmevan.morphy.server.MorphState;

public final class MorphEntitySubmitRenderer {
    /**
     * Keyed by avatar id (field_53528). It holds at most one entity per avatar, and that entry is
     * replaced when the avatar's morph id changes.
     */
    private static final Map<Integer, CachedMorph> CACHE = new HashMap<>();

    private MorphEntitySubmitRenderer() {
    }

    public static boolean submit(class_10055 avatarState, class_4587 poseStack, class_11659 submitNodeCollector,
                                 class_12075 cameraState) {
        if (!(avatarState instanceof MorphBlockRenderState morphyState)) {
            return false;
        }
        class_2960 morph = morphyState.morphy$getMorph();
        // A null id, a block morph, or an id absent from the field_41177 registry each make submit
        // return false before anything is created.
        if (morph == null || MorphState.isBlockMorph(morph) || !class_7923.field_41177.method_10250(morph)) {
            return false;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1687 == null) {
            return false;
        }

        class_1299<?> type = class_7923.field_41177.method_63535(morph);
        // getOrCreate may return null. The instanceof check below rejects that case, and also
        // rejects entities that are not class_1309.
        class_1297 entity = getOrCreate(avatarState.field_53528, morph, type);
        if (!(entity instanceof class_1309 living)) {
            return false;
        }

        copyPose(avatarState, living);
        class_898 dispatcher = minecraft.method_1561();
        // The partial tick is the fractional part of field_53328, so 12.75 gives 0.75.
        class_10017 fakeState = dispatcher.method_72977(living, partialTick(avatarState));
        // This runs after the dispatcher has built the state, so the avatar's values replace what
        // the entity produced. The last four fields are cleared rather than copied.
        copyRenderState(avatarState, fakeState);
        dispatcher.method_72976(fakeState, cameraState, 0.0D, 0.0D, 0.0D, poseStack, submitNodeCollector);
        return true;
    }

    private static class_1297 getOrCreate(int avatarId, class_2960 morph, class_1299<?> type) {
        CachedMorph cached = CACHE.get(avatarId);
        // If the cached entity's method_73183 no longer matches the client's field_1687, the whole
        // cache is cleared and a new entity is created. A matching id reuses the cached entity. A
        // different id also creates a new one, which replaces the entry through put.
        if (cached != null && cached.entity.method_73183() != class_310.method_1551().field_1687) {
            CACHE.clear();
        } else if (cached != null && cached.id.equals(morph)) {
            return cached.entity;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1687 == null) {
            return null;
        }

        // A null result is returned without being cached, so creation is tried again on the next
        // submit.
        class_1297 entity = type.method_5883(minecraft.field_1687, class_3730.field_16462);
        if (entity == null) {
            return null;
        }
        CACHE.put(avatarId, new CachedMorph(morph, entity));
        return entity;
    }

    private static void copyPose(class_10055 source, class_1309 target) {
        // headRot is field_53446 plus field_53447, so 90 and -30 give 60. It feeds the yaw and
        // both head fields, while field_53446 alone feeds field_6283 and field_6220.
        float headRot = source.field_53446 + source.field_53447;
        target.method_5814(source.field_53325, source.field_53326, source.field_53327);
        // Both extra coordinate triples are set to the same position passed to method_5814. Any
        // blend between them therefore yields that position.
        target.field_6014 = source.field_53325;
        target.field_6036 = source.field_53326;
        target.field_5969 = source.field_53327;
        target.field_6038 = source.field_53325;
        target.field_5971 = source.field_53326;
        target.field_5989 = source.field_53327;
        target.method_36456(headRot);
        target.method_36457(source.field_53448);
        target.field_5982 = headRot;
        target.field_6004 = source.field_53448;
        target.field_6283 = source.field_53446;
        target.field_6220 = source.field_53446;
        target.field_6241 = headRot;
        target.field_6259 = headRot;
        // Float fields are truncated to int and floored at 0: 37.9 becomes 37, and any negative
        // value becomes 0.
        target.field_6012 = Math.max(0, (int) source.field_53328);
        copyWalkAnimation(source, target);
        // The boolean field_53460 is mapped to 5 when true and 0 when false.
        target.field_6235 = source.field_53460 ? 5 : 0;
        target.field_6213 = Math.max(0, (int) source.field_53449);
        target.method_5648(source.field_53333);
        target.method_18380(source.field_53465);
    }

    private static void copyRenderState(class_10055 source, class_10017 target) {
        target.field_53325 = source.field_53325;
        target.field_53326 = source.field_53326;
        target.field_53327 = source.field_53327;
        target.field_53332 = source.field_53332;
        target.field_61820 = source.field_61820;
        target.field_61821 = source.field_61821;
        target.field_53333 = source.field_53333;
        target.field_53334 = source.field_53334;
        target.field_53337 = null;
        target.field_53338 = null;
        target.field_60160 = null;
        target.field_53335 = false;
    }

    private static void copyWalkAnimation(class_10055 source, class_1309 target) {
        WalkAnimationStateAccessor targetWalk = (WalkAnimationStateAccessor) target.field_42108;
        float scale = walkAnimationScale(target);
        // Take a ground mob shorter than 1.0: it scales by 0.55 and caps at 0.45, so a source
        // speed of 1.0 gives 0.55, which is capped to 0.45. The position is scaled but never
        // capped, and both speed fields receive the same value.
        float speed = Math.min(source.field_53451 * scale, maxWalkAnimationSpeed(target));
        float position = source.field_53450 * scale;
        targetWalk.morphy$setSpeedOld(speed);
        targetWalk.morphy$setSpeed(speed);
        targetWalk.morphy$setPosition(position);
    }

    private static float partialTick(class_10055 source) {
        return source.field_53328 - (float) Math.floor(source.field_53328);
    }

    private static float walkAnimationScale(class_1309 target) {
        // The checks run in order and the first match wins. The order is: paths containing allay,
        // then armadillo, then class_1432 instances or method_5740 true, then height under 1.0 or
        // width under 0.75, and otherwise 1.0.
        String path = class_1299.method_5890(target.method_5864()).method_12832();
        if (path.contains("allay")) {
            return 0.25F;
        }
        if (path.contains("armadillo")) {
            return 0.35F;
        }
        if (target instanceof class_1432 || target.method_5740()) {
            return 0.35F;
        }
        if (target.method_17682() < 1.0F || target.method_17681() < 0.75F) {
            return 0.55F;
        }
        return 1.0F;
    }

    /**
     * Follows the same order as walkAnimationScale with separate caps. Where the cap equals the
     * scale, as for armadillo, a source speed of 1.0 or less is never cut.
     */
    private static float maxWalkAnimationSpeed(class_1309 target) {
        String path = class_1299.method_5890(target.method_5864()).method_12832();
        if (path.contains("allay")) {
            return 0.22F;
        }
        if (path.contains("armadillo")) {
            return 0.35F;
        }
        if (target instanceof class_1432 || target.method_5740()) {
            return 0.25F;
        }
        if (target.method_17682() < 1.0F || target.method_17681() < 0.75F) {
            return 0.45F;
        }
        return 1.0F;
    }

    /**
     * Stores the morph id next to its entity so that a changed id for the same avatar can be
     * detected.
     */
    private record CachedMorph(class_2960 id, class_1297 entity) {
    }
}
