package app.reactive;

/**
 * Adds requestFusion, which takes an int mode and returns an int.
 */
public interface FusedFlowable<T> extends BaseFlowable<T> {
    int requestFusion(int i);
}
