package com.mojang.brigadier.suggestion;

import java.util.List;

/** Stand-in of Brigadier's Suggestions. */
public record Suggestions(List<String> getList) {
}
