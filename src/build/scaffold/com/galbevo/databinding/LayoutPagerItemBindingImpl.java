// Build scaffold (not app code): lets com.galbevo.DataBinderMapperImpl compile until the issue
// that writes this binding lands and deletes this file.
package com.galbevo.databinding;

public class LayoutPagerItemBindingImpl extends androidx.databinding.ViewDataBinding {
    public LayoutPagerItemBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) { super(c, root, 0); }
    public void invalidateAll() {}
    public boolean hasPendingBindings() { return false; }
    public boolean setVariable(int id, Object value) { return false; }
    protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }
    protected void executeBindings() {}
}
