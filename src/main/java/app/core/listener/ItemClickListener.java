package app.core.listener;

/**
 * Reports the position of a tapped item.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
