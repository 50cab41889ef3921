// Stand-in for Brigadier (host).
package com.mojang.brigadier.tree;

public record CommandNode<S>(String getName) {
}
