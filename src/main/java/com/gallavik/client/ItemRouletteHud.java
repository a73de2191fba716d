/*
 * Draws the roulette overlay on each call to render, reading everything from the
 * ItemRouletteManager singleton. render calls tick first, so each frame advances the manager's
 * state machine before anything is read. It then handles the one-shot sound and celebration flags
 * and picks a drawing routine by state. While spinning it draws a plain rolling icon and name, in
 * REVEAL a scaled centred reveal, and in SELECTED an action-bar label, a top timer and a fading
 * congratulations overlay. Scaled pieces are drawn between a HudCompat push and pop after
 * translating to their anchor, so their offsets are in scaled units around that point.
 */
package com.gallavik.client;

import com.gallavik.CelebratePayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class ItemRouletteHud {

    /**
     * Colours are ARGB ints with a full alpha byte of FF.
     */
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    private static final int COLOR_YELLOW = 0xFFFFFF00;
    private static final int COLOR_GREEN = 0xFF55FF55;

    private static final float TIMER_SCALE = 1.8f;
    private static final float ACTION_BAR_SCALE = 1.4f;
    private static final float CONGRATS_SCALE = 2.5f;
    private static final float CONGRATS_SUB_SCALE = 1.5f;
    private static final float REVEAL_SCALE = 1.6f;
    /**
     * The congratulations overlay fades linearly to nothing over this many milliseconds after the
     * item is found.
     */
    private static final long CONGRATS_DURATION_MS = 4000;

    public static void render(class_332 context, class_9779 tickCounter) {
        ItemRouletteManager manager = ItemRouletteManager.getInstance();
        // Ticking happens before the null checks below, so the state machine advances even on
        // frames that draw nothing.
        manager.tick();

        class_310 client = class_310.method_1551();
        // Returning here leaves the sound and celebration flags unconsumed, so they fire on the
        // first frame where field_1724 is present.
        if (client == null || client.field_1724 == null) return;

        // Play click on spin switches
        if (manager.consumeSwitchSound()) {
            // Pitch is drawn from 0.9 up to, but not including, 1.2, so each click varies.
            float pitch = 0.9f + (float)(Math.random() * 0.3);
            client.field_1724.method_5783(class_3417.field_15015.comp_349(), 0.35f, pitch);
        }

        // Send celebration to server if item just found
        if (manager.consumeCelebration()) {
            // consumeCelebration clears its flag, so only one payload is sent for each time the
            // flag is raised.
            ClientPlayNetworking.send(new CelebratePayload());
        }

        // The flags above are processed even in IDLE; only the drawing is skipped.
        if (manager.getState() == ItemRouletteManager.State.IDLE) return;

        class_327 textRenderer = client.field_1772;
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int centerX = screenWidth / 2;

        class_1799 displayStack = manager.getCurrentDisplayStack();
        // Stops when method_7960 holds for the stack; the manager hands back field_8037 when it
        // has no display item.
        if (displayStack.method_7960()) return;

        String itemName = displayStack.method_7964().getString();

        boolean spinning = manager.getState() == ItemRouletteManager.State.SPINNING;

        if (spinning) {
            renderRoulette(context, textRenderer, displayStack, itemName, centerX, screenHeight / 2);
        } else if (manager.getState() == ItemRouletteManager.State.REVEAL) {
            renderReveal(context, textRenderer, displayStack, itemName, centerX, screenHeight / 2);
        } else {
            // SELECTED - show action bar at bottom + timer at top
            renderActionBar(context, textRenderer, displayStack, itemName, centerX, screenHeight);
            renderTimer(context, textRenderer, manager.getTimerText(), centerX, manager.isItemFound());

            // Congrats overlay when item found
            if (manager.isItemFound()) {
                long elapsed = System.currentTimeMillis() - manager.getItemFoundTime();
                if (elapsed < CONGRATS_DURATION_MS) {
                    // Alpha falls linearly from 1 to 0. For example, 1000 ms after the find it is
                    // 1 - 1000/4000 = 0.75.
                    float alpha = 1.0f - (float) elapsed / CONGRATS_DURATION_MS;
                    renderCongrats(context, textRenderer, itemName, centerX, screenHeight / 2, alpha);
                }
            }
        }
    }

    private static void renderCongrats(class_332 context, class_327 textRenderer, String itemName,
                                        int centerX, int centerY, float alpha) {
        // Alpha becomes a 0-255 byte in the top 8 bits of each ARGB colour, so 0.75 gives 191.
        // Below 4 the overlay is skipped entirely, which with the 4000 ms fade covers about the
        // last 63 ms. Shifting 255 left by 24 sets the sign bit, which still gives the intended
        // bit pattern.
        int a = (int)(alpha * 255);
        if (a < 4) return;

        int congratsColor = (a << 24) | 0x00FFD700;
        int subColor = (a << 24) | 0x0055FF55;
        int labelColor = (a << 24) | 0x00FFFF00;

        // "CONGRATULATIONS!" big
        String congratsText = "CONGRATULATIONS!";
        int congratsWidth = textRenderer.method_1727(congratsText);
        HudCompat.push(context.method_51448());
        HudCompat.translate(context.method_51448(), centerX, centerY - 20);
        HudCompat.scale(context.method_51448(), CONGRATS_SCALE, CONGRATS_SCALE);
        // Drawing at minus half the width after the translate and scale centres the text on
        // centerX. A width of 100 at scale 2.5 spans 250 screen pixels, from centerX - 125 to
        // centerX + 125.
        context.method_51433(textRenderer, congratsText, -congratsWidth / 2, 0, congratsColor, true);
        HudCompat.pop(context.method_51448());

        // "You found: <item>" below
        String foundLabel = "You found: ";
        String fullText = foundLabel + itemName;
        // The label and the item name are drawn as two strings in different colours. The name is
        // shifted right by the label's width, so the combined line is centred as one piece.
        int fullWidth = textRenderer.method_1727(fullText);
        int labelWidth = textRenderer.method_1727(foundLabel);
        HudCompat.push(context.method_51448());
        HudCompat.translate(context.method_51448(), centerX, centerY + 16);
        HudCompat.scale(context.method_51448(), CONGRATS_SUB_SCALE, CONGRATS_SUB_SCALE);
        context.method_51433(textRenderer, foundLabel, -fullWidth / 2, 0, labelColor, true);
        context.method_51433(textRenderer, itemName, -fullWidth / 2 + labelWidth, 0, subColor, true);
        HudCompat.pop(context.method_51448());
    }

    private static void renderReveal(class_332 context, class_327 textRenderer, class_1799 stack,
                                      String itemName, int centerX, int centerY) {
        int textWidth = textRenderer.method_1727(itemName);
        HudCompat.push(context.method_51448());
        HudCompat.translate(context.method_51448(), centerX, centerY);
        HudCompat.scale(context.method_51448(), REVEAL_SCALE, REVEAL_SCALE);
        // With the 16-unit icon width assumed in renderActionBar, x = -8 centres the icon above
        // the name. Both are enlarged by REVEAL_SCALE around the screen centre.
        context.method_51427(stack, -8, -20);
        context.method_51433(textRenderer, itemName, -textWidth / 2, 0, COLOR_GREEN, true);
        HudCompat.pop(context.method_51448());
    }

    private static void renderRoulette(class_332 context, class_327 textRenderer, class_1799 stack,
                                        String itemName, int centerX, int centerY) {
        // No transform is used while spinning: the icon and name are placed in plain screen
        // coordinates around the centre point.
        context.method_51427(stack, centerX - 8, centerY - 16);
        int textWidth = textRenderer.method_1727(itemName);
        context.method_51433(textRenderer, itemName, centerX - textWidth / 2, centerY + 4, COLOR_WHITE, true);
    }

    /**
     * Render item icon + name in the action bar area (above hotbar).
     * Green color, scaled up, horizontally centered.
     */
    private static void renderActionBar(class_332 context, class_327 textRenderer, class_1799 stack,
                                         String itemName, int centerX, int screenHeight) {
        // The row is anchored 55 pixels above the bottom edge, and the icon and text are then
        // scaled by ACTION_BAR_SCALE around that anchor.
        int actionBarY = screenHeight - 55;
        int textWidth = textRenderer.method_1727(itemName);

        HudCompat.push(context.method_51448());
        HudCompat.translate(context.method_51448(), centerX, actionBarY);
        HudCompat.scale(context.method_51448(), ACTION_BAR_SCALE, ACTION_BAR_SCALE);

        // Draw item icon + text centered
        int scaledTotalWidth = 20 + textWidth; // icon(16) + gap(4) + text
        // Centres the icon-plus-text row. With a text width of 60 the row is 80 units wide, so the
        // icon starts at -40 and the text runs from -20 to 40.
        int startX = -scaledTotalWidth / 2;

        context.method_51427(stack, startX, -5);
        context.method_51433(textRenderer, itemName, startX + 20, 0, COLOR_GREEN, true);

        HudCompat.pop(context.method_51448());
    }

    private static void renderTimer(class_332 context, class_327 textRenderer, String timerText,
                                     int centerX, boolean frozen) {
        int timerWidth = textRenderer.method_1727(timerText);
        // The timer turns green once the item is found, which is also when the manager freezes its
        // text.
        int color = frozen ? COLOR_GREEN : COLOR_YELLOW;

        HudCompat.push(context.method_51448());
        // Anchored 8 pixels below the top edge and centred the same way as the other scaled text.
        HudCompat.translate(context.method_51448(), centerX, 8);
        HudCompat.scale(context.method_51448(), TIMER_SCALE, TIMER_SCALE);
        context.method_51433(textRenderer, timerText, -timerWidth / 2, 0, color, true);
        HudCompat.pop(context.method_51448());
    }
}
