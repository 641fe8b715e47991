// Stand-in for Brigadier's suggestions: the suggested texts.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
