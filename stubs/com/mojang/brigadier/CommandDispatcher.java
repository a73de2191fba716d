// Stand-in for brigadier's CommandDispatcher: parses a typed command word by word along the
// command tree (a literal that matches wins over an argument), runs it, and collects suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.split(" ", -1)) {
            node = child(node, word, arguments);
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last (partial) word of the input. */
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < words.length - 1 && node != null; i++) node = child(node, words[i], arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, input.length() - words[words.length - 1].length());
        if (node == null) return builder.buildFuture();
        CommandContext<S> context = new CommandContext<>(source, arguments);
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            // Case-sensitive; brigadier compares lower-cased literal and typed text.
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().startsWith(builder.getRemaining())) {
                builder.suggest(literal.getLiteral());
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null) {
                ((SuggestionProvider<S>) argument.getSuggestionsProvider()).getSuggestions(context, builder);
            }
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, Map<String, Object> arguments)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) return child;
        }
        // Only the first argument child is tried and a failed parse throws; brigadier tries each
        // child and keeps the errors.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                arguments.put(argument.getName(), argument.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
