package app.listener;

/**
 * A click on one item of a list, reported by its position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
