/*
 * Runs at the head of class_636.method_2906, before its body, and hands only the slot id on to
 * SlotRecorder; the sync id, button, action type and player are ignored, and the click is never
 * cancelled, so it still goes through.
 */
package autologout.mixin;

import autologout.actions.SlotRecorder;

import net.minecraft.class_1657;
import net.minecraft.class_1713;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands every slot click to SlotRecorder, which only acts while a recording is pending.
 */
@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2906", at = @At("HEAD"))
    private void onClickSlot(int syncId, int slotId, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        SlotRecorder.onSlotClicked(slotId);
    }
}
