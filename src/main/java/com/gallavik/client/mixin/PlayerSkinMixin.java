/*
 * Injects at the head of class_742.method_52814. When this instance is
 * class_310.method_1551().field_1724 and SkinChanger holds a custom value, that value replaces the
 * normal result; every other case falls through to the original method.
 */
package com.gallavik.client.mixin;

import com.gallavik.client.SkinChanger;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class PlayerSkinMixin {
    @Inject(method = "method_52814", at = @At("HEAD"), cancellable = true)
    private void gallavik$overrideSkin(CallbackInfoReturnable<class_8685> cir) {
        if ((Object) this == class_310.method_1551().field_1724) {
            class_8685 custom = SkinChanger.getCustomSkin();
            if (custom != null) {
                // setReturnValue cancels the rest of the original method for this call.
                cir.setReturnValue(custom);
            }
        }
    }
}
