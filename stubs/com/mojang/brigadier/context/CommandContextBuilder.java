// Stand-in for Brigadier (host).
package com.mojang.brigadier.context;

import java.util.List;

/**
 * Takes the child at construction, unlike Brigadier, which sets it through withChild.
 */
public record CommandContextBuilder<S>(S getSource, List<ParsedCommandNode<S>> getNodes, CommandContextBuilder<S> getChild) {
}
