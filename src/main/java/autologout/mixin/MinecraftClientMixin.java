package autologout.mixin;

import autologout.actions.LookRecorder;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A right-click that LookRecorder records is consumed, so it does not also use a block or item.
 */
@Mixin(class_310.class)
public class MinecraftClientMixin {
    /**
     * Cancelling at HEAD skips the whole of method_1583, so a recorded right-click never reaches a
     * block or item.
     */
    @Inject(method = "method_1583", at = @At("HEAD"), cancellable = true)
    private void onItemUse(CallbackInfo ci) {
        if (LookRecorder.onRightClick()) ci.cancel();
    }
}
