// Stand-in for Brigadier's ArgumentType: takes its words from the front of the line.
package com.mojang.brigadier.arguments;

import java.util.*;

public interface ArgumentType<T> { T parse(Deque<String> words); }
