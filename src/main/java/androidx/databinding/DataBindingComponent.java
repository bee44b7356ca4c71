package androidx.databinding;

/**
 * The app's binding adapters are all static, so a binding component carries no adapter instances
 * and this interface declares no getters.
 */
public interface DataBindingComponent {
}
