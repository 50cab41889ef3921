// Stand-in for Curios (optional mod).
package top.theillusivec4.curios.api.type.inventory;

public record ICurioStacksHandler(IDynamicStackHandler getStacks, IDynamicStackHandler getCosmeticStacks) {
}
