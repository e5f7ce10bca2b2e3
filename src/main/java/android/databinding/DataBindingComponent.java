package android.databinding;

/**
 * The component the data-binding compiler generates; every binding adapter here is static, so it holds nothing.
 */
public interface DataBindingComponent {
}
