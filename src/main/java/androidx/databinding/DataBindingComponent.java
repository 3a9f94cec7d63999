package androidx.databinding;

/** The app's binding component; no module declares instance binding adapters, so it has no getters. */
public interface DataBindingComponent {
}
